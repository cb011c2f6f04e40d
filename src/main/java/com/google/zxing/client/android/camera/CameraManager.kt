/*
 * Holds the single opened camera and passes preview frames, one per request, to a decode Handler.
 * openDriver opens the camera once and binds it to a surface. requestPreviewFrame arms
 * PreviewCallback with a handler and message code and passes it to
 * OpenCameraInterface.requestFrame, and the callback sends one message and disarms itself.
 * stopPreview and closeDriver tear this down. The manager's methods and the callback each lock
 * their own object, so a frame can arrive while the manager is locked.
 */
package com.google.zxing.client.android.camera

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.view.SurfaceHolder
import com.google.zxing.client.android.camera.open.OpenCamera
import com.google.zxing.client.android.camera.open.OpenCameraInterface
import java.io.IOException

/**
 * Opens and closes the camera and hands single preview frames to the decode thread. Callers lock on
 * the instance for previewing and openCamera.
 */
class CameraManager(private val context: Context) {
    @JvmField
    var openCamera: OpenCamera? = null

    @JvmField
    var previewing = false

    private val previewCallback = PreviewCallback()

    @Synchronized
    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        // A camera that is already held is not reopened, so a repeated call only rebinds the
        // surface.
        var theCamera = openCamera
        if (theCamera == null) {
            theCamera = OpenCameraInterface.open(OpenCameraInterface.NO_REQUESTED_CAMERA)
                ?: throw IOException("Camera.open() failed to return object from driver")
            openCamera = theCamera
        }
        theCamera.camera.setPreviewDisplay(holder)
    }

    @Synchronized
    fun closeDriver() {
        openCamera?.camera?.release()
        openCamera = null
    }

    @Synchronized
    fun stopPreview() {
        val theCamera = openCamera
        if (theCamera != null && previewing) {
            theCamera.camera.stopPreview()
            // Disarming the callback drops any frame that arrives after the preview stops.
            previewCallback.setHandler(null, 0)
            previewing = false
        }
    }

    /** The next preview frame goes to [handler] as message [what] (arg1 x arg2 = width x height, obj = data). */
    @Synchronized
    fun requestPreviewFrame(handler: Handler, what: Int) {
        val theCamera = openCamera
        if (theCamera != null && previewing) {
            previewCallback.setHandler(handler, what)
            OpenCameraInterface.requestFrame(theCamera, previewCallback)
        }
    }

    private class PreviewCallback : Camera.PreviewCallback {
        private var handler: Handler? = null
        private var what = 0

        @Synchronized
        fun setHandler(handler: Handler?, what: Int) {
            this.handler = handler
            this.what = what
        }

        @Synchronized
        @Suppress("DEPRECATION")
        override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
            val theHandler = handler ?: return
            val size = camera?.parameters?.previewSize ?: return
            // The handler is cleared before the message is sent, so a further frame that arrives
            // without a new request is dropped.
            handler = null
            theHandler.obtainMessage(what, size.width, size.height, data).sendToTarget()
        }
    }
}
