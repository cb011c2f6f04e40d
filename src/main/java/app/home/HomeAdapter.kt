/*
 * Binds ScanResultHolder rows with DeviceItemProvider; items is the list that binder reads to find
 * row positions.
 */
package app.home

import com.chad.library.adapter.base.BaseBinderAdapter

class HomeAdapter : BaseBinderAdapter() {
    var items: MutableList<ScanResultHolder> = mutableListOf()
    init {
        addItemBinder(ScanResultHolder::class.java, DeviceItemProvider())
    }
}
