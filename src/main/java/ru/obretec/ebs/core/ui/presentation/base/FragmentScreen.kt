/*
 * A Cicerone screen whose fragment the subclass builds, with the optional screen data then applied
 * through withScreenData.
 */
package ru.obretec.ebs.core.ui.presentation.base

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

abstract class FragmentScreen(private val screenData: BaseDto? = null) : SupportAppScreen() {
    override fun getFragment(): Fragment = createFragment().withScreenData(screenData)

    abstract fun createFragment(): Fragment
}
