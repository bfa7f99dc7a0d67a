// Stand-in for the ad service: the loaded banner, paused, resumed and destroyed with its screen.
package adclient;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

public final class AdDelegate {
    public final ViewGroup adView;
    public final View banner;
    public boolean paused;

    public AdDelegate(ViewGroup adView, View banner) {
        this.adView = adView;
        this.banner = banner;
    }

    public void pause() throws RemoteException {
        paused = true;
    }

    public void resume() throws RemoteException {
        paused = false;
    }

    public void destroy() throws RemoteException {
        adView.removeView(banner);
    }
}
