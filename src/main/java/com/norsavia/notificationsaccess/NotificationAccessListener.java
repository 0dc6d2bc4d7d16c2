/*
 * A callback interface whose single method reports the new notification-access state as a boolean.
 */
package com.norsavia.notificationsaccess;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface NotificationAccessListener {
	void onNotificationAccessChanged(boolean enabled);
}
