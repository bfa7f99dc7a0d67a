/*
 * An initialization listener that adds nothing and ignores its constructor argument.
 */
package app.magnifier;

import ads.InitializationListener;

public final class SdkCallbackStub implements InitializationListener {
    public SdkCallbackStub(int value) {
    }
}
