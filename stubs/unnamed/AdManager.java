// Stand-in for the interstitial ad manager, with no ad network: an ad asked for is loaded at once,
// and showing it closes it at once, so the code after the ad runs.
package unnamed;

import android.app.Activity;

public class AdManager {
    private final boolean loaded;

    public AdManager(Activity activity, boolean load) {
        this.loaded = load;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(OnAdClosedListener listener) {
        listener.onAdClosed();
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }
}
