package norleLix;

final class FeatureSettings {
    static int mode;
}
