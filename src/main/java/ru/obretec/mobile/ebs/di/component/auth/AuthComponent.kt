/*
 * Sign-in screens reach their injectors in two steps: AuthComponent hands out an
 * AuthFragmentComponent or an AuthBottomSheetComponent, each injecting its own fragments, while
 * ChangeAccountFragment is injected by AuthComponent itself.
 */
package ru.obretec.mobile.ebs.di.component.auth

import ru.obretec.mobile.ebs.ui.auth.AuthBottomSheetFragment
import ru.obretec.mobile.ebs.ui.auth.AuthFragment
import ru.obretec.mobile.ebs.ui.auth.ChangeAccountFragment
import ru.obretec.mobile.ebs.ui.linked_account.LinkedAccountBottomSheetFragment

/**
 * The sign-in screens' part of the app's graph.
 */
interface AuthComponent {
    fun authFragmentComponent(): AuthFragmentComponent
    fun bottomSheetComponent(): AuthBottomSheetComponent

    fun inject(fragment: ChangeAccountFragment)
}

interface AuthFragmentComponent {
    fun inject(fragment: AuthFragment)

    // linked account sheet
    fun inject(fragment: LinkedAccountBottomSheetFragment)
}

interface AuthBottomSheetComponent {
    fun inject(fragment: AuthBottomSheetFragment)
}
