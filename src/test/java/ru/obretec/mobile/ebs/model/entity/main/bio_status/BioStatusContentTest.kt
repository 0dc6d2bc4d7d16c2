/*
 * Checks how the biometry-status factories and presenters map a UserInfo to widget and sheet
 * content. A factory's bioStatus(info, now) picks the Biometry of its own kind from the
 * registration status and marks it expired against now. Its content(status) then turns that status
 * into status text, action, icon and attribute resources. The bottom sheet's buttons and the
 * account initials come from static presenter functions that take only their inputs.
 */
package ru.obretec.mobile.ebs.model.entity.main.bio_status

import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.entity.Biometry
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.ConfirmedWidgetContentFactory
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.StandardWidgetContentFactory
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.UnconfirmedEsiaWidgetContentFactory
import ru.obretec.mobile.ebs.presentation.bio_status.no_esia.EsiaStatusWidgetPresenter
import ru.obretec.mobile.ebs.presentation.bottom_sheet.BioStatusBottomSheetPresenter

/**
 * Which biometry a widget shows and what it and the sheet say for each of its states.
 */
class BioStatusContentTest {

    /**
     * A fixed instant, so expiry is decided the same way on every run whatever the clock says.
     */
    private val now = OffsetDateTime.parse("2026-12-17T12:00:00Z")

    /**
     * Only the profiles and the biometries vary; every other field of the registration status
     * keeps its default.
     */
    private fun user(vararg biometries: Biometry, profiles: List<Profile> = emptyList()) =
        UserInfo(profiles, RegistrationStatus(biometries = biometries.toList()))

    /**
     * Every biometry belongs to the ESIA provider and the same user; only its kind, status and
     * expiry differ.
     */
    private fun biometry(type: BioType, status: BioRegStatus?, expiredAt: OffsetDateTime? = null) =
        Biometry(IdpType.ESIA, "user-1", type, status, expiredAt)

    @Test
    fun eachWidgetShowsItsOwnKindAndAnExpiredOneAsToRenew() {
        // Holds one entry of each kind, so each factory has to pick out its own type from the
        // list.
        val info = user(
            biometry(BioType.CONFIRMED, BioRegStatus.BLOCKED),
            biometry(BioType.STANDARD_PHOTO_AND_PASS, BioRegStatus.SUCCESS, expiredAt = now.minusDays(1))
        )
        // The BLOCKED confirmed entry is skipped. The standard entry's expiry, one day before now,
        // makes expired true even though its status is SUCCESS.
        val standard = StandardWidgetContentFactory.bioStatus(info, now)!!
        assertEquals(BioStatus(BioType.STANDARD_PHOTO_AND_PASS, BioRegStatus.SUCCESS, IdpType.ESIA, expired = true), standard)
        // Expiry outranks SUCCESS: the widget shows renew with the warning icon and lists no
        // attributes.
        val expired = StandardWidgetContentFactory.content(standard)
        assertEquals(R.string.bio_status_expired, expired.statusTextRes)
        assertEquals(R.string.bio_status_action_renew, expired.actionTextRes)
        assertEquals(R.drawable.bio_status_warning_icon, expired.statusIconRes)
        assertEquals(emptyList<BioStatusAttribute>(), expired.attributes)

        // The same status without expiry lists the photo and passport attributes in that order and
        // offers no action.
        val working = StandardWidgetContentFactory.content(standard.copy(expired = false))
        assertEquals(R.string.bio_status_success, working.statusTextRes)
        assertNull(working.actionTextRes)
        assertEquals(listOf(R.string.bio_status_attribute_photo, R.string.bio_status_attribute_passport), working.attributes.map { it.textRes })

        // The confirmed factory takes the BLOCKED entry, and a blocked status offers no action.
        val blocked = ConfirmedWidgetContentFactory.content(ConfirmedWidgetContentFactory.bioStatus(info, now)!!)
        assertEquals(R.string.bio_status_blocked, blocked.statusTextRes)
        assertNull(blocked.actionTextRes)

        // A kind never asked for is "not held" and offers to get it, with no icon.
        val none = ConfirmedWidgetContentFactory.content(ConfirmedWidgetContentFactory.bioStatus(user(), now)!!)
        // bioStatus still returns a status for a user with no biometries at all, so the widget
        // always has something to show.
        assertEquals(R.string.bio_status_none, none.statusTextRes)
        assertEquals(R.string.bio_status_action_register, none.actionTextRes)
        assertNull(none.statusIconRes)
    }

    @Test
    fun theOfferToConfirmTheAccountIsOnlyForAnUnconfirmedEsiaAccount() {
        // A profile from another provider gets no offer at all.
        assertNull(UnconfirmedEsiaWidgetContentFactory.bioStatus(user(profiles = listOf(Profile(idp = IdpType.YANDEX))), now))
        // A trusted ESIA profile gets no offer either.
        assertNull(UnconfirmedEsiaWidgetContentFactory.bioStatus(user(profiles = listOf(Profile(isTrusted = true))), now))
        // A default Profile passes both checks, so it gets a status tagged with ESIA.
        assertEquals(IdpType.ESIA, UnconfirmedEsiaWidgetContentFactory.bioStatus(user(profiles = listOf(Profile())), now)?.idp)
    }

    @Test
    fun theSheetOffersToGetABiometryOnlyWhenNoneWorksOrIsUnderWay() {
        // Pairs the primary and secondary button texts for a standard biometry. Only its status
        // and expiry are set.
        fun buttons(status: BioRegStatus?, expired: Boolean = false) = BioStatus(BioType.STANDARD, status, expired = expired).let {
            BioStatusBottomSheetPresenter.primaryTextRes(it) to BioStatusBottomSheetPresenter.secondaryTextRes(it)
        }
        // No status, or a success that has expired, both count as holding nothing that works.
        assertEquals(R.string.bio_status_sheet_button_register to R.string.bio_status_sheet_button_later, buttons(null))
        assertEquals(R.string.bio_status_sheet_button_register to R.string.bio_status_sheet_button_later, buttons(BioRegStatus.SUCCESS, expired = true))
        assertEquals(R.string.bio_status_sheet_button_ok to R.string.bio_status_sheet_button_history, buttons(BioRegStatus.SUCCESS))
        // While a biometry is processing or blocked, only the acknowledge button is shown.
        assertEquals(R.string.bio_status_sheet_button_ok to null, buttons(BioRegStatus.PROCESSING))
        assertEquals(R.string.bio_status_sheet_button_ok to null, buttons(BioRegStatus.BLOCKED))
    }

    @Test
    fun theAccountsInitialsAreItsNamesFirstLetters() {
        // Lowercase names still give uppercase letters.
        assertEquals("ИП", EsiaStatusWidgetPresenter.initials("иван", "петров"))
        // An empty surname adds no letter.
        assertEquals("И", EsiaStatusWidgetPresenter.initials("Иван", ""))
        // Two empty names give null, not an empty string.
        assertNull(EsiaStatusWidgetPresenter.initials("", ""))
    }
}
