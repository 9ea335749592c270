/*
 * Shows the closing screen: either an AdHelper native ad or a promo card, chosen from the
 * "isNative" preference, plus yes/no choices and a tappable gif. The yes button ends the task at
 * once. The no button, the gif and the card first call AdHelper.showInterstitial and act in its
 * callback. The no button moves on to SkipActivity and closes this screen, the gif opens the store
 * listing, and the card opens the link stored under "qurekalink1". Back presses are swallowed, so
 * only these views lead away.
 */
package com.talderia.downloader.apkappsguide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;
import com.facebook.ads.NativeAdLayout;

import base.BaseActivity;

import links.DeepLinkHelper;

import ads.AdHelper;

import app.promo.ColorUtils;

import pl.droidsonroids.gif.GifImageView;

public class ThankyouActivity extends BaseActivity {
    public ImageView gifView;
    public TextView yesButton, noButton;
    public LinearLayout adsLayout, adsContainer, nativeAdFullView;
    public NativeAdLayout fbAdPlaceholder;
    public ImageView posterImage;
    public CardView nativeCard;

    /**
     * The body is empty and there is no super call, so the system back press does nothing here.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);

        posterImage = findViewById(R.id.img);
        adsLayout = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsContainer = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        nativeCard = findViewById(R.id.cardNative);

        // The flag logic matches the start screen: a value other than "True" or "False" (ignoring
        // case), including a missing key, leaves the layout's own visibility in place.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            if (AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.showNativeAd(ThankyouActivity.this, nativeAdFullView, adsLayout, fbAdPlaceholder, 0);
            } else adsContainer.setVisibility(View.GONE);
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);

            if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
                posterImage.setImageResource(R.drawable.qurekaposter2);
            }else {
                posterImage.setImageResource(R.drawable.atme3);
            }
        }

        nativeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(ThankyouActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Open the stored link in Chrome as a custom tab
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, i);
                        i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(ThankyouActivity.this, R.color.colorPrimary));
                        i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        i.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink1", "", i);
                        startActivity(i, null);

                    }
                });
            }
        });
        // The view at R.id.gif must be a GifImageView or this cast throws ClassCastException; the
        // field keeps only the ImageView type.
        gifView = (GifImageView) findViewById(R.id.gif);
        yesButton =  findViewById(R.id.imgYes);
        noButton = findViewById(R.id.imgNo);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and every one below it in the task that
                // shares its affinity, and it runs without an interstitial.
                finishAffinity();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(ThankyouActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(ThankyouActivity.this, SkipActivity.class);
                        startActivity(intent);
                       // Calling finish after starting SkipActivity drops this screen from the
                       // back stack, so back from there does not return here.
                       finish();
                    }
                });

            }
        });

        gifView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(ThankyouActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        final String appPackageName = getPackageName();
                        try {

                            // The gif uses the same store fallback as the rate entry on the start
                            // screen: market: first, then the https listing on
                            // ActivityNotFoundException.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });

            }
        });
    }
}
