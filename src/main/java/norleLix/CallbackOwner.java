/*
 * Empty package-private interface that declares no methods.
 */
package norleLix;

interface CallbackOwner {
}
