package ru.obretec.mobile.ebs.ui.bottom_sheet

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * The sheet asking the user to sign in with the identity provider in [params] to see biometry.
 */
@Parcelize
data class AuthBioBottomSheetDto(val params: AuthIdentityProviderModel) : BaseDto()
