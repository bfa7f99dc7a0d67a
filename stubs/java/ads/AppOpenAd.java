// Stand-in for the ad service: a loaded app-open ad, its service and its callback holder.
package ads;

public final class AppOpenAd {
    public final AppOpenAdService service = new AppOpenAdService();
    public final FullScreenCallbackBinder callbackBinder = new FullScreenCallbackBinder();
}
