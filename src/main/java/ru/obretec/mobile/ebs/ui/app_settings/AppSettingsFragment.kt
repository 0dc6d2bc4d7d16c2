/*
 * A settings-and-security screen that forwards each tapped row to AppSettingsPresenter and shows
 * or hides the additional-security block when the presenter asks it to. Moxy fills the presenter
 * through providePresenter. onInitView then sets up the toolbar and the click listeners, and every
 * onStart asks the presenter to refresh the menu. The presenter also acts as this screen's
 * IScreenRecorder, so screen logging goes through the same object that handles the clicks.
 */
package ru.obretec.mobile.ebs.ui.app_settings

import android.os.Bundle
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentAppSettingsBinding
import ru.obretec.mobile.ebs.ext.componentHolder
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.app_settings.AppSettingsPresenter
import ru.obretec.mobile.ebs.presentation.app_settings.AppSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

class AppSettingsFragment : BaseFragment(), AppSettingsView, ILoggedFragmentScreen {

    override val layoutId = R.layout.fragment_app_settings

    /**
     * The delegate binds to the fragment's view, so it must only be read while that view exists.
     */
    val viewBinding: FragmentAppSettingsBinding by viewBinding<FragmentAppSettingsBinding>()

    /**
     * Moxy assigns this before it is used; reading it earlier throws, since it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: AppSettingsPresenter

    companion object {
        fun newInstance() = AppSettingsFragment()
    }

    private fun setupClickListeners() {

        viewBinding.sharePasswordTitle.setOnClickListener { presenter.onShareAccessButtonClick() }

        viewBinding.loginInfoTitle.setOnClickListener { presenter.onLoginInfoClick() }

        viewBinding.userAccountsListTitle.setOnClickListener { presenter.onUserAccountsListClick() }

        viewBinding.additionalSecurityButton.setOnClickListener {
            // The title's current text is passed on, and the app_settings_devices string is used
            // only when that text is null.
            presenter.onAdditionalSecurityClick(
                viewBinding.additionalSecurityTitle.text ?: requireContext().getString(R.string.app_settings_devices)
            )
        }

        viewBinding.protectedRamTitle.setOnClickListener { presenter.onEnableProtectedRam() }

        // The container opens PIN change, but taps on the additional-security button inside it
        // reach only the button's own listener.
        viewBinding.additionalSecurityContainer.setOnClickListener { presenter.onChangePinCode() }
    }

    override fun onScreenShown() {
        // The fixed screen name under which this screen is logged.
        presenter.logScreen("Profile_screen_9.68")
    }

    /**
     * The presenter doubles as the recorder, so ILoggedFragmentScreen logging uses the same
     * instance Moxy bound.
     */
    override fun getScreenRecorder(): IScreenRecorder = presenter

    override fun onInitView(savedInstanceState: Bundle?) {
        val toolbar = viewBinding.toolbarContainer.widgetAppbarV2
        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                toolbarContainer = toolbar,
                title = getString(R.string.settings_and_security_title)
            )
        )
        setupClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first, so coming back from a sub-screen shows the
        // menu as it is now.
        presenter.updateMenu()
    }

    @ProvidePresenter
    fun providePresenter(): AppSettingsPresenter {
        // The presenter comes from the signed-in user's component, not from an auth one.
        return componentHolder().appComponent().componentManager().userPresentComponent().appSettingsPresenter()
    }

    override fun setAdditionalSecurityVisible(visible: Boolean) {
        // When false, isVisible makes the container GONE, so it takes no space and cannot be
        // tapped.
        viewBinding.additionalSecurityContainer.isVisible = visible
    }

    override val feature: FragmentFeature get() = FragmentFeature.PROFILE_SETTINGS
}
