// Stand-in for the ad service: why a full-screen ad failed to show.
package androidx.activity.result;

public final class d_2 {
    public final String c;

    public d_2(String message) {
        this.c = message;
    }
}
