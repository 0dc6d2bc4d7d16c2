/*
 * A javax.inject scope annotation, retained at runtime, for one instance per scoped component.
 */
package ru.obretec.mobile.ebs.di.scope.verification

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PresentVerificationScope
