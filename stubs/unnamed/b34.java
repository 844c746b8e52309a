// Stand-in for the push-notification SDK: takes its settings and contacts no push server.
package unnamed;

import android.content.Context;

public class b34 {
    private static final b34 instance = new b34();
    public boolean e;

    public static b34 a() {
        return instance;
    }

    public static f a_6(Context context) {
        return new f();
    }

    public enum n {
        Notification
    }

    public static class f {
        public n a_7;
        public boolean c;

        public void a() {
            // Nothing to register with: no push server is contacted.
        }
    }
}
