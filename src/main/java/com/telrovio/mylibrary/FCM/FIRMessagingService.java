/*
 * Reacts to Firebase push events: data messages are echoed, with device id and package name added,
 * to a delivery-report endpoint. Each new token is subscribed to the "global" topic and to a topic
 * named by the host app's configured package name. The token is then reported with device details
 * to a subscribe endpoint. onNewToken must run before registerToken, because registerToken reads
 * the topic field that onNewToken fills; until then topic is empty. Server replies are only
 * logged.
 */
package com.telrovio.mylibrary.FCM;

import android.util.Log;

import com.android.volley.Response;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telrovio.mylibrary.AdsManager;

import norleLix.DeviceInfo;
import norleLix.PushKeys;
import norleLix.RequestSender;

import java.util.HashMap;
import java.util.Map;

public class FIRMessagingService extends FirebaseMessagingService {

    String logTag = "TAG";
    /**
     * Empty until onNewToken copies the configured package name into it; registerToken sends
     * whatever it holds at call time.
     */
    private String topic = "";

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        if (remoteMessage == null)
            return;

        Log.e(logTag, "FirstShowData: " + remoteMessage.getData().toString());
        if (remoteMessage.getData().size() > 0) {
            Log.e(logTag, "Data Payload: " + remoteMessage.getData().toString());
            try {
                Map<String, String> params = remoteMessage.getData();
                // A message carrying a customData entry is dropped here with no report, and
                // because of the return it never reaches the notification branch either.
                if (params.get("customData") != null)
                    return;
                // Every data entry is copied as is, so the report echoes the full payload; the two
                // keys added below overwrite any payload entries of the same name.
                Map<String, String> mapUrlFCMDelivered = new HashMap<>();
                for (String key : params.keySet()) {
                    Log.e(key, params.get(key));
                    mapUrlFCMDelivered.put(key, params.get(key));
                }

                mapUrlFCMDelivered.put(PushKeys.DEVICE_ID, "" + DeviceInfo.getDeviceId(this));
                mapUrlFCMDelivered.put("package_name", getPackageName());

                new RequestSender(getApplicationContext()).post("https://fcm.push-server.example/api/v1/delivered", mapUrlFCMDelivered, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        Log.i("Advance Push ", response.toString());
                    }
                });
                // Once a report is queued, the notification part of the same message is not looked
                // at; that branch runs only for messages with no data, or when building or sending
                // the report threw.
                return;

            } catch (Exception e) {
                // Any failure while building the report is logged, and control falls through to
                // the notification check.
                Log.e(logTag, "Exception: " + e.getMessage());
            }
        }


        if (remoteMessage.getNotification() != null) {
            Log.e(logTag, "Notification Body: " + remoteMessage.getNotification().getBody());
        }


    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Set before registerToken is called, since that method reads this field.
        topic = AdsManager.AppConfig.packageName;
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("Token", refreshedToken);
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
        registerToken(refreshedToken);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    private void registerToken(String token) {
        Map<String, String> map = new HashMap<>();
        // The user id is always sent blank.
        map.put(PushKeys.USER_ID, "");
        map.put(PushKeys.TOPIC, topic);
        map.put("package_name", getPackageName());
        map.put(PushKeys.TOKEN, token);
        map.put(PushKeys.MODEL, DeviceInfo.getModel());
        map.put(PushKeys.BRAND, DeviceInfo.getBrand());
        map.put(PushKeys.OS_VERSION, DeviceInfo.getOsVersion());
        map.put(PushKeys.MANUFACTURER, DeviceInfo.getManufacturer());
        map.put(PushKeys.SDK_VERSION, DeviceInfo.getSdkVersion());
        map.put(PushKeys.SCREEN_WIDTH, DeviceInfo.getScreenWidth(this) + "");
        map.put(PushKeys.SCREEN_HEIGHT, DeviceInfo.getScreenHeight(this) + "");
        map.put(PushKeys.APP_VERSION_CODE, DeviceInfo.getAppVersionCode(this) + "");
        map.put(PushKeys.DEVICE_ID, DeviceInfo.getDeviceId(this) + "");
        map.put(PushKeys.APP_VERSION_NAME, DeviceInfo.getAppVersionName(this) + "");

        new RequestSender(this).post("https://fcm.push-server.example/api/v1/subscribe", map, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                Log.i("Push sendRegistration1", response.toString());
            }
        });
    }

}
