package ru.obretec.mobile.ebs.ext

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.view.ProgressBarWithMessage
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * A message the user closes with OK, as the dev screens report their results.
 */
fun Fragment.showMessageDialog(message: String) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

fun Fragment.showMessageDialog(@StringRes messageId: Int) = showMessageDialog(getString(messageId))

/**
 * Hides the soft keyboard once a typed value was taken.
 */
fun Fragment.hideKeyboard() {
    val token = view?.windowToken ?: return
    requireContext().getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(token, 0)
}

/**
 * A dialog of the app's screens: a title, a message and up to two buttons. The positive button
 * runs onPositiveClick, then onOkClick.
 */
fun Fragment.alertDialog(
    @StringRes titleStringRes: Int,
    @StringRes messageStringRes: Int,
    @StringRes positiveButtonStringRes: Int,
    @StringRes negativeButtonStringRes: Int? = null,
    @StyleRes theme: Int = R.style.AlertDialogTheme,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    onOkClick: () -> Unit = {}
): AlertDialog = AlertDialog.Builder(requireContext(), theme)
    .setTitle(titleStringRes)
    .setMessage(messageStringRes)
    .setPositiveButton(positiveButtonStringRes) { _, _ ->
        onPositiveClick()
        onOkClick()
    }
    .apply { negativeButtonStringRes?.let { setNegativeButton(it) { _, _ -> onNegativeClick() } } }
    .show()

/**
 * The user stayed: whatever the screen showed as loading while asking is put away.
 */
fun Fragment.cancelOnLoading() {
    view?.findViewById<ProgressBarWithMessage>(R.id.progress_bar)?.hide()
}
