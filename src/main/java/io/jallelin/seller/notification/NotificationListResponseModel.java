/*
 * Holds the notifications response body: a list of NotificationItemModel items, which the fragment
 * copies into its own list.
 */
package io.jallelin.seller.notification;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationListResponseModel implements Serializable {
    private ArrayList<NotificationItemModel> notifications;

    public ArrayList<NotificationItemModel> getNotifications() {
        return notifications;
    }

    public void setNotifications(ArrayList<NotificationItemModel> notifications) {
        this.notifications = notifications;
    }
}
