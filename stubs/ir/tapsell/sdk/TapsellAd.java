// Stand-in for the Tapsell SDK's ad type; the project only declares a field of it.
package ir.tapsell.sdk;

public class TapsellAd {
}
