/*
 * Binder proxy bound to the rewarded ad SKU listener descriptor, declaring no calls.
 */
package norleLix;

import android.os.IBinder;
import android.os.IInterface;

public final class RewardedSkuListenerProxy extends BaseProxy implements IInterface {
    RewardedSkuListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener");
    }
}
