/*
 * Drives a support rating screen. setRating stores a whole-number rating, and sendFeedback turns
 * its float argument into a rating type and sends both through the about interactor. Loading is
 * shown while the request runs, and an error offers a retry.
 */
package ru.obretec.mobile.ebs.presentation.support

import moxy.InjectViewState

import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.entity.support.SupportRating
import ru.obretec.mobile.ebs.model.entity.support.SupportRatingType
import ru.obretec.mobile.ebs.model.interactor.about.IAboutInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler

@InjectViewState
class SupportEstimatePresenter(private val router: AppRouter, private val aboutInteractor: IAboutInteractor, private val errorHandler: IUserErrorHandler) : BasePresenter<SupportEstimateView>() {

    /**
     * Stays 0 if sendFeedback runs before any setRating call.
     */
    private var rating = 0

    fun goBack() {
        router.back()
    }

    fun setRating(rating: Int) {
        this.rating = rating
    }

    fun sendFeedback(rating: Float) {
        // If fromValue returns null, nothing is sent and the screen gets no loading or error
        // command.
        SupportRatingType.fromValue(rating)?.let {
            aboutInteractor.sendSupportRating(SupportRating(this.rating, it))
                .doOnSubscribe { viewState.showLoading(true) }
                .doFinally { viewState.showLoading(false) }
                .subscribe({}) {
                    // The retry calls sendFeedback with the same float and reads the stored rating
                    // again at that time.
                    viewState.showErrorInfo(errorHandler.handleError(it), it.toExceptionLog()) { sendFeedback(rating) }
                }.connect()
        }
    }
}
