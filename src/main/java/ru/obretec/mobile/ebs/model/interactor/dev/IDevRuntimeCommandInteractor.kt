package ru.obretec.mobile.ebs.model.interactor.dev

import io.reactivex.Single

interface IDevRuntimeCommandInteractor {
    /**
     * This process's logcat dump; a failed read arrives as its message, not as an error.
     */
    fun readLogCat(): Single<String>
}
