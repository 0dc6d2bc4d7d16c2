package ru.obretec.mobile.ebs.di.component.app

import javax.inject.Qualifier

/**
 * Qualifier for storage kept in the secure (encrypted) preferences.
 * */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class SecureKeyStorage
