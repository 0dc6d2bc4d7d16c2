package ru.obretec.mobile.ebs.domain.self_reg.terminate

import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegPhotoInteractor

/**
 * Ends the self-registration in progress: its params and stage, and the photo being taken.
 */
class TerminateSelfRegInteractor(
    private val bioSelfRegInteractor: IBioSelfRegInteractor,
    private val photoInteractor: IBioSelfRegPhotoInteractor,
) : ITerminateSelfRegInteractor {

    override fun terminate() {
        bioSelfRegInteractor.reset()
        photoInteractor.clearQualityCheck()
        photoInteractor.resetCapture()
    }
}
