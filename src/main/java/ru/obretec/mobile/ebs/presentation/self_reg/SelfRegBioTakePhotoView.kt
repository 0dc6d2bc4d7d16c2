/*
 * Declares what the presenter can tell the biometric photo step of self-registration: start the
 * camera, capture, show processing and result states, play animations and set the title. Moxy
 * records each call and replays it to a view that attaches later.
 */
package ru.obretec.mobile.ebs.presentation.self_reg

import android.net.Uri

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBaseView

/**
 * Methods without their own annotation keep only their latest call in the replay queue; takePhoto
 * is one-shot instead.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface SelfRegBioTakePhotoView : SelfRegBaseView {

    /**
     * "Сделать фото"
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun takePhoto(photoPath: String)

    /**
     * "Фотографируем..."
     */
    fun showTakePhotoInProcessAnimation()

    /**
     * Пусковая анимация
     */
    fun showInitAnimation()

    /**
     * Обработка фото...
     */
    fun setPhotoIsProcessingState()

    /**
     * "Фото сделано"
     */
    fun setPhotoHasBeenTakenState(uri: Uri)

    /**
     * Показ камеры
     */
    fun initCamera()

    /**
     * Анимация повторной съёмки
     */
    fun showRetakeAnimation()

    /**
     * установка начального состояния
     */
    fun setInitialState(initial : Boolean = true)

    /**
     * смена заголовка
     */
    fun setTitle(title: CharSequence)
}
