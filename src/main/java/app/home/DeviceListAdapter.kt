package app.home

import app.wifi.WifiDetail

internal class DeviceListAdapter : e.b.a.a.a.b() {
    var items: MutableList<Any> = ArrayList()

    /**
     * Registers one row provider per item class: headers and WifiDetail rows.
     */
    init {
        x(TopTitleData::class.java, HeaderProvider())
        x(WifiDetail::class.java, NetDeviceProvider())
    }

}
