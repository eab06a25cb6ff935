package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's ad service: there is no ad network here, so each ad slot gets one plain
 * TextView reading "Ad".
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showNativeAd(Context context, View container) {
        placeHolder(context, (ViewGroup) container);
    }

    public void loadBanner(Context context, RelativeLayout container) {
        placeHolder(context, container);
    }

    private void placeHolder(Context context, ViewGroup container) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        container.removeAllViews();
        container.addView(ad);
    }
}
