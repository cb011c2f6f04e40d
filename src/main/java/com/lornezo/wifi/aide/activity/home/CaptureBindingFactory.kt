/*
 * Builds the capture fragment's view binding. It inflates fragment_capture, then finds header,
 * frame and viewfinder in that order, and wraps the header in its own ImageTextBinding. The first
 * view missing stops the build with an exception that names it.
 */
package com.lornezo.wifi.aide.activity.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.databinding.FragmentCaptureBinding
import app.home.binding.ImageTextBinding
import com.google.zxing.client.android.ViewfinderView

object CaptureBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCaptureBinding {

  override fun invoke(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentCaptureBinding {
    // The parent only supplies layout parameters here; the view is added below only when
    // attachToParent is true, and a null parent skips adding it.
    val view = layoutInflater.inflate(R.layout.fragment_capture, parent, false)
    if (attachToParent) {
      parent?.addView(view)
    }
      // id follows each lookup in turn; e.g. with header and frame found but no viewfinder, the
      // thrown message names viewfinder.
      var id = R.id.header
      val headerView = view.findViewById(R.id.header) as View?
      if (headerView != null) {
      val header = ImageTextBinding.bind(headerView)
        id = R.id.frame
        val frameLayout = view.findViewById(R.id.frame) as FrameLayout?
        if (frameLayout != null) {
          id = R.id.viewfinder
          val viewfinderView = view.findViewById(R.id.viewfinder) as ViewfinderView?
          if (viewfinderView != null) {
	return FragmentCaptureBinding(view as ConstraintLayout, header, frameLayout, viewfinderView)
        }
      }
    }
    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
  }
}
