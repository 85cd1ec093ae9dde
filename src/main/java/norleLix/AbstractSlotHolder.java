/*
 * Declares an empty abstract holder class, with no members, for subclasses to extend.
 */
package norleLix;

public abstract class AbstractSlotHolder {
}
