/*
 * Qualifier with no Retention given, so Kotlin's default RUNTIME retention applies.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier

@Qualifier
annotation class GostAuthQualifier
