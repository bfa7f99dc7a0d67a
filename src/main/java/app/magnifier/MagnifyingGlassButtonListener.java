/*
 * Handles the touch buttons of the MagnifyingGlass camera screen, choosing its behaviour by kind.
 * Each press swaps the button to its pressed image, and each release restores the normal image and
 * acts on the activity's fields: saving the captured or cropped bitmap, refocusing, taking a
 * picture, stepping the camera zoom, opening Abb, clearing the crop, toggling the ruler or
 * cropping. Kind 3 switches the screen into picture review mode and the default kind switches it
 * back, so their two lists of visibility changes mirror each other.
 */
package app.magnifier;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.magnifyingglass.Abb;
import com.valrolio.magnifyingglass.MagnifyingGlass;
import com.valrolio.magnifyingglass.R;

import magnifier.RulerView;

public final class MagnifyingGlassButtonListener implements View.OnTouchListener {
    /**
     * Kinds 0 to 10 select a branch; any other value falls into the default close branch.
     */
    public final int kind;
    public final MagnifyingGlass owner;

    public MagnifyingGlassButtonListener(MagnifyingGlass owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MagnifyingGlass magnifyingGlass = this.owner;
        // Returning true for every action consumes the press, which the matching ACTION_UP needs
        // in order to reach this listener.
        switch (this.kind) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.saveLayout.setBackgroundResource(R.drawable.msavek);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.saveLayout.setBackgroundResource(R.drawable.msave);
                    // The bitmap shown in pictureView replaces cachedBitmap only when it is a
                    // BitmapDrawable; otherwise the previously cached bitmap is saved.
                    Drawable drawable = magnifyingGlass.pictureView.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        magnifyingGlass.cachedBitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                    // Below Android 10 (API 29, Q) the bitmap goes through saveBitmapToFile; from
                    // Q on it goes through saveBitmapToMediaStore.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        MagnifyingGlass.saveBitmapToFile(magnifyingGlass, magnifyingGlass.cachedBitmap);
                    } else {
                        MagnifyingGlass.saveBitmapToMediaStore(magnifyingGlass, magnifyingGlass.cachedBitmap);
                    }
                }
                return true;
            // Kinds 1 and 2 behave the same: both use focusLayout's images and call
            // enableAutoFocus.
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.focusLayout.setBackgroundResource(R.drawable.fock);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.focusLayout.setBackgroundResource(R.drawable.foc);
                    MagnifyingGlass.enableAutoFocus(magnifyingGlass);
                }
                return true;
            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.focusLayout.setBackgroundResource(R.drawable.fock);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.focusLayout.setBackgroundResource(R.drawable.foc);
                    MagnifyingGlass.enableAutoFocus(magnifyingGlass);
                }
                return true;
            case 3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.picLayout.setBackgroundResource(R.drawable.camk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.picLayout.setBackgroundResource(R.drawable.cam);
                    // Without an open camera, the release only restores the button image.
                    if (magnifyingGlass.camera != null) {
                        // Only the JPEG callback is given, with null shutter and raw callbacks, so
                        // pictureCallback receives the compressed image.
                        magnifyingGlass.camera.takePicture(null, null, magnifyingGlass.pictureCallback);
                        // The screen enters review mode right away while the capture finishes
                        // asynchronously. The saved-image controls appear, the camera controls
                        // hide, viewLayout and dashLayout appear, and touchEnabled turns on.
                        magnifyingGlass.saveLayout.setVisibility(View.VISIBLE);
                        magnifyingGlass.pictureView.setVisibility(View.VISIBLE);
                        magnifyingGlass.closeCropLayout.setVisibility(View.VISIBLE);
                        magnifyingGlass.surfaceView.setBackgroundResource(R.drawable.pmili);
                        magnifyingGlass.touchEnabled = true;
                        // The flash is switched off and its button reset, so the light does not
                        // stay on during review.
                        if (magnifyingGlass.flashOn) {
                            magnifyingGlass.turnOffFlash();
                            magnifyingGlass.flashOn = Boolean.FALSE;
                            magnifyingGlass.flashLayout.setBackgroundResource(R.drawable.flashledoffx);
                        }
                        magnifyingGlass.linearLayout.setVisibility(View.INVISIBLE);
                        magnifyingGlass.settingsLayout.setVisibility(View.INVISIBLE);
                        magnifyingGlass.picLayout.setVisibility(View.INVISIBLE);
                        magnifyingGlass.flashLayout.setVisibility(View.INVISIBLE);
                        magnifyingGlass.rulerAllLayout.setVisibility(View.INVISIBLE);
                        magnifyingGlass.leftTopView.setVisibility(View.INVISIBLE);
                        magnifyingGlass.viewLayout.setVisibility(View.VISIBLE);
                        magnifyingGlass.dashLayout.setVisibility(View.VISIBLE);
                        // saveLayout gets its normal image and is enabled again, undoing the
                        // pressed look and disabled state that the default branch leaves.
                        magnifyingGlass.saveLayout.setBackgroundResource(R.drawable.msave);
                        magnifyingGlass.saveLayout.setEnabled(true);
                    }
                }
                return true;
            case 4:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.zoomPlusLayout.setBackgroundResource(R.drawable.zplsk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.zoomPlusLayout.setBackgroundResource(R.drawable.zpls);
                    if (magnifyingGlass.camera != null) {
                        Camera.Parameters parameters = magnifyingGlass.camera.getParameters();
                        // Zoom rises by one step, up to getMaxZoom; at the maximum nothing
                        // changes. For example, zoom 3 with a maximum of 10 becomes 4.
                        int maxZoom = parameters.getMaxZoom();
                        int zoom = parameters.getZoom();
                        if (zoom < maxZoom) {
                            parameters.setZoom(zoom + 1);
                            // Camera.Parameters is a copy, so the new zoom takes effect only once
                            // it is passed back through setParameters.
                            magnifyingGlass.camera.setParameters(parameters);
                            Camera cam = magnifyingGlass.camera;
                            if (cam != null) {
                                // The zoom is read back from the camera after setParameters, so
                                // the text and the progress bar show the value the camera holds.
                                int z = cam.getParameters().getZoom();
                                // valueText shows the zoom step index, for example "4", and
                                // zoomProgress moves to the same step.
                                magnifyingGlass.valueText.setText(String.valueOf(z));
                                magnifyingGlass.zoomProgress.setProgress(z);
                            }
                        }
                    }
                }
                return true;
            case 5:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.zoomMinusLayout.setBackgroundResource(R.drawable.zmink);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.zoomMinusLayout.setBackgroundResource(R.drawable.zmin);
                    if (magnifyingGlass.camera != null) {
                        Camera.Parameters parameters2 = magnifyingGlass.camera.getParameters();
                        int zoom2 = parameters2.getZoom();
                        // Zoom falls by one step and stops at 0. For example, 1 becomes 0, and a
                        // further tap does nothing.
                        if (zoom2 > 0) {
                            int newZoom = zoom2 - 1;
                            parameters2.setZoom(newZoom);
                            magnifyingGlass.camera.setParameters(parameters2);
                            Camera cam = magnifyingGlass.camera;
                            if (cam != null) {
                                int z2 = cam.getParameters().getZoom();
                                magnifyingGlass.valueText.setText(String.valueOf(z2));
                                magnifyingGlass.zoomProgress.setProgress(z2);
                            }
                        }
                    }
                }
                return true;
            case 6:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.abbLayout.setBackgroundResource(R.drawable.abbk);
                    // This kind returns inside each branch, and the result is still true for every
                    // action.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.abbLayout.setBackgroundResource(R.drawable.abb);
                    // Abb opens for a result with request code 0, built on the static
                    // MagnifyingGlass.instance context. The flash is then turned off as the camera
                    // screen is left.
                    magnifyingGlass.startActivityForResult(new Intent(MagnifyingGlass.instance, Abb.class), 0);
                    if (magnifyingGlass.flashOn) {
                        magnifyingGlass.turnOffFlash();
                        magnifyingGlass.flashOn = Boolean.FALSE;
                        magnifyingGlass.flashLayout.setBackgroundResource(R.drawable.flashledoffx);
                    }
                    return true;
                } else {
                    return true;
                }
            case 7:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.saveCropLayout.setBackgroundResource(R.drawable.cropk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.saveCropLayout.setBackgroundResource(R.drawable.crop);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // This uses the same version split as kind 0, but saves the cropped
                        // bitmap.
                        MagnifyingGlass.saveBitmapToFile(magnifyingGlass, magnifyingGlass.croppedBitmap);
                    } else {
                        MagnifyingGlass.saveBitmapToMediaStore(magnifyingGlass, magnifyingGlass.croppedBitmap);
                    }
                }
                return true;
            case 8:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.clearLayout.setBackgroundResource(R.drawable.outclrk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.clearLayout.setBackgroundResource(R.drawable.outclr);
                    // Clearing cropView's background removes the image it was showing.
                    magnifyingGlass.cropView.setBackground(null);
                }
                return true;
            case 9:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // inchShown picks the pressed image: cm when true, inch when false.
                    if (magnifyingGlass.inchShown) {
                        magnifyingGlass.cmLayout.setBackgroundResource(R.drawable.cmk);
                    } else {
                        magnifyingGlass.cmLayout.setBackgroundResource(R.drawable.inchk);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.leftTopView.setVisibility(View.VISIBLE);
                    RulerView rulerView;
                    // Each tap toggles inchShown and the visible ruler layout, and adds a new
                    // RulerView in mode 0 or 1.
                    if (magnifyingGlass.inchShown) {
                        magnifyingGlass.inchShown = Boolean.FALSE;
                        magnifyingGlass.cmLayout.setBackgroundResource(R.drawable.cm);
                        magnifyingGlass.cmInch1Layout.setVisibility(View.VISIBLE);
                        magnifyingGlass.cmInch2Layout.setVisibility(View.INVISIBLE);
                        // The third argument is pixelsPerMm × 25.4 / 32. For example, 40 gives
                        // 31.75.
                        rulerView = new RulerView(magnifyingGlass.getBaseContext(), magnifyingGlass.pixelsPerMm, magnifyingGlass.pixelsPerMm * 25.4d / 32.d, 0);
                        magnifyingGlass.cmInch1Layout.addView(rulerView);
                    } else {
                        // Starting from inchShown false, a tap lands here: inchShown becomes true,
                        // and cmInch2Layout shows and gets a RulerView in mode 1. The next tap
                        // switches back to cmInch1Layout and mode 0.
                        magnifyingGlass.inchShown = Boolean.TRUE;
                        magnifyingGlass.cmLayout.setBackgroundResource(R.drawable.inch);
                        magnifyingGlass.cmInch1Layout.setVisibility(View.INVISIBLE);
                        magnifyingGlass.cmInch2Layout.setVisibility(View.VISIBLE);
                        rulerView = new RulerView(magnifyingGlass.getBaseContext(), magnifyingGlass.pixelsPerMm, magnifyingGlass.pixelsPerMm * 25.4d / 32.d, 1);
                        magnifyingGlass.cmInch2Layout.addView(rulerView);
                    }
                    magnifyingGlass.overridePendingTransition(0, 0);
                }
                return true;
            case 10:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.cropLayout.setBackgroundResource(R.drawable.mcropk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.cropLayout.setBackgroundResource(R.drawable.mcrop);
                    magnifyingGlass.cropImage(view);
                }
                return true;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    magnifyingGlass.closeLayout.setBackgroundResource(R.drawable.mclosek);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    magnifyingGlass.closeLayout.setBackgroundResource(R.drawable.mclose);
                    // Leaves review mode and undoes kind 3: the picture is removed, the camera
                    // controls return, viewLayout and dashLayout hide, and touchEnabled turns off.
                    magnifyingGlass.pictureView.setImageBitmap(null);
                    magnifyingGlass.saveLayout.setVisibility(View.INVISIBLE);
                    magnifyingGlass.pictureView.setVisibility(View.INVISIBLE);
                    magnifyingGlass.closeCropLayout.setVisibility(View.INVISIBLE);
                    // Resource 0 removes the background image that kind 3 set.
                    magnifyingGlass.surfaceView.setBackgroundResource(0);
                    magnifyingGlass.linearLayout.setVisibility(View.VISIBLE);
                    magnifyingGlass.settingsLayout.setVisibility(View.VISIBLE);
                    magnifyingGlass.picLayout.setVisibility(View.VISIBLE);
                    magnifyingGlass.flashLayout.setVisibility(View.VISIBLE);
                    magnifyingGlass.rulerAllLayout.setVisibility(View.VISIBLE);
                    magnifyingGlass.leftTopView.setVisibility(View.VISIBLE);
                    magnifyingGlass.viewLayout.setVisibility(View.INVISIBLE);
                    magnifyingGlass.dashLayout.setVisibility(View.INVISIBLE);
                    magnifyingGlass.touchEnabled = false;
                    // Both save buttons are disabled and given the same images that the press
                    // branches use, so they look pressed until another branch enables them; kind 3
                    // re-enables saveLayout.
                    magnifyingGlass.saveCropLayout.setBackgroundResource(R.drawable.cropk);
                    magnifyingGlass.saveCropLayout.setEnabled(false);
                    magnifyingGlass.saveLayout.setBackgroundResource(R.drawable.msavek);
                    magnifyingGlass.saveLayout.setEnabled(false);
                }
                return true;
        }
    }
}
