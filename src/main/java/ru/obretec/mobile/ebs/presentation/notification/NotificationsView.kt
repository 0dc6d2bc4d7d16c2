package ru.obretec.mobile.ebs.presentation.notification

import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The notifications screen; its list and states are the widget's.
 */
interface NotificationsView : BaseView
