/*
 * Callers first read an object header to get the end position. They then loop over field headers,
 * dispatching on getFieldId to a typed reader or skipField, and finish with ensureAtEnd at that
 * position. Each typed reader consumes the header's size part itself.
 */
package norleLix;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Reads SafeParcel-style fields: an int header (field id in the low 16 bits, size in the high 16
 * bits, or 0xffff there and the size in the next int) followed by the value.
 */
final class ParcelReader {
    /**
     * Field id that readObjectHeader requires before it accepts an object.
     */
    private static final int OBJECT_HEADER = 20293;

    private ParcelReader() {}

    static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    static int getFieldId(int header) {
        return header & 0xffff;
    }

    private static int readSize(Parcel parcel, int header) {
        // The unsigned shift keeps a header with the top bit set from giving a negative size.
        int size = header >>> 16;
        // Example: header 0x00080002 is field 2 with size 8, while header 0xffff0002 takes its
        // size from the next int.
        return size == 0xffff ? parcel.readInt() : size;
    }

    // Returns the position where the object ends.
    static int readObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        // The size counts from after the header and any extended size int, so the end is the
        // current position plus size.
        return parcel.dataPosition() + size;
    }

    static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    static long readLong(Parcel parcel, int header) {
        // The size is read only to step past an extended size int; the value's width is fixed.
        readSize(parcel, header);
        return parcel.readLong();
    }

    static boolean readBoolean(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readInt() != 0;
    }

    static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero size stands for null, and nothing past the header is read.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Jumps to start plus size instead of staying where readString stopped, so any padding is
        // skipped.
        parcel.setDataPosition(start + size);
        return value;
    }

    static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        // Same jump as readString, so the next header is read from the declared end of this field.
        parcel.setDataPosition(start + size);
        return value;
    }

    static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            // Any mismatch, short or long, throws.
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}
