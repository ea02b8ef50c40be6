/*
 * Decides whether the device shows signs of root or debugging and, if so, closes the calling
 * activity with a toast. Five signals are OR'd together: a su binary on PATH, a running superuser
 * process, and three checks from DeviceIntegrity. Short-circuit evaluation stops at the first
 * signal that is true.
 */
package app.location2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import security.DeviceIntegrity;

public class RootChecker {

    /**
     * Returns true when the activity was finished, and false for a null activity without running
     * any check.
     */
    public static boolean exitIfRooted(Activity activity) {
        if (activity == null) {
            return false;
        }
        Context context = activity.getApplicationContext();
        boolean isRooted = DeviceIntegrity.hasDevKeys() || hasSuBinary() || hasSuperuserService(context)
                || DeviceIntegrity.hasDdmService(context) || DeviceIntegrity.isDebuggable();
        if (isRooted) {
            // Posting to the main looper lets the toast show even when this runs off the main
            // thread. The application context keeps it valid after the activity finishes.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> showRootedToast(context));
            activity.finish();
        }
        return isRooted;
    }

    private static void showRootedToast(Context context) {
        Toast.makeText(context, "This app cannot be installed on rooted devices", Toast.LENGTH_LONG).show();
    }

    private static boolean hasSuBinary() {
        String pathEnv = System.getenv("PATH");
        if (pathEnv == null) {
            return false;
        }
        // Each PATH directory is probed for a file named exactly "su", and the first hit returns
        // true.
        String[] paths = pathEnv.split(":");
        for (String path : paths) {
            File file = new File(path, "su");
            if (file.exists()) {
                return true;
            }
        }

        return false;
    }

    private static boolean hasSuperuserService(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 300 running services are inspected.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(300);
        boolean suService = false;
        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                // The match is a case-sensitive substring test on the process name, so
                // "com.supersu.daemon" counts.
                String service = services.get(i).process;
                if (service.contains("supersu") || service.contains("superuser")) {
                    suService = true;
                }
            }
        }
        return suService;
    }
}
