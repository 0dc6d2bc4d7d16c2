package ru.obretec.mobile.ebs.presentation.bio_status

import androidx.annotation.StringRes

/**
 * The profile widget offering a user with an unconfirmed account to confirm it.
 */
interface UpgradeBioStatusView : BaseBioStatusView {

    fun setTitleTextRes(@StringRes titleRes: Int?)
}
