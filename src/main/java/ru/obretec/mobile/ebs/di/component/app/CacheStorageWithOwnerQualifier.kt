package ru.obretec.mobile.ebs.di.component.app

import javax.inject.Qualifier

/**
 * Qualifier for the owner-keyed response cache over the plain key storage.
 * */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class CacheStorageWithOwnerQualifier
