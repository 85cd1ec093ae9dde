/*
 * Empty builder whose only constructor takes any object and ignores it.
 */
package norleLix;

final class AdConfigMessageBuilder {
    AdConfigMessageBuilder(Object unused) {
    }
}
