package norleLix;

public abstract class ScaleUtils {
    public static float scale;

    // Scales a value relative to a reference size of 919 and remembers the factor.
    public static float scaleDimension(int size, int value) {
        // Example: size 1838 gives scale 2.0, so value 10 returns 20.0.
        scale = size / 919.0f;
        return scale * value;
    }
}
