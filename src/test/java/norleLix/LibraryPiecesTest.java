/*
 * Tests several library pieces. A CoroutineDispatcher limited to three must never run more than
 * three tasks at once on an eight-thread pool. MeasurementParamsCreator must read a parcel of
 * sized fields and skip an unknown id. A value built from I1 over L1 is expected to keep its first
 * read and write through on set. FallbackTypefaceCreator must return a provider font with the
 * requested weight.
 */
package norleLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontsContractCompat;

import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.measurement.internal.I1;
import com.google.android.gms.measurement.internal.L1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void limitedParallelismNeverRunsMoreThanItsLimit() throws Exception {
        final ExecutorService pool = Executors.newFixedThreadPool(8);
        // Sends every runnable straight to the pool and wraps no continuation, so any cap comes
        // from limitedParallelism.
        CoroutineDispatcher onPool = new CoroutineDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable runnable) {
                pool.execute(runnable);
            }

            @Override
            public Continuation interceptContinuation(Continuation continuation) {
                return continuation;
            }

            @Override
            public void releaseInterceptedContinuation(Continuation continuation) {
            }
        };
        // The pool has eight threads, so a peak above three could only come from the limited view.
        CoroutineDispatcher limited = onPool.limitedParallelism(3);
        final AtomicInteger running = new AtomicInteger();
        final AtomicInteger max = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(40);
        for (int i = 0; i < 40; i++) {
            limited.dispatch(limited, () -> {
                // Records the peak count, taken before a 10 ms sleep that makes tasks overlap if
                // the limit is exceeded.
                max.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        // A ten-second bound makes lost tasks fail the test rather than hang it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        pool.shutdown();
        assertTrue("max " + max.get(), max.get() <= 3);
    }

    // Writes a field with the size in the int after the header, the way ParcelReader reads it.
    private static void field(Parcel p, int id, Consumer<Parcel> value) {
        // The id goes in the low 16 bits and all high bits are set; the size follows in the next
        // int.
        p.writeInt(0xffff0000 | id);
        int sizeAt = p.dataPosition();
        // Reserves the size int, which is filled in once the value's length is known.
        p.writeInt(0);
        int start = p.dataPosition();
        value.accept(p);
        int end = p.dataPosition();
        // Goes back to write the length, then returns to the end. A field holding writeLong(22L)
        // gets size 8.
        p.setDataPosition(sizeAt);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    @Test
    public void measurementParamsAreReadBackSkippingUnknownFields() {
        final Bundle extras = new Bundle();
        extras.putString("origin", "app");
        Parcel p = Parcel.obtain();
        // One outer field holds all the others, so its size bounds the read.
        field(p, 20293, o -> {
            // The size goes inline: 8 in the high half and id 1 in the low half, followed by the
            // 8-byte long 11.
            o.writeInt((8 << 16) | 1); // size in the header
            o.writeLong(11L);
            field(o, 2, f -> f.writeLong(22L));
            field(o, 3, f -> f.writeInt(1));
            field(o, 4, f -> f.writeString("four"));
            // Id 42 matches no field, so the reader must skip it by its size and still read field
            // 6.
            field(o, 42, f -> f.writeString("unknown"));
            field(o, 6, f -> f.writeString("six"));
            field(o, 7, f -> f.writeBundle(extras));
            field(o, 8, f -> f.writeString("eight"));
        });
        // Records the end so the test can check the reader consumed exactly the outer field.
        int end = p.dataPosition();
        p.setDataPosition(0);

        zzcl params = (zzcl) new MeasurementParamsCreator().createFromParcel(p);

        assertEquals(end, p.dataPosition());
        assertEquals(11L, params.zza);
        assertEquals(22L, params.zzb);
        assertTrue(params.zzc);
        assertEquals("four", params.zzd);
        // Nothing was written for id 5, so zze stays null.
        assertNull(params.zze);
        assertEquals("six", params.zzf);
        assertEquals("app", params.zzg.getString("origin"));
        assertEquals("eight", params.zzh);
        p.recycle();
    }

    @Test
    public void storedLongIsReadOnceAndWrittenThrough() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("measurement", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the stored 5 is in place before the value is built.
        prefs.edit().putLong("last", 5L).commit();
        I1 value = new I1(new L1(context, "measurement"), "last", 1L);

        assertEquals(5L, value.get());
        prefs.edit().putLong("last", 9L).commit();
        // A change written directly to the preferences is not seen after the first read.
        assertEquals(5L, value.get());

        value.set(7L);
        // set() writes to the preferences and updates what get() returns.
        assertEquals(7L, prefs.getLong("last", 0L));
        assertEquals(7L, value.get());
    }

    // Serves the app's bundled font as a font provider does.
    public static class FontProvider extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The font is copied from assets to a real cache file, because
            // ParcelFileDescriptor.open needs a file.
            File font = new File(getContext().getCacheDir(), "font.ttf");
            try (InputStream in = getContext().getAssets().open("fonts/iransans.ttf")) {
                Files.copy(in, font.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontFromAProviderComesBackWithTheRequestedWeight() {
        // Registers the provider under the authority that the request URI names.
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        // Asks for the font at collection index 0 with weight 700, not italic, and a result code
        // of OK.
        FontsContractCompat.FontInfo request = new FontsContractCompat.FontInfo(
                Uri.parse("content://fonts.test/font"), 0, 700, false, FontsContractCompat.Columns.RESULT_CODE_OK);
        Typeface typeface = new FallbackTypefaceCreator().createFromFontRequests(
                RuntimeEnvironment.getApplication(), null, new FontsContractCompat.FontInfo[] {request}, Typeface.BOLD);
        assertEquals(700, typeface.getWeight());
    }
}
