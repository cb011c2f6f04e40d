package com.google.zxing.client.android.camera.open

import android.hardware.Camera

/** An opened camera and its index. */
class OpenCamera(@JvmField val index: Int, @JvmField val camera: Camera)
