/*
 * Parcelable creator that rebuilds a measurement parameters object from a field-tagged parcel. It
 * reads the object header to find where the payload ends, then loops over the tagged fields,
 * storing each known id in a local and skipping the others. Fields absent from the parcel keep 0,
 * false or null.
 */
package norleLix;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.zzcl;

public final class MeasurementParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        // End position of this object's payload; the loop stops reading there.
        int end = ParcelReader.readObjectHeader(parcel);
        long j = 0;
        long j2 = 0;
        boolean z = false;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Ids 1 to 8 fill the locals; any other id is skipped, so extra fields do not stop
            // parsing.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    j2 = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    str3 = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 8:
                    str4 = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field-id order 1 through 8.
        return new zzcl(j, j2, z, str, str2, str3, bundle, str4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzcl[i];
    }
}
