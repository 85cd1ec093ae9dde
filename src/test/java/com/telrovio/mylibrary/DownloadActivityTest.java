/*
 * Drives DownloadActivity through a real local HTTP server and Robolectric's DownloadManager.
 * Tests cover the size shown from the Content-Length header, the sanitized zip name in the
 * external files dir, and progress from the download's byte counts. Others cover finishing only on
 * the download's own completion broadcast, a missing url, and the poll thread ending once the
 * download is removed.
 */
package com.telrovio.mylibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    @Test
    public void showsSizeDownloadsIntoFilesDirFollowsProgressAndFinishesOnItsCompletion() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.zip", ex -> {
            ex.getResponseHeaders().set("Content-Length", "5242880");
            // Headers only, with no body: 5242880 bytes is 5 × 1048576, shown as 5.00 MB.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f.zip";
        DownloadActivity activity = start("My File!", url);
        TextView size = activity.findViewById(R.id.tvFileSize);
        waitFor(() -> size.getText().toString().equals("حجم فایل: 5.00 MB"));
        // Stopped once the size is shown; the file itself is never served, and only the request
        // for it is checked.
        server.stop(0);

        ProgressBar bar = activity.findViewById(R.id.progressBar);
        DownloadManager.Request enqueued = click(activity);
        // In "My File!" the space and the "!" become underscores, giving "My_File_", and ".zip" is
        // added.
        assertEquals(Uri.fromFile(new File(activity.getExternalFilesDir(null), "My_File_.zip")), shadowOf(enqueued).getDestination());
        assertEquals(Uri.parse(url), shadowOf(enqueued).getUri());
        assertFalse(activity.findViewById(R.id.btnStartDownload).isEnabled());
        assertTrue(bar.isShown());

        shadowOf(enqueued).setTotalSize(2048);
        shadowOf(enqueued).setBytesSoFar(512);
        // 512 of 2048 bytes is 25 percent, which the activity's polling puts on the bar.
        waitFor(() -> bar.getProgress() == 25);
        shadowOf(enqueued).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        long id = shadowOf(enqueued).getId();
        // A completion broadcast for another id, here id + 1, must leave the activity running.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zipNameKeepsLettersDigitsDotUnderscoreHyphenAndAnyCaseZipSuffix() {
        // Without a title the download takes the shown one, "دانلود فایل".
        for (String[] c : new String[][] {{"Song.ZIP", "Song.ZIP"}, {null, "___________.zip"}}) {
            // Song.ZIP already ends in .zip in some case, so it stays as it is; the eleven
            // characters of the shown title all fall outside the kept set, giving eleven
            // underscores plus .zip.
            DownloadActivity activity = start(c[0], "http://127.0.0.1:9/x");
            DownloadManager.Request request = click(activity);
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL); // ends the poll thread
            assertEquals(c[1], shadowOf(request).getDestination().getLastPathSegment());
        }
    }

    @Test
    public void withoutUrlShowsTheErrorText() throws Exception {
        // No extras at all: there is no url, so the size can't be read and the button stays
        // disabled.
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tvFileSize);
        waitFor(() -> size.getText().toString().equals("حجم فایل: خطا در دریافت"));
        assertEquals("دانلود فایل", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(activity.findViewById(R.id.btnStartDownload).isEnabled());
    }

    @Test
    public void removedDownloadEndsThePolling() throws Exception {
        DownloadActivity activity = start("a", "http://127.0.0.1:9/x");
        long id = shadowOf(click(activity)).getId();
        // First waits until a poll thread is running, so that its later ending shows something.
        waitFor(DownloadActivityTest::polling);
        activity.getSystemService(DownloadManager.class).remove(id);
        waitFor(() -> !polling());
    }

    /**
     * True while any thread's stack holds a pollDownloadStatus frame.
     */
    private static boolean polling() {
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getMethodName().contains("pollDownloadStatus"));
    }

    private static DownloadActivity start(String title, String url) {
        Intent intent = new Intent().putExtra("title", title).putExtra("download_url", url);
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    private static DownloadManager.Request click(DownloadActivity activity) {
        activity.findViewById(R.id.btnStartDownload).performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) activity.getSystemService(DownloadManager.class));
        // The last enqueued request is the one this click made.
        return dm.getRequest(dm.getRequestCount() - 1);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time and 20 ms of real sleep.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
