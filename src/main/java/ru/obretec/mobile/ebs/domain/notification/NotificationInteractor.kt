/*
 * Implements the empty notification interface, keeping an Android Context as a private property.
 */
package ru.obretec.mobile.ebs.domain.notification

import android.content.Context

class NotificationInteractor(private val context: Context) : INotificationInteractor
