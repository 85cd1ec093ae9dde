/*
 * Checks that LoadingActivity copies bundled web files into the app's files directory without
 * blocking the main thread. The copy sets the static dataReady flag when it finishes. The activity
 * finishes only when dataReady is set and closeRequested has been set with tryFinish called, in
 * either order, or once five seconds pass with no request. Because closeRequested and dataReady
 * are static and shared by every instance, the tests wait on them through AdsManagerTest.await. A
 * bundled AES archive is unpacked with the package name as its password and is not left in the
 * files directory.
 */
package com.telrovio.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.os.SystemClock;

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
    /**
     * Resolves to dataDir/files, the directory the copied pages and extracted archive entries are
     * checked in.
     */
    private final File files = new File(context.getApplicationInfo().dataDir, "files");

    /**
     * setup() runs the full create, start and resume sequence, unlike the create()-only build in
     * the first test.
     */
    private LoadingActivity start() {
        return Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    /**
     * Advances the paused main looper's clock by ms and runs tasks that fall due, with no real
     * sleeping.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void copiesAssetsAndClosesOnceAskedAndReady() throws Exception {
        // create() alone is enough to start the copy, since the files below are expected to
        // appear.
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).create().get();
        // The house-ad image asks before the copy is done: nothing closes yet.
        LoadingActivity.closeRequested = true;
        LoadingActivity.tryFinish("loadMyAds");
        assertFalse(activity.isFinishing());
        // Finishing here can only follow the copy, because the request was already made and
        // rejected while data was not ready.
        AdsManagerTest.await(activity::isFinishing);
        assertTrue(new File(files, "www/index.html").exists());
        assertTrue(new File(files, "www/fallback.html").exists());
        assertTrue(activity.isFinishing());
        // Ready first, asked later.
        activity = start();
        AdsManagerTest.await(() -> LoadingActivity.dataReady);
        // dataReady on its own never closes the activity; a request through tryFinish is still
        // needed.
        assertFalse(activity.isFinishing());
        LoadingActivity.closeRequested = true;
        LoadingActivity.tryFinish("loadMyAds");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copiesOffTheMainThread() throws Exception {
        // The copy waits for the asset manager that this thread holds, while the screen goes on.
        synchronized (context.getAssets()) {
            start();
            // Ten virtual milliseconds pass on the main looper while the copy stays blocked, which
            // shows the copy is not on that thread.
            idle(10);
            assertFalse(LoadingActivity.dataReady);
        }
        AdsManagerTest.await(() -> LoadingActivity.dataReady);
        assertTrue(new File(files, "www/index.html").exists());
    }

    @Test
    public void closesAfterFiveSecondsWhenNeverAsked() throws Exception {
        long created = SystemClock.uptimeMillis();
        LoadingActivity activity = start();
        // Its copy ends first, so that no copy thread outlives the test.
        AdsManagerTest.await(() -> LoadingActivity.dataReady);
        // Idles up to 4800 ms after creation, subtracting the uptime the await already used. The
        // next 200 ms reaches 5000, where the activity is expected to finish.
        idle(created + 4800 - SystemClock.uptimeMillis());
        assertFalse(activity.isFinishing());
        idle(200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extractsABundledArchiveWithThePackageKeyAndDropsIt() throws Exception {
        // The test bundles data/data_web.zip in an extra asset path: an apk holding only assets.
        File page = new File(context.getCacheDir(), "page.html");
        Files.write(page.toPath(), "<p>zip</p>".getBytes());
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(true);
        params.setEncryptionMethod(EncryptionMethod.AES);
        File archive = new File(context.getCacheDir(), "data_web.zip");
        // Encrypts the page into the archive using the package name's characters as the password.
        new ZipFile(archive, context.getPackageName().toCharArray()).addFile(page, params);
        File apk = new File(context.getCacheDir(), "assets.apk");
        ZipParameters entry = new ZipParameters();
        // The entry sits under assets/ so that it opens as the asset path data/data_web.zip.
        entry.setFileNameInZip("assets/data/data_web.zip");
        new ZipFile(apk).addFile(archive, entry);
        // addAssetPath is called by reflection to add the built apk to the asset manager's search
        // path.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(context.getAssets(), apk.getPath());

        start();
        AdsManagerTest.await(() -> LoadingActivity.dataReady);
        assertEquals("<p>zip</p>", new String(Files.readAllBytes(new File(files, "page.html").toPath())));
        // The extracted page sits at the files root, and the archive itself must not remain there.
        assertFalse(new File(files, "data_web.zip").exists());
        assertTrue(LoadingActivity.dataReady);
    }
}
