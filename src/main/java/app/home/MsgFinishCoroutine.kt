/*
 * Completes a scan on AntiRubbingNetFragment. Each 50 ms step rechecks binding, cancellation and
 * scanRunning, because the fragment can stop or detach between suspensions. If the scan is still
 * running, it stops the scan animation, sorts the delivered devices by isMine, shows the first own
 * device in the adapter's header and rebinds the other devices. In the end it sets networkBlocked
 * to true.
 */
package app.home

import android.widget.ImageView
import android.widget.TextView
import app.wifi.ClientDevice
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.activity.home.AntiRubbingNetFragment
import kotlinx.coroutines.delay

/**
 * After a scan, steps the progress bar up to foundCount, then fills the device list with the scan
 * results it delivered.
 */
internal class MsgFinishCoroutine(
    private val fragment: AntiRubbingNetFragment,
    private val data: Any?,
) {
    suspend fun run() {
        val max = fragment.foundCount

        fragment.binding.progressBar.max = max

        // For a foundCount of 3 this shows 1, 2, 3 over about 150 ms; with a foundCount of 0 the
        // range is empty and the loop is skipped.
        for (reached in 1..max) {
            // scanRunning must hold a non-null value here and below, or the !! throws.
            if (!fragment.hasBinding() ||
                fragment.scanCancelled || !fragment.scanRunning.value!!
            )
                break

            fragment.showProgress(reached)
            delay(50)
        }

        if (!fragment.hasBinding())
            return

        // If scanning stopped meanwhile, MSG_UPDATE_ERROR is sent and the list is left untouched.
        if (!fragment.scanRunning.value!!) {
            fragment.sendEmpty(AntiRubbingNetFragment.MSG_UPDATE_ERROR)
            return
        }

        fragment.updateScanAnimation(false)
        if (data is MutableList<*>) {
            val devs = data as MutableList<ClientDevice>
            val adapter = fragment.deviceAdapter
            adapter.items.clear()
            // LinkedHashMap keeps MineDevice before ListDevice, and both lists are created up
            // front so the !! lookups below cannot fail.
            val devMap = LinkedHashMap<HomeItemType, MutableList<ScanResultHolder>>()
            // init
            devMap[HomeItemType.MineDevice] = ArrayList()
            devMap[HomeItemType.ListDevice] = ArrayList()
            for (dev in devs) {
                if (dev.isMine) {
                    devMap[HomeItemType.MineDevice]!!.add(ScanResultHolder(dev))
                } else {
                    devMap[HomeItemType.ListDevice]!!.add(ScanResultHolder(dev))
                }
            }
            val items = devMap[HomeItemType.MineDevice]
            if (items != null) {
                // Only the first own device reaches the header, and only if the adapter has a
                // header layout.
                val ownDevice = items.firstOrNull()
                if (ownDevice != null) {
                    val headerView =
                        adapter.headerLayout
                    if (headerView != null) {
                        headerView.findViewById<ImageView>(R.id.device_icon)!!.setImageResource(R.drawable.ic_router)
                        val manufacturerText = headerView.findViewById<TextView>(R.id.tv_device)!!
                        manufacturerText.text = ownDevice.deviceScan.manufacturer
                        val ipText = headerView.findViewById<TextView>(R.id.tv_ip_address)!!
                        ipText.text = ownDevice.deviceScan.ip
                    }
                }
            }
            val list = devMap[HomeItemType.ListDevice]
            if (list != null) {
                // Only devices that are not the user's own go into the item list.
                adapter.items.addAll(list)
            }
            adapter.setList(adapter.items)
            adapter.notifyDataSetChanged()
        }
        // The guard writes only when the value is false, and a null value throws.
        if (!fragment.networkBlocked.value!!) {
            fragment.networkBlocked.value = true
        }
    }
}
