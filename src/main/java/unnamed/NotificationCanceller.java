/*
 * A Runnable that cancels one notification by id through the foreground service's notification
 * manager, so the cancel can be handed to an executor or handler as a task.
 */
package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Cancels a notification through the service's notification manager.
 */
public final class NotificationCanceller implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public NotificationCanceller(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        service.mNotificationManager.cancel(notificationId);
    }
}
