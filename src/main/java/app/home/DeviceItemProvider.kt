/*
 * Binds a ScanResultHolder to the device row: a blocked or allowed icon, the manufacturer and the
 * IP. The row's background and margins depend on its place in HomeAdapter.items. convert casts its
 * adapter to HomeAdapter, so this binder only works when registered there.
 */
package app.home

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.wifi.util.dpToPx
import com.lornezo.wifi.aide.R
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeviceItemProvider : QuickItemBinder<ScanResultHolder>() {

    /**
     * 16dp converted to pixels once; it is used as the outer margin of the first and last rows.
     */
    val marginPx = dpToPx(16f)

    override fun getLayoutId(): Int {
        return R.layout.device
    }

    override fun convert(holder: BaseViewHolder, data: ScanResultHolder) {
        val statusIc = holder.getView<ImageView>(R.id.status_ic)
        statusIc.setImageResource(if (data.deviceScan.isBlocked) R.drawable.ic_status_big_blocked else R.drawable.ic_status_big_allowed)

        val manufacturerTxt = holder.getView<TextView>(R.id.manufacturer_txt)
        manufacturerTxt.text = data.deviceScan.manufacturer

        val ipTxt = holder.getView<TextView>(R.id.ip_txt)
        ipTxt.text = data.deviceScan.ip

        // Position comes from indexOf on HomeAdapter.items, not from the holder, so that list must
        // hold the same holder objects the adapter shows. ScanResultHolder has no equals override,
        // so the match is by identity.
        val adapter = adapter as HomeAdapter
        if (adapter.items.indexOf(data) == 0) {
            holder.itemView.setBackgroundResource(R.drawable.item_top_bg)
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Layout params are reassigned only when a margin differs, which avoids a new layout
            // request when the row already fits.
            if (layoutParams.topMargin != marginPx.toInt() || layoutParams.bottomMargin != 0) {
                layoutParams.apply {
                    topMargin = marginPx.toInt()
                    bottomMargin = 0
                }
                holder.itemView.layoutParams = layoutParams
            }
        } else {
            // With a single item, index 0 takes the top branch, so a lone row gets the top
            // background and no bottom margin.
            if (adapter.items.indexOf(data) == adapter.items.size - 1) {
                holder.itemView.setBackgroundResource(R.drawable.item_bottom_bg)
                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                if (layoutParams.bottomMargin != marginPx.toInt() || layoutParams.topMargin != 0) {
                    layoutParams.apply {
                        bottomMargin = marginPx.toInt()
                        topMargin = 0
                    }
                    holder.itemView.layoutParams = layoutParams
                }
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE)
                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                if (layoutParams.bottomMargin != 0 || layoutParams.topMargin != 0) {
                    layoutParams.apply {
                        bottomMargin = 0
                        topMargin = 0
                    }
                    holder.itemView.layoutParams = layoutParams
                }
            }
        }
    }
}
