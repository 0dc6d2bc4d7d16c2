package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier

/**
 * Коллекция неизменяемых in-memory значений.
 */
@Qualifier
annotation class InfinityCache
