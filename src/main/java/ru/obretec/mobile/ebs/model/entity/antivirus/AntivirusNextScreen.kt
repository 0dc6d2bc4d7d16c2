/*
 * Closed set of destinations to open once an antivirus check finishes. Because the set is
 * Parcelable, a chosen screen can be carried inside AntivirusDto. Two variants carry the data
 * their destination needs: a SelfRegDto or a SelfRegType.
 */
package ru.obretec.mobile.ebs.model.entity.antivirus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.ui.self_reg.SelfRegDto

sealed class AntivirusNextScreen : Parcelable {

    @Parcelize
    object MainScreen : AntivirusNextScreen()

    @Parcelize
    data class SelfRegPhotoScreen(val dto: SelfRegDto) : AntivirusNextScreen()

    @Parcelize
    object SelfRegStartVoiceScreen : AntivirusNextScreen()

    @Parcelize
    object SelfRegContinueVoiceScreen : AntivirusNextScreen()

    @Parcelize
    data class SelfRegStartFlowScreen(val selfRegType: SelfRegType) : AntivirusNextScreen()
}
