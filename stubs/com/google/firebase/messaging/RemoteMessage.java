// Stand-in for Firebase's push message (the push service can't be had): a caller builds one with its data
// and an optional notification body and hands it to the service; getData() is the data, getNotification()
// the notification.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, String notificationBody) {
        this.data = data == null ? new HashMap<String, String>() : data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Only a body is kept, unlike Firebase's Notification, which also carries a title, an icon, a
     * click action and more.
     */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
