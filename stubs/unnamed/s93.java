// Stand-in for the ad SDK's entry point; no ad network is contacted.
package unnamed;

import android.content.Context;

public class s93 {
    private static final s93 instance = new s93();

    public static s93 a() {
        return instance;
    }

    public void a(Context context, String appId, Object listener) {
    }
}
