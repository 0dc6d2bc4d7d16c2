/*
 * Runtime qualifier; an injection site must carry the same annotation to receive its binding.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreGostOkHttpClientQualifier
