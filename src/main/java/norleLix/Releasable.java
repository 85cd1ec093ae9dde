/*
 * Declares a single release hook that receives the instance to let go of.
 */
package norleLix;

public interface Releasable {
    void release(Object instance);
}
