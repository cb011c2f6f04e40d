/*
 * Binder-based list adapter that maps TopTitleData items to header rows and WifiDetail items to
 * network rows, and exposes view-type and binder lookups by class.
 */
package app.home

import app.wifi.WifiDetail
import com.chad.library.adapter.base.BaseBinderAdapter

internal class DeviceListAdapter : BaseBinderAdapter() {
    var items: MutableList<Any> = ArrayList()

    init {
        addItemBinder(TopTitleData::class.java, HeaderProvider())
        addItemBinder(WifiDetail::class.java, NetDeviceProvider())
    }

    fun itemTypeOf(clazz: Class<*>): Int = findViewType(clazz)

    fun providerOf(viewType: Int) = getItemBinder(viewType)

}
