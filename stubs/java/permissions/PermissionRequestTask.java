// Stand-in for the support library's permission request below API 23, where permissions are granted at install.
package permissions;

import android.app.Activity;
import android.os.Process;

public final class PermissionRequestTask implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    // The last argument is not used here.
    public PermissionRequestTask(String[] permissions, Activity activity, int requestCode, int unused) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    // Reports what each permission is now, without asking the user.
    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
        }
        // The support library calls back only an activity that implements its permission result
        // callback; this stub calls any activity.
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
