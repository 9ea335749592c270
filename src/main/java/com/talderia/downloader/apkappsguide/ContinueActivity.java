/*
 * Builds a screen whose content is chosen from shared preferences: "isNative" picks between ad
 * sections filled through AdHelper and a set of promotional images, and "qureka_type" picks the
 * drawables for those images, the header images and the game tiles. Every click handler goes
 * through AdHelper.showInterstitial with a callback, and the follow-up action lives in that
 * callback: opening a preference-supplied link with custom-tab extras, starting StartActivity, or
 * handing off to ChromeLinkListener or ContinueChromeListener. Back presses also go through an
 * interstitial before finishing. All views are looked up in onCreate, so the public fields are
 * only set after it runs.
 */
package com.talderia.downloader.apkappsguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import ads.AdHelper;

import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;
import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

import base.BaseActivity;

import links.DeepLinkHelper;

import app.promo.ChromeLinkListener;
import app.promo.ColorUtils;
import app.promo.ContinueChromeListener;

public class ContinueActivity extends BaseActivity {
    /**
     * Native ad section: ll_ads is toggled visible or gone, while ll_nativeadfullview and lnr_ads
     * are passed to AdHelper.showNativeAd.
     */
    public LinearLayout ll_nativeadfullview, lnr_ads, ll_ads;
    public ImageView img, imgBottombar;
    /**
     * Banner view handed to AdHelper.showBannerAd together with the banner containers declared
     * below.
     */
    public MoPubView mopubAdview;

    /**
     * Promotional card and bottom bar, shown only when "isNative" is "False"; both open a
     * preference link on tap.
     */
    public CardView cardNative;
    public LinearLayout ll_nativeadfullviewBanner, lnr_adsBanner, ll_adsBanner;
    public NativeAdLayout fb_fl_adplaceholder;
    public static final int DEFAULT_CODE = 0;
    public ImageView gifImageView1, gifImageView2;
    /**
     * Six tiles that are all animated and given drawables by "qureka_type"; their taps go either
     * to showAdThenProceed or to ChromeLinkListener.
     */
    public ImageView game1, game2, game3, game4, game5, game6;
    public ImageView txtContinue, txtPlayGame;

    /**
     * Shared tap action for txtPlayGame and four game tiles: shows an interstitial whose follow-up
     * is a ContinueChromeListener bound to this activity.
     */
    public static void showAdThenProceed(ContinueActivity activity) {
        AdHelper.showInterstitial(activity, new ContinueChromeListener(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_continue);

        gifImageView1 = findViewById(R.id.gifImageView1);
        gifImageView2 = findViewById(R.id.gifImageView2);
        // loadAnimation inflates a new Animation on each call, so every animated view below runs
        // its own copy.
        Animation animationUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical);
        findViewById(R.id.gifImageView1).startAnimation(animationUp);

        Animation animationUp1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical);
        findViewById(R.id.gifImageView2).startAnimation(animationUp1);

        img = findViewById(R.id.img);


        lnr_ads = findViewById(R.id.lnr_ads);
        ll_nativeadfullview = findViewById(R.id.ll_nativeadfullview);
        ll_ads = findViewById(R.id.ll_ads);
        fb_fl_adplaceholder = findViewById(R.id.fb_fl_adplaceholder);

        lnr_adsBanner = findViewById(R.id.lnr_adsBanner);
        ll_nativeadfullviewBanner = findViewById(R.id.ll_nativeadfullviewBanner);
        ll_adsBanner = findViewById(R.id.ll_adsBanner);
        mopubAdview = findViewById(R.id.mopubAdview);

        cardNative = findViewById(R.id.cardNative);
        imgBottombar = findViewById(R.id.imgBottombar);

        // Preference strings are matched ignoring case; any value other than "True" or "False",
        // including the "" default when the key is absent, skips both branches and leaves
        // visibility as the layout defines it.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            cardNative.setVisibility(View.GONE);
            imgBottombar.setVisibility(View.GONE);

            // With ads enabled the native section is made visible before showNativeAd fills it;
            // with ads disabled it is hidden.
            if (AdHelper.adsEnabled) {
                ll_ads.setVisibility(View.VISIBLE);
                AdHelper.showNativeAd(this, ll_nativeadfullview, lnr_ads, fb_fl_adplaceholder, 0);
            } else {
                ll_ads.setVisibility(View.GONE);
            }

            // The banner section checks adsEnabled again on its own, following the flag as read at
            // this point.
            if (AdHelper.adsEnabled) {
                ll_adsBanner.setVisibility(View.VISIBLE);
                AdHelper.showBannerAd(this, ll_nativeadfullviewBanner, lnr_adsBanner, mopubAdview);
            } else {
                ll_adsBanner.setVisibility(View.GONE);

            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // Non-native mode: the promotional card and bottom bar replace both ad sections, and
            // "qureka_type" picks their drawables, with any other value falling to the second set.
            cardNative.setVisibility(View.VISIBLE);
            imgBottombar.setVisibility(View.VISIBLE);
            ll_ads.setVisibility(View.GONE);
            ll_adsBanner.setVisibility(View.GONE);
            if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
                img.setImageResource(R.drawable.qurekaposter2);
                imgBottombar.setImageResource(R.drawable.ic_banner1);
            } else {
                img.setImageResource(R.drawable.atme2);
                imgBottombar.setImageResource(R.drawable.atmebanner3);
            }
        }

        // Builds a VIEW intent restricted to one browser package, carrying custom-tab extras: a
        // null session binder, the primary colour as toolbar colour, and instant apps enabled.
        cardNative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdHelper.showInterstitial(ContinueActivity.this, new AdHelper.AdCallback(){
                    @Override
                    public void onResult(boolean adShown) {
                        // The callback ignores adShown, so the link opens whether or not the
                        // interstitial appeared, provided AdHelper invokes the callback.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(ContinueActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The URI comes from the "qurekalink1" preference with "" as default; this
                        // card is the only view reading that key, the others read "qurekalink".
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        // If no activity in that package handles the intent, the platform throws
                        // ActivityNotFoundException here.
                        ContinueActivity.this.startActivity(intent, null);
                    }
                });

            }
        });

        // Same launch as the card, but reading the "qurekalink" preference.
        imgBottombar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdHelper.showInterstitial(ContinueActivity.this, new AdHelper.AdCallback(){
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(ContinueActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        ContinueActivity.this.startActivity(intent, null);
                    }
                });

            }
        });


        // Picks the two header images; any value other than "qureka", including an absent key,
        // falls to the second set.
        if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
            gifImageView1.setImageResource(R.drawable.ic_qure1);
            gifImageView2.setImageResource(R.drawable.ic_qure2);
        } else {
            gifImageView1.setImageResource(R.drawable.atmecoin1);
            gifImageView2.setImageResource(R.drawable.atmecoin10);
        }

        // Both header images open the "qurekalink" URI after the interstitial, exactly like the
        // bottom bar.
        gifImageView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdHelper.showInterstitial(ContinueActivity.this, new AdHelper.AdCallback(){
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(ContinueActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });
            }
        });
        gifImageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdHelper.showInterstitial(ContinueActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(ContinueActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });


            }
        });

        txtContinue = findViewById(R.id.txtContinue);
        txtPlayGame = findViewById(R.id.txtPlayGame);


        txtContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdHelper.showInterstitial(ContinueActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Starts StartActivity without finishing this one, so backing out of it
                        // returns here.
                        ContinueActivity.this.startActivity(new Intent(ContinueActivity.this, StartActivity.class));
                    }
                });


            }
        });


        txtPlayGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Delegates to showAdThenProceed, whose follow-up is a ContinueChromeListener.
                ContinueActivity.showAdThenProceed(ContinueActivity.this);

            }
        });

        game1 = findViewById(R.id.game1);
        game2 = findViewById(R.id.game2);
        game3 = findViewById(R.id.game3);
        game4 = findViewById(R.id.game4);
        game5 = findViewById(R.id.game5);
        game6 = findViewById(R.id.game6);

        // Tiles alternate animations: game1, game3 and game5 blink, while game2, game4 and game6
        // flip.
        Animation animationUp2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        findViewById(R.id.game1).startAnimation(animationUp2);

        Animation animationUp3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical);
        findViewById(R.id.game2).startAnimation(animationUp3);

        Animation animationUp4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        findViewById(R.id.game3).startAnimation(animationUp4);

        Animation animationUp5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical);
        findViewById(R.id.game4).startAnimation(animationUp5);

        Animation animationUp6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        findViewById(R.id.game5).startAnimation(animationUp6);

        Animation animationUp7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_vertical);
        findViewById(R.id.game6).startAnimation(animationUp7);


        // Tile drawables follow the same "qureka_type" switch as the header images.
        if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
            game1.setImageResource(R.drawable.ic_game_1);
            game2.setImageResource(R.drawable.ic_game_2);
            game3.setImageResource(R.drawable.ic_game_3);
            game4.setImageResource(R.drawable.ic_game_4);
            game5.setImageResource(R.drawable.ic_game_5);
            game6.setImageResource(R.drawable.ic_game_6);
        } else {
            game1.setImageResource(R.drawable.atmecoin3);
            game2.setImageResource(R.drawable.atmecoin9);
            game3.setImageResource(R.drawable.atmecoin4);
            game4.setImageResource(R.drawable.atmecoin5);
            game5.setImageResource(R.drawable.atmecoin2);
            game6.setImageResource(R.drawable.atmecoin5);
        }


        // game1, game2, game4 and game5 use showAdThenProceed, while game3 and game6 use
        // ChromeLinkListener, so changing one group's destination does not affect the other.
        game1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ContinueActivity.showAdThenProceed(ContinueActivity.this);
            }
        });
        game2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ContinueActivity.showAdThenProceed(ContinueActivity.this);
            }
        });
        game3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // ChromeLinkListener receives this activity; what it opens is decided there, not
                // by this screen's preferences.
                AdHelper.showInterstitial(ContinueActivity.this, new ChromeLinkListener(ContinueActivity.this));
            }
        });
        game4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ContinueActivity.showAdThenProceed(ContinueActivity.this);
            }
        });
        game5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ContinueActivity.showAdThenProceed(ContinueActivity.this);
            }
        });
        game6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdHelper.showInterstitial(ContinueActivity.this, new ChromeLinkListener(ContinueActivity.this));
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back never finishes at once: finish runs only inside the interstitial callback, which
        // ignores adShown.
        AdHelper.showInterstitial(ContinueActivity.this, new AdHelper.AdCallback() {
            @Override
            public void onResult(boolean adShown) {
                ContinueActivity.this.finish();
            }
        });

    }

}
