/*
 * A javax.inject scope annotation; with no Retention given, Kotlin's runtime default applies.
 */
package ru.obretec.mobile.ebs.di.scope.auth

import javax.inject.Scope

@Scope
annotation class AuthScope
