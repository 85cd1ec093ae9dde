package norleLix;

public abstract class ScaleUtils {
    public static float scale;

    // Scales a value relative to a reference size of 919 and remembers the factor.
    public static float scaleDimension(int variable, int resource) {
        // Example: variable 1838 gives scale 2.0, so resource 10 returns 20.0.
        scale = variable / 919.0f;
        return scale * resource;
    }
}
