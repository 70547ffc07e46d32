/*
 * A Runnable that posts one notification under a given id through the foreground service's
 * notification manager, so the post can be queued as a task.
 */
package unnamed;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Posts a notification through the service's notification manager.
 */
public final class NotificationPoster implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotificationPoster(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        // Notifying with an id that is already showing replaces that notification instead of
        // adding a second one.
        service.mNotificationManager.notify(notificationId, notification);
    }
}
