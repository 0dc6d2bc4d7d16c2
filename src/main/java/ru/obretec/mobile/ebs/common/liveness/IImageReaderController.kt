/*
 * Defines a closeable controller that opens a camera by id on a given Handler.
 */
package ru.obretec.mobile.ebs.common.liveness

import android.os.Handler

interface IImageReaderController : AutoCloseable {

    fun openCamera(cameraId: String, cameraHandler: Handler)

}
