package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier

/**
 * Коллекция надежных In-Memory значений
 */
@Qualifier
annotation class UserSensitiveCache
