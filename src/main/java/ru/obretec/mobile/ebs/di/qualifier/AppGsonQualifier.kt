/*
 * Qualifier separating same-typed Dagger bindings; retention is Kotlin's default, RUNTIME.
 */
package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier

@Qualifier
annotation class AppGsonQualifier
