// Stand-in for the crash-report SDK's entry point: builds and starts with its kits, sending nothing.
package unnamed;

import android.content.Context;

public class g54 {
    public static void a(g54 instance) {
        // No crash report is ever sent.
    }

    public static class a {
        public m54[] a_9;
        public boolean a_8;

        public a(Context context) {
        }

        public g54 a() {
            return new g54();
        }
    }
}
