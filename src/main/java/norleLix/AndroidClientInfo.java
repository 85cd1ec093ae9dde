/*
 * Empty final class that ClientInfo holds as its Android client details.
 */
package norleLix;

final class AndroidClientInfo {
}
