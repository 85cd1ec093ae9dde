package com.telrovio.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File files = new File(context.getApplicationInfo().dataDir, "files");

    private LoadingActivity start() {
        return Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void copiesAssetsAndClosesOnceAskedAndReady() throws Exception {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).create().get();
        // The house-ad image asks before the copy is done: nothing closes yet.
        LoadingActivity.closeRequested = true;
        LoadingActivity.tryFinish("loadMyAds");
        assertFalse(activity.isFinishing());
        idle(10);
        assertTrue(new File(files, "www/index.html").exists());
        assertTrue(new File(files, "www/fallback.html").exists());
        assertTrue(activity.isFinishing());
        // Ready first, asked later.
        activity = start();
        idle(10);
        assertFalse(activity.isFinishing());
        LoadingActivity.closeRequested = true;
        LoadingActivity.tryFinish("loadMyAds");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesAfterFiveSecondsWhenNeverAsked() {
        LoadingActivity activity = start();
        idle(4800);
        assertFalse(activity.isFinishing());
        idle(200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void archiveMadeWithTheKeyExtractsAsTheRunnableDoes() throws Exception {
        // The branch needs a bundled data/data_web.zip, which a test can't add to the assets.
        char[] key = new LocalFileChecker.PathParts(context).getKey().toCharArray();
        File page = new File(files, "src/page.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<p>zip</p>".getBytes());
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(true);
        params.setEncryptionMethod(EncryptionMethod.AES);
        File archive = new File(files, "data_web.zip");
        new ZipFile(archive, key).addFile(page, params);
        File out = new File(files, "out");
        new ZipFile(archive.getPath(), key).extractAll(out.getPath());
        assertEquals("<p>zip</p>", new String(Files.readAllBytes(new File(out, "page.html").toPath())));
    }
}
