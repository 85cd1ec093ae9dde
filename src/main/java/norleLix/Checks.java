/*
 * Precondition helper: returns the string unchanged unless it is null or empty, in which case it
 * throws IllegalArgumentException.
 */
package norleLix;

import android.text.TextUtils;

public final class Checks {
    private Checks() {}

    public static String validate(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
