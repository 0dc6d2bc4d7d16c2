package ru.obretec.mobile.ebs.ext

import android.content.Context
import ru.obretec.mobile.ebs.App
import ru.obretec.mobile.ebs.di.component.app.AppComponent

/**
 * The app's DI root, reached from any context of this process.
 */
fun appComponent(context: Context): AppComponent = (context.applicationContext as App).appComponent
