// Stand-in for the ad service: the full-screen ad's callback.
package ads;

public abstract class FullScreenContentCallback {
    // The argument is not used here.
    public FullScreenContentCallback(int unused) {
    }

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError error);

    public abstract void onAdShowedFullScreenContent();
}
