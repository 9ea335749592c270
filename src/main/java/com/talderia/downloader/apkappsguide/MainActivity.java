/*
 * Builds a guide screen whose content and promotions are driven by string values in the shared
 * Guide_AppClass.preferences. onCreate binds every view, then uses the isNative value to choose
 * between an ad layout and a promo-card layout, then swaps drawables according to qureka_type, and
 * finally attaches click listeners. Each listener, and the back key, first calls
 * AdHelper.showInterstitial and acts only inside the AdCallback, so every navigation waits for
 * that callback. Guide items open DetailActivity with a string resource as the "Des" extra. Images
 * and the promo card open a VIEW intent whose data comes from the qurekalink or qurekalink1
 * preference.
 */
package com.talderia.downloader.apkappsguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.IntentExtras;

import ads.AdHelper;

import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;
import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

import base.BaseActivity;

import app.promo.ColorUtils;

import links.DeepLinkHelper;

/**
 * The class holds no state beyond view references. The fields are public and are assigned only in
 * onCreate, so they stay null until that method has run.
 */
public class MainActivity extends BaseActivity {

    public ImageView gifImageView, gifImg;
    /**
     * These are eight guide entries, and desN opens DetailActivity with R.string.discripN; for
     * example, des3 passes discrip3.
     */
    public TextView des1, des2, des3, des4, des5, des6, des7, des8;
    public ImageView imgBanner, imgBanner2, imgBanner3, imgPoster;


    /**
     * There are two ad groups: ll_ads, lnrads and ll_nativeadfullview with fb_fl_adplaceholder
     * feed AdHelper.showNativeAd, and the Banner-suffixed set with mopubAdview feeds
     * AdHelper.showBannerAd.
     */
    public LinearLayout lnrads, ll_nativeadfullview, ll_ads, lnradsBanner, ll_adsBanner, ll_nativeadfullviewBanner;
    public NativeAdLayout fb_fl_adplaceholder;
    public MoPubView mopubAdview;
    /**
     * cardNative and imgBottombar are the promo alternatives to the ad containers, and they are
     * made visible only when isNative is "False".
     */
    public CardView cardNative;
    public ImageView imgBottombar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before every findViewById below; otherwise the lookups return
        // null and the later calls on these fields throw NullPointerException.
        setContentView(R.layout.activity_main);
        gifImageView = (ImageView) findViewById(R.id.gifImageView1);
        gifImg = (ImageView) findViewById(R.id.gifImageView2);
        des1 = (TextView) findViewById(R.id.guide1);
        des2 = (TextView) findViewById(R.id.guide2);
        des3 = (TextView) findViewById(R.id.guide3);
        des4 = (TextView) findViewById(R.id.guide4);
        des5 = (TextView) findViewById(R.id.guide5);
        des6 = (TextView) findViewById(R.id.guide6);
        des7 = (TextView) findViewById(R.id.guide7);
        des8 = (TextView) findViewById(R.id.guide8);
        imgBanner = (ImageView) findViewById(R.id.imgbanner1);
        imgBanner2 = (ImageView) findViewById(R.id.imgbanner2);
        imgBanner3 = (ImageView) findViewById(R.id.imgbanner3);

        // Each view gets its own Animation instance from loadAnimation, so the two flips run
        // independently; the images they show are set further down, after the qureka_type check.
        gifImageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.flip_vertical));
        gifImg.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.flip_vertical));


        imgPoster = (ImageView) findViewById(R.id.img);
        lnrads = (LinearLayout) findViewById(R.id.lnr_ads);
        ll_nativeadfullview = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        ll_ads = (LinearLayout) findViewById(R.id.ll_ads);
        fb_fl_adplaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        lnradsBanner = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        ll_nativeadfullviewBanner = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        ll_adsBanner = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdview = (MoPubView) findViewById(R.id.mopubAdview);
        cardNative = (CardView) findViewById(R.id.cardNative);
        imgBottombar = (ImageView) findViewById(R.id.imgBottombar);

        // The isNative test compares the stored string case-insensitively: "true" or "TRUE"
        // selects the ad layout and "false" selects the promo layout, while a missing key (default
        // "") or any other value matches neither branch and leaves all four containers at the
        // visibility the layout file gives them.
        if (Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("True")){
            cardNative.setVisibility(View.GONE);
            imgBottombar.setVisibility(View.GONE);

            // Both ad blocks read the same AdHelper.adsEnabled flag, so the native and banner
            // areas are either both shown and filled or both hidden.
            if (AdHelper.adsEnabled) {
                ll_ads.setVisibility(View.VISIBLE);
                AdHelper.showNativeAd(this, ll_nativeadfullview, lnrads, fb_fl_adplaceholder, 0);
            } else {
                ll_ads.setVisibility(View.GONE);
            }

            if (AdHelper.adsEnabled) {
                ll_adsBanner.setVisibility(View.VISIBLE);
                AdHelper.showBannerAd(this, ll_nativeadfullviewBanner, lnradsBanner, mopubAdview);
            } else {
                ll_adsBanner.setVisibility(View.GONE);
            }
        }else if( Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("False")){
            cardNative.setVisibility(View.VISIBLE);
            imgBottombar.setVisibility(View.VISIBLE);
            ll_ads.setVisibility(View.GONE);
            ll_adsBanner.setVisibility(View.GONE);

            // Only "qureka" (in any case) selects the first drawable pair; every other value,
            // including the "" default, falls through to the atme images, and here the bottom bar
            // gets atmebanner3.
            if(Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")){
                imgPoster.setImageResource(R.drawable.qurekaposter2);
                imgBottombar.setImageResource(R.drawable.ic_banner1);
            }else{
                imgPoster.setImageResource(R.drawable.atme2);
                imgBottombar.setImageResource(R.drawable.atmebanner3);
            }
        }


        // The card and bottom bar get listeners in every case, but a GONE view receives no clicks,
        // so these listeners only take effect in the promo layout.
        cardNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launch lives in onResult and ignores adShown. The link opens whether the
                // ad was shown or not, but only after the callback runs.
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Initialize a new custom tabs intent, and then add the session to it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // The SESSION key is the Custom Tabs marker extra and is given a null
                        // binder here, so no session is attached; the toolbar colour and
                        // instant-apps extras ride along with it.
                        IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // setPackage restricts resolution to that one package, so no chooser is
                        // offered among other handlers of the VIEW action.
                        intent.setPackage("com.android.chrome");
                        // The data comes from the qurekalink1 preference with "" as the default;
                        // on this screen only the card and imgBanner2 read qurekalink1.
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        // The null second argument is the options Bundle, so the launch uses
                        // default activity options.
                        startActivity(intent, null);
                    }
                });
            }
        });

        // The bottom bar reads qurekalink, while the card above reads qurekalink1, so the two
        // promo views can point at different addresses.
        imgBottombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Initialize a new custom tabs intent, and then add the session to it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });


        // This is the same qureka_type test as in the promo branch, but it runs unconditionally:
        // the GIF and banner images change even when isNative selected the ad layout or matched
        // nothing.
        if(Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")){
            gifImageView.setImageResource(R.drawable.ic_qure1);
            gifImg.setImageResource(R.drawable.ic_qure2);
            imgBanner.setImageResource(R.drawable.btn_banner1);
            imgBanner2.setImageResource(R.drawable.btn_banner2);
            imgBanner3.setImageResource(R.drawable.btn_banner3);
        }else{
            gifImageView.setImageResource(R.drawable.atmecoin1);
            gifImg.setImageResource(R.drawable.atmecoin10);
            imgBanner.setImageResource(R.drawable.btn_atme3);
            imgBanner2.setImageResource(R.drawable.btn_atme2);
            imgBanner3.setImageResource(R.drawable.btn_atme1);
        }


        // The eight guide listeners differ only in their view and their discripN resource, and the
        // text is resolved when the callback runs rather than when the listener is attached.
        des1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // The resolved text, not the resource id, is sent under the "Des" key.
                        startActivity(new Intent(MainActivity.this, DetailActivity.class)
                                .putExtra("Des", getResources().getString(R.string.discrip1)));
                    }
                });
            }
        });
        des2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        startActivity(new Intent(MainActivity.this, DetailActivity.class)
                                .putExtra("Des", getResources().getString(R.string.discrip2)));
                    }
                });
            }
        });
        des3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        startActivity(new Intent(MainActivity.this, DetailActivity.class)
                                .putExtra("Des", getResources().getString(R.string.discrip3)));
                    }
                });
            }
        });
        des4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        startActivity(new Intent(MainActivity.this, DetailActivity.class)
                                .putExtra("Des", getResources().getString(R.string.discrip4)));
                    }
                });
            }
        });
        des5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        startActivity(new Intent(MainActivity.this, DetailActivity.class)
                                .putExtra("Des", getResources().getString(R.string.discrip5)));
                    }
                });
            }
        });
        des6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        startActivity(new Intent(MainActivity.this, DetailActivity.class)
                                .putExtra("Des", getResources().getString(R.string.discrip6)));
                    }
                });
            }
        });
        des7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        startActivity(new Intent(MainActivity.this, DetailActivity.class)
                                .putExtra("Des", getResources().getString(R.string.discrip7)));
                    }
                });
            }
        });
        des8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        startActivity(new Intent(MainActivity.this, DetailActivity.class)
                                .putExtra("Des", getResources().getString(R.string.discrip8)));
                    }
                });
            }
        });



        // The banners and GIF images build the same VIEW intent as the card, and only the
        // preference key differs: imgBanner2 reads qurekalink1 and the others read qurekalink.
        imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Initialize a new custom tabs intent, and then add the session to it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });
        imgBanner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Initialize a new custom tabs intent, and then add the session to it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });
        imgBanner3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Initialize a new custom tabs intent, and then add the session to it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });

        // Tapping either animated image opens the qurekalink address after the interstitial
        // callback, and nothing here stops the flip animation first.
        gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Initialize a new custom tabs intent, and then add the session to it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });
        gifImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Initialize a new custom tabs intent, and then add the session to it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });

    }

    /**
     * super.onBackPressed is not called, so the activity closes only through finish() inside the
     * callback, which means closing depends on AdHelper invoking onResult.
     */
    @Override
    public void onBackPressed() {
        AdHelper.showInterstitial(MainActivity.this, new AdHelper.AdCallback() {
            @Override
            public void onResult(boolean adShown) {
                finish();
            }
        });
    }
}
