/*
 * Provides the shared layout, binding and progress handling for the screens that start
 * self-registration in the flow. Each subclass supplies its own presenter and feature. Every
 * onStart hides the toolbar. Back presses reinitialise the host activity's views instead of
 * popping the fragment.
 */
package ru.obretec.mobile.ebs.ui.self_reg.start_flow

import androidx.annotation.LayoutRes
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.mobile.ebs.databinding.FragmentStartSelfRegistrationBinding
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.SelfRegStartFlowBaseView
import ru.obretec.mobile.ebs.ui.self_reg.appbar.AppbarSelfRegWidget
import ru.obretec.mobile.ebs.ui.self_reg.base.SelfRegFragment

/**
 * Базовый фрагмент для начала (старта) самостоятельной регистрации, используется в flow.
 */
abstract class SelfRegStartFlowBaseFragment<T : SelfRegStartFlowBaseView> :
    SelfRegFragment<T>(),
    SelfRegStartFlowBaseView {

    /**
     * No self-registration app bar widget is used on start screens.
     */
    override val appbarWidget: AppbarSelfRegWidget? = null

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_start_self_registration

    /**
     * This is public so that subclasses can reach the views of the shared layout.
     */
    val viewBinding by viewBinding(FragmentStartSelfRegistrationBinding::bind)

    override fun showProgress() {
        viewBinding.progressBar.show()
    }

    override fun hideProgress() {
        viewBinding.progressBar.hide()
    }

    /**
     * The toolbar is hidden again on every start, so coming back to this screen keeps it hidden.
     */
    override fun onStart() {
        super.onStart()
        hideToolbar()
    }

    /**
     * If getBaseActivity returns null, the safe call skips initViews, so nothing happens.
     */
    override fun onBackPressed() {
        getBaseActivity()?.initViews()
    }
}
