/*
 * Declares an empty package-private final class that has no fields or methods.
 */
package norleLix;

final class AdEntry {
}
