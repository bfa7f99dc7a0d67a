// Stand-in for the ad service: holds the loaded banner's delegate.
package adclient;

public final class AdController {
    public AdDelegate delegate;
}
