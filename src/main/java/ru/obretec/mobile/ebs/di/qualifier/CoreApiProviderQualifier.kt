/*
 * Runtime-retained qualifier; Dagger matches it between a provider and injection points carrying
 * it.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreApiProviderQualifier
