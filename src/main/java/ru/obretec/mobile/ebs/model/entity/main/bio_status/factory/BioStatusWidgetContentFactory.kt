/*
 * Turns a user's registration data into what one profile bio status widget shows. Each factory
 * object covers a set of BioType values: bioStatus picks the user's biometry from that set and
 * checks its expiry against a given time, and content maps that status to a status text, icon,
 * sample list and action. The shared mappers sit in the companion, so a subclass can override
 * either step. The unconfirmed-ESIA factory overrides both. The status a factory's bioStatus
 * returns is what its own content expects.
 */
package ru.obretec.mobile.ebs.model.entity.main.bio_status.factory

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.time.OffsetDateTime
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatusAttribute

/**
 * What a bio status widget shows for a status: null texts and icons are hidden.
 */
data class BioStatusWidgetContent(
    @StringRes val titleRes: Int?,
    @StringRes val statusTextRes: Int?,
    @DrawableRes val statusIconRes: Int?,
    val attributes: List<BioStatusAttribute>,
    @StringRes val actionTextRes: Int?,
    val arrowVisible: Boolean
)

/**
 * One profile widget's kind of biometry: which of the user's biometries it shows and how.
 */
abstract class BioStatusWidgetContentFactory(private val types: Set<BioType>) {

    /**
     * The status of this kind of biometry; null hides the widget.
     */
    open fun bioStatus(userInfo: UserInfo, now: OffsetDateTime = OffsetDateTime.now()): BioStatus? {
        // Only the first matching biometry in the server's list counts. With no match, the status
        // takes the set's first type and a null regStatus, which reads as "never asked for". The
        // base version never returns null. Expiry needs expiredAt strictly before now: expiredAt
        // 10:00 with now 10:00 is not expired, and a null expiredAt never expires.
        val biometry = userInfo.registrationStatus.biometries.firstOrNull { it.type in types }
        return BioStatus(
            type = biometry?.type ?: types.first(),
            regStatus = biometry?.regStatus,
            idp = biometry?.idp,
            expired = biometry?.expiredAt?.isBefore(now) == true
        )
    }

    /**
     * No title here. Samples show only for an active biometry, so a blocked or expired one lists
     * none.
     */
    open fun content(status: BioStatus): BioStatusWidgetContent =
        BioStatusWidgetContent(
            titleRes = null,
            statusTextRes = statusTextRes(status),
            statusIconRes = statusIconRes(status),
            attributes = if (status.isActive) attributes(status.type) else emptyList(),
            // Only a biometry that can be got or renewed offers an action.
            actionTextRes = when {
                // Traced: null or NONE gives register, and SUCCESS with expired set gives renew.
                // PROCESSING, BLOCKED and an unexpired SUCCESS give no action button.
                status.regStatus == null || status.regStatus == BioRegStatus.NONE -> R.string.bio_status_action_register
                status.regStatus == BioRegStatus.SUCCESS && status.expired -> R.string.bio_status_action_renew
                else -> null
            },
            arrowVisible = true
        )

    companion object {

        // A when over the enum plus null, so every status gets a text. expired changes only the
        // SUCCESS text.
        @StringRes
        fun statusTextRes(status: BioStatus): Int = when (status.regStatus) {
            null, BioRegStatus.NONE -> R.string.bio_status_none
            BioRegStatus.PROCESSING -> R.string.bio_status_processing
            BioRegStatus.BLOCKED -> R.string.bio_status_blocked
            BioRegStatus.SUCCESS -> if (status.expired) R.string.bio_status_expired else R.string.bio_status_success
        }

        // isActive is checked first, so SUCCESS gets the tick only while unexpired. An expired
        // SUCCESS, PROCESSING and BLOCKED all get the warning icon, and a biometry never asked for
        // gets none.
        @DrawableRes
        fun statusIconRes(status: BioStatus): Int? = when {
            status.isActive -> R.drawable.ic_bio_status_complete
            status.regStatus == null || status.regStatus == BioRegStatus.NONE -> null
            else -> R.drawable.bio_status_warning_icon
        }

        /**
         * The samples a biometry of this type is made of.
         */
        fun attributes(type: BioType): List<BioStatusAttribute> = when (type) {
            // Every sample is marked succeeded, because content asks for them only when the status
            // is active. Any type not named here gets photo and voice.
            BioType.SIMPLIFIED_ONLY_PHOTO -> listOf(BioStatusAttribute(R.string.bio_status_attribute_photo, true))
            BioType.STANDARD_PHOTO_AND_PASS -> listOf(
                BioStatusAttribute(R.string.bio_status_attribute_photo, true),
                BioStatusAttribute(R.string.bio_status_attribute_passport, true)
            )
            else -> listOf(
                BioStatusAttribute(R.string.bio_status_attribute_photo, true),
                BioStatusAttribute(R.string.bio_status_attribute_voice, true)
            )
        }
    }
}

/**
 * The three plain factories differ only in the set of types they match.
 */
object StandardWidgetContentFactory : BioStatusWidgetContentFactory(BioType.standardTypes())

object ConfirmedWidgetContentFactory : BioStatusWidgetContentFactory(setOf(BioType.CONFIRMED))

object SimplifiedWidgetContentFactory : BioStatusWidgetContentFactory(BioType.simplifiedTypes())

/**
 * A user whose ESIA account is not confirmed gets no biometry yet: the widget shows only for
 * them, and offers to confirm the account.
 */
object UnconfirmedEsiaWidgetContentFactory : BioStatusWidgetContentFactory(setOf(BioType.UNKNOWN)) {

    /**
     * Null, which hides the widget, unless the user's first ESIA profile exists and is not
     * trusted.
     */
    override fun bioStatus(userInfo: UserInfo, now: OffsetDateTime): BioStatus? =
        userInfo.profiles.firstOrNull { it.idp == IdpType.ESIA }
            ?.takeIf { !it.isTrusted }
            ?.let { BioStatus(type = BioType.UNKNOWN, regStatus = null, idp = IdpType.ESIA) }

    /**
     * Fixed content: the status passed in is not read.
     */
    override fun content(status: BioStatus): BioStatusWidgetContent =
        BioStatusWidgetContent(
            titleRes = R.string.bio_status_unconfirmed_title,
            statusTextRes = R.string.profile_esia_status_not_approved,
            statusIconRes = R.drawable.bio_status_warning_icon,
            attributes = emptyList(),
            actionTextRes = R.string.bio_status_action_confirm_account,
            arrowVisible = false
        )
}
