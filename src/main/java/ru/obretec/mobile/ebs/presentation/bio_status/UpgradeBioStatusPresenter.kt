/*
 * Shows the upgrade widget only when the factory derives a BioStatus from the user info, hides it
 * otherwise, and reports the outcome through the onChange callback. initContent must run first: it
 * supplies the factory and callback, then starts observeUserInfo.
 */
package ru.obretec.mobile.ebs.presentation.bio_status

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.BioStatusWidgetContentFactory

/**
 * The widget shown only while it has something to offer; the screen hears whether it does.
 */
@InjectViewState
class UpgradeBioStatusPresenter(
    registrationInteractor: IRegistrationInteractor,
    resourceManager: IResourceManager,
    schedulers: ISchedulersProvider
) : BaseBioStatusPresenter<UpgradeBioStatusView>(registrationInteractor, resourceManager, schedulers) {

    private var factory: BioStatusWidgetContentFactory? = null
    private var onChange: ((BioStatus?, Boolean) -> Unit)? = null

    fun initContent(factory: BioStatusWidgetContentFactory, onChange: ((BioStatus?, Boolean) -> Unit)?) {
        this.factory = factory
        this.onChange = onChange
        observeUserInfo()
    }

    override fun showUserInfo(info: UserInfo) {
        // Before initContent there is no factory, so user info arriving then is ignored and
        // onChange is not called.
        val factory = factory ?: return
        val status = factory.bioStatus(info)
        bioStatus = status
        if (status == null) {
            viewState.hide()
        } else {
            val content = factory.content(status)
            viewState.setTitleTextRes(content.titleRes)
            showContent(content)
        }
        // The Boolean is just status != null, so a caller can react to visibility without checking
        // the status itself.
        onChange?.invoke(status, status != null)
    }
}
