package ru.obretec.mobile.ebs.presentation.bottom_sheet

import moxy.InjectViewState
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.main.Description
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * A user signed in with another provider sees biometry only after signing in with [params]'
 * provider: its button leads to the change of account.
 */
@InjectViewState
class AuthBioBottomSheetPresenter(
    private val router: AppRouter
) : BasePresenter<AuthBioBottomSheetView>() {

    fun initialize(params: AuthIdentityProviderModel) {
        viewState.setTitle(R.string.auth_bio_sheet_title)
        viewState.showDescription(Description.Text(R.string.auth_bio_sheet_description))
        // The listener needs the button, so it follows it.
        viewState.showIdpButton(params)
        viewState.setAuthClickListener { router.navigateTo(Screens.ChangeAccount) }
    }
}
