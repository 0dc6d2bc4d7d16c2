package ru.obretec.ebs.common.network.cache

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Answers from the cache when the strategy allows and a body is saved; otherwise runs this
 * request and saves its value. The cache is read on subscription, not when this is built.
 */
fun <T : Any> Single<T>.toCachedObservable(
    gson: Gson,
    clazz: Class<T>,
    cacheStrategy: ExtendedCacheStrategy
): Observable<T> = Observable.defer {
    val strategy = cacheStrategy.strategy
    val storage = cacheStrategy.storage
    val cached = if (strategy.useCache && !strategy.forceUpdate) {
        storage.get(cacheStrategy.owner, strategy.key)
            ?.let { runCatching { gson.fromJson(it.body, clazz) }.getOrNull() }
    } else {
        null
    }
    cached?.let { Observable.just(it) }
        ?: doOnSuccess {
            if (strategy.useCache) storage.put(cacheStrategy.owner, strategy.key, gson.toJson(it))
        }.toObservable()
}
