package app.magnifier;

/**
 * The constructor argument is ignored, and the class holds no state.
 */
public final class SdkCallbackStub implements t1.b_2 {
    public SdkCallbackStub(int value) {
    }
}
