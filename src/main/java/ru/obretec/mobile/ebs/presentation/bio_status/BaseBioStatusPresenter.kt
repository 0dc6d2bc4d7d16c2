package ru.obretec.mobile.ebs.presentation.bio_status

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.BioStatusWidgetContent
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * Shows a biometry's state from the user's info the app holds: the info at hand first, then
 * every time the registration state changes (a refresh elsewhere reaches every widget).
 */
abstract class BaseBioStatusPresenter<V : BaseBioStatusView>(
    protected val registrationInteractor: IRegistrationInteractor,
    protected val resourceManager: IResourceManager,
    private val schedulers: ISchedulersProvider
) : BasePresenter<V>() {

    protected var bioStatus: BioStatus? = null
    private var onClickItemAction: ((BioStatus) -> Unit)? = null

    fun setOnClickItemAction(action: ((BioStatus) -> Unit)?) {
        onClickItemAction = action
    }

    /**
     * Before the status is known, or for a hidden widget, a click does nothing.
     */
    fun onClick() {
        bioStatus?.let { onClickItemAction?.invoke(it) }
    }

    protected abstract fun showUserInfo(info: UserInfo)

    protected fun observeUserInfo() {
        registrationInteractor.getUserInfo()
            .concatWith(registrationInteractor.observeState().skip(1).map { registrationInteractor.getUser() })
            .applySchedulers(schedulers)
            .doOnSubscribe { viewState.showLoading() }
            .subscribe({
                viewState.hideLoading()
                showUserInfo(it)
            }, {
                // Without the user's info the widget has nothing to tell.
                viewState.hideLoading()
                bioStatus = null
                viewState.hide()
            })
            .addDisposableByKey(USER_INFO_KEY)
    }

    protected fun showContent(content: BioStatusWidgetContent) {
        viewState.show()
        viewState.setStatusText(content.statusTextRes?.let(resourceManager::getString))
        viewState.setStatusIcon(content.statusIconRes)
        viewState.setAttributes(content.attributes)
        viewState.setActionText(content.actionTextRes)
        viewState.setArrowVisibility(content.arrowVisible)
    }

    private companion object {
        const val USER_INFO_KEY = "user_info"
    }
}
