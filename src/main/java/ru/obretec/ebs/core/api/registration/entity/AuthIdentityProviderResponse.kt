package ru.obretec.ebs.core.api.registration.entity

import com.google.gson.annotations.SerializedName

/**
 * An identity provider as the server lists it; toAuthIdentityProviderModel checks the fields.
 */
data class AuthIdentityProviderResponse(
    @SerializedName("idp") val idp: IdpType?,
    @SerializedName("is_available") val isAvailable: Boolean?,
    @SerializedName("idp_display_name") val idpDisplayName: String?,
    @SerializedName("idp_image_link") val idpImageLink: String?,
    @SerializedName("idp_connect_type") val idpConnectType: IdpConnectionType?,
    @SerializedName("idp_color_text") val idpColorText: String?,
    @SerializedName("idp_color_background") val idpColorBackground: String?,
    @SerializedName("idp_width") val idpWidth: Int?,
    @SerializedName("idp_height") val idpHeight: Int?,
    @SerializedName("idp_image_radius") val idpImageRadius: Int?,
    @SerializedName("idp_text_indent") val idpTextIndent: Int?,
    @SerializedName("idp_border_color") val idpBorderColor: String?,
    @SerializedName("icon_height") val iconHeight: Int?,
    @SerializedName("icon_width") val iconWidth: Int?
)
