/*
 * Developer screen for editing two durations, one in minutes and one in seconds, each with a save
 * and a reset button. The save buttons pass the raw input text to the presenter without parsing
 * it, so validation and error reporting rest with the presenter, which answers through
 * showMessage. initState fills both inputs from a LifeTimeState and only then reveals the content.
 * Every button action goes through whenNotSuppressed.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.mobile.ebs.ext.hideKeyboard
import ru.obretec.mobile.ebs.databinding.FragmentDevLifetimeBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.showMessageDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.LifeTimeState
import ru.obretec.mobile.ebs.presentation.dev.DevLifetimePresenter
import ru.obretec.mobile.ebs.presentation.dev.DevLifetimeView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevLifetimeFragment : BaseFragment(), DevLifetimeView {

    // Set while the fields are filled from state, so clicks are ignored meanwhile
    private var suppressListeners = false

    override val layoutId: Int = R.layout.fragment_dev_lifetime

    private val viewBinding: FragmentDevLifetimeBinding by viewBinding(FragmentDevLifetimeBinding::bind)

    @InjectPresenter
    lateinit var presenter: DevLifetimePresenter

    override fun onInitView(savedInstanceState: Bundle?) {
        setToolbar(BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(viewBinding.appbar.widgetAppbarV2, getString(R.string.dev_lifetime_title)))
        // The keyboard is hidden after a pin save click even when suppression skips the presenter
        // call.
        viewBinding.pinCodeLifetimeSaveButton.setOnClickListener {
            whenNotSuppressed {
                presenter.setPinCodeLifetime(viewBinding.pinCodeLifetimeInput.text.toString())
            }
            hideKeyboard()
        }
        viewBinding.pinCodeLifetimeResetButton.setOnClickListener {
            whenNotSuppressed {
                presenter.resetPinCodeLifetime()
            }
        }
        viewBinding.verificationInterruptedTimeSaveButton.setOnClickListener {
            whenNotSuppressed {
                presenter.setVerificationInterruptedScreenShowTime(viewBinding.verificationInterruptedTimeInput.text.toString())
            }
        }
        viewBinding.verificationInterruptedTimeResetButton.setOnClickListener {
            whenNotSuppressed {
                presenter.resetVerificationInterruptedScreenShowTime()
            }
        }
    }

    /**
     * The flag is raised only around the two setText calls on the same thread. The content is
     * revealed after the inputs hold values, so pinCodeMinutes 5 is already shown as "5" when the
     * screen appears.
     */
    override fun initState(state: LifeTimeState) {
        suppressListeners = true
        viewBinding.pinCodeLifetimeInput.setText(state.pinCodeMinutes.toString())
        viewBinding.verificationInterruptedTimeInput.setText(state.verificationInterruptedScreenShowTimeSeconds.toString())
        suppressListeners = false
        viewBinding.content.show()
    }

    /**
     * message is a string resource id, not text.
     */
    override fun showMessage(message: Int) {
        showMessageDialog(message)
    }

    @ProvidePresenter
    fun providePresenter(): DevLifetimePresenter =
            appComponent().componentManager().devComponent().devLifetimePresenter()

    /**
     * Runs action only while suppressListeners is false; otherwise the click is dropped, not
     * queued for later.
     */
    private fun whenNotSuppressed(action: () -> Unit) {
        if (!suppressListeners) {
            action()
        }
    }

    companion object {
        fun newInstance(): DevLifetimeFragment = DevLifetimeFragment()
    }
}
