package ru.obretec.ebs.core.api.security.interactor

import io.reactivex.Single

/**
 * Both calls return an untyped Single, so callers must cast the emitted value.
 */
interface ISecurityInfo {

    /*Получает информацию о безопасности*/
    fun getSecurityInfo() : Single<*>

    /*Получает информацию о безопасности по ключу*/
    fun getSecurityInfoByKey(key: String) : Single<*>
}
