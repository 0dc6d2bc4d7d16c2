package ru.obretec.mobile.ebs.model.system.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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

    private fun start(intent: Intent): Boolean = try {
        activity.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        false
    }
}
