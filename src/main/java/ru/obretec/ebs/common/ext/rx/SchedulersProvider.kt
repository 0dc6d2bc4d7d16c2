/*
 * Production schedulers: the Android main thread for ui, and RxJava's shared pools for the rest.
 */
package ru.obretec.ebs.common.ext.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulersProvider : ISchedulersProvider {
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
    override fun io(): Scheduler = Schedulers.io()
    override fun computation(): Scheduler = Schedulers.computation()
    /**
     * Shares the computation pool and has no threads of its own.
     */
    override fun background(): Scheduler = Schedulers.computation()
}
