package ru.obretec.mobile.ebs.presentation.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Базовый презентер: подписки, привязанные к жизни презентера, снимаются в onDestroy.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val disposables = CompositeDisposable()

    /**
     * Keyed subscriptions: a new one under the same key replaces (and disposes) the old one.
     */
    private val keyedDisposables = mutableMapOf<String, Disposable>()

    protected fun Disposable.connect() {
        disposables.add(this)
    }

    protected fun Disposable.disposeOnDestroy() = connect()

    protected fun Disposable.addTo() = connect()

    // Its own JVM name, since addDisposable(Disposable) below has the same signature.
    @JvmName("addDisposableExt")
    protected fun Disposable.addDisposable() = connect()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun putDisposable(disposable: Disposable, key: String) {
        keyedDisposables.put(key, disposable)?.dispose()
    }

    protected fun Disposable.addDisposableByKey(key: String) = putDisposable(this, key)

    protected fun hasDisposableByKey(key: String) = keyedDisposables[key]?.isDisposed == false

    protected fun disposeByKey(key: String) {
        keyedDisposables.remove(key)?.dispose()
    }

    /**
     * Drops every subscription, keyed ones included; the presenter stays usable.
     */
    protected fun clearDisposables() {
        disposables.clear()
        keyedDisposables.values.forEach { it.dispose() }
        keyedDisposables.clear()
    }

    override fun onDestroy() {
        clearDisposables()
        super.onDestroy()
    }
}
