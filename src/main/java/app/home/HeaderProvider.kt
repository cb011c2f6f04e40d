/*
 * Item binder that inflates item_net_header and writes each TopTitleData title into its title
 * TextView; DeviceListAdapter registers it for that type.
 */
package app.home

import android.widget.TextView
import com.lornezo.wifi.aide.R
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class HeaderProvider : QuickItemBinder<TopTitleData>() {
    override fun getLayoutId(): Int = R.layout.item_net_header

    override fun convert(helper: BaseViewHolder, item: TopTitleData) {
        helper.getView<TextView>(R.id.title).text = item.title
    }
}
