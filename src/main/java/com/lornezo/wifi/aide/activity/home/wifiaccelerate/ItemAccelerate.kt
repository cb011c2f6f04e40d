/*
 * Defines a row view that reads its label from the item_text attribute, inflates
 * item_accelerate_bottom into itself, and replaces its running Lottie animation with a static
 * image when finishAnimation is called.
 */
package com.lornezo.wifi.aide.activity.home.wifiaccelerate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.home.binding.ItemAccelerateBottomBinding
import com.airbnb.lottie.LottieAnimationView
import com.lornezo.wifi.aide.R

class ItemAccelerate(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var text: String = ""
    lateinit var binding: ItemAccelerateBottomBinding

    init {
        // The attributes are read and the TypedArray is recycled before inflating, so the label is
        // known when the binding is built.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemAccelerate)

        // getString returns null when item_text is absent; the label is then empty.
        text = typedArray.getString(
            R.styleable.ItemAccelerate_item_text
        ) ?: ""

        typedArray.recycle()
        // With attachToRoot true, inflate returns this row itself, so the cast below makes the
        // ItemAccelerate the binding's root, and the findViewById calls search its newly added
        // children.
        val view = LayoutInflater.from(context).inflate(R.layout.item_accelerate_bottom, this, true)
        val imageView = view.findViewById<ImageView?>(R.id.imageView)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.imageView)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val lottie = view.findViewById<LottieAnimationView?>(R.id.lottie)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.lottie)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val textView = view.findViewById<TextView?>(R.id.textView)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.textView)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        binding = ItemAccelerateBottomBinding(
            root = view as FrameLayout,
            imageView = imageView,
            lottie = lottie,
            textView = textView,
        )
        // The label is set only here; assigning text later does not update the TextView.
        binding.textView.text = text
    }

    fun finishAnimation() {
        // Acts only while the Lottie view is still running, so a repeated call, or a call after
        // the animation has stopped on its own, leaves the row unchanged.
        if (binding.lottie.isAnimating) {
            binding.lottie.cancelAnimation()
            binding.lottie.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
        }
    }
}
