/*
 * Item binder for item_net_device rows, each showing one WifiDetail network: its SSID, a connected
 * label or a signal icon chosen from signalLevel and isHidden, and a hidden label. Each row view
 * is tagged with its WifiDetail and gets the shared clickListener, so the handler can read the
 * network from the clicked view. Auto-join rows get extra bottom padding, a special background and
 * a bottom margin. Other rows undo these, because recycled views may still carry them.
 */
package app.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wifi.WifiDetail
import app.wifi.util.dpToPx
import com.lornezo.wifi.aide.R
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class NetDeviceProvider : QuickItemBinder<WifiDetail>() {
    /**
     * Read at bind time, so rows that are already bound keep whatever listener was set when they
     * were bound.
     */
    var clickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int = R.layout.item_net_device

    override fun convert(helper: BaseViewHolder, item: WifiDetail) {
        val info = item
        helper.getView<TextView>(R.id.ssid).text = info.ssid

        // Converted on each bind, so the comparisons below match the pixel values written on
        // earlier binds.
        val fixedMargin = dpToPx(16f)
        val fixedPadding = dpToPx(8f)
        if (info.isConnected) {
            helper.getView<TextView>(R.id.connected).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.wifi_icon)
                .setImageResource(R.drawable.ic_wifi)
        } else {
            // Icon buckets are 0..25, 26..50, 51..70 and 71..100, and values outside them fall
            // back to the 0..25 icon; for example, signalLevel 60 picks ic_sign_three, or
            // ic_sign_threeh if hidden.
            helper.getView<TextView>(R.id.connected).visibility = View.GONE
            //wifi icon
            helper.getView<ImageView>(R.id.wifi_icon)
                .setImageResource(
                    if (info.signalLevel in 0..25) if (info.isHidden) R.drawable.ic_sign_fiveh else R.drawable.ic_sign_five
                    else if (info.signalLevel in 26..50) if (info.isHidden) R.drawable.ic_sign_twoh else R.drawable.ic_sign_two
                    else if (info.signalLevel in 51..70) if (info.isHidden) R.drawable.ic_sign_threeh else R.drawable.ic_sign_three
                    else if (info.signalLevel in 71..100) if (info.isHidden) R.drawable.ic_sign_fourh else R.drawable.ic_sign_four
                    else if (info.isHidden) R.drawable.ic_sign_fiveh else R.drawable.ic_sign_five)
        }
        //隐藏标签
        helper.getView<TextView>(R.id.hidden).visibility =
            if (info.isHidden && !info.isConnected) View.VISIBLE else View.GONE
        val item = helper.itemView
        // The click handler gets the WifiDetail back from this tag.
        item.tag = info
        item.setOnClickListener(clickListener)
        if (info.isAutoJoin) {
            // Each property is compared before writing, so an unchanged row skips setPadding and
            // the layoutParams reassignment.
            if (item.paddingBottom != fixedPadding) {
                item.setPadding(
                    item.paddingLeft, item.paddingTop,
                    item.paddingRight, fixedPadding
                )
            }
            item.setBackgroundResource(R.drawable.shape_auto_join_bg)
            val param =
                item.layoutParams as RecyclerView.LayoutParams
            if (param.bottomMargin != fixedMargin) {
                param.bottomMargin = fixedMargin
                item.layoutParams = param
            }
        } else {
            // Padding is reset only when it equals fixedPadding; any other bottom padding is left
            // as it is.
            if (item.paddingBottom == fixedPadding) {
                item.setPadding(
                    item.paddingLeft, item.paddingTop,
                    item.paddingRight, 0
                )
            }
            // Any ColorDrawable is kept, so white replaces only the auto-join background or
            // another drawable that is not a plain color.
            if (item.background !is ColorDrawable) {
                item.background = ColorDrawable(Color.WHITE)
            }
            val params =
                item.layoutParams as RecyclerView.LayoutParams
            if (params.bottomMargin == fixedMargin) {
                params.bottomMargin = 0
                item.layoutParams = params
            }
        }
    }
}
