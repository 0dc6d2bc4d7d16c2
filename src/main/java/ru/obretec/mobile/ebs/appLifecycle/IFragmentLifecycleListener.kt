/*
 * Receives fragment visibility changes and fragment switches forwarded by an
 * IFragmentLifecycleObserver.
 */
package ru.obretec.mobile.ebs.appLifecycle

import androidx.fragment.app.Fragment

interface IFragmentLifecycleListener {
    fun notifyVisibilityChanged(fragment: Fragment, visible: Boolean)

    fun notifyFragmentChanged(fragment: Fragment)
}
