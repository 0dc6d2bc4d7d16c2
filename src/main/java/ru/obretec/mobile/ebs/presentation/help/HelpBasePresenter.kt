/*
 * Loads the help items through the interactor and turns the outcome into view-state commands. init
 * subscribes to getHelpItems, hides any old error and shows the loader on subscribe, then sends
 * either the items or an error screen. The subscription is registered with addTo, so the base
 * presenter holds it.
 */
package ru.obretec.mobile.ebs.presentation.help

import moxy.InjectViewState
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.interactor.help.IHelpInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

/** Базовый презентер справки */
@InjectViewState
class HelpBasePresenter(
    private val router: AppRouter,
    private val helpInteractor: IHelpInteractor,
    private val errorHandler: IErrorHandlerV2,
) : BasePresenter<HelpBaseView>() {

    /** Инициализировать */
    fun init() {
        helpInteractor.getHelpItems() // ищем пункты справки
            .doOnSubscribe {
                viewState.hideErrorInfo() // скрываем сообщение об ошибке
                viewState.showLoading(true) // показываем индикатор загрузки
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so the loader is cleared on
                // every path.
                viewState.showLoading(false) // выключаем индикатор загрузки
            }
            .subscribe(
                { viewState.setItems(it) }, // отображаем пункты справки
                {
                    val errorInfo = errorHandler.getErrorInfo(it) // получаем инфо ошибки
                    // Both retry and close call init again, which starts a new load with its own
                    // subscription.
                    viewState.showErrorInfo(
                        errorInfo,
                        exceptionLog = it.toExceptionLog(),
                        retryAction = ::init,
                        closeAction = ::init,
                    )
                }
            )
            .addTo()
    }
}
