/*
 * Runtime-retained qualifier; annotating both a provider and its injection site links the two
 * together.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class VerificationErrorHandlerQualifier
