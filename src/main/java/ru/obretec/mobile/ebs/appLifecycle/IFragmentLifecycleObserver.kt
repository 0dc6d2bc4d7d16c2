/*
 * Accepts fragment visibility and change events and lets listeners register to have them
 * forwarded.
 */
package ru.obretec.mobile.ebs.appLifecycle

import androidx.fragment.app.Fragment

interface IFragmentLifecycleObserver {
    fun notifyVisibilityChanged(fragment: Fragment, visible: Boolean)

    fun notifyFragmentChanged(fragment: Fragment)

    fun addListener(listener: IFragmentLifecycleListener)
}
