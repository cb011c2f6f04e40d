/*
 * Scans QR codes with the camera and shows a result dialog for Wi-Fi codes. onResume creates or
 * reuses a SurfaceView. Once its surface exists, initCamera runs on the decode thread's handler to
 * open the driver, start the preview and begin decoding. Decoded results come back through
 * handleDecode, which either opens CaptureResultDialog or shows a failure tip and restarts
 * decoding. The surfaceReady flag links the surface callbacks to camera setup, and onPause and
 * onDestroyView stop the scan animation and release the camera.
 */
package com.lornezo.wifi.aide.activity.home

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.databinding.FragmentCaptureBinding
import app.dialog.CaptureResultDialog
import app.base.ui.BaseFragment
import app.home.ErrorFinishRunnable
import app.home.ErrorTipCoroutine
import app.home.ScanAnimRunnable
import app.wifi.util.getStringResource
import app.wifi.util.logDebug
import com.google.zxing.Result
import com.google.zxing.client.android.CaptureActivityHandler
import com.google.zxing.client.android.CaptureCallback
import com.google.zxing.client.android.camera.CameraManager
import com.google.zxing.client.result.TextParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.ParsedResult
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets

class CaptureFragment : BaseFragment<FragmentCaptureBinding>(CaptureBindingFactory), CaptureCallback, SurfaceHolder.Callback {

	
  /**
   * Created in onViewCreated and used on both the UI thread and the decode thread, so initCamera
   * reads its open state under its lock.
   */
  private lateinit var cameraManager: CameraManager

  /**
   * Created in onViewCreated; camera setup and release run on its decode thread's handler.
   */
  private lateinit var captureActivityHandler: CaptureActivityHandler
	
  private var surfaceView: SurfaceView? = null

  /**
   * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between waiting
   * for a callback and starting the camera directly.
   */
  private var surfaceReady = false

  override fun getCameraManager(): CameraManager = cameraManager

  override fun getHandler(): Handler = captureActivityHandler

  private fun postToCaptureHandler(runnable: Runnable) {
    // Camera work is posted to the decode thread's handler, so it runs in order with the other
    // posts.
    captureActivityHandler.decodeThread.getHandler().post(runnable)
  }

  override fun handleDecode(rawResult: Result?) {
    // A null rawResult skips everything below, so no dialog, tip or decode restart follows.
    var scanResult: ParsedResult? = null
    rawResult?.let {
	// ResultParser tries its parsers in order, and the first non-null result wins.
	    	val scan =
		ResultParser.parseResult(rawResult)
	    	if (scan!= null){
			scanResult = scan
	}
	// When no parser matches, the raw text is wrapped as plain text, which then takes the failure
	// branch.
	scanResult =
        scanResult ?: TextParsedResult(rawResult.text, null)
        // Only Wi-Fi results open the dialog; anything else shows the failure tip and resumes.
        if (scanResult is WifiParsedResult){
		val wifiResult = scanResult as WifiParsedResult
		val dialog = CaptureResultDialog()
		dialog.show(childFragmentManager)
		// Confirming hands the Wi-Fi result and this fragment to ScanResultDialogCallback.
		dialog.positiveClick = ScanResultDialogCallback(wifiResult, this, rawResult)
		dialog.result = wifiResult
		dialog.isCancelable = true
		// Dismissing resumes via restartPreviewAndDecode(); the positive callback clears this
		// listener first.
		dialog.dismissListener = DialogInterface.OnDismissListener { captureActivityHandler.restartPreviewAndDecode() }
		// Decoding stays paused while the dialog is open, until it is dismissed.
		return
	  
  } else {
	binding.viewfinder.showTip(getStringResource(R.string.wifi_aide_capture_fail))
	// Launched in lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed.
	lifecycleScope.launch { ErrorTipCoroutine(this@CaptureFragment).run() }
	captureActivityHandler.restartPreviewAndDecode()
  }
	
}

}

override fun onDestroyView() {
	// Removing the callback first keeps surface events from queuing camera work during teardown.
	surfaceView?.holder?.removeCallback(this)
	val viewfinder = binding.viewfinder

    // The scan line animator is cancelled and cleared so it stops updating the viewfinder.
    viewfinder.scanLineAnimator?.let {
	it.cancel()
	it.removeAllUpdateListeners()
	viewfinder.scanLineAnimator = null
    }
	// Unlike onPause, the camera is stopped and closed directly on the calling thread here.
	cameraManager.stopPreview()
	cameraManager.closeDriver()
	// Sends QUIT, then waits up to 500 ms for the thread; an interrupt is ignored and
	// teardown continues.
	Message.obtain(captureActivityHandler.decodeThread.getHandler(), CaptureActivityHandler.QUIT).sendToTarget()
	try {
	    captureActivityHandler.decodeThread.join(500L)
	} catch (ignore : InterruptedException) {
		
	}
	// Drops pending results so none are handled after the view is destroyed.
	captureActivityHandler.removeMessages(CaptureActivityHandler.DECODE_SUCCEEDED)
	captureActivityHandler.removeMessages(CaptureActivityHandler.DECODE_FAILED)
	super.onDestroyView()
}

override fun onPause() {
	super.onPause()
	// When no surface is live, the callback added in onResume is removed; when one is live, it
	// stays, so surfaceDestroyed can still clear surfaceReady.
	if (!surfaceReady) {
	    surfaceView?.holder?.removeCallback(this)
	}
	
	val viewfinder = binding.viewfinder

    viewfinder.scanLineAnimator?.let {
	    it.cancel()
	    it.removeAllUpdateListeners()
	    viewfinder.scanLineAnimator = null
	}
	// Release is queued behind any pending initCamera on the same handler.
	postToCaptureHandler {
		cameraManager.stopPreview()
		cameraManager.closeDriver()
	}
}

override fun onResume() {
	super.onResume()
    val frame = binding.previewViewLayout

	// With no live surface, a SurfaceView is added on first resume or reused, and the camera waits
	// for surfaceCreated. With a live surface no new callback will come, so the camera is started
	// directly.
	if (!surfaceReady) {
	    surfaceView = if (frame.childCount == 0) {
		SurfaceView(frame.context).also {
		    frame.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		}
	    } else {
		frame.getChildAt(0) as SurfaceView
	    }
	    surfaceView!!.holder.addCallback(this)
	} else {
		surfaceView = frame.getChildAt(0) as SurfaceView
		postToCaptureHandler { initCamera(this, surfaceView!!.holder) }
	}
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
	binding.includeToolbar.run {
	iconView.setOnClickListener { navigateUp() }
	titleView.setText(getStringResource(R.string.wifi_aide_capture_title))
	imageView2.visibility = View.INVISIBLE
	rootView.setBackgroundColor(Color.TRANSPARENT)
}

	// Both are made fresh for each view, and surfaceReady is reset so the next surface creation
	// sets up the camera.
	cameraManager = CameraManager(requireContext())
	// UTF-8 is passed by name as the character set argument.
	captureActivityHandler = CaptureActivityHandler(this, null, null, StandardCharsets.UTF_8.toString())
	surfaceReady = false
}

override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
	logDebug("CaptureFragment", "surface changed")
}

override fun surfaceCreated(holder: SurfaceHolder) {
	logDebug("CaptureFragment", "surface created")
	// Only the first creation callback queues initCamera; later ones are ignored until
	// surfaceDestroyed clears the flag.
	if (!surfaceReady) {
	    surfaceReady = true
	    postToCaptureHandler { initCamera(this, holder) }
	}
}

override fun surfaceDestroyed(holder: SurfaceHolder) {
	logDebug("CaptureFragment", "surface destroyed")
	// Cleared so the next onResume registers the callback again and waits for a new surface.
	surfaceReady = false
	}

	companion object {

		/**
		 * Runs on the decode thread through postToCaptureHandler. A null holder throws
		 * IllegalStateException from checkNotNull, which sits outside the try, so it is not caught
		 * here.
		 */
		private fun initCamera(fragment: CaptureFragment, holder: SurfaceHolder?) {
		    checkNotNull(holder) { "No SurfaceHolder provided" }
		    val cameraManager = fragment.cameraManager
		    // The open state is read under the camera manager's lock.
		    val isOpen = synchronized(cameraManager) { cameraManager.openCamera != null }
			// An already open camera means a late SurfaceView callback; nothing is done then
			if (!isOpen){
			    try {
				cameraManager.openDriver(holder)
				synchronized(cameraManager) {
				    val camera = cameraManager.openCamera
				    // Setting previewing ensures the preview is started at most once per open.
				    if (camera != null && !cameraManager.previewing) {
					camera.camera.startPreview()
					cameraManager.previewing = true
				    }
				}
				// Decoding starts only after the preview, then the scan animation is posted to the
				// UI thread.
				fragment.captureActivityHandler.restartPreviewAndDecode()
				fragment.activity?.runOnUiThread(ScanAnimRunnable(fragment))
			    } catch (error: Throwable) {
				// Any failure in opening or previewing ends here; when the fragment has no
				// activity, nothing is posted.
				error.printStackTrace()
				//相机错误，结束
				fragment.activity?.let { it.runOnUiThread(ErrorFinishRunnable(it)) }
			    }}
		}
	}
}
