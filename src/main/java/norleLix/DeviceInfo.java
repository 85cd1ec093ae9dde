/*
 * Static lookups of device identity, build details, screen size and this app's own version. Each
 * value is read fresh on every call, with no caching. DeviceParams collects all of them into one
 * request map.
 */
package norleLix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public abstract class DeviceInfo {

    public static String getDeviceId(Context context) {
        // DeviceParams prefixes "" to this value, so even a null result becomes a string there.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static int getScreenWidth(Context context) {
        // Uses the current configuration's pixels, so width and height trade places when the
        // device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getAppVersionCode(Context context) {
        try {
            // A failed lookup of the app's own package is logged and gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("DeviceInfo", e.getMessage());
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            // Same lookup as the version code, but a failure gives an empty name instead of 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("DeviceInfo", e.getMessage());
            return "";
        }
    }
}
