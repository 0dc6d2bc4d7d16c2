package ru.obretec.mobile.ebs.domain.self_reg.terminate

import timber.log.Timber

/**
 * The self-registration flow keeps no session in the app's graph yet, so there is nothing to end
 * beyond noting that another flow takes over.
 */
class TerminateSelfRegInteractor : ITerminateSelfRegInteractor {
    override fun terminate() {
        Timber.d("Self-registration terminated")
    }
}
