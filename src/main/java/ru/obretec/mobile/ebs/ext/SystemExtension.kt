package ru.obretec.mobile.ebs.ext

import android.content.Context
import java.util.concurrent.TimeUnit
import ru.obretec.mobile.ebs.App
import ru.obretec.mobile.ebs.di.component.app.AppComponent

/**
 * The app's DI root, reached from any context of this process.
 */
fun appComponent(context: Context): AppComponent = (context.applicationContext as App).appComponent

/**
 * For a start time in epoch milliseconds: true once the given time has passed since it.
 */
fun Long.isTimeElapsed(timeUnit: TimeUnit, value: Long): Boolean =
    System.currentTimeMillis() - this >= timeUnit.toMillis(value)
