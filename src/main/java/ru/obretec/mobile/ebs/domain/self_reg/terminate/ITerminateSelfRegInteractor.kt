package ru.obretec.mobile.ebs.domain.self_reg.terminate

/**
 * Ends a self-registration in progress before another flow takes over.
 */
interface ITerminateSelfRegInteractor {
    fun terminate()
}
