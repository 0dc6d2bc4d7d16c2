package ru.obretec.mobile.ebs.ext

import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.widget.ErrorView

/**
 * Shows the error on the view. The view has one button: it takes the first action given, in the
 * order repeat, redirect, home, exit, close. Without a text of its own the fallback message shows.
 */
fun ErrorView.applyErrorInfo(
    errorInfo: ErrorInfo,
    log: ExceptionLog?,
    initErrorView: (ErrorView) -> Unit,
    repeatListener: (() -> Unit)?,
    exitListener: (() -> Unit)?,
    homeListener: (() -> Unit)?,
    redirectListener: (() -> Unit)?,
    keepOnExit: Boolean,
    fallBackMessageId: Int,
    feature: FragmentFeature?,
    closeListener: (() -> Unit)?
) {
    initErrorView(this)
    val messageRes = errorInfo.infoRes.takeIf { it != 0 } ?: fallBackMessageId
    setError(
        errorInfo.topPictureRes,
        errorInfo.titleRes.takeIf { it != 0 }?.let { context.getString(it) },
        messageRes.takeIf { it != 0 }?.let { context.getString(it) },
        errorInfo.buttonRes.takeIf { it != 0 }?.let { context.getString(it) },
        repeatListener ?: redirectListener ?: homeListener ?: exitListener ?: closeListener
    )
}
