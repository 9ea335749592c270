/*
 * Shows a promo screen with a looping banner slider and a three-column game grid, and uses shared
 * preferences to decide whether the bottom area carries an ad or a static promo image. The
 * "isNative" value chooses between ads and images, "qureka_type" chooses which drawable set is
 * used, and stored link preferences supply the URL opened by a custom-tab style view intent. Every
 * outbound action first calls AdHelper.showInterstitial and does its real work only in that
 * callback. Pressing back shows a full-screen promo dialog, whose close button leads into an exit
 * dialog with home, rate and exit buttons.
 */
package com.talderia.downloader.apkappsguide;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

import base.BaseActivity;

import links.DeepLinkHelper;

import java.util.ArrayList;

import app.promo.BannerSliderAdapter;
import app.promo.ColorUtils;
import app.promo.GameItem;
import app.promo.GameListAdapter;

import ads.AdHelper;

public class SkipActivity extends BaseActivity {
    public LoopingViewPager viewPager;
    public RecyclerView gameRecyclerView;
    public TextView moreButton;
    public LinearLayout adsBannerLayout, nativeAdLayout, adsContainer;
    public MoPubView mopubAdView;
    public ImageView bottomBanner;
    /**
     * Filled once in onCreate with twelve entries and handed to GameListAdapter, so the grid shows
     * exactly what is appended here.
     */
    public ArrayList<GameItem> gameList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        viewPager = findViewById(R.id.viewpager);
        gameRecyclerView = findViewById(R.id.gameRcv);
        moreButton = findViewById(R.id.btnm);
        adsBannerLayout = findViewById(R.id.lnr_adsBanner);
        nativeAdLayout = findViewById(R.id.ll_nativeadfullviewBanner);
        adsContainer = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);
        bottomBanner = findViewById(R.id.imgBottombar);

        // The comparison ignores case, so "true" or "TRUE" also match. When the key is unset it
        // reads as "", which matches neither branch, so the bottom image and the ad container keep
        // whatever visibility the layout gives them.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            bottomBanner.setVisibility(View.GONE);
            // Even in native mode, the ad container appears only while AdHelper.adsEnabled is set.
            // Otherwise the whole bottom area stays hidden, because the bottom image is already
            // gone.
            if (AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.showBannerAd(this,nativeAdLayout,adsBannerLayout,mopubAdView);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            bottomBanner.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
                bottomBanner.setImageResource(R.drawable.ic_banner1);
            } else {
                bottomBanner.setImageResource(R.drawable.atmebanner1);
            }
        }

        // The click only requests an interstitial, and the browser intent is built inside its
        // callback. The link therefore opens after the ad step finishes, and the callback does not
        // look at its shown flag.
        bottomBanner.setOnClickListener(v -> AdHelper.showInterstitial(this, shown -> {
            final String packageName = "com.android.chrome";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Under the custom tabs protocol, the session extra marks the intent as a custom-tab
            // request, even when its binder is null.
            androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(this,R.color.colorPrimary));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // Restricting the intent to one package sends the link straight to that browser
            // instead of offering a chooser.
            intent.setPackage(packageName);
            // DeepLinkHelper sets the intent data from the "qurekalink" preference, with "" passed
            // as the default.
            DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink", "", intent);
            startActivity(intent, null);
        }));

        // Initialize banner slider
        ArrayList<Drawable> bannerImages = new ArrayList<>();
        ArrayList<String> bannerTexts = new ArrayList<>();

        // Both drawable sets hold six images, matching the six captions below, so the two lists
        // given to the adapter have equal length.
        if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
            bannerImages.add(getResources().getDrawable(R.drawable.qureka));
            bannerImages.add(getResources().getDrawable(R.drawable.qureka1));
            bannerImages.add(getResources().getDrawable(R.drawable.qureka2));
            bannerImages.add(getResources().getDrawable(R.drawable.qureka3));
            bannerImages.add(getResources().getDrawable(R.drawable.qureka4));
            bannerImages.add(getResources().getDrawable(R.drawable.qureka5));
        } else {
            bannerImages.add(getResources().getDrawable(R.drawable.atmeloop1));
            bannerImages.add(getResources().getDrawable(R.drawable.atmeloop2));
            bannerImages.add(getResources().getDrawable(R.drawable.atmeloop3));
            bannerImages.add(getResources().getDrawable(R.drawable.atmeloop4));
            bannerImages.add(getResources().getDrawable(R.drawable.atmeloop5));
            bannerImages.add(getResources().getDrawable(R.drawable.atmeloop6));
        }

        bannerTexts.add("Play Quiz & Win Upto 50,000 Coins");
        bannerTexts.add("250+ Trending Games");
        bannerTexts.add("Play Quiz Earn Coins");
        bannerTexts.add("250+ Trending Quizes");
        bannerTexts.add("Play Games Earn Coins");
        bannerTexts.add("Play Quiz Win Coins");

        // Turning off clip-to-padding with 50-pixel side padding lets part of each neighbouring
        // slide show at the edges of the current one.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(50, 0, 50, 0);

        BannerSliderAdapter bannerAdapter = new BannerSliderAdapter(this, bannerImages, bannerTexts, true);
        viewPager.setAdapter(bannerAdapter);

        // Initialize game list
        gameList.add(new GameItem("Candy 2048", R.drawable.puzzle1));
        gameList.add(new GameItem("Loco Motive", R.drawable.puzzle2));
        gameList.add(new GameItem("Ludo", R.drawable.strategy1));
        gameList.add(new GameItem("Bubble Shooter", R.drawable.strategy2));
        gameList.add(new GameItem("5 Jumps", R.drawable.arcade1));
        gameList.add(new GameItem("Bouncy", R.drawable.arcade2));
        gameList.add(new GameItem("8 Ball Pool", R.drawable.sport1));
        gameList.add(new GameItem("Cricket Gunda", R.drawable.sport2));
        gameList.add(new GameItem("Slap Champions", R.drawable.action1));
        gameList.add(new GameItem("Saloon Robbery", R.drawable.action2));
        gameList.add(new GameItem("Aqua Thief", R.drawable.adventure1));
        gameList.add(new GameItem("Pigeon Bomber", R.drawable.adventure2));

        // Three columns lay the twelve games out as four full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gameRecyclerView.setLayoutManager(gridLayoutManager);

        GameListAdapter gameAdapter = new GameListAdapter(this, gameList);
        gameRecyclerView.setAdapter(gameAdapter);

        // ContinueActivity is started only from the interstitial callback, and this activity stays
        // on the back stack beneath it.
        moreButton.setOnClickListener(v -> AdHelper.showInterstitial(this, shown -> {
            startActivity(new Intent(SkipActivity.this,ContinueActivity.class));
        }));
    }

    /**
     * Does not call super, so back never closes the activity directly. It opens a full-screen
     * promo dialog instead, and every way forward goes through the dialogs' buttons.
     */
    @Override
    public void onBackPressed() {
        Dialog qurekaDialog = new Dialog(SkipActivity.this);
        qurekaDialog.setContentView(R.layout.qurekalayout);
        // Not cancelable, so back presses and outside taps cannot dismiss it. Only the close
        // button or the image click does.
        qurekaDialog.setCancelable(false);
        // Full-screen size and a transparent background replace the default dialog frame, so the
        // layout's own shape fills the screen.
        qurekaDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        qurekaDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        qurekaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        qurekaDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // A new exit dialog is built on each tap of close, right after the promo dialog is
        // dismissed.
        qurekaDialog.findViewById(R.id.foutclose).setOnClickListener(v -> {
            v.startAnimation(AnimationUtils.loadAnimation(SkipActivity.this, R.anim.button_push));
            qurekaDialog.dismiss();

            Dialog dialog = new Dialog(SkipActivity.this);
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            ImageView imageView = dialog.findViewById(R.id.img);
            LinearLayout nativeAdLayout = dialog.findViewById(R.id.lnr_ads);
            LinearLayout nativeAdFullViewLayout = dialog.findViewById(R.id.ll_nativeadfullview);
            LinearLayout adsLayout = dialog.findViewById(R.id.ll_ads);
            NativeAdLayout fbAdNativePlacements = dialog.findViewById(R.id.fb_fl_adplaceholder);
            FrameLayout cardNative = dialog.findViewById(R.id.cardNative);


            // Same isNative rule as the bottom area. Native mode loads a native ad into the dialog
            // when ads are enabled, "False" shows a static poster chosen by qureka_type, and any
            // other value leaves the layout defaults.
            if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
                cardNative.setVisibility(View.GONE);
                if (AdHelper.adsEnabled) {
                    adsLayout.setVisibility(View.VISIBLE);
                    AdHelper.showNativeAd(this, nativeAdFullViewLayout, nativeAdLayout, fbAdNativePlacements, 0);
                } else {
                    adsLayout.setVisibility(View.GONE);
                }
            } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
                cardNative.setVisibility(View.VISIBLE);
                adsLayout.setVisibility(View.GONE);

                if (Guide_AppClass.preferences.getString("qureka_type","").equalsIgnoreCase("qureka")) {
                    imageView.setImageResource(R.drawable.qurekaposter3);
                } else {
                    imageView.setImageResource(R.drawable.atme1);
                }
            }

            // The poster card opens the "qurekalink" URL through the same
            // interstitial-then-browser sequence as the bottom image.
            cardNative.setOnClickListener(v1 -> AdHelper.showInterstitial(SkipActivity.this, shown -> {
                final String packageName = "com.android.chrome";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, intent);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SkipActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage(packageName);
                DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences,"qurekalink", "", intent);
                startActivity(intent, null);
            }));

            // Home only dismisses the exit dialog, which leaves the user on this screen.
            dialog.findViewById(R.id.home).setOnClickListener(v12 -> dialog.dismiss());

            View rateImg = dialog.findViewById(R.id.btn_rate);
            rateImg.setOnClickListener(view -> {
                // The dialog is dismissed before the interstitial request, so it is already gone
                // by the time the store opens.
                dialog.dismiss();
                AdHelper.showInterstitial(SkipActivity.this, shown -> {
                    String appPackageName = getPackageName();
                    // The market: scheme needs an installed store app. Without one, startActivity
                    // throws ActivityNotFoundException and the web store page is opened instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                });
            });

            // Starts ThankyouActivity and then dismisses the dialog. This activity is not finished
            // here, so it stays beneath the new one.
            dialog.findViewById(R.id.btn_exit).setOnClickListener(v13 -> {
                startActivity(new Intent(SkipActivity.this, ThankyouActivity.class));
                dialog.dismiss();
            });
            dialog.show();
        });

        // The promo dialog's image uses its own pair of drawables, chosen by the same qureka_type
        // check.
        ImageView bannerImageView = qurekaDialog.findViewById(R.id.img);
        if (Guide_AppClass.preferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
            bannerImageView.setImageResource(R.drawable.q1);
        } else {
            bannerImageView.setImageResource(R.drawable.atmeq1);
        }

        // Tapping the image also dismisses the promo dialog, but it skips the exit dialog and
        // opens the "qurekalink1" preference URL instead.
        bannerImageView.setOnClickListener(v -> {
            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
            qurekaDialog.dismiss();
            AdHelper.showInterstitial(SkipActivity.this, shown -> {
                try {
                    String packageName = "com.android.chrome";
                    Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                    // Here the null session binder is added through a plain Bundle rather than the
                    // helper used by the other two click handlers.
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    customTabsIntent.putExtras(extras);
                    int toolbarColor = ColorUtils.getColor(SkipActivity.this, R.color.colorPrimary);
                    customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabsIntent.setPackage(packageName);
                    customTabsIntent.setData(Uri.parse(Guide_AppClass.preferences.getString("qurekalink1", "")));
                    startActivity(customTabsIntent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        qurekaDialog.show();
    }

}
