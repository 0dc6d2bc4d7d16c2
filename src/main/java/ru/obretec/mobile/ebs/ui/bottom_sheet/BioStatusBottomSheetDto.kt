package ru.obretec.mobile.ebs.ui.bottom_sheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

/**
 * What the bio status sheet shows ([state]) and hands back to its opener with the result
 * ([extra]); [feature] and [origin] name the screen that opened it.
 */
@Parcelize
data class BioStatusBottomSheetDto(
    val state: BioStatus,
    val extra: Parcelable? = null,
    val feature: FragmentFeature? = null,
    val origin: String? = null
) : BaseDto()
