/*
 * Declares an empty abstract base class, with no members, for subclasses to extend.
 */
package norleLix;

public abstract class AbstractSlotBase {
}
