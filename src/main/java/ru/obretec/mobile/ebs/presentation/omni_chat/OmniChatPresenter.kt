package ru.obretec.mobile.ebs.presentation.omni_chat

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.base.LoadState
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.interactor.omni_chat.IOmniChatInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler

/** Презентер чата  */
@InjectViewState
class OmniChatPresenter(
    private val router: AppRouter,
    private val omniChatInteractor: IOmniChatInteractor,
    private val errorHandler: IUserErrorHandler,
) : BasePresenter<OmniChatView>() {

    /** Была или нет выполнена загрузка */
    private var loadFinished = false

    /** Был открыт или нет чат */
    private var chatOpened = false

    /** Состояние запроса-ответа на открытие чата */
    private val loadState = LoadState()

    /** Открыть чат */
    fun loadChat() {
        // Returns before subscribing, so in this case neither hideErrorInfo nor the spinner is
        // shown.
        if (loadState.isLoaded()) {
            return
        }

        // There is no doFinally here. After success the spinner stays on until showReadyChat,
        // showError or showOfflineScreen hides it.
        omniChatInteractor.openChat()
            .doOnSubscribe {
                viewState.hideErrorInfo() // скрываем сообщение об ошибке
                viewState.showLoading(true) // показываем индикатор загрузки
            }
            .subscribe(
                { onLoadComplete() },
                {
                    // duringLoading is true, so the error is shown even though loadFinished is
                    // still false.
                    showError(it, true)
                    loadState.setError()
                }
            )
            .addTo()
    }

    /** Отобразить экран "Задать вопрос" */
    fun openAskQuestion() {
        router.navigateTo(Screens.MainAboutAskQuestion())
    }

    /** Открыть заново */
    fun reopenChat() {
        // если запрос уже был успешно выполнен, новый не производим
        if (loadState.isLoaded()) {
            viewState.hideErrorInfo() // скрываем сообщение об ошибке
            viewState.showLoading(true) // показываем индикатор загрузки
            // No new request is sent. The spinner stays on until showReadyChat or an error hides
            // it.
            viewState.attachChatFragment()
        } else {
            loadChat()
        }
    }

    /** Закрыть чат, если он был открыт */
    fun closeChat() {
        // The interactor is called only after showChat or showReadyChat has set chatOpened. This
        // class never resets the flag, so repeated calls close again.
        if (chatOpened) {
            omniChatInteractor.closeChat()
        }
    }

    /** Отобразить чат */
    fun showChat() {
        viewState.hideErrorInfo()
        viewState.showChat(true)
        chatOpened = true
    }

    /** Отобразить загруженный чат */
    fun showReadyChat() {
        viewState.showLoading(false) // скрываем индикатор загрузки
        viewState.showChat(true) // отображаем чат
        chatOpened = true
    }

    /** Отобразить ошибку */
    fun showError(error: Throwable, duringLoading: Boolean = false) {
        // ошибки вне загрузки показываем только после завершения загрузки
        if (!duringLoading && !loadFinished) {
            // Errors from outside the load are dropped, not queued, until onLoadComplete sets
            // loadFinished.
            return
        }
        viewState.showLoading(false) // скрываем индикатор загрузки
        // уточняем текст сообщения об ошибке
        val errorInfo = errorHandler.getErrorInfo(error)
        // отображаем сообщение об ошибке
        viewState.showErrorInfo(
            errorInfo,
            exceptionLog = error.toExceptionLog(),
            retryAction = ::reopenChat, // повторное открытие чата
            exitAction = ::openAskQuestion // открытие экрана "Задать вопрос"
        )
    }

    /** Отобразить сообщение об оффлайне операторов */
    fun showOfflineScreen() {
        viewState.showLoading(false) // скрываем индикатор загрузки
        // готовим сообщение об оффлайне операторов
        val errorInfo = ErrorInfo(
            topPictureRes = R.drawable.v2_vd_pic_offline_operator,
            titleRes = R.string.omni_chat_operator_offline_title,
            infoRes = R.string.omni_chat_operator_offline_message,
            buttonRes = R.string.faq_ask_question_button_text
        )
        // отображаем сообщение об ошибке
        viewState.showErrorInfo(
            errorInfo,
            exceptionLog = null,
            retryAction = ::openAskQuestion,
            exitAction = ::showChat
        )
    }

    /** Обработать информацию окна */
    fun handleErrorInfo(errorInfo: ErrorInfo) {
        viewState.showLoading(false)
        viewState.showErrorInfo(
            errorInfo,
            exceptionLog = null,
            retryAction = ::reopenChat,
            exitAction = ::openAskQuestion
        )
    }

    // region: Помощники

    /** Выполнить действия по завершении запроса на открытие чата */
    private fun onLoadComplete() {
        // отображаем чат
        viewState.attachChatFragment()
        // This is the only place that sets loadFinished, so errors from outside the load reach the
        // screen only after a successful open.
        loadFinished = true
        loadState.setLoaded()
    }

    // endregion
}
