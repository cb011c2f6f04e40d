/*
 * Base activity that inflates its view binding with the supplied function in onCreate, installs it
 * as the content view, and offers hooks before and after. A CompositeDisposable collects
 * subscriptions until onDestroy.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.fragment.result.FragmentResultManager
import io.reactivex.disposables.CompositeDisposable

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseActivity<VB : ViewBinding>(
    val inflate: (LayoutInflater) -> VB
) : AppCompatActivity() {
    lateinit var binding: VB
    @JvmField
    var disposables = CompositeDisposable()
    open fun isBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the binding does not exist yet here.
        onPreCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        if (isBackEnabled()) {
            // Register the shared fragment lifecycle callbacks, nested fragments included
            supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentResultManager.lifecycleCallbacks, true)
        }
        setContentView(binding.root)
        onViewReady(savedInstanceState)
    }

    open fun onPreCreate(savedInstanceState: Bundle?) {}

    open fun onViewReady(savedInstanceState: Bundle?) {}

    override fun onDestroy() {
        super.onDestroy()
        // Disposed after super.onDestroy; anything added to a disposed composite later is disposed
        // at once.
        disposables.dispose()
    }
}
