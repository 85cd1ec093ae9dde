/*
 * Runs FIRMessagingService with LocalServer's queue as RequestSender's and a fixed ANDROID_ID,
 * then checks what it posts: a delivered report for data messages, and a subscribe request with
 * device details for a new token.
 */
package com.telrovio.mylibrary.FCM;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.android.volley.RequestQueue;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.telrovio.mylibrary.AdsManager.AppConfig;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import localserver.LocalServer;
import norleLix.RequestSender;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FIRMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalServer server = new LocalServer();
    private RequestQueue queue;
    private FIRMessagingService service;

    @Before
    public void setUp() throws Exception {
        server.start();
        queue = server.queue(app);
        RequestSender.useQueue(queue);
        // dev-1 is what every report must carry as device_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        service = Robolectric.buildService(FIRMessagingService.class).create().get();
    }

    @After
    public void tearDown() {
        queue.stop();
        RequestSender.useQueue(null);
        server.stop();
    }

    @Test
    public void dataMessageIsReportedDelivered() throws Exception {
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Hi", "link", "https://x.example"), null));
        Map<String, String> sent = awaitOne("/api/v1/delivered");
        // The report holds exactly the message data plus device_id and package_name, with no other
        // keys.
        assertEquals(Map.of("title", "Hi", "link", "https://x.example", "device_id", "dev-1",
                "package_name", app.getPackageName()), sent);
    }

    @Test
    public void customDataIsNotReportedAndNotificationBodyIsLogged() throws Exception {
        service.onMessageReceived(new RemoteMessage(Map.of("customData", "{}"), null));
        service.onMessageReceived(new RemoteMessage(null, "Hello"));
        // Only this third message may be reported: awaitOne fails on two, so the customData and
        // notification-only messages must send nothing.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "last"), null));
        assertEquals("last", awaitOne("/api/v1/delivered").get("title"));
        // A notification-only message logs its body instead.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Notification Body: Hello")));
    }

    @Test
    public void newTokenSubscribesTopicsAndRegisters() throws Exception {
        // Set first, since the package name is both a subscribed topic and the topic sent.
        AppConfig.packageName = "taldetor.team.motorborzorg";
        // Cleared so that the topics found afterwards must have been subscribed by onNewToken.
        FirebaseMessaging.getInstance().getTopics().clear();
        service.onNewToken(FirebaseInstanceId.getInstance().getToken());
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(List.of("global", AppConfig.packageName)));
        Map<String, String> sent = awaitOne("/api/v1/subscribe");
        // The token sent is the one just passed to onNewToken.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), sent.get("token"));
        assertEquals(AppConfig.packageName, sent.get("topic"));
        assertEquals("dev-1", sent.get("device_id"));
        assertEquals(Build.MODEL, sent.get("model"));
        assertEquals("1.0", sent.get("app_version_name"));
        // Any positive width passes, since the screen size depends on the test display.
        assertTrue(Integer.parseInt(sent.get("screen_width")) > 0);
    }

    private Map<String, String> awaitOne(String path) throws Exception {
        List<Map<String, String>> sent = List.of();
        // Waits until at least one matching request has arrived, up to 200 rounds, then demands
        // exactly one at that moment.
        for (int i = 0; i < 200 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            sent = server.getRequests().stream().filter(r -> r.path().endsWith(path))
                    .map(LocalServer.Received::params).collect(Collectors.toList());
        }
        assertEquals(1, sent.size());
        return sent.get(0);
    }
}
