package ru.obretec.mobile.ebs.domain.self_reg.interactor

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The photo step: where the camera writes, the kept sample and its quality check.
 */
interface IBioSelfRegPhotoInteractor {
    fun getPhotoPath(): Single<String>
    fun savePhotoSample(): Completable
    fun removePhotoSample(): Completable
    fun checkPhotoQuality(): Completable
    fun clearQualityCheck()
    fun resetCapture()
}
