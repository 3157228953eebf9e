/*
 * Callback reporting the position of a tapped notification row.
 */
package io.jallelin.seller.notification;

public interface NotificationSelection {
    void onNotificationClick(int position);
}
