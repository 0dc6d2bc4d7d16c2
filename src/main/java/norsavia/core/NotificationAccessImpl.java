/*
 * Implements NotificationAccess by holding only the Context it was given, exposed as a public
 * field.
 */
package norsavia.core;

import android.content.Context;

import com.norsavia.notificationsaccess.NotificationAccess;

public final class NotificationAccessImpl implements NotificationAccess {
    public final Context context;

    public NotificationAccessImpl(Context context) {
        this.context = context;
    }
}
