// Stand-in for the ad service: why a full-screen ad failed to show.
package ads;

public final class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
