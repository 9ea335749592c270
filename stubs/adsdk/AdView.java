// Stand-in for an ad SDK's ad view, the base of the NativeAdLayout and MoPubView stand-ins.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A filled ad is a plain view with the word "Ad"; the result arrives on the main looper. */
    public void loadAd(String unit, final LoadListener listener) {
        final LoadError error = LoadError.forUnit(unit);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onLoadFailed(error);
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            removeAllViews();
            addView(ad);
            listener.onLoaded();
        });
    }
}
