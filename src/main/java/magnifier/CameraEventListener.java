/*
 * Turns the camera's JPEG bytes into a Bitmap and gives it to the owning screen twice: to
 * pictureView for display and to cachedBitmap to keep. It then restarts the preview.
 */
package magnifier;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.valrolio.magnifyingglass.MagnifyingGlass;

/**
 * Receives the JPEG of a taken picture: it is shown for review and kept as the bitmap to save.
 */
@SuppressWarnings("deprecation")
public final class CameraEventListener implements Camera.PictureCallback {
    public final MagnifyingGlass owner;

    public CameraEventListener(MagnifyingGlass owner) {
        this.owner = owner;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        // decodeByteArray returns null for data it cannot decode, so both screen fields can end up
        // null.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        this.owner.pictureView.setImageBitmap(bitmap);
        this.owner.cachedBitmap = bitmap;
        // Taking a picture stops the preview, so closing the review finds it running again.
        camera.startPreview();
    }
}
