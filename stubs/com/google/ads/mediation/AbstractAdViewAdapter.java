// Stand-in for the Google Mobile Ads mediation adapter: its listener and its ad view.
package com.google.ads.mediation;

import adcore.AdViewCore;

public abstract class AbstractAdViewAdapter {
    public Object listener;
    public AdView adView;

    /** The adapter's listener. */
    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }

    /** The adapter's ad view. */
    public static AdView zzb(AbstractAdViewAdapter adapter) {
        return adapter.adView;
    }

    public static class AdView {
        public AdViewCore a;
    }
}
