/*
 * Empty abstract base class with no members of its own.
 */
package norleLix;

public abstract class ConfigBase {
}
