package ru.obretec.mobile.ebs.ui.linked_account

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * What the linked account sheet says, and the one provider whose sign-in its button starts.
 * A null buttonText leaves the provider's default label.
 */
@Parcelize
data class LinkedAccountBottomSheetDto(
    val header: String,
    val subheader: String,
    val warning: String,
    @DrawableRes val logoRes: Int,
    val idpType: IdpType,
    val idpModel: AuthIdentityProviderModel,
    val buttonText: String? = null,
    val hideIdpButton: Boolean = false
) : BaseDto()
