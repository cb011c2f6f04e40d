/*
 * Builds the view binding for the acceleration screen by inflating fragment_accelerate, optionally
 * attaching it to the parent, and finding each child view by ID in a fixed order. Each lookup
 * either yields a typed view or throws a NullPointerException that names the missing resource, so
 * a returned binding never holds a null view. The toolbar include is wrapped in its own
 * ImageTextBinding. The six item views are ItemAccelerate instances, which build their own
 * children while the layout inflates.
 */
package com.lornezo.wifi.aide.activity.home.wifiaccelerate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.binding.AccelerateFragmentBinding
import app.home.binding.ImageTextBinding
import com.airbnb.lottie.LottieAnimationView
import com.lornezo.wifi.aide.R

/**
 * Function object handed to BaseFragment as its inflater. It builds AccelerateFragmentBinding from
 * fragment_accelerate and stops at the first required view that is absent.
 */
object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AccelerateFragmentBinding {
    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean,
    ): AccelerateFragmentBinding {
        // Inflating with attachToRoot false still lets viewGroup supply the layout params, while
        // attaching stays under the caller's flag.
        val view = inflater.inflate(R.layout.fragment_accelerate, viewGroup, false)
        if (attachToParent) {
            // A non-null viewGroup is required whenever attachToParent is true; a null parent
            // throws here, before any lookup runs.
            viewGroup!!.addView(view)
        }
        // Every lookup follows this pattern: a null result runs the block, which turns the ID into
        // its full resource name (such as package:id/container1) and throws. The first missing
        // view stops the build, so the IDs after it are never checked.
        val container1 = view.findViewById<ConstraintLayout?>(R.id.container1)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.container1)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val constraintFinish = view.findViewById<ConstraintLayout?>(R.id.constraintFinish)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.constraintFinish)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val constraintTop = view.findViewById<ConstraintLayout?>(R.id.constraintTop)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.constraintTop)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        // The include is found as a plain View and passed to ImageTextBinding.bind, so the
        // fragment reaches the toolbar icon and title through a nested binding.
        val includeToolbar = view.findViewById<View?>(R.id.includeToolbar)
            ?.let { ImageTextBinding.bind(it) }
            ?: run {
                val missingId = view.resources.getResourceName(R.id.includeToolbar)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val progress = view.findViewById<LinearLayout?>(R.id.progress)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.progress)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val lottieBig = view.findViewById<LottieAnimationView?>(R.id.lottieBig)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.lottieBig)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        // The ItemAccelerate rows were already constructed during inflate, so a missing child
        // inside one of them throws from the inflate call, not from these lookups.
        val item1 = view.findViewById<ItemAccelerate?>(R.id.item1)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.item1)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val item2 = view.findViewById<ItemAccelerate?>(R.id.item2)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.item2)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val item3 = view.findViewById<ItemAccelerate?>(R.id.item3)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.item3)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val item4 = view.findViewById<ItemAccelerate?>(R.id.item4)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.item4)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val item5 = view.findViewById<ItemAccelerate?>(R.id.item5)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.item5)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val item6 = view.findViewById<ItemAccelerate?>(R.id.item6)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.item6)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        // These four views are required here even though AccelerateFragment never uses them;
        // removing any of them from the layout still makes inflation throw.
        val textView = view.findViewById<TextView?>(R.id.textView)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.textView)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val optimizeIcon = view.findViewById<ImageView?>(R.id.optimize_icon)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.optimize_icon)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val tvOptimize = view.findViewById<TextView?>(R.id.tvOptimize)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.tvOptimize)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val optimizeText = view.findViewById<TextView?>(R.id.optimize_text)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.optimize_text)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val percentView = view.findViewById<TextView?>(R.id.percentView)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.percentView)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        // The root cast throws ClassCastException unless fragment_accelerate's root is a
        // ConstraintLayout. The arguments are positional, so their order must match the
        // AccelerateFragmentBinding constructor.
        return AccelerateFragmentBinding(
            view as ConstraintLayout,
            container1,
            constraintFinish,
            constraintTop,
            includeToolbar,
            progress,
            lottieBig,
            item1,
            item2,
            item3,
            item4,
            item5,
            item6,
            textView,
            optimizeIcon,
            tvOptimize,
            optimizeText,
            percentView,
        )
    }
}
