// Stand-in for the Tapsell SDK's show options; the project sets none.
package ir.tapsell.sdk;

public class TapsellShowOptions {
}
