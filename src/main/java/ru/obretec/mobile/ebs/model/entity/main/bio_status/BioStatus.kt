package ru.obretec.mobile.ebs.model.entity.main.bio_status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.entity.IdpType

/**
 * The state of one kind of biometry as the widgets and the bottom sheet show it. A null
 * regStatus means the user never asked for this biometry.
 */
@Parcelize
data class BioStatus(
    val type: BioType,
    val regStatus: BioRegStatus?,
    val idp: IdpType? = null,
    val expired: Boolean = false
) : Parcelable {

    val isActive: Boolean get() = regStatus == BioRegStatus.SUCCESS && !expired
}
