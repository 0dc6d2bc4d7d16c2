package ru.obretec.mobile.ebs.presentation.bio_status.no_esia

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.ui.bottom_sheet.AuthBioBottomSheetDto
import ru.obretec.mobile.ebs.ui.bottom_sheet.NoEsiaBioStatusDto

/**
 * The profile's account widget. A user signed in without ESIA is warned and offered to sign in
 * with it; one whose ESIA account is unconfirmed is told how to confirm it. A refresh asks the
 * server again, and the other widgets follow the new registration state.
 */
@InjectViewState
class EsiaStatusWidgetPresenter(
    private val registrationInteractor: IRegistrationInteractor,
    private val router: AppRouter,
    private val schedulers: ISchedulersProvider
) : BasePresenter<NoEsiaBioStatusView>() {

    private var onError: ((Throwable) -> Unit)? = null
    private var info: UserInfo? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        load(needCheck = false, onLoaded = null)
    }

    fun setOnError(onError: (Throwable) -> Unit) {
        this.onError = onError
    }

    /**
     * Asks the server again; [onRefreshed] runs once the answer (or the failure) is in.
     */
    fun setOnRefreshed(onRefreshed: () -> Unit) {
        load(needCheck = true, onLoaded = onRefreshed)
    }

    fun onWarningClick() {
        registrationInteractor.getAvailableIdps()
            .applySchedulers(schedulers)
            .subscribe({ idps ->
                idps.firstOrNull { it.idp == IdpType.ESIA }?.let {
                    router.showBottomSheetFragment(Screens.AuthBioBottomSheet(AuthBioBottomSheetDto(it)))
                }
            }, { onError?.invoke(it) })
            .addDisposable()
    }

    fun onStatusClick() {
        val esia = info?.profiles?.firstOrNull { it.idp == IdpType.ESIA } ?: return
        // A confirmed account needs no guide.
        if (!esia.isTrusted) {
            router.showBottomSheetFragment(Screens.NoEsiaBioStatusBottomSheet(NoEsiaBioStatusDto()))
        }
    }

    private fun load(needCheck: Boolean, onLoaded: (() -> Unit)?) {
        registrationInteractor.getUserInfo(needCheck = needCheck)
            .firstOrError()
            .applySchedulers(schedulers)
            .doOnSubscribe { viewState.showLoading() }
            .doFinally {
                viewState.hideLoading()
                onLoaded?.invoke()
            }
            .subscribe(::show) { onError?.invoke(it) }
            .addDisposableByKey(LOAD_KEY)
    }

    private fun show(info: UserInfo) {
        this.info = info
        val esia = info.profiles.firstOrNull { it.idp == IdpType.ESIA }
        val named = esia ?: info.profiles.firstOrNull()
        val first = named?.firstName.orEmpty()
        val last = named?.lastName.orEmpty()
        viewState.setTitle(listOf(first, last).filter { it.isNotBlank() }.joinToString(" "))
        viewState.setInitials(initials(first, last).orEmpty())
        // More than one profile: the user is known to several providers.
        viewState.setPersonsCount(info.profiles.size.takeIf { it > 1 })
        when {
            esia == null -> viewState.showWarning()
            esia.isTrusted -> viewState.showApproved()
            else -> viewState.showNotApproved()
        }
    }

    companion object {
        private const val LOAD_KEY = "load"

        fun initials(firstName: String, lastName: String): String? =
            listOfNotNull(firstName.firstOrNull(), lastName.firstOrNull())
                .joinToString("") { it.uppercase() }
                .takeIf { it.isNotEmpty() }
    }
}
