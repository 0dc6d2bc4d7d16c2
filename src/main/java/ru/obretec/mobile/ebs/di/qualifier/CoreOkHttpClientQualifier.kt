/*
 * Qualifier with runtime retention, separating its binding's key from same-typed bindings under
 * other qualifiers.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreOkHttpClientQualifier
