/*
 * Base fragment that inflates its view binding in onCreateView and drops it and clears
 * subscriptions in onDestroyView. It also logs each lifecycle callback with the concrete class
 * name. Between those two calls binding is usable; outside them its getter throws, so hasBinding
 * is the check for code that may run late. Navigation helpers resolve the NavController from this
 * fragment, and arguments are wrapped in args once the view exists.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.wifi.util.logWarning
import io.reactivex.disposables.CompositeDisposable

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseFragment<VB : ViewBinding>(
    val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    private var _binding: VB? = null
    /**
     * Non-null view onto _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    val binding: VB
        get() = _binding!!
    @JvmField
    var args: FragmentArgs? = null
    @JvmField
    var disposables = CompositeDisposable()

    /**
     * Built on first access and disabled, so it forwards to onBackPressed only after something
     * enables it and adds it to a dispatcher.
     */
    val onBackPressedCallback: OnBackPressedCallback by lazy {
        BackPressCallback(this, false)
    }

    fun navigate(
        @IdRes resId: Int,
        bundle: Bundle? = null
    ) {
        NavHostFragment.findNavController(this).navigate(resId, bundle)
    }

    fun navigateUp() = NavHostFragment.findNavController(this).navigateUp()

    fun findNavController(): NavController = NavHostFragment.findNavController(this)

    fun hasBinding() = _binding != null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        logWarning("BaseFragment",
            "${this::class.java.simpleName} -> onActivityCreated")
        super.onActivityCreated(savedInstanceState)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        logWarning("BaseFragment",
            "${this::class.java.simpleName} -> onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logWarning("BaseFragment",
            "${this::class.java.simpleName} -> onCreateView")
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        logWarning("BaseFragment",
            "${this::class.java.simpleName} -> onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        logWarning("BaseFragment",
            "${this::class.java.simpleName} -> onDestroyView")
        super.onDestroyView()
        _binding = null
        // clear, not dispose: a disposed composite would drop what the next view adds.
        disposables.clear()
    }

    override fun onPause() {
        logWarning("BaseFragment",
            "${this::class.java.simpleName} -> onPause")
        super.onPause()
    }

    override fun onResume() {
        logWarning("BaseFragment",
            "${this::class.java.simpleName} -> onResume")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logWarning("BaseFragment",
            "${this::class.java.simpleName} -> onViewCreated")
        // Rebuilt on every view creation, so args follows the current arguments bundle after a
        // view is recreated.
        args = FragmentArgs(arguments)
    }

    /**
     * No-op default; subclasses override it to react when onBackPressedCallback fires.
     */
    open fun onBackPressed() {
        // Do nothing
    }
}
