package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class BleSupportChecker {

    /**
     * Whether the phone has Bluetooth Low Energy, which the mesh needs.
     */
    public static boolean isBleSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
