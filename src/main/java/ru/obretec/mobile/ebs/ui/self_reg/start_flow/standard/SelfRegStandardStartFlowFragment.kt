package ru.obretec.mobile.ebs.ui.self_reg.start_flow.standard

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard.SelfRegStandardStartFlowPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard.SelfRegStandardStartFlowView
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.self_reg.start_flow.SelfRegStartFlowBaseFragment

class SelfRegStandardStartFlowFragment : SelfRegStartFlowBaseFragment<SelfRegStandardStartFlowView>(),
    SelfRegStandardStartFlowView, ILoggedFragmentScreen {

    @InjectPresenter
    override lateinit var presenter: SelfRegStandardStartFlowPresenter

    @ProvidePresenter
    fun createPresenter() = appComponent()
        .selfRegComponentBuilder().build().standardStartFlowPresenter()

    /**
     * Runs on every start, including a return from the back stack, so onViewStarted can fire
     * more than once per instance.
     */
    override fun onStart() {
        super.onStart()
        presenter.onViewStarted()
    }

    /**
     * Left empty; this screen's only entry hook shown here is the onViewStarted call in onStart.
     */
    override fun trackScreen() {}

    // Uses the default implementation from ILoggedFragmentScreen
    override fun isScreenLoggingEnabled(): Boolean = super<ILoggedFragmentScreen>.isScreenLoggingEnabled()

    companion object {
        fun newInstance() = SelfRegStandardStartFlowFragment()
    }

    /**
     * The presenter also serves as the screen recorder, so screen logging goes through it.
     */
    override fun getScreenRecorder(): IScreenRecorder = presenter

    override val feature: FragmentFeature
        get() = FragmentFeature.PROFILE_SELF_REGISTRATION_STANDARD


}
