/*
 * Robolectric tests of the partner bank services screen, opened with a toolbar through the app
 * router against a StubServer. Partner services are registered on the server first, and the screen
 * is awaited by pumping the main looper. The first test checks the rows and the screen a tap
 * opens. The second checks three states in turn: the error for an empty list, the default error
 * after a failed reload, and rows loaded by the error view's button once a server is back.
 */
package ru.obretec.mobile.ebs.ui.services

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.AllBankServicesDto
import ru.obretec.mobile.ebs.model.dto.BankServiceDto
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.server.StubServer

/**
 * The partner bank services screen, opened through the app's router against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AllBankServicesTest {

    /**
     * The URL property is set before the activity below is built, since initializers run in
     * written order.
     */
    private val server = StubServer.start(0).also { System.setProperty(StubServer.URL_PROPERTY, it.url()) }
    init { setOnline() }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val router = appComponent(activity).getAppRouter()

    /**
     * Closes only the first server; the second test closes the server it restarts itself.
     */
    @After
    fun stop() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!

    /** Waits until the screen's list holds the count of rows, or fails after 5 s. */
    private fun awaitRows(recycler: RecyclerView, count: Int) {
        val end = System.currentTimeMillis() + 5000
        // A missing adapter counts as zero rows. The loop stops on the count or after 5 s.
        while ((recycler.adapter?.itemCount ?: 0) != count && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // Lays the list out only after waiting, so view holders exist for the rows the tests
        // click. The assert then reports the actual count on a timeout.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        recycler.layout(0, 0, 1080, 1920)
        assertEquals(count, recycler.adapter?.itemCount)
    }

    private fun open(): AllBankServicesFragment {
        router.navigateTo(Screens.AllBankServices(AllBankServicesDto(withToolbar = true)))
        idle()
        return shown() as AllBankServicesFragment
    }

    @Test
    fun partnerServicesAreListedAndATapOpensOne() {
        // Registered in this order, and the test relies on the rows keeping it: position 1 must be
        // the "cred-1" service.
        server.bankServices.addPartnerService("Вклады", "dep-1", "Вклад онлайн", "")
        server.bankServices.addPartnerService("Кредиты", "cred-1", "Кредит наличными", "")
        val recycler = open().requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitRows(recycler, 2)

        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // The opened screen's data carries the uuid and, as `from`, the title given as the third
        // argument.
        assertEquals(BankServiceDto(uuid = "cred-1", from = "Кредит наличными"), shown().arguments.screenData())
    }

    private fun AllBankServicesFragment.errorTitle(): String? {
        val error = requireView().findViewById<ru.obretec.mobile.ebs.ui.widget.ErrorView>(R.id.error_view)!!
        // Child 1 of ErrorView is its title; null means the error view is not visible.
        return if (error.visibility == View.VISIBLE) (error.getChildAt(1) as android.widget.TextView).text.toString() else null
    }

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        org.junit.Assert.assertTrue(done())
    }

    @Test
    fun noPartnerServicesShowTheNoBiometryErrorAndRetryAfterAFailureLoadsThem() {
        val screen = open()
        // With no partner services registered, the screen shows the services_error_view_title
        // error rather than an empty list.
        awaitUntil { screen.errorTitle() == activity.getString(R.string.services_error_view_title) }

        server.close()
        // Forces a reload while the server is closed, which replaces that message with the default
        // error title.
        screen.presenter.init(force = true)
        awaitUntil { screen.errorTitle() == activity.getString(R.string.default_error_title) }

        // The server is back with a service: the error's button loads again.
        val again = StubServer.start(server.port())
        try {
            again.bankServices.addPartnerService("Вклады", "dep-1", "Вклад онлайн", "")
            // Child 3 of ErrorView is clicked as its retry button, after the service exists on the
            // new server.
            screen.requireView().findViewById<ru.obretec.mobile.ebs.ui.widget.ErrorView>(R.id.error_view)!!.getChildAt(3).performClick()
            awaitRows(screen.requireView().findViewById<RecyclerView>(R.id.recycler)!!, 1)
            assertEquals(null, screen.errorTitle())
        } finally {
            again.close()
        }
    }
}
