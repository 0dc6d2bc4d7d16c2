package ru.obretec.mobile.ebs.presentation.notification.widget

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.time.ZonedDateTime
import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.mobile.ebs.model.api.INotificationsApi
import ru.obretec.mobile.ebs.model.presentation.NotificationItem
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * Loads the user's operations for the notifications widget and reports each load's outcome to the
 * hosting screen. A load without force shows the list already loaded, if any.
 */
@InjectViewState
class NotificationsWidgetPresenter(
    private val api: INotificationsApi,
    private val appInteractor: IAppInteractor,
    private val schedulers: ISchedulersProvider
) : BasePresenter<NotificationsWidgetView>() {

    // Behaviour subject: the screen subscribes after the first load has begun.
    private val status = BehaviorSubject.create<NotificationLoadingStatus>()
    private var loaded: List<NotificationItem>? = null

    fun observeNotificationStatus(): Observable<NotificationLoadingStatus> = status

    fun loadNotifications(forcePull: Boolean) {
        val cached = loaded
        if (!forcePull && cached != null) {
            showLoaded(cached)
            return
        }
        api.getOperations(appInteractor.getUserId())
            .map { list -> list.map { NotificationItem(it.type, it.successful, ZonedDateTime.parse(it.date)) } }
            .applySchedulers(schedulers)
            .doOnSubscribe {
                status.onNext(NotificationLoadingStatus.LOADING)
                viewState.hideErrorLayout()
                viewState.showLoading()
            }
            .subscribe(
                { loaded = it; showLoaded(it) },
                { showFailure(it) }
            )
            .addDisposableByKey(LOAD_KEY)
    }

    /** The full text with its link part in the link colour. */
    fun createLinkText(fullText: String, linkText: String, color: Int): CharSequence {
        val text = SpannableString(fullText)
        val start = fullText.indexOf(linkText)
        if (start >= 0) {
            text.setSpan(ForegroundColorSpan(color), start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    private fun showLoaded(items: List<NotificationItem>) {
        viewState.showContent()
        viewState.showItems(items)
        if (items.isEmpty()) {
            viewState.showPlaceholder()
            status.onNext(NotificationLoadingStatus.EMPTY)
        } else {
            viewState.hideErrorLayout()
            status.onNext(NotificationLoadingStatus.SUCCESS)
        }
    }

    // No answer at all is a connection error; an answer with an error status is a common one.
    private fun showFailure(throwable: Throwable) {
        viewState.showContent()
        if (throwable is IOException) viewState.showConnectionError() else viewState.showCommonError()
        status.onNext(NotificationLoadingStatus.ERROR)
    }

    private companion object {
        const val LOAD_KEY = "notifications"
    }
}
