package norleLix;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

abstract class ApiCompat {

    /**
     * Formats each byte and joins the results.
     *
     * @param bytes byte array to be converted
     * @return the joined text
     */
    static String formatBytes(byte[] bytes) {
        final int len = bytes.length;
        final StringBuilder hexBuilder = new StringBuilder(len * 2);

        for (int i = 0; i < len; i++) {
            hexBuilder.append(String.format("", bytes[i]));
        }

        return hexBuilder.toString();
    }

    /**
     * Converts an int[] or long[] to a long[].
     *
     * @return long[], or null for any other type
     */
    static long[] toLongArray(Object array) {
        if (array instanceof int[]) {
            int[] intArray = (int[]) array;
            long[] longArray = new long[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                longArray[i] = intArray[i];
            }
            return longArray;
        } else if (array instanceof long[]) {
            return (long[]) array;
        } else {
            return null;
        }
    }

    /**
     * Returns whether source contains all the bytes of prefix starting from index 0.
     *
     * @return true if source starts with prefix
     */
    static boolean startsWith(byte[] source, byte[] prefix) {
        if (source == null || prefix == null) {
            return false;
        }

        if (source.length < prefix.length) {
            return false;
        }

        for (int i = 0; i < prefix.length; i++) {
            if (source[i] != prefix[i]) {
                return false;
            }
        }

        return true;
    }

    abstract static class FileDescriptorApi21 {
        static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
            return Os.dup(fileDescriptor);
        }

        static long lseek(FileDescriptor fileDescriptor, long offset, int whence)
                throws ErrnoException {
            return Os.lseek(fileDescriptor, offset, whence);
        }

        static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }
    }

    abstract static class MediaRetrieverApi23 {
        static void setDataSource(
                MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
            mediaMetadataRetriever.setDataSource(mediaDataSource);
        }
    }
}
