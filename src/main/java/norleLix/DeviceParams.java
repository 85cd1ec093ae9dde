/*
 * Gathers DeviceInfo values into a fresh mutable map keyed by PushKeys constants.
 * HouseBannerLoader adds its own entries to that map before sending it.
 */
package norleLix;

import android.content.Context;

import java.util.HashMap;

public abstract class DeviceParams {

    // The device and app values sent with each ad request.
    public static HashMap<String, String> collect(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Concatenating with "" turns a null id into the text "null" rather than storing a null
        // value.
        params.put(PushKeys.DEVICE_ID, "" + DeviceInfo.getDeviceId(context));
        params.put(PushKeys.MODEL, DeviceInfo.getModel());
        params.put(PushKeys.BRAND, DeviceInfo.getBrand());
        params.put(PushKeys.OS_VERSION, DeviceInfo.getOsVersion());
        params.put(PushKeys.MANUFACTURER, DeviceInfo.getManufacturer());
        params.put(PushKeys.SDK_VERSION, DeviceInfo.getSdkVersion());
        // Numbers are stored as decimal text because every value in the map is a String.
        params.put(PushKeys.SCREEN_WIDTH, DeviceInfo.getScreenWidth(context) + "");
        params.put(PushKeys.SCREEN_HEIGHT, DeviceInfo.getScreenHeight(context) + "");
        params.put(PushKeys.APP_VERSION_CODE, DeviceInfo.getAppVersionCode(context) + "");
        params.put(PushKeys.APP_VERSION_NAME, "" + DeviceInfo.getAppVersionName(context));
        return params;
    }
}
