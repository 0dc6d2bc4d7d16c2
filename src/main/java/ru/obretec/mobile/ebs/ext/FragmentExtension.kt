package ru.obretec.mobile.ebs.ext

import androidx.fragment.app.Fragment
import ru.obretec.mobile.ebs.di.component.app.AppComponent

/**
 * The app's DI root from a fragment: the one accessor fragments use.
 */
fun Fragment.appComponent(): AppComponent = appComponent(requireContext())
