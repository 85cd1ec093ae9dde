/*
 * Base for Binder client proxies. Subclasses get a data parcel already stamped with the interface
 * descriptor, send it by transaction code, and either keep the reply or let it be recycled.
 */
package norleLix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Returns the reply; the caller recycles it.
    protected final Parcel transactForReply(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            // Remote failures surface as unchecked exceptions, so subclass methods need no throws
            // clause.
            throw new RuntimeException(e);
        } finally {
            // The data parcel is recycled in every case, so callers must not touch it after a
            // transact call.
            data.recycle();
        }
        return reply;
    }

    protected final void transactNoReply(int code, Parcel data) {
        transactForReply(code, data).recycle();
    }
}
