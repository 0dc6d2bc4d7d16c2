package ru.obretec.ebs.core.api.registration.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.api.registration.entity.IdpConnectionType
import ru.obretec.ebs.core.api.registration.entity.IdpType

/**
 * Данные для отрисовки кнопки авторизации
 * @property idp Канал авторизации
 * @property isAvailable Возможно ли использовать данный сервис для авторизации на устройстве в данный момент
 * @property idpDisplayName Название для отображения на кнопке авторизации
 * @property idpImageLink Ссылка на изображения для отображения на кнопке авторизации
 * @property idpConnectType Тип подключения
 * @property idpColorText Цвет текста для отображения на кнопке авторизации (CSS формат)
 * @property idpColorBackground Цвет фона для отображения на кнопке авторизации (CSS формат)
 * @property idpBorderColor Цвет границы для отображения на кнопке авторизации (CSS формат)
 * @property idpWidth Ширина кнопки авторизации (px)
 * @property idpHeight Высота кнопки авторизации (px)
 * @property idpImageRadius Радиус для скругления изображения (px)
 * @property idpTextIndent Отступ для текста (px)
 * @property iconWidth Ширина иконки авторизации (px)
 * @property iconHeight Высота иконки авторизации (px)
 */
@Parcelize
data class AuthIdentityProviderModel(
    val idp: IdpType,
    val isAvailable: Boolean,
    val idpDisplayName: String,
    val idpImageLink: String,
    val idpConnectType: IdpConnectionType,
    var idpColorText: String,
    var idpColorBackground: String,
    var idpWidth: Int?,
    var idpHeight: Int,
    var idpImageRadius: Int,
    var idpTextIndent: Int,
    var idpBorderColor: String?,
    val iconHeight: Int,
    val iconWidth: Int
) : Parcelable
