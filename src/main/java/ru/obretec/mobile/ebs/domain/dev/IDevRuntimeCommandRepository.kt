/*
 * Contract for getting this app's logcat dump as a string.
 */
package ru.obretec.mobile.ebs.domain.dev

import io.reactivex.Single

interface IDevRuntimeCommandRepository {
    fun getLogcatOutput(): Single<String>
}
