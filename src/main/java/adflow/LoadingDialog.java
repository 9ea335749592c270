package adflow;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Says that an ad is loading; it can't be cancelled, the ad flow dismisses it.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        TextView text = new TextView(context);
        text.setText("Loading ad...");
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
        setCancelable(false);
    }
}
