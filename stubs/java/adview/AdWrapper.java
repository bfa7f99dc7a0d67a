// Stand-in for the ad service: the base of the banner view.
package adview;

import android.content.Context;
import android.widget.FrameLayout;

import adclient.AdController;

public class AdWrapper extends FrameLayout {
    public final AdController controller = new AdController();

    public AdWrapper(Context context) {
        super(context);
    }
}
