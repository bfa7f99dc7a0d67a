/*
 * Runs the app under Robolectric the way the launcher would and prints what the started screen
 * shows. start resolves the launch intent from the manifest and builds that activity with the
 * intent. print then walks the content view's tree depth first, writing one line per ruler and one
 * per view with an id.
 */
package com.valrolio.magnifyingglass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import magnifier.RulerView;

/**
 * The start, not a test: Robolectric is the app's host. It gives the device a camera, starts the
 * activity that the manifest's launcher intent names and prints the screen's controls.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // One camera at index 0, so the screen has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent intent = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass fails if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + "; its controls:");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof RulerView) {
            // Rulers get their own line, cm for mode 0 and inch otherwise.
            System.out.printf("  %-18s %-12s %s%n", "ruler", ((RulerView) view).mode == 0 ? "cm" : "inch", view.isShown() ? "visible" : "hidden");
        }
        // The content root's id is skipped because it is where the walk starts, not a control.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            // A group with children is labelled by its first child, so a button layout whose first
            // child is a TextView prints that text; otherwise the view itself is used.
            View word = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : view;
            // Columns are the resource name padded to 18, the label padded to 12, then visible or
            // hidden. isShown is false when the view or any of its ancestors is not visible.
            System.out.printf("  %-18s %-12s %s%n", view.getResources().getResourceEntryName(view.getId()),
                    word instanceof TextView ? ((TextView) word).getText() : view.getClass().getSimpleName(),
                    view.isShown() ? "visible" : "hidden");
        }
        if (view instanceof ViewGroup) {
            // Children are printed after their parent, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
