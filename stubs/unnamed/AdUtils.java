// Stand-in for the ad helper: ads may always be shown, as no purchase removes them here.
package unnamed;

import android.content.Context;

public class AdUtils {
    public static boolean canShowAds(Context context) {
        return true;
    }
}
