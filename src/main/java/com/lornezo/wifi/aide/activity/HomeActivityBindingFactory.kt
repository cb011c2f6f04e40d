/*
 * Builds the home activity's view binding from activity_home, which is inflated with no parent,
 * and finds its navHost container.
 */
package com.lornezo.wifi.aide.activity

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.databinding.ActivityHomeBinding

object HomeActivityBindingFactory : (LayoutInflater) -> ActivityHomeBinding {

  override fun invoke(layoutInflater: LayoutInflater): ActivityHomeBinding {
    // The root must be a ConstraintLayout, or the cast at the return fails.
    val view = layoutInflater.inflate(R.layout.activity_home, null, false)
      val navHostView = view.findViewById(R.id.navHost) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.navHost)))
	  return ActivityHomeBinding(view as ConstraintLayout, navHostView)
  }
}
