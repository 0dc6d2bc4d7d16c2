/*
 * Shows a welcome screen that greets the user by first name with an initials logo, or with a
 * generic greeting and default logo when only the default name is known. Dagger injects the time
 * logger and presenter in onCreate. Any start arguments then go to the presenter through three
 * setters, while absent arguments leave it untouched. When the presenter is initialized the
 * fragment asks it to load the user name, and the answer arriving in setTitleUserFullName ends the
 * PinScreen timing.
 */
package ru.obretec.mobile.ebs.ui.pin

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obretec.ebs.common.ext.base.ITimeLogger
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.api.registration.entity.EsiaUserName
import ru.obretec.ebs.core.ui.presentation.base.getScreenArgument
import ru.obretec.mobile.ebs.databinding.FragmentWelcomePinCodeBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.WelcomePinCodeDto
import ru.obretec.mobile.ebs.presentation.pin.WelcomePinCodePresenter
import ru.obretec.mobile.ebs.presentation.pin.WelcomePinCodeView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

class WelcomePinCodeFragment : BaseFragment(), WelcomePinCodeView, ILoggedFragmentScreen {
    @LayoutRes
    override val layoutId: Int = R.layout.fragment_welcome_pin_code

    @Inject
    lateinit var timeLogger: ITimeLogger

    override val feature: FragmentFeature
        get() = FragmentFeature.AUTHORIZATION

    private val viewBinding: FragmentWelcomePinCodeBinding by viewBinding(FragmentWelcomePinCodeBinding::bind)

    /**
     * The setters run on every creation, including restoration, unlike the input screen, which
     * passes its arguments only when savedState is null. They come after inject, which sets the
     * presenter they use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent().screenPinCodeInputComponentFactory()
            .create().inject(this)

        arguments.getScreenArgument<WelcomePinCodeDto>()?.let {
            presenter.setInitialAuth(it.isInitialAuth)
            presenter.setPinRegistration(it.isPinRegistration)
            presenter.setEsiaAccessToken(it.esiaAccessToken)
        }

        super.onCreate(savedInstanceState)
    }

    // The PIN screens have no toolbar.
    fun initToolbar() {}

    @InjectPresenter
    @Inject
    lateinit var presenter: WelcomePinCodePresenter

    /**
     * Returns the injected instance unchanged; no analytics service is attached here.
     */
    @ProvidePresenter
    fun providePresenter(): WelcomePinCodePresenter = presenter


    /**
     * loadUserName is requested on every call, with no savedState check.
     */
    override fun initPresenter(savedState: Bundle?) {
        super.initPresenter(savedState)

        presenter.loadUserName()
    }

    /**
     * The PinScreen timer ends before the branch, so it stops whether or not a real name was
     * found. Unlike the input screen, this screen does not tell the presenter that the name was
     * shown.
     */
    override fun setTitleUserFullName(userName: EsiaUserName) {
        timeLogger.end(ITimeLogger.Type.PinScreen)

        if (userName == EsiaUserName.DEFAULT_NAME) {
            with(viewBinding) {
                welcomeTitle.text = getString(
                    R.string.pin_code_input_welcome_title_without_name_text,
                )

                initialLogo.isVisible = false
                initialLogoDefault.isVisible = true
            }
        } else {
            with(viewBinding) {
                welcomeTitle.text = getString(
                    R.string.pin_code_input_welcome_title_text,
                    userName.firstName
                )

                initialLogoDefault.isVisible = false
                initialLogo.text = userName.logoText
                initialLogo.isVisible = true
            }
        }
    }

    override fun getScreenRecorder(): IScreenRecorder = presenter

    override fun isScreenLoggingEnabled(): Boolean = super<ILoggedFragmentScreen>.isScreenLoggingEnabled()
}
