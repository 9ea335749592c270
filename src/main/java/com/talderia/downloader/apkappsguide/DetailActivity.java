/*
 * Shows a detail screen with a description passed by the launching intent, a row of animated promo
 * images and either ad slots or promo cards. The stored preferences in Guide_AppClass decide three
 * things: which layout mode shows, which image set is loaded, and which link each tap opens. Every
 * tap on a promo view, and the back press, first goes through AdHelper.showInterstitial. The
 * follow-up action runs only inside that callback, so opening the link or finishing waits until
 * AdHelper reports back.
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

import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import base.BaseActivity;

import links.DeepLinkHelper;

import ads.AdHelper;

import app.promo.ColorUtils;

/**
 * All views are bound once in onCreate. The click listeners read the shared preferences at click
 * time, so a link changed after onCreate is still picked up.
 */
public class DetailActivity extends BaseActivity {
    public ImageView game1Image, game2Image, game3Image;
    public TextView descriptionText;
    public ImageView posterImage,gifImage1,gifImage2,bottomBarImage;
    public LinearLayout adsContainer, nativeAdContainer, adsLayout;
    /**
     * Placeholder handed to AdHelper.showNativeAd together with the two native containers.
     */
    public com.facebook.ads.NativeAdLayout fbAdPlaceholder;
    public LinearLayout bannerContainer, nativeAdBannerContainer,bannerAdsContainer;
    /**
     * Passed to AdHelper.showBannerAd as the banner view, alongside the banner containers.
     */
    public com.mopub.mobileads.MoPubView mopubAdView;
    public CardView nativeCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or they would find nothing
        // in the layout.
        setContentView(R.layout.activity_detail);
        gifImage1=findViewById(R.id.gifImageView1);
        gifImage2=findViewById(R.id.gifImageView2);
        descriptionText=findViewById(R.id.txt);
        game1Image=findViewById(R.id.game1);
        game2Image=findViewById(R.id.game2);
        game3Image=findViewById(R.id.game3);
        posterImage=findViewById(R.id.img);

        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdContainer = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        bannerContainer = findViewById(R.id.lnr_adsBanner);
        nativeAdBannerContainer = findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);
        nativeCard = findViewById(R.id.cardNative);
        bottomBarImage=findViewById(R.id.imgBottombar);

        // The stored isNative value picks the mode, compared ignoring case. "True" selects ad mode
        // and "False" selects promo-card mode. A missing key reads as "", and any other value
        // matches neither branch, so all these views keep whatever visibility the layout gives
        // them.
        if(Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")){
            // In ad mode the promo card and bottom bar are hidden. Ads then fill the same screen
            // instead.
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            // adsEnabled is checked separately for the native block and the banner block. When it
            // is false, both containers are hidden and AdHelper is not called.
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                // The final argument 0 is passed through unchanged to AdHelper.
                AdHelper.showNativeAd(this, nativeAdContainer, adsContainer, fbAdPlaceholder, 0);
            } else adsLayout.setVisibility(View.GONE);
            if (AdHelper.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.showBannerAd(this, nativeAdBannerContainer, bannerContainer, mopubAdView);
            } else bannerAdsContainer.setVisibility(View.GONE);
        }else if(Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")){
            // Promo mode is the reverse of ad mode. The card and bottom bar are shown and both ad
            // containers are hidden, so no ad view is loaded.
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);

            // A qureka_type of "qureka" (ignoring case) selects the first poster and banner pair.
            // Any other value, including a missing key, falls to the second pair.
            if(Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")){
                posterImage.setImageResource(R.drawable.qurekaposter3);
                bottomBarImage.setImageResource(R.drawable.ic_banner2);
            }else{
                posterImage.setImageResource(R.drawable.atme3);
                bottomBarImage.setImageResource(R.drawable.atmebanner1);
            }
        }

        // Tapping the card opens the link stored under qurekalink. The bottom bar below uses
        // qurekalink1 instead.
        nativeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is opened only in onResult. adShown is never read, so the link opens
                // whether or not an ad was actually shown.
                AdHelper.showInterstitial(DetailActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The Custom Tabs session extra is added with a null binder. With its
                        // presence and the toolbar colour, a supporting browser can show the page
                        // as a custom tab rather than a plain view.
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ColorUtils.getColor(DetailActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinning the package means only that browser app can resolve this intent.
                        // No chooser or other browser is offered.
                        intent.setPackage("com.android.chrome");
                        // DeepLinkHelper fills the intent data from the preference value, passing
                        // "" as the fallback when the key is missing.
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        // The null second argument means no activity options bundle is supplied.
                        startActivity(intent, null);
                    }
                });
            }
        });

        bottomBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(DetailActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ColorUtils.getColor(DetailActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The same intent as the card's, but it reads the qurekalink1 preference,
                        // so the two bars can point to different pages.
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });

        // Each view gets its own Animation instance from loadAnimation, so the five flips run
        // independently. The lookups return the same views already held in the fields above.
        findViewById(R.id.gifImageView1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));
        findViewById(R.id.gifImageView2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));
        findViewById(R.id.game1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));
        findViewById(R.id.game2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));
        findViewById(R.id.game3).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));


        // This repeats the qureka_type test used for the poster. Both image sets are therefore
        // always chosen by the same rule, even in ad mode where the poster branch was skipped.
        if(Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")){
            gifImage1.setImageResource(R.drawable.ic_qure1);
            gifImage2.setImageResource(R.drawable.ic_qure2);
            game1Image.setImageResource(R.drawable.ic_game_1);
            game2Image.setImageResource(R.drawable.ic_game_2);
            game3Image.setImageResource(R.drawable.ic_game_3);
        }else{
            gifImage1.setImageResource(R.drawable.atmecoin1);
            gifImage2.setImageResource(R.drawable.atmecoin10);
            game1Image.setImageResource(R.drawable.atmecoin3);
            game2Image.setImageResource(R.drawable.atmecoin9);
            game3Image.setImageResource(R.drawable.atmecoin4);
        }
        // When the launching intent has no "Des" extra, this is null. TextView.setText treats null
        // as empty text.
        String des= getIntent().getStringExtra("Des");
        descriptionText.setText(des);

        // The five image listeners differ only in the link key passed at the setDataFromPreference line.
        gifImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(DetailActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ColorUtils.getColor(DetailActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });

        gifImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(DetailActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ColorUtils.getColor(DetailActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });

        game1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(DetailActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ColorUtils.getColor(DetailActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });

        game2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(DetailActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ColorUtils.getColor(DetailActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });

        game3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(DetailActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ColorUtils.getColor(DetailActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Unlike the other four image listeners, this one reads qurekalink1.
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });
    }

    /**
     * super.onBackPressed is not called. Leaving the screen depends entirely on the interstitial
     * callback calling finish.
     */
    @Override
    public void onBackPressed() {
        AdHelper.showInterstitial(this, new AdHelper.AdCallback() {
            @Override
            public void onResult(boolean adShown) {
                // finish runs whatever adShown reports, so back always closes the screen once
                // AdHelper calls back.
                finish();
            }
        });
    }
}
