/*
 * A ViewBinding written in Kotlin that holds an image, a Lottie animation and a text view. getRoot
 * returns the FrameLayout passed in, typed as FrameLayout rather than View.
 */
package app.home.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * Binding of item_accelerate_bottom, merged into an ItemAccelerate FrameLayout.
 */
class ItemAccelerateBottomBinding(
    private val root: FrameLayout,
    val imageView: ImageView,
    val lottie: LottieAnimationView,
    val textView: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = root
}
