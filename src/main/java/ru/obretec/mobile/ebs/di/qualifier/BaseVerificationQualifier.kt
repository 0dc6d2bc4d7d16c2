/*
 * javax.inject qualifier retained at runtime, distinguishing one binding from others of its type.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseVerificationQualifier
