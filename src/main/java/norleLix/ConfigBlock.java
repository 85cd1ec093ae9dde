/*
 * Keeps one shared instance, created when the class loads, and getDefaultInstance always returns
 * it.
 */
package norleLix;

public final class ConfigBlock {
    private static final ConfigBlock DEFAULT_INSTANCE = new ConfigBlock();

    public static ConfigBlock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
