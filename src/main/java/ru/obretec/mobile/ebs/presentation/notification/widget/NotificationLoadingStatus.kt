/*
 * The four stages the widget presenter publishes for each notifications load.
 */
package ru.obretec.mobile.ebs.presentation.notification.widget

enum class NotificationLoadingStatus {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
