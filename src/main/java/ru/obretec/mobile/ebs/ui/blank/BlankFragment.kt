/*
 * Shows the fragment_blank layout and calls handleScreenStart from BaseFragment every time the
 * screen starts.
 */
package ru.obretec.mobile.ebs.ui.blank

import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class BlankFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_blank

    override fun onStart() {
        super.onStart()
        handleScreenStart()
    }

    companion object
}
