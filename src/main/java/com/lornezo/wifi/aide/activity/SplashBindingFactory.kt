/*
 * Builds the splash view binding by inflating activity_splash and finding the logo image and the
 * progress bar. It returns only when both exist, with a ConstraintLayout as the root.
 */
package com.lornezo.wifi.aide.activity

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.databinding.ActivitySplashBinding

object SplashBindingFactory : (LayoutInflater) -> ActivitySplashBinding {

  override fun invoke(layoutInflater: LayoutInflater): ActivitySplashBinding {
    val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
      // id follows the view being looked up, so the exception at the end names the first one
      // missing; e.g. if logo is found but progressBar is not, the message names progressBar.
      var id = R.id.logo
      val logoView = view.findViewById(R.id.logo) as ImageView?
      if (logoView != null) {
      id = R.id.progressBar
      val progressBarView = view.findViewById(R.id.progressBar) as ProgressBar?
      if (progressBarView != null) {
	return ActivitySplashBinding(view as ConstraintLayout, logoView, progressBarView)
      }
    }
    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
  }
}
