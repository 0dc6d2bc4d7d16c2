/*
 * Fans fragment visibility and change notifications out to every registered listener, in the order
 * they were added. Listeners cannot be removed, and one added twice is notified twice.
 */
package ru.obretec.mobile.ebs.appLifecycle

import androidx.fragment.app.Fragment

class FragmentLifecycleObserver : IFragmentLifecycleObserver {

    private val listeners = arrayListOf<IFragmentLifecycleListener>()

    override fun notifyVisibilityChanged(fragment: Fragment, visible: Boolean) {
        listeners.forEach { it.notifyVisibilityChanged(fragment, visible) }
    }

    override fun notifyFragmentChanged(fragment: Fragment) {
        listeners.forEach { it.notifyFragmentChanged(fragment) }
    }

    override fun addListener(listener: IFragmentLifecycleListener) {
        listeners.add(listener)
    }
}
