/*
 * Runs StartActivity against LocalServer, whose queue is installed as RequestSender's shared
 * queue, and checks the start-up traffic. Remote settings override manifest values, while empty
 * answers keep them and install no house ad. House ads are shown in turn, open their url in a
 * chosen installed package, and report shows and clicks. Each test gets a fresh server and queue
 * and restores the default queue afterwards.
 */
package com.telrovio.mylibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.telrovio.mylibrary.AdsManager.AppConfig;
import com.telrovio.mylibrary.AdsManager.TapsellConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import localserver.LocalServer;
import norleLix.RequestSender;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import taldetor.team.motorborzorg.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalServer server = new LocalServer();
    private RequestQueue queue;
    /**
     * Counts requests the queue has finished, whether they succeeded or failed; emptyAnswers waits
     * for two of them.
     */
    private int finished;

    @Before
    public void setUp() throws Exception {
        server.start();
        queue = server.queue(app);
        queue.addRequestFinishedListener(r -> finished++);
        RequestSender.useQueue(queue);
        // dataReady is static, so a value left by an earlier test is cleared.
        LoadingActivity.dataReady = false;
    }

    @After
    public void tearDown() {
        queue.stop();
        // Cleared so that later tests outside this class build a default queue instead of reusing
        // the stopped one.
        RequestSender.useQueue(null);
        server.stop();
    }

    @Test
    public void remoteSettingsOverrideManifestValues() throws Exception {
        // Values of either type end up as text or lists: "rayan,admob" splits into two entries,
        // and the number 3 reads back as "3".
        server.putSettings(app.getPackageName(), Map.of("adsPriority", "rayan,admob",
                "contact_us_url", "https://new.example/c", "tapsell_standard_banner", "zone-9", "app_open_delay", 3));
        Robolectric.buildActivity(StartActivity.class).setup();
        // contactUsUrl is the sign that the answer has been applied; the other fields are checked
        // only after it.
        await(() -> AppConfig.contactUsUrl.equals("https://new.example/c"));
        assertEquals(Arrays.asList("rayan", "admob"), AppConfig.adsPriority);
        assertEquals("zone-9", TapsellConfig.tapsellStandardBannerZoneId);
        assertEquals("3", AppConfig.appOpenDelay);
        assertEquals(app.getPackageName(), sent("/getData.php").get(0).get("Package_Name"));
    }

    @Test
    public void emptyAnswersKeepManifestValuesAndNoAd() throws Exception {
        Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> finished == 2);
        // With nothing from the server, the manifest's priority order and contact url stay.
        assertEquals(Arrays.asList("tapsell", "adivery", "admob", "rayan"), AppConfig.adsPriority);
        assertEquals("https://taldetor.example/contact", AppConfig.contactUsUrl);
        ImageView image = a.findViewById(R.id.myAdsImageView);
        // No click listener means no house ad was put on the image.
        assertFalse(image.hasOnClickListeners());
    }

    @Test
    public void houseAdShowsAndClickOpensUrlWithPackage() throws Exception {
        // Both market packages are installed so that the package choice can be seen: ad 2 lists a
        // missing package first, and its click goes to com.market.b, the first listed package that
        // is installed.
        for (String name : new String[] {"com.market.a", "com.market.b"}) {
            PackageInfo market = new PackageInfo();
            market.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(market);
        }
        server.addAd("1", "https://ads.example/one", png(3), "com.market.a", null);
        server.addAd("2", "https://ads.example/two", png(5), null, "com.missing,com.market.b,com.market.a");
        Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Takes the LoadingActivity start off the queue, so the next started activity is the one
        // the click makes.
        shadowOf(a).getNextStartedActivity(); // LoadingActivity
        ImageView image = a.findViewById(R.id.myAdsImageView);

        // Widths 3 and 5 tell the two ads' bitmaps apart.
        Intent first = clickWhenShown(image, 3, a);
        assertEquals("https://ads.example/one", first.getDataString());
        assertEquals("com.market.a", first.getPackage());
        Intent second = clickWhenShown(image, 5, a);
        assertEquals(Intent.ACTION_VIEW, second.getAction());
        assertEquals("com.market.b", second.getPackage());
        // Two clicks and three shows: the third show report, sent after both clicks, carries
        // clickCount 2.
        await(() -> sent("/click/").size() == 2 && sent("/show/").size() == 3);
        assertEquals("2", sent("/click/").get(1).get("id"));
        assertEquals("2", sent("/show/").get(2).get("clickCount"));
    }

    @Test
    public void clickOnAdForAMissingPackageIsReportedWithoutACrash() throws Exception {
        // Robolectric now fails a start whose intent no activity resolves, so the click on
        // com.missing must be handled inside the app: nothing starts, yet the click is still
        // reported.
        shadowOf(app).checkActivities(true);
        server.addAd("1", "https://ads.example/one", png(3), "com.missing", null);
        Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(a).getNextStartedActivity(); // LoadingActivity
        assertNull(clickWhenShown(a.findViewById(R.id.myAdsImageView), 3, a));
        await(() -> sent("/click/").size() == 1);
    }

    private static Intent clickWhenShown(ImageView image, int width, Activity a) throws Exception {
        await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
        image.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A blank RGB PNG that is width pixels wide and 2 high; only the width identifies it.
     */
    private static byte[] png(int width) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private List<Map<String, String>> sent(String path) {
        return server.getRequests().stream().filter(r -> r.path().endsWith(path))
                .map(LocalServer.Received::params).collect(Collectors.toList());
    }

    // Idles the main looper until done holds, while the server stand-in answers on its own threads.
    public static void await(BooleanSupplier done) throws Exception {
        // Up to 200 rounds of 100 ms main-looper time plus 20 ms of real sleep, about 4 s of wall
        // time, before the final assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
