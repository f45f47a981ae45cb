/*
 * Checks at launch whether every permission the manifest requests is already granted. If some are
 * not, it requests the missing ones with request code 1 and returns false, so the caller waits for
 * the result.
 */
package launcher.support.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class LaunchCheck {

    /**
     * True when every permission that the manifest requests is granted; otherwise the missing
     * ones are requested and the launch waits.
     */
    public static boolean canLaunch(Activity activity) {
        List<String> missing = new ArrayList<>();
        try {
            // If the package lookup fails, missing stays empty and the method returns true.
            String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String permission : requested) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The result arrives in the activity's onRequestPermissionsResult with request code 1.
        activity.requestPermissions(missing.toArray(new String[0]), 1);
        return false;
    }
}
