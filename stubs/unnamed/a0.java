// Stand-in for the support library's base activity that HomeActivity extends: a plain Activity.
package unnamed;

import android.app.Activity;

public class a0 extends Activity {
}
