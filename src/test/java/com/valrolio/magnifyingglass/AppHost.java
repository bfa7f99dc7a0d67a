/*
 * Prepares the main screen as a test device would. It gives the package manager a camera,
 * registers camera info facing 90 degrees and starts MagnifyingGlass. It then edits the open
 * camera's parameters and gives the screen a surface before calling surfaceChanged. press and
 * touch build real MotionEvents at the current uptime and dispatch them, so each view's own touch
 * listener handles them.
 */
package com.valrolio.magnifyingglass;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part in the tests: a back camera whose parameters offer zoom up to 2 and autofocus,
 * and fingers on the screen.
 */
final class AppHost {
    static MagnifyingGlass start() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo info = new Camera.CameraInfo();
        // MainScreenTest expects the preview's display orientation to equal this 90.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        MagnifyingGlass glass = Robolectric.buildActivity(MagnifyingGlass.class).setup().get();
        // The permission request is the system's screen; the tests read it from the request itself.
        shadowOf(glass).clearNextStartedActivities();
        // The parameters are read, changed and written back, because getParameters hands out a
        // copy.
        Camera.Parameters parameters = glass.camera.getParameters();
        parameters.set("zoom-supported", "true");
        // A maximum zoom of 2 gives the zoom bar its range of 0–2 and stops the plus button at 2.
        parameters.set("max-zoom", 2);
        parameters.set("zoom", 0);
        // Offering auto focus lets the focus buttons start autofocus.
        // focusAutofocusesOnlyWhereTheCameraSupportsAuto replaces this list to test the other
        // case.
        shadowOf(parameters).setSupportedFocusModes("auto", "fixed");
        glass.camera.setParameters(parameters);
        // The system's surface is ready: Robolectric's holder has none, so one with a surface stands in.
        glass.surfaceHolder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return new Surface();
            }
        };
        // 320 by 470 is the surface size, and the crop tests take pictures of the same size.
        glass.surfaceChanged(glass.surfaceHolder, 0, 320, 470);
        return glass;
    }

    // A finger's press and release, as a button gets it.
    static void press(View view) {
        // Both events land at (1, 1) in the view's own coordinates.
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    static boolean touch(View view, int action, float x, float y) {
        // Down time and event time are both now. The result says whether some handler consumed the
        // event.
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
