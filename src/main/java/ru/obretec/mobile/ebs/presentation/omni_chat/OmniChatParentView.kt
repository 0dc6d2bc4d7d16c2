package ru.obretec.mobile.ebs.presentation.omni_chat

import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/** Уведомления для родительского экрана */
interface OmniChatParentView {

    /** Отобразить сообщение об ошибке */
    fun showError(error: Throwable)

    /** Открыть просмотр чата */
    fun openChat()

    /** Отобразить информацию */
    fun showErrorInfo(errorInfo: ErrorInfo)

    /** Закрыть чат */
    fun closeChat()
}
