// Stand-in for Cicerone 5's ru.terrakok.cicerone.android.support.SupportAppScreen, which no
// registry serves. It hands on to the served Cicerone 7.1: a screen is a 7.1 Screen, and the
// app's AppNavigator turns it into a fragment or an activity start.
package ru.terrakok.cicerone.android.support

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Screen

abstract class SupportAppScreen : Screen {
    override val screenKey: String get() = javaClass.name

    open fun getFragment(): Fragment? = null

    open fun getActivityIntent(context: Context): Intent? = null
}
