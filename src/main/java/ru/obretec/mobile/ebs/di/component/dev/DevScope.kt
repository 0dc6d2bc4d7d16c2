package ru.obretec.mobile.ebs.di.component.dev

import javax.inject.Scope

/**
 * One instance per open dev menu: its interactor keeps the "settings changed" flag.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DevScope
