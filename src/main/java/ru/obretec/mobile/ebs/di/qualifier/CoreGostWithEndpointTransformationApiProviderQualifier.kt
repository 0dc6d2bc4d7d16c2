/*
 * Runtime-retained javax.inject qualifier making its annotated binding a separate Dagger key from
 * any unqualified one of that type.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreGostWithEndpointTransformationApiProviderQualifier
