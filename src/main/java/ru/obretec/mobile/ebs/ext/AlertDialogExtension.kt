package ru.obretec.mobile.ebs.ext

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import ru.obretec.mobile.ebs.gosuslugi.android.R

// The dialog each fragment shows last, so hideDialog can close it.
private val shownDialogs = WeakHashMap<Fragment, WeakReference<AlertDialog>>()

/**
 * A titled question with two buttons; each button closes the dialog and then runs its callback.
 */
fun Fragment.showAlertDialog(
    @StringRes titleId: Int,
    @StringRes messageId: Int,
    @StringRes positiveButtonId: Int,
    positiveButtonCallback: () -> Unit,
    @StringRes negativeButtonId: Int,
    negativeButtonCallback: () -> Unit,
    @StyleRes alertTheme: Int = 0
) {
    shownDialogs.remove(this)?.get()?.dismiss()
    shownDialogs[this] = WeakReference(AlertDialog.Builder(requireContext(), alertTheme)
        .setTitle(titleId)
        .setMessage(messageId)
        .setPositiveButton(positiveButtonId) { _, _ -> positiveButtonCallback() }
        .setNegativeButton(negativeButtonId) { _, _ -> negativeButtonCallback() }
        .show())
}

fun Fragment.showConfirmDialog(
    @StringRes titleId: Int,
    @StringRes messageId: Int,
    @StringRes positiveButtonId: Int,
    positiveButtonCallback: () -> Unit,
    @StringRes negativeButtonId: Int,
    negativeButtonCallback: () -> Unit
) = showAlertDialog(titleId, messageId, positiveButtonId, positiveButtonCallback, negativeButtonId, negativeButtonCallback)

/**
 * Cancelling does nothing; only the confirm button runs the callback.
 */
fun Fragment.showConfirmationDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes confirmBtn: Int,
    @StringRes declinationBtn: Int,
    @StyleRes alertTheme: Int = 0,
    onConfirmationCallback: () -> Unit
) = showAlertDialog(title, message, confirmBtn, onConfirmationCallback, declinationBtn, {}, alertTheme)

/**
 * Closes the dialog this fragment showed last, if it is still open.
 */
fun Fragment.hideDialog() {
    shownDialogs.remove(this)?.get()?.dismiss()
}

/**
 * A titled question with a text of its own; dismissing it without a button runs onDialogCanceled.
 */
fun showAlertDialog(
    fragment: Fragment,
    @StringRes titleId: Int,
    descrText: String,
    @StringRes positiveButtonTextId: Int,
    onPositiveClick: () -> Unit,
    @StringRes negativeButtonTextId: Int,
    onNegativeClick: () -> Unit,
    onDialogCanceled: () -> Unit
) {
    shownDialogs.remove(fragment)?.get()?.dismiss()
    shownDialogs[fragment] = WeakReference(AlertDialog.Builder(fragment.requireContext())
        .setTitle(titleId)
        .setMessage(descrText)
        .setPositiveButton(positiveButtonTextId) { _, _ -> onPositiveClick() }
        .setNegativeButton(negativeButtonTextId) { _, _ -> onNegativeClick() }
        .setOnCancelListener { onDialogCanceled() }
        .show())
}

/**
 * Asks whether to close the app; staying does nothing.
 */
fun showExitAppDialog(fragment: Fragment, onCloseAppClick: () -> Unit) = fragment.showAlertDialog(
    R.string.exit_app_dialog_title,
    R.string.exit_app_dialog_message,
    R.string.exit_app_dialog_close,
    onCloseAppClick,
    R.string.dlg_cancel,
    {}
)
