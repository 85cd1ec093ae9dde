/*
 * Names for the request parameters of a push registration; the subscribe request checked in
 * FIRMessagingServiceTest carries token, topic, device_id, model, app_version_name and
 * screen_width under exactly these keys. Being abstract and holding only constants, the class
 * cannot be created directly.
 */
package norleLix;

public abstract class PushKeys {
    public static final String USER_ID = "user_id";
    public static final String TOPIC = "topic";
    public static final String TOKEN = "token";
    public static final String MODEL = "model";
    public static final String BRAND = "brand";
    public static final String OS_VERSION = "os_version";
    public static final String MANUFACTURER = "manufacturer";
    public static final String SDK_VERSION = "sdk_version";
    public static final String SCREEN_WIDTH = "screen_width";
    public static final String SCREEN_HEIGHT = "screen_height";
    public static final String APP_VERSION_CODE = "app_version_code";
    public static final String DEVICE_ID = "device_id";
    public static final String APP_VERSION_NAME = "app_version_name";
}
