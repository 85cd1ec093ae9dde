/*
 * Empty final class used as the value type of ClientInfo's clientType.
 */
package norleLix;

final class ClientType {
}
