/*
 * Defines parcelable sign-in requests, one subtype per identity provider, and each subtype fixes
 * its IdpType.
 */
package ru.obretec.ebs.core.api.registration.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.api.registration.entity.IdpType

/**
 * deviceId and deviceName default to null, so Esia leaves them unset.
 */
@Parcelize
sealed class AuthRequest(
    val type: IdpType,
    open val deviceId: String? = null,
    open val deviceName: String? = null,
) : Parcelable {

    @Parcelize
    data object Esia : AuthRequest(IdpType.ESIA)

    /**
     * Yandex requires both values as non-null and also passes them up to the base constructor.
     */
    @Parcelize
    data class Yandex(
        override val deviceId: String,
        override val deviceName: String,
    ) : AuthRequest(IdpType.YANDEX, deviceId, deviceName)
}
