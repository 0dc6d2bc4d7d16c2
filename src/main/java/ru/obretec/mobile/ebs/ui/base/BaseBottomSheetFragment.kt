/*
 * Base for bottom-sheet dialogs that tells the app's fragment lifecycle observer when each one is
 * created and, on every resume, that it is visible.
 */
package ru.obretec.mobile.ebs.ui.base

import android.os.Bundle
import moxy.MvpBottomSheetDialogFragment
import ru.obretec.mobile.ebs.appLifecycle.IFragmentLifecycleObserver
import ru.obretec.mobile.ebs.ext.appComponent

abstract class BaseBottomSheetFragment : MvpBottomSheetDialogFragment() {

    protected lateinit var lifecycleObserver: IFragmentLifecycleObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleObserver = appComponent().fragmentLifecycleObserver()
        super.onCreate(savedInstanceState)
        lifecycleObserver.notifyFragmentChanged(this)
    }

    final override fun onResume() {
        // The observer hears of the screen being shown before the screen's own resume work runs.
        lifecycleObserver.notifyVisibilityChanged(this, true)
        // onResume is final, so this hook is where subclasses add resume work; it runs before
        // super.onResume.
        onPreResume()
        super.onResume()
    }

    open fun onPreResume() {
    }
}
