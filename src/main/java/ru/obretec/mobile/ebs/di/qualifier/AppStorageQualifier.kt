package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.Retention

/**
 * Общее хранилище. Там хранятся настройки приложения,признаки высшего уровня
 * */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppStorageQualifier
