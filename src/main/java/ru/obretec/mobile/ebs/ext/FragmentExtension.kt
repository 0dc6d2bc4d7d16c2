package ru.obretec.mobile.ebs.ext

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

fun Fragment.getColorCompat(@ColorRes colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

/**
 * The screens' way to the app's graph, as some of them reach it.
 */
class ComponentHolder(private val fragment: Fragment) {
    fun appComponent(): AppComponent = fragment.appComponent()
}

fun Fragment.componentHolder(): ComponentHolder = ComponentHolder(this)
