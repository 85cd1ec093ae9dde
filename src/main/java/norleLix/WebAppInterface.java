/*
 * The constructor keeps nothing from its activity, and the class declares no methods.
 */
package norleLix;

import android.app.Activity;

/**
 * The object that MainActivity hands to the page as "jsInterface".
 */
public class WebAppInterface {
    public WebAppInterface(Activity activity) {
    }
}
