package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier

/**
 * Коллекция ненадежных In-Memory значений
 */
@Qualifier
annotation class UserNonsensitiveCache
