/*
 * Toggles the camera torch from the flash button: onClick reads and flips the screen's flashOn
 * flag and swaps the button's background to match. It works only through the MagnifyingGlass
 * passed as owner, and it ignores clicks until that screen holds an open camera.
 */
package androidx.appcompat.widget;

import android.hardware.Camera;
import android.view.View;

import com.valrolio.magnifyingglass.MagnifyingGlass;
import com.valrolio.magnifyingglass.R;

/**
 * Click handler of the main screen; kind 6, the only one, is the flash button, which switches the
 * torch on and off while a camera is open.
 */
@SuppressWarnings("deprecation")
public final class OnClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public OnClickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MagnifyingGlass glass = (MagnifyingGlass) this.owner;
        // Without a camera neither the flag nor the image changes, so they never show a state the
        // camera doesn't have.
        if (glass.camera == null) {
            return;
        }
        if (glass.flashOn) {
            // Turning off is handed to the screen's turnOffFlash; only turning on edits the
            // parameters here.
            glass.turnOffFlash();
            glass.flashOn = Boolean.FALSE;
            glass.flashLayout.setBackgroundResource(R.drawable.flashledoffx);
        } else {
            // getParameters returns a copy, so the torch mode takes effect only once the copy is
            // written back with setParameters.
            Camera.Parameters parameters = glass.camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            glass.camera.setParameters(parameters);
            glass.flashOn = Boolean.TRUE;
            glass.flashLayout.setBackgroundResource(R.drawable.flashledonx);
        }
    }
}
