package ru.obretec.ebs.core.ui.ext

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import ru.obretec.ebs.core.ui.base.IRouterHolder

/**
 * Core may not import the app, so the app's main activity is known by its class name.
 */
private const val MAIN_ACTIVITY = "ru.obretec.mobile.ebs.ui.main.MainActivity"

fun Fragment.isHostedByMainActivity(): Boolean = activity?.javaClass?.name == MAIN_ACTIVITY

/**
 * Skipped when the fragment is detached or has no view, so the block may touch the view.
 */
fun Fragment.runWhenAttached(block: () -> Unit) {
    if (isAdded && view != null) block()
}

/**
 * The router of the nearest host that holds one: parent fragments first, then the activity.
 */
fun parentRouter(fragment: Fragment): Router {
    val hosts = generateSequence(fragment.parentFragment) { it.parentFragment } + fragment.activity
    return hosts.filterIsInstance<IRouterHolder>().firstOrNull()?.router
        ?: error("No router holder hosts ${fragment.javaClass.simpleName}")
}
