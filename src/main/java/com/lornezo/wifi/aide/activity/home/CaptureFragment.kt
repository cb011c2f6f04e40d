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
import com.lornezo.wifi.aide.util.getStringResource
import com.lornezo.wifi.aide.util.logDebug
import e.h.d.o_2
import e.h.d.v.a.b
import e.h.d.v.a.e_2
import e.h.d.v.a.f.d
import e.h.d.v.b.b0
import e.h.d.v.b.j0
import e.h.d.v.b.u
import e.h.d.v.b.q_2
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets

class CaptureFragment : BaseFragment<FragmentCaptureBinding>(CaptureBindingFactory), e_2, SurfaceHolder.Callback {

	
  private lateinit var cameraManager: d

  private lateinit var captureActivityHandler: b
	
  private var surfaceView: SurfaceView? = null

  private var surfaceReady = false

  override fun a(): d = cameraManager

  override fun c(): Handler = captureActivityHandler

  private fun postToCaptureHandler(runnable: Runnable) {
    // Camera work is posted to the handler from captureActivityHandler.b, so it runs in order with
    // the other posts.
    captureActivityHandler.b.a().post(runnable)
  }

  override fun d(rawResult: o_2?) {
    var scanResult: q_2? = null
    rawResult?.let {
	// Parsers in u.a are tried in order, and the first non-null result wins.
	for (it2 in u.a) {
	    	val scan =
		it2.f(rawResult)
	    	if (scan!= null){
			scanResult = scan
		 	break
	}
	
    	}
	scanResult =
        scanResult ?: b0(rawResult.a, null)
        // Only j0 results open the dialog; anything else shows the failure tip and resumes.
        if (scanResult is j0){
		val wifiResult = scanResult as j0
		val dialog = CaptureResultDialog()
		dialog.show(childFragmentManager)
		dialog.positiveClick = ScanResultDialogCallback(wifiResult, this, rawResult)
		dialog.result = wifiResult
		dialog.isCancelable = true
		// Dismissing resumes via captureActivityHandler.a(); the positive callback clears this
		// listener first.
		dialog.dismissListener = DialogInterface.OnDismissListener { captureActivityHandler.a() }
		return
	  
  } else {
	binding.viewfinder.a(getStringResource(R.string.wifi_aide_capture_fail))
	lifecycleScope.launch(block = ErrorTipCoroutine(this))
	captureActivityHandler.a()
  }
	
}

}

override fun onDestroyView() {
	// Stops surface events from reaching this fragment once its view is gone.
	surfaceView?.holder?.removeCallback(this)
	val viewfinder = binding.viewfinder

    viewfinder.n?.let {
	it.cancel()
	it.removeAllUpdateListeners()
	viewfinder.n = null
    }
	cameraManager.d()
	cameraManager.a()
	// Sends message 4, then waits up to 500 ms for the thread; an interrupt is ignored and
	// teardown continues.
	Message.obtain(captureActivityHandler.b.a(), 4).sendToTarget()
	try {
	    captureActivityHandler.b.join(500L)
	} catch (ignore : InterruptedException) {
		
	}
	// Drops pending messages 1 and 2 so none are handled after the view is destroyed.
	captureActivityHandler.removeMessages(1)
	captureActivityHandler.removeMessages(2)
	super.onDestroyView()
}

override fun onPause() {
	super.onPause()
	// While the surface is live the callback stays, so surfaceDestroyed can still clear
	// surfaceReady.
	if (!surfaceReady) {
	    surfaceView?.holder?.removeCallback(this)
	}
	
	val viewfinder = binding.viewfinder

    viewfinder.n?.let {
	    it.cancel()
	    it.removeAllUpdateListeners()
	    viewfinder.n = null
	}
	// Release is queued behind any pending initCamera2 on the same handler.
	postToCaptureHandler {
		cameraManager.d()
		cameraManager.a()
	}
}

override fun onResume() {
	super.onResume()
    val frame = binding.previewViewLayout

	if (!surfaceReady) {
	    // Reuses the SurfaceView from an earlier resume instead of adding a second.
	    surfaceView = if (frame.childCount == 0) {
		SurfaceView(frame.context).also {
		    frame.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		}
	    } else {
		frame.getChildAt(0) as SurfaceView
	    }
	    surfaceView!!.holder.addCallback(this)
	} else {
		// The surface survived the pause, so no surfaceCreated will come; start the camera
		// directly.
		surfaceView = frame.getChildAt(0) as SurfaceView
		postToCaptureHandler { initCamera2(this, surfaceView!!.holder) }
	}
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
	binding.includeToolbar.run {
	topIcon.setOnClickListener { navigateUp() }
	tvTitleCommon.setText(getStringResource(R.string.wifi_aide_capture_title))
	ivUpdateCommon.visibility = View.INVISIBLE
	rootView.setBackgroundColor(Color.TRANSPARENT)
}

	cameraManager = d(requireContext())
	captureActivityHandler = b(this, null, null, StandardCharsets.UTF_8.toString())
	// Reset so the first surfaceCreated starts the camera.
	surfaceReady = false
}

override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
	"CaptureFragment".logDebug("surface changed")
}

override fun surfaceCreated(holder: SurfaceHolder?) {
	"CaptureFragment".logDebug("surface created")
	// A repeated surfaceCreated must not post a second init.
	if (!surfaceReady) {
	    surfaceReady = true
	    postToCaptureHandler { initCamera2(this, holder) }
	}
}

override fun surfaceDestroyed(holder: SurfaceHolder?) {
	"CaptureFragment".logDebug("surface destroyed")
	surfaceReady = false
	}

	companion object {

		private fun initCamera2(fragment: CaptureFragment, holder: SurfaceHolder?) {
		    // Throws IllegalStateException on a null holder; this runs before the try below.
		    checkNotNull(holder) { "No SurfaceHolder provided" }
		    val cameraManager = fragment.cameraManager
		    // Read under the manager's lock, the same lock the preview start uses.
		    val isOpen = synchronized(cameraManager) { cameraManager.b_3 != null }
			// An already open camera means a late SurfaceView callback; nothing is done then
			if (!isOpen){
			    try {
				fragment.cameraManager.c(holder)
				val manager = fragment.cameraManager
				synchronized(manager) {
				    val camera = manager.b_3
				    // Setting f ensures the preview is started at most once per open.
				    if (camera != null && !manager.f) {
					camera.b.startPreview()
					manager.f = true
				    }
				}
				fragment.captureActivityHandler.a()
				fragment.activity?.runOnUiThread(ScanAnimRunnable(fragment))
			    } catch (ioe: Throwable) {
				ioe.printStackTrace()
				//相机错误，结束
				fragment.activity?.let { it.runOnUiThread(ErrorFinishRunnable(it)) }
			    }}
		}
	}
}
