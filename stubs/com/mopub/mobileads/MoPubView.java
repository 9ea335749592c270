// Stand-in for MoPub's banner ad view.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;

import adsdk.AdView;

public class MoPubView extends AdView {
    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
