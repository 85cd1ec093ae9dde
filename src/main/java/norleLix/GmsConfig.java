package norleLix;

public final class GmsConfig {
	public GmsConfig(ConfigSource source, byte[] bArr) {
		int i = FeatureSettings.mode;
	}
}
