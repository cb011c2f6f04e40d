/*
 * Links the scanner's handlers to the screen: the camera that supplies frames, the main-thread
 * handler that receives decode messages, and the method that receives results.
 */
package com.google.zxing.client.android

import android.os.Handler
import com.google.zxing.Result
import com.google.zxing.client.android.camera.CameraManager

/**
 * The screen that shows the camera preview: gives the decode path its camera and main-thread
 * handler, and gets each decoded result.
 */
interface CaptureCallback {
    fun getCameraManager(): CameraManager

    fun getHandler(): Handler

    fun handleDecode(rawResult: Result?)
}
