/*
 * Picks one biometry from the user's info and shows it on the main screen's widget, following
 * every later change of the registration state. The base class loads the user info and delivers it
 * again on each change. showUserInfo here chooses the status and keeps it in bioStatus for clicks.
 * It then sets the widget's visibility, title, icon and arrow.
 */
package ru.obretec.mobile.ebs.presentation.bio_status

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.BioStatusWidgetContentFactory

/**
 * The main screen's widget: the user's most advanced biometry (working, then under review,
 * then any other) stands for all of them.
 */
@InjectViewState
class MainBioStatusPresenter<V : MainBioStatusView>(
    registrationInteractor: IRegistrationInteractor,
    resourceManager: IResourceManager,
    schedulers: ISchedulersProvider
) : BaseBioStatusPresenter<V>(registrationInteractor, resourceManager, schedulers) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Started once, on the first attach; a view that attaches later gets the result by replay
        // from the view state.
        observeUserInfo()
    }

    override fun showUserInfo(info: UserInfo) {
        val statuses = info.registrationStatus.biometries.map { BioStatus(it.type, it.regStatus, it.idp) }
        // Example: A (processing) and B (active) give B; A (other) and B (processing) give B; when
        // none is active or processing, the first is chosen; an empty list gives null.
        val status = statuses.firstOrNull { it.isActive }
            ?: statuses.firstOrNull { it.regStatus == BioRegStatus.PROCESSING }
            ?: statuses.firstOrNull()
        bioStatus = status
        // With no biometry, the widget hides, and clicks do nothing because bioStatus is null.
        if (status == null) {
            viewState.hide()
            return
        }
        // Only title, icon and arrow are set here; attributes and action text are left unchanged.
        viewState.show()
        viewState.setStatusText(BioStatusWidgetContentFactory.statusTextRes(status), showBiometryTitle = true)
        viewState.setStatusIcon(BioStatusWidgetContentFactory.statusIconRes(status))
        viewState.setArrowVisibility(true)
    }
}
