package ru.obretec.mobile.ebs.ui.self_reg

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the self-registration photo screen after the antivirus check. The screen needs no data
 * yet; it is Parcelable because the antivirus screen's arguments carry it.
 */
@Parcelize
class SelfRegDto : Parcelable
