package app.promo;

import android.content.Context;

public class ColorUtils {
    /**
     * The colour resource's value in the context's theme.
     */
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
