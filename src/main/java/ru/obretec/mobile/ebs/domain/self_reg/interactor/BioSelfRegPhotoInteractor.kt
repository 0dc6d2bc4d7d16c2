/*
 * Holds the photo step's file and its in-memory sample. getPhotoPath creates the cache folder and
 * gives the camera a fixed path, and savePhotoSample reads that file into sample.
 * checkPhotoQuality runs PhotoQualityProcessor on the sample and remembers a pass in
 * qualityChecked. Saving or removing a sample clears that flag, so each new picture is checked
 * again. BioSelfRegInteractor reads the sample through photoSample to build its request.
 */
package ru.obretec.mobile.ebs.domain.self_reg.interactor

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import ru.cbt.ebs.quality.bindings.PhotoQualityProcessor
import ru.cbt.ebs.quality.bindings.ProcessorException
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applyComputationSchedulers
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.mobile.ebs.domain.self_reg.exception.BkkPhotoPromptException
import ru.obretec.mobile.ebs.domain.self_reg.exception.BkkPhotoValidationException

/**
 * The photo step's data: the camera writes one file, the taken picture is kept as the sample,
 * and the quality check runs on that sample once per picture.
 */
class BioSelfRegPhotoInteractor(
    private val context: Context,
    private val schedulersProvider: ISchedulersProvider,
) : IBioSelfRegPhotoInteractor {

    /**
     * Both fields are Volatile because they are written on scheduler threads and read on others.
     */
    @Volatile private var sample: ByteArray? = null
    @Volatile private var qualityChecked = false

    /**
     * A new File is built on each access, but the path is always cacheDir/self_reg/photo.jpg, so
     * each shot overwrites the last.
     */
    private val photoFile get() = File(File(context.cacheDir, "self_reg"), "photo.jpg")

    /**
     * Not part of the interface. It returns the stored array itself, or null before a save or
     * after a removal.
     */
    fun photoSample(): ByteArray? = sample

    override fun getPhotoPath(): Single<String> = Single.fromCallable {
        // The result of mkdirs is ignored, so the path is returned even when the folder already
        // exists or could not be created.
        photoFile.parentFile?.mkdirs()
        photoFile.absolutePath
    }

    override fun savePhotoSample(): Completable = Completable.fromAction {
        // If the file is missing, readBytes throws and the Completable errors. Both sample and the
        // flag then keep their previous values.
        sample = photoFile.readBytes()
        qualityChecked = false
    }.applySchedulers(schedulersProvider)

    override fun removePhotoSample(): Completable = Completable.fromAction {
        sample = null
        qualityChecked = false
        // The result of delete is ignored, so removing with no file on disk still completes.
        photoFile.delete()
    }.applySchedulers(schedulersProvider)

    /**
     * The check's codes: a picture out of shape asks for a new shot (prompt), an unreadable, small,
     * dark or bright one is refused (validation).
     */
    override fun checkPhotoQuality(): Completable = Completable.fromAction {
        // After a pass, later calls complete without running the processor again until a save, a
        // removal or clearQualityCheck resets the flag.
        if (qualityChecked) return@fromAction
        // With no saved sample, the check fails as a validation error.
        val photo = sample ?: throw BkkPhotoValidationException("No photo taken")
        val code = try {
            PhotoQualityProcessor.check(photo)
        } catch (e: ProcessorException) {
            throw BkkPhotoValidationException(e.message ?: "Unreadable photo")
        }
        // Only OK sets the flag. Any code other than the four listed falls to the last branch and
        // is reported as too bright.
        when (code) {
            PhotoQualityProcessor.OK -> qualityChecked = true
            PhotoQualityProcessor.NOT_PORTRAIT -> throw BkkPhotoPromptException("Hold the phone upright")
            PhotoQualityProcessor.TOO_SMALL -> throw BkkPhotoValidationException("The photo is too small")
            PhotoQualityProcessor.TOO_DARK -> throw BkkPhotoValidationException("The photo is too dark")
            else -> throw BkkPhotoValidationException("The photo is too bright")
        }
    }.applyComputationSchedulers(schedulersProvider)

    /**
     * Drops only the remembered pass. The sample stays, so the next check reruns the processor on
     * it.
     */
    override fun clearQualityCheck() {
        qualityChecked = false
    }

    /**
     * Deletes only the camera file. The sample in memory and the quality flag are kept.
     */
    override fun resetCapture() {
        photoFile.delete()
    }
}
