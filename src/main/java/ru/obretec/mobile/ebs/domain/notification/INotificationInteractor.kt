/*
 * Declares an empty interface for the notification interactor, with no members.
 */
package ru.obretec.mobile.ebs.domain.notification

interface INotificationInteractor
