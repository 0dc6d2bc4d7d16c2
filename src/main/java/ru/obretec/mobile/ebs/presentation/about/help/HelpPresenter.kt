package ru.obretec.mobile.ebs.presentation.about.help

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.entity.help.HelpItem
import ru.obretec.mobile.ebs.model.interactor.help.IHelpInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

/**
 * The help screen: lists the help categories and opens a category's answer.
 */
@InjectViewState
class HelpPresenter(
    private val router: AppRouter,
    private val helpInteractor: IHelpInteractor,
    private val errorHandler: IErrorHandlerV2,
    private val schedulersProvider: ISchedulersProvider,
    screenRecorder: IScreenRecorder,
) : BasePresenter<HelpView>(), IScreenRecorder by screenRecorder {

    private var items: List<HelpItem> = emptyList()

    /**
     * The screen's height in placeholder rows: as many as fit, at least one.
     */
    fun onViewMeasured(measuredHeight: Int, nestedScrollSize: Int) {
        if (items.isNotEmpty()) return
        val rows = if (nestedScrollSize > 0) maxOf(1, measuredHeight / nestedScrollSize) else 1
        viewState.showQuestions(List(rows) { PLACEHOLDER_TEXT })
    }

    /**
     * The placeholder is in place: the categories load under it.
     */
    fun onQuestionsShown() {
        loadItems()
    }

    private fun loadItems() {
        helpInteractor.getHelpItems()
            .observeOn(schedulersProvider.ui())
            .doOnSubscribe {
                viewState.hideErrorInfo()
                viewState.setContentVisible(false)
                viewState.showLoading()
            }
            .doFinally { viewState.hideLoading() }
            .subscribe(
                {
                    items = it
                    viewState.setContentVisible(true)
                    viewState.showScreenParts(it)
                },
                {
                    viewState.showErrorInfo(
                        errorHandler.getErrorInfo(it),
                        it.toExceptionLog(),
                        retryAction = ::loadItems
                    )
                }
            ).addTo()
    }

    /**
     * Opens the answer of the category at this position of the list.
     */
    fun onCategoryClicked(categoryTitle: String, position: Int) {
        val item = items.getOrNull(position) ?: return
        router.openFaqAnswerScreen(item.id, categoryTitle)
    }

    /**
     * "Ask a question" under the list.
     */
    fun onCardButtonClicked() {
        router.navigateTo(Screens.MainAboutAskQuestion())
    }

    private companion object {
        // A row's width in the placeholder: the length of a typical question.
        const val PLACEHOLDER_TEXT = "Как пользоваться приложением?"
    }
}
