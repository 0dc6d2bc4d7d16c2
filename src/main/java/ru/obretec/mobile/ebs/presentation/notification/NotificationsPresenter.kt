package ru.obretec.mobile.ebs.presentation.notification

import moxy.InjectViewState
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * The screen's presenter; the widget it hosts loads and shows the operations.
 */
@InjectViewState
class NotificationsPresenter : BasePresenter<NotificationsView>()
