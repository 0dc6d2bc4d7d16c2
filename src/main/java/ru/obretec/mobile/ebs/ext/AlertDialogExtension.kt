package ru.obretec.mobile.ebs.ext

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

// The dialog each fragment shows last, so hideDialog can close it.
private val shownDialogs = WeakHashMap<Fragment, AlertDialog>()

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
    shownDialogs.remove(this)?.dismiss()
    shownDialogs[this] = AlertDialog.Builder(requireContext(), alertTheme)
        .setTitle(titleId)
        .setMessage(messageId)
        .setPositiveButton(positiveButtonId) { _, _ -> positiveButtonCallback() }
        .setNegativeButton(negativeButtonId) { _, _ -> negativeButtonCallback() }
        .show()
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
    shownDialogs.remove(this)?.dismiss()
}
