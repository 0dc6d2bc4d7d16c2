package ru.obretec.mobile.ebs.domain.self_reg.terminate

/**
 * Whether a phone call is ringing: a self-registration step does not count as active meanwhile.
 */
interface IRingingInteractor {
    fun isRinging(): Boolean
}
