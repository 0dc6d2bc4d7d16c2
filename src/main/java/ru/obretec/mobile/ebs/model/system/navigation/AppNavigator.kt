/*
 * Turns Cicerone commands into fragment transactions, activity starts and system settings screens.
 * Forward, Replace and BackTo are rebuilt with their screen passed through handOn, so old
 * SupportAppScreen objects become the newer library's ActivityScreen or FragmentScreen before the
 * base navigator sees them. The app's own commands are handled here, and anything else goes to the
 * base class.
 */
package ru.obretec.mobile.ebs.model.system.navigation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Cicerone's navigator plus the app's own commands. Old-style screens are handed on as the
 * served Cicerone's fragment or activity screens; commands an activity alone knows are left to
 * its subclass.
 */
open class AppNavigator(
    activity: FragmentActivity,
    private val linksManager: LinksManager,
    containerId: Int
) : com.github.terrakok.cicerone.androidx.AppNavigator(activity, containerId) {

    /**
     * Builds a LinksManager over the same activity for callers that have none.
     */
    constructor(activity: FragmentActivity, containerId: Int) :
        this(activity, LinksManager(activity), containerId)

    override fun applyCommand(command: Command) {
        // Screens not of the old type pass through handOn unchanged; BackTo with a null screen
        // stays null, which Cicerone takes as going back to the root.
        when (command) {
            is Forward -> super.applyCommand(Forward(handOn(command.screen)))
            is Replace -> super.applyCommand(Replace(handOn(command.screen)))
            is BackTo -> super.applyCommand(BackTo(command.screen?.let(::handOn)))
            is ShowBottomSheetFragmentCommand -> command.fragment.createFragment()
                .show(activity.supportFragmentManager, command.fragment.javaClass.name)
            is ExitAppCommand -> activity.finishAffinity()
            is CloseActivityCommand -> activity.finish()
            is ReopenAppCommand -> reopenApp()
            is OpenLinkCommand -> linksManager.openLink(command.link)
            is OpenAppLinkCommand -> linksManager.openAppLink(command.appLink, command.webLink)
            is OpenAppOnPlayMarketCommand -> linksManager.openPlayMarket(command.packageName)
            is BuildRouteCommand -> linksManager.openRoute(command.from, command.to, command.app)
            is OpenDeviceSettings -> activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            is OpenNfcSettings -> activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            is OpenVpnSettings -> activity.startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
            is OpenAppDetailsSettings -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri())
            )
            is OpenAppFilesAccessPermissionCommand -> activity.startActivity(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri())
            )
            else -> super.applyCommand(command)
        }
    }

    /**
     * The package: scheme points the app details and all-files-access settings screens at this
     * app.
     */
    private fun packageUri() = Uri.parse("package:${activity.packageName}")

    /**
     * With no launch intent the app is left as it is; otherwise the task is finished and the
     * launch activity starts in a new, cleared task.
     */
    private fun reopenApp() {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            ?: return
        activity.finishAffinity()
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * An old screen that gives an activity intent becomes an ActivityScreen; otherwise its
     * fragment is wrapped, and checkNotNull throws IllegalStateException if that fragment is null
     * when the base navigator creates it.
     */
    private fun handOn(screen: Screen): Screen {
        if (screen !is SupportAppScreen) return screen
        // Built once here, so the ActivityScreen's creator returns this same intent.
        val intent = screen.getActivityIntent(activity)
        return if (intent != null) {
            ActivityScreen(screen.screenKey) { intent }
        } else {
            FragmentScreen(screen.screenKey) { checkNotNull(screen.getFragment()) }
        }
    }
}
