/*
 * Feeds parallel lists of banner drawables and names to a looping slider. Each page shows one
 * image with its name, and tapping the image shows an interstitial, then opens a configured link
 * in a Chrome custom tab. The two lists are matched by index, so the names list needs at least as
 * many entries as the images list.
 */
package app.promo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderia.downloader.apkappsguide.R;
import com.talderia.downloader.apkappsguide.adutils.Guide_AppClass;

import ads.AdHelper;
import links.DeepLinkHelper;
import slider.LoopingAdapter;

import java.util.ArrayList;

public class BannerSliderAdapter extends LoopingAdapter<Drawable> {

    public ArrayList<Drawable> imageArray = new ArrayList<>();
    public ArrayList<String> nameArray = new ArrayList<>();
    public Activity activity;

    /**
     * The infinite flag is only passed to LoopingAdapter; the same list objects are stored here,
     * not copies.
     */
    public BannerSliderAdapter(Activity activity, ArrayList<Drawable> images, ArrayList<String> names,boolean infinite) {
        super(images, infinite);
        this.activity = activity;
        this.nameArray = names;
        this.imageArray = images;
    }

    @Override
    public void bindItem(View view, int position, int realPosition) {

        // Wrap the looping position back into the image list range.
        if (position / imageArray.size() >= 1) {
            int part = position / imageArray.size();
            position = position - (imageArray.size() * part);
        }

        ImageView imgBanner = (ImageView) view.findViewById(R.id.ivBannner);
        final TextView txtname = (TextView) view.findViewById(R.id.name);
        // Selecting the text view lets a marquee-ellipsized name scroll if its layout uses
        // marquee.
        txtname.setSelected(true);

        imgBanner.setImageDrawable(imageArray.get(position));
        txtname.setText(nameArray.get(position));
        imgBanner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(activity, new AdHelper.AdCallback() {
                    @Override
                    public void onResult(boolean success) {

                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        androidx.fragment.app.IntentExtras.putBinder("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(activity, R.color.colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabsIntent.setPackage("com.android.chrome");
                        // This slider reads the same link key as ContinueChromeListener and the
                        // splash promo dialog.
                        DeepLinkHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", customTabsIntent);
                        activity.startActivity(customTabsIntent, null);
                    }
                });
            }
        });

    }

    @Override
    public View createItemView(int position, ViewGroup container, int type) {

        // Inflating with a null parent drops the root layout params from the XML; position and
        // type are not used, and bindItem fills the view later.
        View mainView = LayoutInflater.from(activity).inflate(R.layout.row_silder, null);

        return mainView;
    }


}
