// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.BaseBinderAdapter):
// a RecyclerView adapter whose rows are drawn by one binder per item class, with an optional header
// layout at position 0. Only the members the app calls.
package com.chad.library.adapter.base

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseBinderAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private val data: MutableList<Any> = ArrayList()
    var headerLayout: LinearLayout? = null
        private set

    private val classToType = HashMap<Class<*>, Int>()
    private val binders = ArrayList<BaseItemBinder<Any, BaseViewHolder>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> addItemBinder(clazz: Class<out T>, baseItemBinder: BaseItemBinder<T, *>): BaseBinderAdapter {
        // View types here are binder indexes counted from 0; BRVAH 3.x counts them from 1 and also
        // takes an optional DiffUtil callback here.
        classToType[clazz] = binders.size
        baseItemBinder._adapter = this
        binders.add(baseItemBinder as BaseItemBinder<Any, BaseViewHolder>)
        return this
    }

    protected fun findViewType(clazz: Class<*>): Int =
        classToType[clazz] ?: throw IllegalStateException("findViewType: ViewType: $clazz Not Find!")

    /**
     * An unknown view type throws IndexOutOfBoundsException here, while BRVAH's getItemBinder
     * throws IllegalStateException asking for addItemBinder first.
     */
    fun getItemBinder(viewType: Int): BaseItemBinder<Any, BaseViewHolder> = binders[viewType]

    fun addHeaderView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val header = headerLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            it.layoutParams = RecyclerView.LayoutParams(
                if (orientation == LinearLayout.VERTICAL) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (orientation == LinearLayout.VERTICAL) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT)
            headerLayout = it
        }
        val at = if (index < 0 || index > header.childCount) header.childCount else index
        header.addView(view, at)
        if (header.childCount == 1) notifyItemInserted(0)
        return at
    }

    fun setList(list: Collection<Any>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    private fun headerCount() = if (headerLayout?.childCount ?: 0 > 0) 1 else 0

    override fun getItemCount(): Int = headerCount() + data.size

    override fun getItemViewType(position: Int): Int {
        if (position < headerCount()) return HEADER_VIEW
        return findViewType(data[position - headerCount()].javaClass)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == HEADER_VIEW) {
            val header = headerLayout!!
            (header.parent as? ViewGroup)?.removeView(header)
            return BaseViewHolder(header)
        }
        return getItemBinder(viewType).onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder.itemViewType == HEADER_VIEW) return
        getItemBinder(holder.itemViewType).convert(holder, data[position - headerCount()])
    }

    companion object {
        const val HEADER_VIEW = 0x10000111
    }
}
