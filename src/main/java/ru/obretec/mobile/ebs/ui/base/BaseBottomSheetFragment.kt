package ru.obretec.mobile.ebs.ui.base

import android.os.Bundle
import moxy.MvpBottomSheetDialogFragment
import ru.obretec.ebs.core.oldcore.api.app.appLifecycle.IFragmentLifecycleObserver
import ru.obretec.mobile.ebs.ext.appComponent

abstract class BaseBottomSheetFragment : MvpBottomSheetDialogFragment() {

    protected lateinit var lifecycleObserver: IFragmentLifecycleObserver

    private var firstResume = true

    /**
     * lifecycleObserver is assigned here, so it must not be touched before onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = appComponent.userComponent.presentComponent
        lifecycleObserver = component.lifecycleObserver
        super.onCreate(savedInstanceState)
        lifecycleObserver.onFragmentCreated(this)
    }

    final override fun onResume() {
        // firstResume is true only for the first onResume and is cleared after super.onResume.
        lifecycleObserver.onFragmentResumed(this, firstResume)
        onPreResume()
        super.onResume()
        firstResume = false
    }

    open fun onPreResume() {
    }
}
