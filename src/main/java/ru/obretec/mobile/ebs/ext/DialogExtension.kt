package ru.obretec.mobile.ebs.ext

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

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
