/*
 * Scans the phone's current Wi-Fi subnet for other devices and lists them in a RecyclerView under
 * a footer header, alongside a Lottie animation and a progress bar. findDevices runs on the IO
 * dispatcher and first adds the phone itself. It then probes up to 254 addresses of the subnet and
 * reads the kernel neighbour table, either from /proc/net/arp or from the ip neighbor command.
 * Each found device, the final list and any failure are posted through handler to the main looper
 * as MSG_UPDATE_DEVICE, MSG_UPDATE_COMPLETE or MSG_UPDATE_ERROR. Three LiveData flags drive the
 * screen: networkBlocked and retryRequested slide the device panel in or out, and scanRunning
 * turning false stops the scan and shows a dialog.
 */
package com.lornezo.wifi.aide.activity.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornezo.wifi.aide.R
import app.base.ui.BaseFragment
import app.wifi.ClientDevice
import app.home.binding.RecyclerBinding
import app.dialog.AntiRubbingTipsDialog
import app.analytics.event.AnalyticsEvent
import app.home.AntiRubbingMessageCallback
import app.home.BroadcastForwarder
import app.home.ConnectivityReceiverAction
import app.home.DevicesAnimListener
import app.home.DevicesTranslationListener
import app.home.HomeAdapter
import app.home.NavigateUpCallback
import app.home.ScanHandler
import app.home.ShowTipAnimListener
import app.wifi.util.getAppContext
import app.wifi.util.getStringResource
import app.wifi.util.intToIp
import app.wifi.util.logInfo
import app.wifi.util.MacUtils.lookupOuiVendor
import app.wifi.util.MacUtils.parseMacAddress
import app.wifi.util.WifiUtils.parseScanResult
import app.wifi.util.registerActionReceiver
import app.wifi.util.unregisterActionReceiver
import app.wifi.util.useIpCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.FileReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlin.math.pow

/**
 * 防蹭网
 */
class AntiRubbingNetFragment :
    BaseFragment<RecyclerBinding>(RecyclerBinding::inflate) {

    /**
     * Created lazily on first use and bound to the main looper, so messages posted from the IO
     * coroutine are handled on the UI thread by AntiRubbingMessageCallback.
     */
    val handler: Handler by lazy {
        ScanHandler(this, Looper.getMainLooper(), AntiRubbingMessageCallback(this))
    }

    /**
     * When this becomes true, ScanStateObserver logs an analytics event and slides the panel from
     * the root's height up to PANEL_OFFSET.
     */
    val networkBlocked = MutableLiveData(false)
    /**
     * Starts false, so the !! reads in the toolbar click handler cannot fail; true slides the
     * panel back down to the root's height.
     */
    val retryRequested = MutableLiveData(false)
    /**
     * Starts true, and the scan loops stop once it is false; its observer then cancels scanJob and
     * shows a dialog. The connectivity receiver is handed this same LiveData.
     */
    val scanRunning = MutableLiveData(true)

    var deviceAdapter: HomeAdapter = HomeAdapter()

    /**
     * The blocking probes and reads on the IO thread do not notice a cancelled Job by themselves,
     * so the loops poll this flag between steps; only onDestroy sets it.
     */
    var scanCancelled = false
    /**
     * Reset to 0 at each findDevices call.
     */
    var foundCount = 0
    var scanJob: Job? = null

    /**
     * Registered for CONNECTIVITY_ACTION in onActivityCreated and unregistered in onDestroyView.
     */
    val connectivityReceiver: BroadcastForwarder by lazy {
        BroadcastForwarder(ConnectivityReceiverAction(scanRunning))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includeToolbar.titleView.text =
            getStringResource(R.string.anti_rubbing_title)
        // Hidden on creation; its click sets retryRequested only while it is false, so repeated
        // taps do not start the slide-down animation again.
        binding.includeToolbar.imageView2.visibility = View.INVISIBLE
        binding.includeToolbar.iconView.setOnClickListener {
            navigateUp()
        }
        binding.includeToolbar.imageView2.setOnClickListener {
            if (!retryRequested.value!!) {
                retryRequested.value = true
            }
        }
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered before the scan starts, so a connectivity change during the scan can reach
        // scanRunning.
        registerActionReceiver(
            requireContext(), connectivityReceiver, ConnectivityManager.CONNECTIVITY_ACTION
        )
        // Inflated with no parent because the adapter attaches it as a header.
        @SuppressLint("InflateParams") val footerView = getLayoutInflater().inflate(
            R.layout.home_footer_list_anti_rubbing_net, null, false
        )
        // bind throws if any of four views is missing; the background goes on the returned inner
        // title layout, not on footerView itself.
        val footerContent = AntiRubbingFooter.bind(footerView)
        footerContent.setBackgroundResource(R.drawable.bg_anti_rubbing_footer)
        deviceAdapter.addHeaderView(footerView, 0, LinearLayout.VERTICAL)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = deviceAdapter
        // Observers are attached before findDevices starts. LiveData replays the current value on
        // attach, which for scanRunning is true, so no dialog appears.
        networkBlocked.observe(
            viewLifecycleOwner, ScanStateObserver(this)
        )
        retryRequested.observe(viewLifecycleOwner, object : Observer<Boolean> {
            public override fun onChanged(value: Boolean) {
                if (value) {
                    // Animates from PANEL_OFFSET (0) to the root's height over 500 ms;
                    // DevicesTranslationListener receives each value and DevicesAnimListener
                    // receives the animation's lifecycle callbacks.
                    ValueAnimator.ofInt(
                        PANEL_OFFSET,
                        binding.root.height
                    ).also {
                        it.setDuration(500L)
                        it.addUpdateListener(DevicesTranslationListener(this@AntiRubbingNetFragment))
                        it.addListener(DevicesAnimListener(it, this@AntiRubbingNetFragment))
                    }.start()
                }
            }
        })
        scanRunning.observe(
            viewLifecycleOwner
        ) { scanning ->
            if (!scanning) {
                // Stops the coroutine, then shows a dialog that back presses and outside touches
                // cannot dismiss, with NavigateUpCallback as its callback.
                scanJob?.cancel()
                AntiRubbingTipsDialog.newInstance(
                    childFragmentManager, getStringResource(R.string.anti_rubbing_wifi_disconnect),
                    NavigateUpCallback(this)
                ).isCancelable = false
            }
        }
        // Starts the scan animation together with the scan.
        updateScanAnimation(true)
        findDevices()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Raised first so the IO loops stop at their next check. removeCallbacksAndMessages(null)
        // clears every pending message, so no queued device or completion message reaches the
        // callback afterwards.
        scanCancelled = true
        handler.removeCallbacksAndMessages(null)
        handler.removeMessages(MSG_UPDATE_DEVICE)
        handler.removeMessages(MSG_UPDATE_COMPLETE)
        handler.removeMessages(MSG_UPDATE_ERROR)
        scanJob?.cancel()
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        unregisterActionReceiver(requireContext(), connectivityReceiver)
    }

    /**
     * 开始扫描
     */
    fun findDevices() {
        // The counter and the progress display restart at 0 on every call.
        foundCount = 0
        showProgress(0)
        scanJob = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val context = getAppContext()
                val wifiManager = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager?
                val dhcpInfo = if (wifiManager != null && wifiManager.isWifiEnabled) {
                    wifiManager.dhcpInfo
                } else {
                    null
                }
                if (dhcpInfo != null) {
                    val devices: MutableList<ClientDevice> = ArrayList()
                    // The phone itself is posted first and stays at the head of the list sent with
                    // MSG_UPDATE_COMPLETE.
                    val ownDevice = ClientDevice(
                        dhcpInfo.ipAddress.intToIp(), isMine = true,
                        name = getStringResource(R.string.mine_device)
                    )
                    devices.add(
                        ownDevice
                    )
                    sendMessage(MSG_UPDATE_DEVICE, ownDevice)
                    var netmask = dhcpInfo.netmask
                    // A zero netmask is replaced by 0x00FFFFFF, which has 24 one-bits and gives
                    // the 254-host count below.
                    if (netmask == 0) {
                        netmask = 16777215
                    }
                    // ANDing the address with the mask yields the network base, and nextIp steps
                    // up from there.
                    var currentIPInt = dhcpInfo.ipAddress and netmask
                    // Counts the leading zero bits of the int, since toBinaryString drops them.
                    // 0x00FFFFFF gives a 24-character string, so 8 bits and 2^8 - 2 = 254 hosts. A
                    // mask with its top bit set gives 32 characters, 0 bits and a hostCount of -1,
                    // so the probe loop does not run.
                    val realBitCount = 32 - Integer.toBinaryString(netmask).length
                    val hostCount =
                        if (realBitCount > 0) (2.0.pow(realBitCount.toDouble()) - 2).toInt() else -1
                    for (i in 0 until hostCount) {
                        // Probes at most 254 addresses even on larger subnets, and stops early
                        // once the fragment is destroyed or scanRunning turns false.
                        if (i >= 254 || scanCancelled || !scanRunning.value!!) {
                            break
                        }
                        try {
                            currentIPInt = currentIPInt.nextIp()
                            // The gateway is not probed, and it is also filtered out of the
                            // neighbour table later.
                            if (currentIPInt == dhcpInfo.gateway) {
                                continue
                            }
                            val currentIPString = currentIPInt.intToIp()
                            if (currentIPString.isEmpty()) {
                                continue
                            }
                            // Each probe waits up to IP_REACHABLE_TIMEOUT; its exceptions are
                            // swallowed so that one bad address cannot end the loop.
                            try {
                                // The result is ignored; probing only fills the ARP cache read below.
                                InetAddress.getByName(currentIPString).isReachable(IP_REACHABLE_TIMEOUT)
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // If the scan was stopped during probing, only the error message is sent and
                    // no table is read.
                    if (!scanRunning.value!!) {
                        sendEmpty(MSG_UPDATE_ERROR)
                        return@withContext
                    }
                    // null means the scan was stopped and the error message is already sent.
                    val onlineDevices = scanOnlineDevices(dhcpInfo.gateway) ?: return@withContext
                    // The completed list holds the phone first, then the table entries. If the
                    // loop ended on scanCancelled, scanOnlineDevices returns an empty list and
                    // completion is still sent with only the phone.
                    devices.addAll(onlineDevices)
                    sendMessage(MSG_UPDATE_COMPLETE, devices)
                } else {
                    handler.sendEmptyMessage(MSG_UPDATE_ERROR)
                }
            }
        }
    }

    /**
     * Reads the kernel neighbour table, posting each entry that is not the gateway as
     * MSG_UPDATE_DEVICE while also collecting it. useIpCommand chooses between /proc/net/arp and
     * running ip neighbor. Read errors or cancellation give an empty or partial list; the result
     * is null only when scanRunning is false at the end.
     */
    private fun scanOnlineDevices(gatewayAddress: Int): MutableList<ClientDevice>? {
        val devices = mutableListOf<ClientDevice>()
        if (scanCancelled) {
            return devices
        }
        val gatewayString = gatewayAddress.intToIp()
        if (!useIpCommand()) {
            val arpFile = try {
                FileReader("/proc/net/arp")
            } catch (e: Exception) {
                e.printStackTrace()
                logInfo(TAG, "arp file error $e")
                null
            }
            if (arpFile == null) {
                logInfo(TAG, "not get arp")
                return devices
            }
            val reader = BufferedReader(arpFile)
            try {
                // The first line of /proc/net/arp is a column header.
                reader.readLine() // skip first line.
                while (!scanCancelled && scanRunning.value!!) {
                    val line = reader.readLine() ?: break
                    // Lines that parseScanResult rejects come back null and are skipped; the
                    // manufacturer is set only when the OUI lookup finds a vendor.
                    val scanResult = parseScanResult(line)
                    if (scanResult != null) {
                        if (gatewayString != scanResult.ip) {
                            lookupOuiVendor(parseMacAddress(scanResult.mac))?.let { scanResult.manufacturer = it }
                            sendMessage(MSG_UPDATE_DEVICE, scanResult)
                            devices.add(scanResult)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logInfo(TAG, "get arp error $e")
                // An error partway through the file returns what was collected so far and skips
                // the scanRunning check at the end.
                return devices
            } finally {
                // Closing in finally releases the file on success, on error and on the early
                // return.
                arpFile.close()
                reader.close()
            }
        } else {
            try {
                // waitFor blocks until the command exits, and only then is its output read. A
                // non-zero exit throws, and the catch below logs it, leaving the list empty.
                val process = Runtime.getRuntime().exec(CMD_ARP)
                process.waitFor()
                if (process.exitValue() != 0) {
                    throw Exception("Unable to access ARP entries")
                }
                val reader =
                    BufferedReader(InputStreamReader(process.inputStream, StandardCharsets.UTF_8))
                while (!scanCancelled && scanRunning.value!!) {
                    val nudLine = reader.readLine() ?: break
                    // Splits on single spaces and accepts only six-field lines shaped as "<ip> dev
                    // <iface> lladdr <mac> <state>"; lines with any other field count are logged
                    // and skipped.
                    val parts = nudLine.split(" ").toTypedArray()
                    if (parts.size == 6) {
                        val state = parts[5]
                        val macStr = parts[4]
                        val ip = parts[0]
                        // Only REACHABLE or STALE entries (case-insensitive) with a MAC that is
                        // neither empty nor all zeros count as devices.
                        if (macStr.isNotEmpty() && ZERO_MAC != macStr && ("REACHABLE".equals(
                                state,
                                true
                            )
                                    || "STALE".equals(state, true))
                        ) {
                            val device = ClientDevice(
                                ip, macStr
                            )
                            if (gatewayString != ip) {
                                lookupOuiVendor(parseMacAddress(macStr))?.let { device.manufacturer = it }
                                devices.add(device)
                                sendMessage(MSG_UPDATE_DEVICE, device)
                            }
                        }
                    } else {
                        logInfo(TAG, "split:${parts.size}")
                    }
                }
                reader.close()
            } catch (e: Exception) {
                // After any caught exception the method still reaches the scanRunning check below.
                e.printStackTrace()
            }
        }
        // If the scan was stopped, the error message is sent here and null is returned, so the
        // caller sends no completion.
        if (!scanRunning.value!!) {
            sendEmpty(MSG_UPDATE_ERROR)
            return null
        }
        return devices
    }

    /**
     * Checks that the footer layout contains the title view and its loading image, title and
     * subtitle. If one is missing, it throws NullPointerException with that view's resource name.
     * It returns the title view cast to ConstraintLayout, not root.
     */
    private object AntiRubbingFooter {
        fun bind(
            root: View,
        ): ConstraintLayout {
            val titleView = root.findViewById<View>(R.id.content_footer_title_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.content_footer_title_view)
                    )
                )

            titleView.findViewById<ImageView>(R.id.modem_list_loading_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        titleView.resources.getResourceName(R.id.modem_list_loading_view)
                    )
                )

            titleView.findViewById<TextView>(R.id.modem_list_title_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        titleView.resources.getResourceName(R.id.modem_list_title_view)
                    )
                )

            titleView.findViewById<TextView>(R.id.modem_list_subtitle_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        titleView.resources.getResourceName(R.id.modem_list_subtitle_view)
                    )
                )

            return titleView as ConstraintLayout
        }
    }

    /**
     * Does nothing once the binding is gone, and starts or cancels the Lottie view only when its
     * current state differs, so repeated calls change nothing.
     */
    fun updateScanAnimation(playing: Boolean) {
        if (!hasBinding()) {
            return
        }
        val scanView = binding.lottieView
        if (playing && !scanView.isAnimating) {
            scanView.playAnimation()
        } else if (!playing && scanView.isAnimating) {
            scanView.cancelAnimation()
        }
    }

    /**
     * Writes the same number into both formatted texts and the progress bar; findDevices calls it
     * with 0 to reset the display. It touches views, so it must run on the main thread.
     */
    fun showProgress(progress: Int) {
        binding.tvFindDevices.text = String.format(
            Locale.getDefault(),
            getStringResource(R.string.anti_rubbing_net_find_devices), progress
        )
        binding.tvDevicesTips.text = String.format(
            Locale.getDefault(),
            getStringResource(R.string.anti_rubbing_finish_devices), progress
        )
        binding.progressBar.progress = progress
    }

    /**
     * Posts to handler's queue on the main looper, so the IO coroutine can call it; the message's
     * obj is null.
     */
    fun sendEmpty(what: Int) {
        handler.obtainMessage(what, null).sendToTarget()
    }

    fun sendMessage(what: Int, msg: Any) {
        handler.obtainMessage(what, msg).sendToTarget()
    }

    /**
     * Treats the int as four bytes, with ip[0] the most significant. That byte counts up to 254;
     * once it reaches 254, the next call resets it to 1 and raises the next byte, and any lower
     * bytes reset to 0. Example: a base whose top byte is 0 yields 1, then 2 and so on. After 254,
     * the call sets ip[1] one higher and ip[0] back to 1. If all four bytes are at least 254, the
     * value comes back unchanged.
     */
    fun Int.nextIp(): Int {
        val ip = intArrayOf(
            (this shr 24) and 0xff,
            (this shr 16) and 0xff,
            (this shr 8) and 0xff,
            this and 0xff
        )
        if (ip[0] < 254) {
            ip[0]++
        } else if (ip[1] < 254) {
            ip[1]++
            ip[0] = 1
        } else if (ip[2] < 254) {
            ip[2]++
            ip[1] = 0
            ip[0] = 1
        } else if (ip[3] < 254) {
            ip[3]++
            ip[2] = 0
            ip[1] = 0
            ip[0] = 1
        }
        return ((ip[0] and 0xff) shl 24) or
                ((ip[1] and 0xff) shl 16) or
                ((ip[2] and 0xff) shl 8) or
                (ip[3] and 0xff)
    }

    companion object {
        private const val TAG = "AntiRubbingNetFragment"

        /**
         * Runs as a shell command whose output is parsed by the six-field rule in
         * scanOnlineDevices.
         */
        private const val CMD_ARP = "ip neighbor"

        private const val ZERO_MAC = "00:00:00:00:00:00"

        /**
         * These codes are public for the handler callback, and each is a distinct bit value.
         */
        const val MSG_UPDATE_DEVICE = 0x2

        const val MSG_UPDATE_COMPLETE = 0x4

        const val MSG_UPDATE_ERROR = 0x8

        /**
         * Milliseconds passed to isReachable for each probe.
         */
        private const val IP_REACHABLE_TIMEOUT = 10

        /** Resting translationY of the device panel (slid up). */
        private const val PANEL_OFFSET = 0
    }

    /**
     * Observes networkBlocked; as a nested class it holds the fragment so it can reach binding and
     * the shared listeners.
     */
    class ScanStateObserver(
        private val owner: AntiRubbingNetFragment,
    ) : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (value) {
                // Sent each time the flag becomes true, before the panel animation starts.
                AnalyticsEvent("f000_forbi_net").send()
                // The reverse of the retry animation: from the root's height down to PANEL_OFFSET
                // over 500 ms, with ShowTipAnimListener receiving its lifecycle callbacks.
                ValueAnimator.ofInt(
                    owner.binding.root.height, PANEL_OFFSET
                ).also {
                    it.setDuration(500L)
                    it.addUpdateListener(DevicesTranslationListener(owner))
                    it.addListener(ShowTipAnimListener(owner))
                }.start()
            }
        }
    }
}
