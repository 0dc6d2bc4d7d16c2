package ru.obretec.ebs.common.ext.rx

import io.reactivex.Scheduler

/**
 * Schedulers behind an interface, so tests can run chains on a trampoline.
 */
interface ISchedulersProvider {
    fun ui(): Scheduler
    fun io(): Scheduler
    fun computation(): Scheduler

    /**
     * For work that is neither UI nor blocking I/O.
     */
    fun background(): Scheduler
}
