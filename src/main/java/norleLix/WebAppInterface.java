package norleLix;

import android.app.Activity;

/**
 * The object that MainActivity hands to the page as "jsInterface".
 */
public class WebAppInterface {
    final Activity activity;

    public WebAppInterface(Activity activity) {
        this.activity = activity;
    }
}
