package ru.obretec.mobile.ebs.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.Retention

/**
 * Хранилище данных заполнения ЭВНСИ в оперативной памяти. Данные помещаемые сюда будут храниться на время жизни приложения и будут утеряны сразу после
 * */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class VerificationInMemoryStorageQualifier
