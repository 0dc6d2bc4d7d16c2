/*
 * Single-method callback interface through which an implementer receives a
 * RecognitionActivityResultDto.
 */
package ru.jalriza.documentrecognition.presentation

import ru.jalriza.documentrecognition.model.RecognitionActivityResultDto

interface RecognitionResultListener {
    fun onRecognitionResult(result: RecognitionActivityResultDto)
}
