/*
 * Qualifier kept until runtime; a binding annotated with it is never chosen for unannotated
 * requests of its type.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreGostOkHttpClientWithEndPointTransformationQualifier
