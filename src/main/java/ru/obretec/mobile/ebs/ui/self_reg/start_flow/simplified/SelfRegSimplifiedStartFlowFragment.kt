/*
 * Start screen for the simplified self-registration flow. It reuses the base layout and progress
 * handling, and adds a Moxy presenter that also serves as the screen recorder for logging. On
 * every onStart, the base first hides the toolbar, and then the presenter is told the view
 * started.
 */
package ru.obretec.mobile.ebs.ui.self_reg.start_flow.simplified

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified.SelfRegSimplifiedStartFlowPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified.SelfRegSimplifiedStartFlowView
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.self_reg.start_flow.SelfRegStartFlowBaseFragment

/**
 * Фрагмент для начала (старта) самостоятельной регистрации, используется в flow упрощенной самореги.
 */
class SelfRegSimplifiedStartFlowFragment :
    SelfRegStartFlowBaseFragment<SelfRegSimplifiedStartFlowView>(),
    SelfRegSimplifiedStartFlowView,
    ILoggedFragmentScreen {

    override val feature: FragmentFeature
        get() = FragmentFeature.PROFILE_SELF_REGISTRATION_SIMPLIFIED

    @InjectPresenter
    override lateinit var presenter: SelfRegSimplifiedStartFlowPresenter

    /**
     * The injected presenter doubles as the screen recorder, so this must not be called before
     * Moxy assigns it, or the lateinit access throws.
     */
    override fun getScreenRecorder(): IScreenRecorder = presenter

    /**
     * As with other self-registration screens, each call builds a new component to get the
     * presenter.
     */
    @ProvidePresenter
    fun createPresenter(): SelfRegSimplifiedStartFlowPresenter =
        appComponent()
            .selfRegComponentBuilder()
            .build()
            .simplifiedStartFlowPresenter()

    /**
     * Has no body, so the view takes no action when the start flow has loaded.
     */
    override fun onStartFlowLoaded() {}

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, so the toolbar is already hidden when the presenter is
        // notified.
        presenter.onViewStarted()
    }

    // Uses the logged-screen interface's default.
    override fun isScreenLoggingEnabled(): Boolean = super<ILoggedFragmentScreen>.isScreenLoggingEnabled()

    companion object {
        // Takes no arguments, so the new fragment gets no argument bundle.
        fun create() = SelfRegSimplifiedStartFlowFragment()
    }
}
