/*
 * Two helpers for debug text: a class's simple name and an object's identity hash in hex. Neither
 * of them calls toString.
 */
package norleLix;

final class DebugStrings {
    private DebugStrings() {}

    static String getClassSimpleName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    static String getHexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
