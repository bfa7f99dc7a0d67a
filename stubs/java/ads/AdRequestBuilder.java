// Stand-in for the ad service: the ad request builder.
package ads;

public final class AdRequestBuilder {
    // The argument is not used here.
    public AdRequestBuilder(int unused) {
    }
}
