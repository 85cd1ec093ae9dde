/*
 * Returns the package name of the given context; the class holds nothing else.
 */
package norleLix;

import android.content.Context;

public abstract class PackageHelper {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
