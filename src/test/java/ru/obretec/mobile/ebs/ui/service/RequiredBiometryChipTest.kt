/*
 * Checks the biometry chip that ServiceDetailPresenter puts on a service page, given the
 * biometries a user holds. chipFor builds the presenter with the app's router, error handler,
 * schedulers and screen recorder, but with two reflective proxies: a registration interactor whose
 * getStatus returns the pairs passed in, and a service repository answering getService from the
 * app's offline service list. A small view keeps whatever showServices receives, and the helper
 * polls the main looper until that happens, then returns the page's only RequiredBiometricsStatus
 * item, or null. The tests pair service ids with held biometries and compare the chip's level and
 * its marked flag.
 */
package ru.obretec.mobile.ebs.ui.service

import android.os.Looper
import java.lang.reflect.Proxy
import io.reactivex.Single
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
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.model.entity.default_service.RequiredBiometricsStatus
import ru.obretec.mobile.ebs.model.entity.default_service.RequiredBiometricsStatus.Level
import ru.obretec.mobile.ebs.model.entity.default_service.ServiceFullInfo
import ru.obretec.mobile.ebs.model.repository.service.IServiceRepository
import ru.obretec.mobile.ebs.model.repository.service.ServiceRepositoryMock
import ru.obretec.mobile.ebs.presentation.service.BaseServiceDetailView
import ru.obretec.mobile.ebs.presentation.service.ServiceDetailPresenter
import ru.obretec.mobile.ebs.ui.main.MainActivity

/**
 * The chip of the biometry a service asks for, against the biometries the user holds.
 */
@RunWith(RobolectricTestRunner::class)
class RequiredBiometryChipTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)

    // The app's own offline services: the first load gives the whole list.
    private val services = ServiceRepositoryMock().loadNext().blockingGet()

    private fun chipFor(serviceId: Int, vararg held: Pair<BioType, BioRegStatus>): RequiredBiometricsStatus? {
        val registration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IRegistrationInteractor::class.java)) { _, method, _ ->
            if (method.name == "getStatus") RegistrationStatus(biometries = held.map { Biometry(IdpType.ESIA, "u1", it.first, it.second) }) else null
        } as IRegistrationInteractor
        // The service id is used as an index into the offline list, so it must lie within that
        // list; every other repository call returns null.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IServiceRepository::class.java)) { _, method, args ->
            if (method.name == "getService") Single.just(services[args[0] as Int]) else null
        } as IServiceRepository
        var shown: ServiceFullInfo? = null
        // Only showServices matters: it keeps the page for the polling loop below.
        val view = object : BaseServiceDetailView {
            override fun showContent() {}
            override fun showServices(item: ServiceFullInfo) { shown = item }
            override fun showProgress() {}
            override fun hideProgress() {}
        }
        // loadService starts the load on the component's schedulers; the result arrives on the
        // main looper.
        ServiceDetailPresenter(
            component.getAppRouter(), repository, registration, component.getErrorHandlerV2(),
            component.getSchedulersProvider(), component.getScreenRecorder()
        ).apply { attachView(view) }.loadService(serviceId)
        // Up to 250 rounds of 20 ms, about five seconds of sleep, before the test fails.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // singleOrNull gives null both for a page without a chip and for one with more than
            // one.
            shown?.let { info -> return info.items.filterIsInstance<RequiredBiometricsStatus>().singleOrNull() }
            Thread.sleep(20)
        }
        throw AssertionError("no page shown")
    }

    @Test
    fun theChipIsMarkedOnlyWhenTheUserHoldsTheBiometryAsked() {
        // Service 2 asks for confirmed biometry, service 1 for standard, service 0 for none.
        assertEquals(RequiredBiometricsStatus(Level.CONFIRMED, false), chipFor(2, BioType.STANDARD to BioRegStatus.SUCCESS))
        // Held CONFIRMED with SUCCESS marks service 2's CONFIRMED chip, while STANDARD above it
        // left the chip unmarked.
        assertEquals(RequiredBiometricsStatus(Level.CONFIRMED, true), chipFor(2, BioType.CONFIRMED to BioRegStatus.SUCCESS))
        // SIMPLIFIED does not satisfy service 1's STANDARD level.
        assertEquals(RequiredBiometricsStatus(Level.STANDARD, false), chipFor(1, BioType.SIMPLIFIED to BioRegStatus.SUCCESS))
        // STANDARD_PHOTO_AND_PASS with SUCCESS satisfies that STANDARD level.
        assertEquals(RequiredBiometricsStatus(Level.STANDARD, true), chipFor(1, BioType.STANDARD_PHOTO_AND_PASS to BioRegStatus.SUCCESS))
        // Service 0's page has no chip, whatever the user holds.
        assertEquals(null, chipFor(0, BioType.CONFIRMED to BioRegStatus.SUCCESS))
    }

    @Test
    fun aBiometryNotYetRegisteredLeavesTheChipUnmarked() {
        // A CONFIRMED biometry still PROCESSING leaves service 2's chip unmarked.
        assertEquals(RequiredBiometricsStatus(Level.CONFIRMED, false), chipFor(2, BioType.CONFIRMED to BioRegStatus.PROCESSING))
    }
}
