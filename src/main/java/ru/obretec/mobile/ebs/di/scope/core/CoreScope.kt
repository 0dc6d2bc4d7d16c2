package ru.obretec.mobile.ebs.di.scope.core

import javax.inject.Scope

/**
 * Shared data of the core graph: caches and storages that live as long as the app's graph.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreScope
