// Stand-in for Facebook Audience Network's native ad view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

import adsdk.AdView;

public class NativeAdLayout extends AdView {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
