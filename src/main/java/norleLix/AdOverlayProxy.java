/*
 * Client-side binder proxy for the ad overlay interface: each callback packs its arguments into a
 * parcel from obtainData and sends it with its own fixed transaction code. Most calls are one-way
 * through transactNoReply. onSaveInstanceState and shouldAllowBackPress instead wait for a reply
 * parcel, read it and recycle it.
 */
package norleLix;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends BaseProxy implements AdOverlay {
    AdOverlayProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, bundle);
        transactNoReply(1, data);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Values are written in the order the remote side reads them: the two ints first, then the
        // intent.
        Parcel data = obtainData();
        data.writeInt(requestCode);
        data.writeInt(resultCode);
        ParcelUtils.writeParcelable(data, intent);
        transactNoReply(12, data);
    }

    @Override
    public final void onDestroy() {
        transactNoReply(8, obtainData());
    }

    @Override
    public final void onStop() {
        transactNoReply(7, obtainData());
    }

    // Sends the bundle and fills it with the reply when one is present.
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, bundle);
        Parcel reply = transactForReply(6, data);
        // A nonzero leading int means bundle data follows; on zero the caller's bundle is left
        // unchanged.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final boolean shouldAllowBackPress() {
        // The boolean is read before the reply is recycled, because a recycled parcel must not be
        // read again.
        Parcel reply = transactForReply(11, obtainData());
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void sendRemoteObject(RemoteObject remoteObject) {
        Parcel data = obtainData();
        ParcelUtils.writeRemote(data, remoteObject);
        transactNoReply(13, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        Parcel data = obtainData();
        data.writeInt(requestCode);
        // The permission names and result codes go as two parallel arrays, paired by index.
        data.writeStringArray(permissions);
        data.writeIntArray(results);
        transactNoReply(15, data);
    }

    @Override
    public final void onBackPressed() {
        transactNoReply(10, obtainData());
    }

    @Override
    public final void onPause() {
        transactNoReply(5, obtainData());
    }

    @Override
    public final void onRestart() {
        transactNoReply(2, obtainData());
    }

    @Override
    public final void onResume() {
        transactNoReply(4, obtainData());
    }

    @Override
    public final void onStart() {
        transactNoReply(3, obtainData());
    }

    @Override
    public final void onClosed() {
        transactNoReply(14, obtainData());
    }

    @Override
    public final void onUserLeaveHint() {
        transactNoReply(9, obtainData());
    }
}
