// Stand-in for the camera device: zxing Android's OpenCameraInterface (opens android.hardware.Camera)
// and the camera's delivery of preview frames. There is no camera here; the Camera object is
// Robolectric's. When the run gives an image (system property wifiaide.camera.image = path of a
// PNG/JPEG, or frameImage), every requested preview frame is that image as NV21 (its luminance),
// delivered from a background thread like a device does, so the app's own decode path (CameraManager,
// CaptureActivityHandler, DecodeHandler, zxing core) runs on it. Without an image no frame arrives.
package com.google.zxing.client.android.camera.open

import android.hardware.Camera
import java.io.File
import javax.imageio.ImageIO
import kotlin.concurrent.thread

@Suppress("DEPRECATION")
object OpenCameraInterface {
    const val NO_REQUESTED_CAMERA = -1

    @JvmField
    var frameImage: File? = System.getProperty("wifiaide.camera.image")?.let { File(it) }

    @JvmStatic
    fun open(cameraId: Int): OpenCamera? {
        // A negative id always takes camera 0 here; zxing's open looks for the first back-facing
        // camera instead.
        val index = if (cameraId >= 0) cameraId else 0
        val camera = Camera.open(index) ?: return null
        val frame = frame()
        if (frame != null) {
            val parameters = camera.parameters
            // zxing's open never sets a preview size; here it is set to the image's size so that
            // frames match it.
            parameters.setPreviewSize(frame.width, frame.height)
            camera.parameters = parameters
        }
        return OpenCamera(index, camera)
    }

    /** One preview frame for [callback], as Camera.setOneShotPreviewCallback gives it. */
    @JvmStatic
    fun requestFrame(openCamera: OpenCamera, callback: Camera.PreviewCallback) {
        openCamera.camera.setOneShotPreviewCallback(callback)
        val frame = frame() ?: return
        thread(isDaemon = true, name = "camera-frames") {
            Thread.sleep(30)
            callback.onPreviewFrame(frame.nv21, openCamera.camera)
        }
    }

    private class Frame(val width: Int, val height: Int, val nv21: ByteArray)

    private fun frame(): Frame? {
        val image = frameImage?.let { ImageIO.read(it) } ?: return null
        val w = image.width
        val h = image.height
        val data = ByteArray(w * h * 3 / 2) { 128.toByte() }
        for (y in 0 until h) for (x in 0 until w) {
            val rgb = image.getRGB(x, y)
            val lum = (299 * (rgb shr 16 and 0xff) + 587 * (rgb shr 8 and 0xff) + 114 * (rgb and 0xff)) / 1000
            data[y * w + x] = lum.toByte()
        }
        return Frame(w, h, data)
    }
}
