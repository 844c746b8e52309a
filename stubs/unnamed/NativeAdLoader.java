// Stand-in for the native-ad loader, with no ad network: it loads nothing into the template.
package unnamed;

import android.app.Activity;

import com.google.android.ads.nativetemplates.TemplateView;

public class NativeAdLoader {
    public NativeAdLoader(Activity activity) {
    }

    public void load(TemplateView template) {
    }
}
