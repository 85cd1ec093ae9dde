/*
 * Public interface declaring no methods, usable only as a type.
 */
package norleLix;

public interface ConfigSource {
}
