/*
 * Runtime-retained qualifier; a provider and a consumer both need it for Dagger to connect them.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DemoVerificationQualifier
