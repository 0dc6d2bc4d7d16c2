package ru.obretec.mobile.ebs.ext

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * Styles a sign-in button as the provider asks: its name, colours and icon. The icon comes from
 * Glide's cache, where the loading screen put it.
 */
fun MaterialButton.bindIdp(provider: AuthIdentityProviderModel) {
    text = provider.idpDisplayName
    isEnabled = provider.isAvailable
    parseColor(provider.idpColorText)?.let(::setTextColor)
    parseColor(provider.idpColorBackground)?.let { backgroundTintList = ColorStateList.valueOf(it) }
    provider.idpBorderColor?.let(::parseColor)?.let { strokeColor = ColorStateList.valueOf(it) }
    if (provider.idpImageLink.isNotBlank()) {
        Glide.with(this)
            .load(provider.idpImageLink)
            .override(provider.iconWidth, provider.iconHeight)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    icon = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    icon = placeholder
                }
            })
    }
}

/** The provider's CSS colour, or null when it is not one. */
private fun parseColor(css: String): Int? = runCatching { Color.parseColor(css) }.getOrNull()

/** The sign-in button's label for the provider when the screen gives none. */
fun IdpType.leftButtonDefaultText(): Int = when (this) {
    IdpType.ESIA -> R.string.linked_account_button_esia
    IdpType.YANDEX -> R.string.linked_account_button_yandex
}
