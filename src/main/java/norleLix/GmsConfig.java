/*
 * Holds no state; the constructor ignores both of its arguments.
 */
package norleLix;

public final class GmsConfig {
	public GmsConfig(ConfigSource source, byte[] bArr) {
	}
}
