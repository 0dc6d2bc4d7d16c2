package ru.obretec.mobile.ebs.di.component.pin

import ru.obretec.mobile.ebs.ui.pin.PinCodeInputFragment
import ru.obretec.mobile.ebs.ui.pin.WelcomePinCodeFragment

/**
 * The PIN screens' part of the app's graph; each screen gets one of its own.
 */
interface PinCodeInputComponent {

    interface Factory {
        fun create(): PinCodeInputComponent
    }

    fun inject(fragment: PinCodeInputFragment)

    fun inject(fragment: WelcomePinCodeFragment)
}
