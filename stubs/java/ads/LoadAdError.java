// Stand-in for the ad service: why an ad failed to load.
package ads;

public final class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
