package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.util.logWarning

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseFragment<VB : k.a0.a_2>(
    val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    @JvmField
    var binding: VB? = null
    @JvmField
    var args: FragmentArgs? = null
    @JvmField
    var disposables = m.a.h.a_2()

    /**
     * Built on first access with isEnabled false, so it starts disabled.
     */
    val backPressCallback: k.a.b by lazy {
        BackPressCallback(this, false)
    }

    fun navigate(
        @IdRes resId: Int,
        bundle: Bundle? = null
    ) {
        NavHostFragment.findNavController(this).e(resId, bundle)
    }

    fun navigateUp() = NavHostFragment.findNavController(this).g()

    fun hasBinding() = binding != null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        logWarning("BaseFragment",
            "${this::class.java.simpleName} -> onActivityCreated")
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Overrides must call super so the lifecycle log line is still written.
     */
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
        binding = inflate(inflater, container, false)
        // The fragment framework attaches the returned root to its container.
        return binding!!.root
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
        // A fragment can outlive its view, so binding is dropped here; check hasBinding before
        // touching it afterwards.
        binding = null
        disposables.d()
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
        // Rebuilt from arguments each time a view is created, so args stays null until the first
        // view exists.
        args = FragmentArgs(arguments)
    }

    open fun onBackPressed() {
        // Do nothing
    }
}
