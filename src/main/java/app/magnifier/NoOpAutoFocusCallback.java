/*
 * An autofocus callback whose onAutoFocus ignores both the success flag and the camera.
 */
package app.magnifier;

import android.hardware.Camera;

public final class NoOpAutoFocusCallback implements Camera.AutoFocusCallback {
    public NoOpAutoFocusCallback() {}

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
    }
}
