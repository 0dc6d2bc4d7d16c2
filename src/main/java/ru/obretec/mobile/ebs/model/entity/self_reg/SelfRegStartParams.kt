package ru.obretec.mobile.ebs.model.entity.self_reg

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.api.registration.entity.BioType

/**
 * What the self-registration flow starts with: whether it opens on its onboarding, whether the
 * user may unlock it, and the bio type asked for (null: the flow's own).
 */
sealed class SelfRegStartParams : Parcelable {
    abstract val showOnboarding: Boolean
    abstract val unlockAvailable: Boolean
    abstract val bioType: BioType?
}

@Parcelize
data class StandardOnboardingParams(
    override val showOnboarding: Boolean = true,
    override val unlockAvailable: Boolean = false,
    override val bioType: BioType? = null
) : SelfRegStartParams()

@Parcelize
data class SimplifiedOnboardingParams(
    override val showOnboarding: Boolean = true,
    override val unlockAvailable: Boolean = false,
    override val bioType: BioType? = null
) : SelfRegStartParams()
