// Stand-in for the ad service: why an ad failed to load.
package o1;

public final class j_2 {
    public final String c;

    public j_2(String message) {
        this.c = message;
    }
}
