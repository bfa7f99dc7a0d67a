// Stand-in for the support library's permission request from API 23 on.
package compat;

import android.app.Activity;

public final class PermissionRequester {
    // The system asks the user, and the answer comes to onRequestPermissionsResult with code 1.
    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }
}
