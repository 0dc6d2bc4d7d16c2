package ru.obretec.mobile.ebs.ext

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.obretec.mobile.ebs.di.component.app.AppComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * The app's DI root from a fragment: the one accessor fragments use.
 */
fun Fragment.appComponent(): AppComponent = appComponent(requireContext())

/**
 * Asks the user to confirm the message; the callback runs only on "continue".
 */
fun Fragment.showYesOrCancelAlertDialog(messageId: Int, callback: () -> Unit) {
    AlertDialog.Builder(requireContext())
        .setMessage(messageId)
        .setPositiveButton(R.string.dlg_continue) { _, _ -> callback() }
        .setNegativeButton(R.string.dlg_cancel, null)
        .show()
}

/**
 * Opens the system's all-files access settings for this app; onUnavailable runs when no activity
 * handles them.
 */
fun Fragment.openAllFilesAccessSettings(onUnavailable: () -> Unit) {
    try {
        startActivity(
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:${requireContext().packageName}"))
        )
    } catch (e: ActivityNotFoundException) {
        onUnavailable()
    }
}
fun Fragment.getColorCompat(@ColorRes colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

/**
 * The screens' way to the app's graph, as some of them reach it.
 */
class ComponentHolder(private val fragment: Fragment) {
    fun appComponent(): AppComponent = fragment.appComponent()
}

fun Fragment.componentHolder(): ComponentHolder = ComponentHolder(this)
