/*
 * Saves camera frames as JPEG files. A lazily built ImageReader, sized to the first camera's
 * largest JPEG output, holds the frames. openCamera only attaches a listener on the given handler.
 * For each available frame, the listener takes the latest image and writes its bytes to
 * outputPath. close detaches the listener and releases the reader. Any method touches the lazy
 * reader first, so close also builds it if it was never used.
 */
package ru.obretec.mobile.ebs.common.liveness

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import java.io.File
import java.io.FileOutputStream

class ImageReaderController(
    private val context: Context
) : IImageReaderController {

    // Reader for the largest JPEG output size of the first camera
    private val imageReader by lazy {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Uses the first listed camera id; with no cameras the index access throws.
        val cameraId = cameraManager.cameraIdList[0]
        val configurationMap = cameraManager.getCameraCharacteristics(cameraId)
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        // Picks the size with the most pixels, e.g. 4000x3000 (12,000,000) beats 4032x2268
        // (9,144,576); a missing map or no JPEG sizes throws.
        val bestSize = configurationMap!!.getOutputSizes(ImageFormat.JPEG).maxByOrNull {
            it.width * it.height
        }!!
        // maxImages is 1, so each acquired image must be closed before the next can be acquired.
        ImageReader.newInstance(bestSize.width, bestSize.height, ImageFormat.JPEG, 1)
    }

    override fun close() {
        imageReader.setOnImageAvailableListener(null, null)
        imageReader.close()
    }

    override fun openCamera(outputPath: String, handler: Handler) {
        imageReader.setOnImageAvailableListener({ saveLatestImage(outputPath, it) }, handler)
    }

    private fun saveLatestImage(outputPath: String, imageReader: ImageReader) {
        // acquireLatestImage returns null when no frame is ready, and use closes the image to free
        // the single slot.
        imageReader.acquireLatestImage()?.use { image ->
            writeImage(outputPath, image)
        }
    }

    @SuppressLint("WrongThread")
    private fun writeImage(outputPath: String, image: Image) {
        val file = File(outputPath)
        if (!file.exists()) file.createNewFile()
        // A JPEG image carries its compressed data in one plane; FileOutputStream truncates, so
        // each frame overwrites the previous file.
        FileOutputStream(file).use { it.channel.write(image.planes[0].buffer) }
    }

}
