// Stand-in for the ad service's banner view: a loaded ad is a plain placeholder with the word "Ad".
package adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import adclient.AdDelegate;

import ads.AdRequest;

public final class AdHolder extends AdWrapper {
    public AdHolder(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
        controller.delegate = new AdDelegate(this, banner);
    }
}
