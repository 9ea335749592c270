/*
 * Shows the privacy text bundled as the asset privacy_policy.txt, framed by the same ad or promo
 * layout as the guide screen. onCreate first chooses the layout from the isNative preference, then
 * tints the activity with themeColor, reads the asset into the name text view, and wires the back
 * image and promo listeners. As on the main screen, back presses and promo clicks wait for the
 * AdHelper.showInterstitial callback before finishing or opening a link.
 */
package com.talderia.downloader.apkappsguide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.IntentExtras;

import ads.ActivityTint;
import ads.AdHelper;

import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;
import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

import base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

import app.promo.ColorUtils;

import links.DeepLinkHelper;

public class PrivacyPolicyActivity extends BaseActivity {
    /**
     * The colour is parsed once when the class loads and is shared by every instance; because the
     * field is public and non-final, a change made elsewhere applies to every later read.
     */
    public static int themeColor = Color.parseColor("#D81B60");
    public TextView nameText;
    public ImageView backImage, imgPoster;

    public LinearLayout lnrads, ll_nativeadfullview, ll_ads, lnradsBanner, ll_adsBanner, ll_nativeadfullviewBanner;
    public NativeAdLayout fb_fl_adplaceholder;
    public MoPubView mopubAdview;
    public CardView cardNative;
    public ImageView imgBottombar;
    @Override
    public void onBackPressed() {
        AdHelper.showInterstitial(PrivacyPolicyActivity.this, new AdHelper.AdCallback() {
            @Override
            public void onResult(boolean adShown) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);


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

        // This is the same case-insensitive split as on the main screen: "True" shows ads, "False"
        // shows promos, and anything else, including a missing value, changes no visibility.
        if (Guide_AppClass.preferences.getString("isNative","").equalsIgnoreCase("True")){
            cardNative.setVisibility(View.GONE);
            imgBottombar.setVisibility(View.GONE);

            fb_fl_adplaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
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

            if(Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")){
                imgPoster.setImageResource(R.drawable.qurekaposter2);
                imgBottombar.setImageResource(R.drawable.ic_banner1);
            }else{
                imgPoster.setImageResource(R.drawable.atme2);
                // On this screen the atme bottom bar uses atmebanner2.
                imgBottombar.setImageResource(R.drawable.atmebanner2);
            }
        }


        // The ActivityTint instance is created here and not stored.
        new ActivityTint(this, themeColor);
        nameText = (TextView) findViewById(R.id.txtName);
        backImage = (ImageView) findViewById(R.id.imgBack);

        String json = "";
        // try-with-resources closes the asset stream on both paths; on IOException json stays "",
        // so the text view is still set, to an empty string.
        try (InputStream is = getAssets().open("privacy_policy.txt")) {
            // The buffer is sized from available() and filled by a single read call; for example,
            // a stream that reports 2048 bytes gives a 2048-byte array.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // new String(byte[]) decodes with the platform default charset, which on Android is
            // UTF-8.
            json = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        nameText.setText(json);

        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Calling onBackPressed gives the back image the same interstitial-then-finish
                // path as the hardware back key.
                PrivacyPolicyActivity.this.onBackPressed();
            }
        });

        // The link keys are swapped compared with the main screen: here the bottom bar reads
        // qurekalink1 and the card reads qurekalink.
        imgBottombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(PrivacyPolicyActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Initialize a new custom tabs intent, and then add the session to it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(PrivacyPolicyActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });

        cardNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(PrivacyPolicyActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Initialize a new custom tabs intent, and then add the session to it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(PrivacyPolicyActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });
    }
}
