package ru.obretec.mobile.ebs.presentation.bio_status

import androidx.annotation.StringRes

/**
 * A profile widget for one kind of biometry.
 */
interface ProfileBioStatusView : BaseBioStatusView {

    fun setTitleTextRes(@StringRes titleRes: Int?)
}
