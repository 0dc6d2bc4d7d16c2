package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.Retention

/**
 * Ключевое хранилище. Данные помещаемые сюда будут храниться в надежной подсистеме без возможности экспорта
 * */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppCryptStorageQualifier
