// Stand-in for the support library's permission helper: asks the platform for the permissions.
package unnamed;

import android.app.Activity;

public class r6 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
