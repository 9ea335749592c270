/*
 * Builds the home screen from flags in Guide_AppClass.preferences, read once in onCreate.
 * "isNative" picks between ad slots filled by AdHelper and a promo card with a bottom banner.
 * "qureka_type" picks which set of artwork the images show. Every tappable view first calls
 * AdHelper.showInterstitial and acts only in its callback: it opens a stored link through
 * com.android.chrome, launches MainActivity or PrivacyPolicyActivity, opens the store listing, or
 * shares the app. Back presses go through the same interstitial before the activity finishes.
 */
package com.talderia.downloader.apkappsguide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;
import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

import base.BaseActivity;

import links.DeepLinkHelper;

import ads.AdHelper;

import app.promo.ColorUtils;

public class StartActivity extends BaseActivity {

    /**
     * fbAdPlaceholder, nativeAdFullView and adsLayout are handed together to
     * AdHelper.showNativeAd; adsContainer is only the wrapper whose visibility this class toggles.
     */
    public NativeAdLayout fbAdPlaceholder;
    public LinearLayout adsContainer, adsLayout, nativeAdFullView;
    /**
     * gifImage1, gifImage2 and the three game images all run the same flip animation, and each
     * opens a stored link once tapped and the interstitial step has reported back.
     */
    public ImageView startImage, posterImage, game1Image, game2Image, game3Image,gifImage1, gifImage2,bottomBarImage;
    public LinearLayout rateLayout, privacyLayout, shareLayout;
    /**
     * bannerNativeAdFullView, bannerAdsContainer and mopubAdView go to AdHelper.showBannerAd,
     * while bannerAdsLayout is the wrapper whose visibility is toggled.
     */
    public LinearLayout bannerAdsContainer, bannerNativeAdFullView, bannerAdsLayout;
    public MoPubView mopubAdView;
    /**
     * nativeCard and bottomBarImage are the promo alternative to the ad slots: they are shown when
     * "isNative" is "False" and hidden when it is "True".
     */
    public CardView nativeCard;

    @Override
    public void onBackPressed() {
        // Back is handled wholly here with no call to super, so the activity finishes only once
        // AdHelper calls onResult, whether or not an ad appeared.
        AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
            @Override
            public void onResult(boolean adShown) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before every findViewById below, since each lookup resolves
        // against it.
        setContentView(R.layout.activity_start);

        // posterImage is reassigned only in the "False" branch; in every other case it keeps the
        // drawable the layout gives it.
        posterImage = findViewById(R.id.img);
        adsLayout = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsContainer = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        bannerAdsContainer = findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsLayout = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);
        nativeCard = findViewById(R.id.cardNative);
        bottomBarImage = findViewById(R.id.imgBottombar);


        // equalsIgnoreCase lets "true" or "TRUE" match as well. The value defaults to "", so a
        // missing key matches neither branch, and every view then keeps the visibility set in the
        // layout.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            // The native slot and the banner slot are each shown only while AdHelper.adsEnabled is
            // set; otherwise their wrappers are set to GONE so they take no space.
            if (AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.showNativeAd(StartActivity.this, nativeAdFullView, adsLayout, fbAdPlaceholder, 0);
            } else adsContainer.setVisibility(View.GONE);

            if (AdHelper.adsEnabled) {
                bannerAdsLayout.setVisibility(View.VISIBLE);
                AdHelper.showBannerAd(StartActivity.this, bannerNativeAdFullView, bannerAdsContainer, mopubAdView);
            } else bannerAdsLayout.setVisibility(View.GONE);

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);

            // In promo mode both ad wrappers are collapsed whatever AdHelper.adsEnabled holds.
            adsContainer.setVisibility(View.GONE);
            bannerAdsLayout.setVisibility(View.GONE);
            // Any "qureka_type" value other than "qureka" (ignoring case), including a missing
            // one, falls through to the else artwork.
            if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
                posterImage.setImageResource(R.drawable.qurekaposter1);
                bottomBarImage.setImageResource(R.drawable.ic_banner2);
            }else {
                posterImage.setImageResource(R.drawable.atme1);
                bottomBarImage.setImageResource(R.drawable.atmebanner2);
            }

        }

        // Every click action runs only inside onResult, so it waits on AdHelper. adShown is
        // ignored, so the same action follows whether or not an ad appeared.
        nativeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Open the stored link in Chrome as a custom tab
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The SESSION extra with a null binder, the toolbar colour and the
                        // instant-apps flag are custom-tab extras for the browser. setPackage then
                        // limits resolution to the one package com.android.chrome.
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, i);
                        i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                        i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        i.setPackage("com.android.chrome");
                        // The link is taken from preference key "qurekalink" with "" as the
                        // default. nativeCard, gifImage1, gifImage2, game1Image and game2Image use
                        // this key, while bottomBarImage and game3Image use "qurekalink1".
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink", "", i);
                        startActivity(i, null);

                    }
                });
            }
        });

        bottomBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, i);
                        i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                        i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        i.setPackage("com.android.chrome");
                        // This builds the same custom-tab intent as the card, but reads its link
                        // from "qurekalink1".
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink1", "", i);
                        startActivity(i, null);

                    }
                });
            }
        });

        // These lookups must come before the setImageResource calls and listener registrations
        // further down, which dereference these fields.
        game1Image = findViewById(R.id.game1);
        game2Image = findViewById(R.id.game2);
        game3Image = findViewById(R.id.game3);

        rateLayout = findViewById(R.id.rate);
        privacyLayout = findViewById(R.id.privacy);
        startImage = (ImageView) findViewById(R.id.start);
        shareLayout = findViewById(R.id.share);

        gifImage1 = findViewById(R.id.gifImageView1);
        gifImage2 = findViewById(R.id.gifImageView2);

        // Each call to loadAnimation inflates a fresh Animation, so the five flips run on separate
        // instances instead of sharing one.
        findViewById(R.id.game1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));
        findViewById(R.id.game2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));
        findViewById(R.id.game3).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));
        findViewById(R.id.gifImageView1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));
        findViewById(R.id.gifImageView2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical));

        // This is the same "qureka_type" test as the poster choice, here picking artwork for the
        // two gif views and three game tiles. Unlike the poster, it runs whatever "isNative"
        // holds.
        if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka"))
        {
            gifImage1.setImageResource(R.drawable.ic_qure1);
            gifImage2.setImageResource(R.drawable.ic_qure2);
            game1Image.setImageResource(R.drawable.ic_game_1);
            game2Image.setImageResource(R.drawable.ic_game_2);
            game3Image.setImageResource(R.drawable.ic_game_3);
        }else {
            gifImage1.setImageResource(R.drawable.atmecoin1);
            gifImage2.setImageResource(R.drawable.atmecoin10);
            game1Image.setImageResource(R.drawable.atmecoin3);
            game2Image.setImageResource(R.drawable.atmecoin9);
            game3Image.setImageResource(R.drawable.atmecoin4);
        }

        privacyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // PrivacyPolicyActivity is started on top without finishing this one, so
                        // back returns here.
                        Intent i = new Intent(StartActivity.this, PrivacyPolicyActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Any exception while building or launching the chooser is caught and
                        // dropped, so a failed share leaves the user on this screen.
                        try {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            // For a package name p the text becomes a newline, the recommendation
                            // line, a blank line, then the listing URL ending in id=p, followed by
                            // two newlines.
                            String shareMessage = "\nLet me recommend you this application\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            // createChooser makes the picker appear each time instead of reusing a
                            // remembered default app.
                            startActivity(Intent.createChooser(sendIntent, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        startImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // MainActivity opens on top of this screen, which stays on the back stack.
                        Intent i = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        gifImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, i);
                        i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                        i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        i.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink", "", i);
                        startActivity(i, null);

                    }
                });
            }
        });
        gifImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, i);
                        i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                        i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        i.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink", "", i);
                        startActivity(i, null);

                    }
                });
            }
        });

        game1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, i);
                        i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                        i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        i.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink", "", i);
                        startActivity(i, null);

                    }
                });
            }
        });

        game2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, i);
                        i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                        i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        i.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink", "", i);
                        startActivity(i, null);

                    }
                });
            }
        });

        game3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(StartActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, i);
                        i.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                        i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        i.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink1", "", i);
                        startActivity(i, null);

                    }
                });
            }
        });

    }
}
