/*
 * Qualifier with runtime retention, so bindings tagged with it resolve separately from untagged
 * ones.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreGostApiProviderQualifier
