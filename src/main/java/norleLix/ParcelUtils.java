/*
 * Hand-written Parcel helpers: a nullable Parcelable is written as an int flag followed by its
 * body, an int reads back as a boolean, and a RemoteObject is written as its binder.
 */
package norleLix;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelUtils {
    private ParcelUtils() {}

    static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    static void writeRemote(Parcel parcel, RemoteObject remoteObject) {
        parcel.writeStrongBinder(remoteObject == null ? null : remoteObject.asBinder());
    }
}
