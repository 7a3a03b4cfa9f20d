package com.autonavi.mqtt.service;

import unnamed.NotificationObserver;

/**
 * Stand-in for the maker's MQTT push service, whose server can't be reached: it keeps the observer
 * the app sets, which a push (or a test acting as the push server) calls with each notification.
 */
public class PushService {
    public static NotificationObserver notificationObserver;

    public static void setNotificationObserver(NotificationObserver observer) {
        notificationObserver = observer;
    }
}
