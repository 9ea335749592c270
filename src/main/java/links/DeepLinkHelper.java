package links;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class DeepLinkHelper {
    /**
     * Sets the intent's data to the link stored under key, or to fallback when none is stored.
     */
    public static void setDataFromPreference(SharedPreferences preferences, String key, String fallback, Intent intent) {
        intent.setData(Uri.parse(preferences.getString(key, fallback)));
    }
}
