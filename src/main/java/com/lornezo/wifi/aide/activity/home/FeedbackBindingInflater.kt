/*
 * Builds the feedback screen's EditButtonBinding from its layout, as a function object with the
 * inflater signature. The layout is always inflated detached and only added to the parent by hand
 * when requested. Required views are looked up in a fixed order, and the first one missing stops
 * the lookup.
 */
package com.lornezo.wifi.aide.activity.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornezo.wifi.aide.R
import app.home.binding.EditButtonBinding
import app.home.binding.FrameImageTextBinding

object FeedbackBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> EditButtonBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EditButtonBinding {
    // Passing false returns the inflated root itself rather than the parent.
    val rootView = inflater.inflate(R.layout.fragment_feedback, parent, false)
    if (attachToParent)
      // With attachToParent true and a null parent, this throws.
      parent!!.addView(rootView)
    // Yields the id of the first required view that is missing from the layout
    val missingId = run {
      val button = rootView.findViewById<Button>(R.id.button) ?: return@run R.id.button
      val inputField = rootView.findViewById<EditText>(R.id.et_question) ?: return@run R.id.et_question
      val headerView = rootView.findViewById<View>(R.id.header) ?: return@run R.id.header
      val header =
        FrameImageTextBinding.bind(headerView)
      val title = rootView.findViewById<TextView>(R.id.title) ?: return@run R.id.title
      // This non-local return leaves invoke with the binding, so the throw below is reached only
      // when run yields a missing id.
      return EditButtonBinding(rootView as ConstraintLayout, button, inputField, header, title)
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
  }
}
