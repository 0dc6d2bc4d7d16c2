package ru.obretec.mobile.ebs.common.system

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * Hides the soft keyboard of the view that has the focus, or of the given one.
     */
    fun hideKeyboard(activity: Activity?, view: View? = null) {
        activity ?: return
        val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(target.windowToken, 0)
    }
}
