package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.Retention

/**
 * Хранилище настроек выбора карт.
 * */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MapsStorageQualifier
