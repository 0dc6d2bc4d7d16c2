/*
 * Drives self-registration's start screens in Robolectric on a freshly set up MainActivity, using
 * the app's own dependency component and router. The standard flow is opened through the router.
 * The simplified flow's start presenter is built by hand around a reflective registration
 * interactor whose getStatus returns the biometries each test passes. Both paths end in awaitData,
 * which polls the fragment in the container until its screen data is an onboarding DTO; the tests
 * then compare the footer flags and read back the self-registration type stored in the shared bio
 * interactor. The last test opens the photo requirements fragment and reads its row titles.
 */
package ru.obretec.mobile.ebs.ui.self_reg

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.entity.Biometry
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.ui.presentation.base.FragmentScreen
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.domain.self_reg.terminate.RingingInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.TerminateSelfRegInteractor
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.SelfRegSimplifiedOnboardingDto
import ru.obretec.mobile.ebs.model.dto.SelfRegStandardOnboardingDto
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified.SelfRegSimplifiedStartFlowPresenter
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.self_reg.photo_requirements.SelfRegPhotoRequirementsFragment

/**
 * Self-registration's start as the router opens it: the flow's start screen opens its onboarding
 * with the footers the user's biometries call for; the photo requirements screen.
 */
@RunWith(RobolectricTestRunner::class)
class SelfRegStartTest {

    /**
     * JUnit makes a new instance for every test method, so these initialisers give each test its
     * own set-up MainActivity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)
    private val router = component.getAppRouter()

    /**
     * The double bang fails the test at once if the container holds no fragment.
     */
    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!

    /** The status is read on the IO scheduler; the onboarding comes a moment later. */
    private fun awaitData(): Any? {
        // Up to 100 rounds of idling the main looper and sleeping 20 ms bound the wait to about
        // two seconds of sleep.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The class-name filter skips any earlier screen's data; once nothing matches in time,
            // the last line returns whatever is shown so the assertion prints it.
            shown().arguments.screenData()?.takeIf { it.javaClass.simpleName.contains("Onboarding") }?.let { return it }
            Thread.sleep(20)
        }
        return shown().arguments.screenData()
    }

    private fun simplifiedStartWith(vararg biometries: Biometry): Any? {
        // Only getStatus gets an answer; every other call on the interface returns null.
        val registration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IRegistrationInteractor::class.java)) { _, method, _ ->
            if (method.name == "getStatus") RegistrationStatus(biometries = biometries.toList()) else null
        } as IRegistrationInteractor
        val bio = component.getBioSelfRegInteractor()
        // No view is attached: onViewStarted alone starts the status read, and the same bio
        // interactor goes both to the presenter and into the terminate interactor.
        SelfRegSimplifiedStartFlowPresenter(
            router, component.getErrorHandlerV2(), TerminateSelfRegInteractor(bio, component.getBioSelfRegPhotoInteractor()),
            RingingInteractor(activity), registration, bio, component.getSchedulersProvider()
        ).onViewStarted()
        return awaitData()
    }

    /**
     * Every biometry shares the IdP and the user "u1", so only type and status differ between
     * tests.
     */
    private fun biometry(type: BioType, status: BioRegStatus) = Biometry(IdpType.ESIA, "u1", type, status)

    @Test
    fun theStandardFlowStartsOnItsOnboardingWithoutFootersForANewUser() {
        // The start screen's presenter opens the onboarding in its place.
        router.openSelfRegStartFlow(SelfRegType.STANDARD)
        assertEquals(SelfRegStandardOnboardingDto(showIrisFooter = false, showFaceBioFooter = false), awaitData())
        // getParams may be null, so a flow that stored no params fails here as null against
        // STANDARD.
        assertEquals(SelfRegType.STANDARD, component.getBioSelfRegInteractor().getParams()?.selfRegType)
    }

    @Test
    fun theSimplifiedOnboardingShowsTheFootersOfTheBiometriesTheUserHolds() {
        // Two successful biometries turn on both footers; the test does not pin which biometry
        // sets which flag.
        assertEquals(
            SelfRegSimplifiedOnboardingDto(showIrisFooter = true, showFaceBioFooter = true),
            simplifiedStartWith(biometry(BioType.CONFIRMED, BioRegStatus.SUCCESS), biometry(BioType.SIMPLIFIED_ONLY_PHOTO, BioRegStatus.SUCCESS))
        )
        assertEquals(SelfRegType.SIMPLIFIED, component.getBioSelfRegInteractor().getParams()?.selfRegType)
    }

    @Test
    fun biometriesStillBeingCheckedShowNoFooter() {
        // The same kinds of biometry, still PROCESSING, switch both flags off, so the status
        // decides and not only the type.
        assertEquals(
            SelfRegSimplifiedOnboardingDto(showIrisFooter = false, showFaceBioFooter = false),
            simplifiedStartWith(biometry(BioType.CONFIRMED, BioRegStatus.PROCESSING), biometry(BioType.STANDARD_PHOTO_AND_PASS, BioRegStatus.PROCESSING))
        )
    }

    @Test
    fun thePhotoRequirementsScreenListsTheFourRequirements() {
        // An anonymous FragmentScreen opens the fragment directly, with no entry in the app's
        // screen list.
        router.navigateTo(object : FragmentScreen() {
            override fun createFragment() = SelfRegPhotoRequirementsFragment.create()
        })
        // Idling runs the pending fragment transaction so the view exists below.
        shadowOf(Looper.getMainLooper()).idle()
        val list = shown().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // RecyclerView creates children only after measure and layout; the 10000 px height leaves
        // room for every row, so childCount covers all four items.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        assertEquals(4, list.adapter!!.itemCount)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.requirement_title)!!.text.toString() }
        assertEquals(
            listOf("one", "two", "three", "four").map {
                // Resource names are built from "one" to "four"; a missing one gives identifier 0
                // and getString throws.
                activity.getString(activity.resources.getIdentifier("fragment_self_reg_photo_requirements_${it}_title", "string", activity.packageName))
            },
            titles
        )
    }
}
