/*
 * Three stateless static checks that each reduce one system value to a boolean, with nothing
 * cached between calls.
 */
package security;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;

/** Debug and root indicators of the device that RootChecker reads. */
public class DeviceIntegrity {

    /** The system was signed with test keys instead of release keys. */
    public static boolean hasDevKeys() {
        // Build.TAGS can be null, which counts as no test keys.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /** USB debugging (the debug monitor's bridge) is switched on. */
    public static boolean hasDdmService(Context context) {
        // A missing setting reads as 0, so it counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    /** The system build is debuggable. */
    public static boolean isDebuggable() {
        // Only the exact value "1" counts; any other value gives false.
        return "1".equals(SystemProperties.get("ro.debuggable"));
    }
}
