/*
 * Calls the app router's partner methods on a Robolectric MainActivity and checks what each one
 * produces. showPartnersMap must put a screen in the container whose arguments carry a
 * PartnersMapDto equal to the call's values. showRoute must start an ACTION_VIEW intent whose URI
 * encodes the route for the chosen map app. Started intents are taken from the shadow activity's
 * queue.
 */
package ru.obretec.mobile.ebs.ui.partners

import android.content.Intent
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.PartnersMapDto
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.partners.registrationmap.route_dialog.RouteApplicationEnum

/**
 * The partners' map and the route to a partner, asked of the app's router.
 */
@RunWith(RobolectricTestRunner::class)
class PartnersRouteTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val router = appComponent(activity).getAppRouter()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theMapOpensWithThePartnerAsked() {
        router.showPartnersMap(3, "Отделения", FragmentFeature.SERVICES)
        idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!
        // Compared with equals, so the id, the title and the feature must all arrive unchanged.
        assertEquals(PartnersMapDto(3, "Отделения", FragmentFeature.SERVICES), screen.arguments.screenData())
    }

    @Test
    fun aRouteOpensInTheChosenMapApp() {
        router.showRoute(LatLng(55.75, 37.62), LatLng(55.76, 37.64), RouteApplicationEnum.YANDEX_MAPS)
        idle()
        // nextStartedActivity removes the oldest started intent from the queue, so the later check
        // reads the one after it.
        val yandex = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, yandex.action)
        // Yandex Maps gets origin then destination as latitude,longitude pairs joined by "~", with
        // rtt=auto.
        assertEquals("yandexmaps://maps.yandex.ru/?rtext=55.75,37.62~55.76,37.64&rtt=auto", yandex.dataString)

        // Without a known position the route starts where the map app finds the user.
        router.showRoute(null, LatLng(55.76, 37.64), RouteApplicationEnum.GOOGLE_MAPS)
        idle()
        // With a null origin, the Google Maps URI carries only the destination.
        assertEquals(
            "https://www.google.com/maps/dir/?api=1&destination=55.76,37.64",
            shadowOf(activity).nextStartedActivity.dataString
        )
    }
}
