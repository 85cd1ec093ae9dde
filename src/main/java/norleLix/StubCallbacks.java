/*
 * Callback handler with no behavior; its constructor ignores the owner.
 */
package norleLix;

final class StubCallbacks implements CallbackHandler {
   StubCallbacks(CallbackOwner owner) {
   }
}
