package c.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the billing library's store check (the library is not served here): this device can
 * buy in the store when the store app is installed.
 */
public class n {
    static final String STORE_PACKAGE = "com.android.vending";

    public static boolean a(Context context) {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
