// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.binder): one row
// type of a BaseBinderAdapter. Only the members the app calls.
package com.chad.library.adapter.base.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseItemBinder<T, VH : BaseViewHolder> {
    internal var _adapter: BaseBinderAdapter? = null

    val adapter: BaseBinderAdapter
        get() = _adapter ?: throw IllegalStateException("This binder is not added to an adapter")

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun convert(holder: VH, data: T)
}

abstract class QuickItemBinder<T> : BaseItemBinder<T, BaseViewHolder>() {
    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))
}
