package ru.obretec.mobile.ebs.di.component.app

import javax.inject.Qualifier

/**
 * Qualifier for the core Gson instance.
 * */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class CoreGsonQualifier
