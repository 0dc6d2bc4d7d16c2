package ru.obretec.mobile.ebs.model.system.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import ru.obretec.mobile.ebs.ui.partners.registrationmap.route_dialog.RouteApplicationEnum
import timber.log.Timber

/**
 * Opens links in other apps; a link no app can open is only logged.
 */
open class LinksManager(private val activity: Activity) {

    fun openLink(link: String): Boolean = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /**
     * The app link first, the web link when no app takes it.
     */
    fun openAppLink(appLink: String, webLink: String) {
        if (!start(Intent(Intent.ACTION_VIEW, Uri.parse(appLink)))) openLink(webLink)
    }

    fun openPlayMarket(packageName: String) {
        val name = packageName.ifEmpty { activity.packageName }
        openAppLink("market://details?id=$name", "https://play.google.com/store/apps/details?id=$name")
    }

    /**
     * A route to the point in the chosen map app, from the given point or, without one, from
     * where the map app finds the user; its web page when the app is not installed.
     */
    fun openRoute(from: LatLng?, to: LatLng, app: RouteApplicationEnum) {
        val origin = from?.let { "${it.latitude},${it.longitude}" }
        val destination = "${to.latitude},${to.longitude}"
        when (app) {
            RouteApplicationEnum.YANDEX_MAPS -> {
                val route = "rtext=${origin.orEmpty()}~$destination&rtt=auto"
                openAppLink("yandexmaps://maps.yandex.ru/?$route", "https://yandex.ru/maps/?$route")
            }
            RouteApplicationEnum.GOOGLE_MAPS -> {
                val route = "api=1&destination=$destination" + (origin?.let { "&origin=$it" } ?: "")
                openLink("https://www.google.com/maps/dir/?$route")
            }
        }
    }

    private fun start(intent: Intent): Boolean = try {
        activity.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        false
    }
}
