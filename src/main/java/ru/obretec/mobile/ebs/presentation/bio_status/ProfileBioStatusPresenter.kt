package ru.obretec.mobile.ebs.presentation.bio_status

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.BioStatusWidgetContentFactory

/**
 * One profile widget: its factory says which biometry it shows and how.
 */
@InjectViewState
class ProfileBioStatusPresenter(
    registrationInteractor: IRegistrationInteractor,
    resourceManager: IResourceManager,
    schedulers: ISchedulersProvider
) : BaseBioStatusPresenter<ProfileBioStatusView>(registrationInteractor, resourceManager, schedulers) {

    private var factory: BioStatusWidgetContentFactory? = null
    private var type: IdpType? = null

    /**
     * The widget is told what to show only once it is attached, so loading starts here. No
     * content in this build carries a link, so [onContentAction] is never called.
     */
    fun initContent(
        factory: BioStatusWidgetContentFactory,
        type: IdpType?,
        onContentAction: ((String?, String?) -> Unit)?
    ) {
        this.factory = factory
        this.type = type
        observeUserInfo()
    }

    override fun showUserInfo(info: UserInfo) {
        val factory = factory ?: return
        // A widget for one provider shows only that provider's biometry.
        val status = factory.bioStatus(info)?.takeIf { type == null || it.idp == null || it.idp == type }
        bioStatus = status
        if (status == null) {
            viewState.hide()
            return
        }
        val content = factory.content(status)
        viewState.setTitleTextRes(content.titleRes)
        showContent(content)
    }
}
