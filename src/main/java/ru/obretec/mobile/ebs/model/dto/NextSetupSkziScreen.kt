/*
 * Parcelable destinations after SKZI setup, carried in SetupSkziDto as startScreen.
 */
package ru.obretec.mobile.ebs.model.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.api.registration.model.AuthRequest
import ru.obretec.mobile.ebs.ui.self_reg.SelfRegDto

/**
 * Where the SKZI setup leads; objects need no data, data classes carry it.
 */
sealed class NextSetupSkziScreen : Parcelable {

    @Parcelize
    object MainFlowScreens : NextSetupSkziScreen()

    @Parcelize
    object EsiaAuth : NextSetupSkziScreen()

    /**
     * Only this case and SelfRegPhotoScreen carry data, so a when over this class must unpack them
     * to get it.
     */
    @Parcelize
    data class AuthWebView(val request: AuthRequest) : NextSetupSkziScreen()

    @Parcelize
    data class SelfRegPhotoScreen(val dto: SelfRegDto) : NextSetupSkziScreen()

    @Parcelize
    object SelfRegStartVoiceScreen : NextSetupSkziScreen()

    @Parcelize
    object SelfRegContinueVoiceScreen : NextSetupSkziScreen()
}
