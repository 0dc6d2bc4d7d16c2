/*
 * Declares the commands the self-registration debug screen accepts; AddToEndSingleStrategy is the
 * default queueing rule for its methods, applied by the generated state class.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.model.entity.dev.CodeState
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * Форма для отладки моментальной регистрации
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface DevSelfRegView : BaseView {

    /**
     * Отобразить [messageId]
     */
    fun showMessage(messageId: Int)

    fun initBkkSessionError(sessionError: Boolean)

    fun initCopyPhotoToSharedStorage(copyPhotoToSharedStorage: Boolean)

    fun initCode(code: CodeState)
}
