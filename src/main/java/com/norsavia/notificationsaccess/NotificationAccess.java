/*
 * A public interface with no members; it only names a type.
 */
package com.norsavia.notificationsaccess;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface NotificationAccess {
}
