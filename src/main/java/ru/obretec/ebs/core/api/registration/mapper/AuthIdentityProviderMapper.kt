/*
 * Converts an identity-provider response into the model used to draw a sign-in button.
 */
package ru.obretec.ebs.core.api.registration.mapper

import ru.obretec.ebs.core.api.registration.entity.AuthIdentityProviderResponse
import ru.obretec.ebs.core.api.registration.entity.IdpConnectionType
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel

/**
 * The eight fields read with !! (idp through idpConnectType, idpHeight, idpImageRadius and
 * idpTextIndent) throw NullPointerException when null. Text and background colors always get a
 * leading "#", so "FF0000" becomes "#FF0000". A null border color stays null, and null icon sizes
 * become 0.
 */
fun AuthIdentityProviderResponse.toAuthIdentityProviderModel(): AuthIdentityProviderModel =
    AuthIdentityProviderModel(
        idp = idp!!,
        isAvailable = isAvailable!!,
        idpDisplayName = idpDisplayName!!,
        idpImageLink = idpImageLink!!,
        idpConnectType = idpConnectType!!,
        idpColorText = "#$idpColorText",
        idpColorBackground = "#$idpColorBackground",
        idpWidth = idpWidth,
        idpHeight = idpHeight!!,
        idpImageRadius = idpImageRadius!!,
        idpTextIndent = idpTextIndent!!,
        idpBorderColor = idpBorderColor?.let { "#$it" },
        iconHeight = iconHeight ?: 0,
        iconWidth = iconWidth ?: 0
    )
