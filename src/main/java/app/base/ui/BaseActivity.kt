package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import k.b.a.h
import k.l.a.n_2

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseActivity<VB : k.a0.a_2>(
    val inflate: (LayoutInflater) -> VB
) : h() {
    lateinit var binding: VB
    @JvmField
    var disposables = m.a.h.a_2()
    open fun isBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so subclass setup happens ahead of the base class's own
        // creation step.
        onPreCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        // Assigned before setContentView and onViewReady, so both can use binding; reading it
        // earlier throws because it is lateinit.
        binding = inflate(layoutInflater)
        if (isBackEnabled()) {
            // Register the shared fragment lifecycle callbacks, nested fragments included
            l().l.a.add(n_2.a_2(e.i.a.a_2.c, true))
        }
        setContentView(binding.root)
        onViewReady(savedInstanceState)
    }

    open fun onPreCreate(savedInstanceState: Bundle?) {}

    open fun onViewReady(savedInstanceState: Bundle?) {}

    override fun onDestroy() {
        super.onDestroy()
        disposables.d()
    }
}
