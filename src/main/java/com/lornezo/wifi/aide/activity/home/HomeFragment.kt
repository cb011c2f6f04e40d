/*
 * Runs the home screen: a header shows the current connection, a RecyclerView lists scanned Wi-Fi
 * networks, and taps start connections, open dialogs or navigate. onActivityCreated creates
 * HomeViewModel, attaches a WifiScanner driven by a PeriodicScan thread, registers the view
 * model's connectivity and Wi-Fi state receivers, and observes three LiveData streams that update
 * the header, the list and the connecting animation. Taps report an analytics event first. Several
 * header actions are gated by the last top info through checkWifiThen. Helpers in the companion
 * object take the fragment explicitly, and the instance wrappers forward to them. onPause pauses
 * scanning, and onDestroyView releases the scanner and unregisters both receivers.
 */
package com.lornezo.wifi.aide.activity.home

import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornezo.wifi.aide.MyApplication
import com.lornezo.wifi.aide.R
import app.base.ui.BaseFragment
import app.wifi2.ConnectErrorType
import app.wifi2.StartTask
import app.wifi2.WifiConnectManager
import app.wifi2.WifiParams
import app.home.binding.HomeFragmentBinding
import com.lornezo.wifi.aide.databinding.ItemHomeHeadBinding
import app.dialog.HomePermissionsDialog
import app.dialog.InputPasswordDialog
import app.dialog.ShareWifiDialog
import app.wifi.Security
import app.wifi.WifiDetail
import app.wifi2.toWifiParams
import app.wifi.scan.PeriodicScan
import app.wifi.scan.WifiScanner
import app.analytics.event.AnalyticsEvent
import app.wifi.util.NetworkType
import app.wifi.util.WifiUtils
import app.wifi.util.dpToPx
import app.wifi.util.getAppContext
import app.wifi.util.getColorValue
import app.wifi.util.getStringResource
import app.wifi.util.isPermissionGranted
import app.wifi.util.logDebug
import app.wifi.util.logWarning
import app.wifi.util.registerActionReceiver
import app.wifi.util.unregisterActionReceiver
import app.wifi.util.showToast
import app.home.ConnectDialogConfirm
import app.home.DeviceListAdapter
import app.home.DialogDismissSetup
import app.home.EnableWifiClickListener
import app.home.HomeLocationPermissionAction
import app.home.HomeToAccelerateAction
import app.home.HomeViewModel
import app.home.NetDeviceProvider
import app.home.SettingsDialogClickListener
import app.home.WifiConnectListener
import app.home.DelayLoadConnect
import com.fragment.result.FragmentResultCallback
import com.fragment.result.FragmentResultManager
import com.fragment.result.ResultCallback
import com.google.zxing.client.result.WifiParsedResult
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment<HomeFragmentBinding>(HomeFragmentBinding::inflate) {
    /**
     * Previous state handled by wifiStateObserver; its ENABLING and ENABLED branches compare
     * against this value.
     */
    private var lastWifiState: Int = -1
    /**
     * Kept up to date by the scroll listener from onViewCreated. While true, wifiListObserver
     * drops the whole emission, including stopping the refresh spinner, so the list only changes
     * on the next emission after scrolling stops.
     */
    private var isScrolling: Boolean = false
    /**
     * Assigned in onActivityCreated after the observers are registered, and read by
     * wifiListObserver.
     */
    private lateinit var adapter: DeviceListAdapter

    /**
     * Public because the companion helpers read it through the fragment parameter; it must be
     * assigned before any of them run.
     */
    lateinit var viewModel: HomeViewModel
    /**
     * WiFi 列表条目点击监听
     */
    private val itemClickListener = View.OnClickListener { v ->
        val device = v.tag as WifiDetail
        // Checks run in this order: a connected row does nothing, a hidden network or a saved
        // favorite connects directly without a password, and any other row opens the password
        // dialog. A tap while clickBlocked is true is ignored.
        if (!clickBlocked) {
            if (device.isConnected) {
                return@OnClickListener
            }
            if (device.isHidden) {
                connectWifi(this, device.toWifiParams())
                return@OnClickListener
            }
            // Both flags are required; a saved network that is not a favorite still goes through
            // the password dialog.
            if (device.isSaved && device.isFavorite) {
                connectWifi(this, device.toWifiParams())
                AnalyticsEvent("c000_fun_enter").apply { remark = "6" }.report()
                return@OnClickListener
            }
            AnalyticsEvent("c000_fun_enter").apply { remark = "6" }.report()
            // The dialog's confirm action is ConnectDialogConfirm for this row, and
            // DialogDismissSetup configures the fragment's dismiss handling before show.
            InputPasswordDialog().also {
                it.wifiDetail = device
                it.positiveClick = ConnectDialogConfirm(this, device)
                it.isCancelable = true
                DialogDismissSetup(this).invoke(it)
            }.show(childFragmentManager)
            // Scanning is paused only after the dialog has been shown, and only on the password
            // path.
            viewModel.scannerService.pause()
        }
    }
    /**
     * A null value is ignored. Each update first clears the status view's click listener and
     * background, so the enable-Wi-Fi button set up in the NETWORK_NO branch does not carry over
     * into other states.
     */
    private val topInfoObserver: Observer<HomeViewModel.HomeTopInfo?> = Observer { topInfoData ->
        if (topInfoData != null) {
            val binding = headBinding.includeHomeTop
            val tvWifiConnectStatus = binding.tvWifiConnectStatus
            val tvWifiName = binding.tvWifiName
            tvWifiConnectStatus.setOnClickListener(null)
            tvWifiName.text = topInfoData.name
            tvWifiName.isVisible = true
            tvWifiConnectStatus.isVisible = true
            tvWifiConnectStatus.text = topInfoData.tip
            tvWifiConnectStatus.background = null
            // Any network type not listed falls to else: name and tip still update, but colors,
            // icon and the connecting animation keep their previous state.
            when (topInfoData.networkType) {
                NetworkType.NETWORK_WIFI -> {
                    hideConnecting(this)
                    tvWifiName.setTextColor(getColorValue(R.color.textPrimaryInverse))
                    tvWifiConnectStatus.setTextColor(getColorValue(R.color.textGreen))
                    setStatusIcon(this, tvWifiConnectStatus, R.drawable.connected)
                }

                // Every mobile generation and NETWORK_UNKNOWN share one style and differ from
                // Wi-Fi only in the mobile_data icon.
                NetworkType.NETWORK_2G,
                NetworkType.NETWORK_3G,
                NetworkType.NETWORK_4G,
                NetworkType.NETWORK_5G,
                NetworkType.NETWORK_UNKNOWN -> {
                    hideConnecting(this)
                    tvWifiName.setTextColor(getColorValue(R.color.textPrimaryInverse))
                    tvWifiConnectStatus.setTextColor(getColorValue(R.color.textGreen))
                    setStatusIcon(this, tvWifiConnectStatus, R.drawable.mobile_data)
                }

                // With no network, the status text stays visible only while Wi-Fi is disabled.
                // There it loses its icon, gets a highlighted background and turns into a button
                // handled by EnableWifiClickListener.
                NetworkType.NETWORK_NO -> {
                    hideConnecting(this)
                    tvWifiName.setTextColor(getColorValue(R.color.textPrimaryInverse))
                    tvWifiConnectStatus.setTextColor(getColorValue(R.color.textPrimaryInverse))
                    val wifiManager =
                        WifiUtils.getWifiManager(getAppContext())
                    tvWifiConnectStatus.isVisible = !wifiManager.isWifiEnabled
                    tvWifiConnectStatus.setCompoundDrawables(null, null, null, null)
                    tvWifiConnectStatus.compoundDrawablePadding = 0
                    tvWifiConnectStatus.setBackgroundResource(R.drawable.bg_rect_highlight_green)
                    tvWifiConnectStatus.setOnClickListener(EnableWifiClickListener)
                }

                else -> Unit
            }
        }
    }
    /**
     * State transitions are read against the previous state: ENABLING shows the connecting animation
     * only right after DISABLED, and ENABLED reloads the connect type only right after ENABLING.
     */
    private val wifiStateObserver: Observer<Int?> = Observer { state ->
        when (state) {
            // DISABLING and DISABLED both stop the connecting animation, but only DISABLED
            // schedules a reload. With the defaults, scheduleScanDefault waits 1000 ms.
            WifiManager.WIFI_STATE_DISABLING,
            WifiManager.WIFI_STATE_DISABLED -> {
                hideConnecting(this)
                if (state == WifiManager.WIFI_STATE_DISABLED) {
                    scheduleScanDefault(this)
                }
            }

            WifiManager.WIFI_STATE_ENABLING -> {
                if (this.lastWifiState == WifiManager.WIFI_STATE_DISABLED) {
                    showConnecting(this, getStringResource(R.string.connect_opeing))
                }
            }

            WifiManager.WIFI_STATE_ENABLED -> {
                if (this.lastWifiState == WifiManager.WIFI_STATE_ENABLING) {
                    scheduleScanDefault(this)
                }
            }
        }
        // Stored after the branches so they compare against the previous state; the initial -1
        // means a first ENABLING or ENABLED triggers nothing. A null state matches no branch and
        // then throws at this assertion.
        this.lastWifiState = state!!
    }

    /**
     * Null items leave the list untouched but still stop the refresh spinner. A non-null list
     * replaces adapter.items wholesale and then redraws every row through notifyDataSetChanged.
     */
    private val wifiListObserver: Observer<List<Any>?> = Observer { items ->
        if (!isScrolling) {
            if (items != null) {
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.setList(adapter.items)
                adapter.notifyDataSetChanged()
            }
            binding.swipeRefreshLayout.setRefreshing(false)
        }
    }

    /**
     * Inflated in onActivityCreated. Header helpers such as showConnecting, hideConnecting and
     * updatePermissionView throw if they are called before that.
     */
    private lateinit var headBinding: ItemHomeHeadBinding
    /**
     * Public flag; while true, item taps are ignored by itemClickListener. The shown code never
     * sets it.
     */
    var clickBlocked: Boolean = false
    /**
     * 上次按下返回键的时间
     */
    private var lastBackPressTime: Long = 0

    /**
     * A press more than 2500 ms after the last recorded one shows the exit tip and records the
     * time; a press within 2500 ms finishes the activity. Example: a press at t=0 shows the toast,
     * a press at 1800 exits, a press at 3000 would only show the toast again.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2500L) {
            getAppContext().showToast(
                R.string.home_exit_tip
            )
            lastBackPressTime = System.currentTimeMillis()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Setup order matters. The view model must exist before its receivers and scanner are wired,
     * and the adapter and header must exist before the list is attached and the startup coroutine
     * touches headBinding.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // Connectivity changes are routed into the view model's own receiver, which the fragment
        // unregisters in onDestroyView.
        registerActionReceiver(
            requireContext(),
            viewModel.connectivityReceiver,
            "android.net.conn.CONNECTIVITY_CHANGE"
        )
        // The scanner holds the application context. Its PeriodicScan runs on a HandlerThread that
        // is started right here.
        val wifiScanner: WifiScanner = WifiScanner(
            requireContext().getApplicationContext()
        )
        val periodicScan = PeriodicScan(
            wifiScanner,
            HandlerThread("periodic_scan_thread").also { it.start() }
        )
        wifiScanner.periodicScan = periodicScan
        // The view model joins the scanner's listeners, which is how scan results reach it.
        wifiScanner.listeners.add(this@HomeFragment.viewModel)
        this@HomeFragment.viewModel.scannerService = wifiScanner
        registerActionReceiver(
            requireContext(),
            viewModel.wifiStateReceiver,
            "android.net.wifi.WIFI_STATE_CHANGED"
        )
        // These observers use headBinding and adapter, which are assigned further down. LiveData
        // delivers to a viewLifecycleOwner observer only once that lifecycle is started, and by
        // then both fields are set.
        viewModel.topInfoLiveData.observe(viewLifecycleOwner, topInfoObserver)
        viewModel.wifiListLiveData.observe(viewLifecycleOwner, wifiListObserver)
        viewModel.wifiStateLiveData.observe(viewLifecycleOwner, wifiStateObserver)
        // Only resultCode 1 with request code REQUEST_CODE_SCAN_QR and a WifiParsedResult payload
        // is acted on. Any other result is ignored, and the QR fields are mapped into WifiParams
        // and connected through the companion connectWifi.
        val onScanResult = { resultCode: Int, pair: Pair<Int, Any>? ->
            if (resultCode == 1 && pair != null && pair.first == REQUEST_CODE_SCAN_QR) {
                val data = pair.second
                if (data is WifiParsedResult) {
                    logDebug("HomeFragment", "capture result:$pair")
                    logWarning("HomeFragment", "wifi parse: $data")
                    val wifiEncryption = Security.fromString(data.networkEncryption)
                    val params = WifiParams(
                        data.ssid, null, data.password, data.isHidden, wifiEncryption,
                        identity = data.identity,
                        anonymousIdentity = data.anonymousIdentity,
                        eapMethod = data.eapMethod,
                        phase2Method = data.phase2Method
                    )
                    connectWifi(this, params)
                }
            }
        }
        // The callback is added at the front of FragmentResultManager's shared callbacks and
        // receives results as Pair<Int, Any>.
        val resultCallback: FragmentResultCallback = object : ResultCallback<Pair<Int, Any>>(this, onScanResult) {}
        Log.d("FragmentResult", "putCallback, type = [" + resultCallback.type + "]")
        FragmentResultManager.callbacks.addFirst(resultCallback)
        this.adapter = DeviceListAdapter()
        (adapter.providerOf(adapter.itemTypeOf(WifiDetail::class.java)) as NetDeviceProvider).clickListener = itemClickListener
        headBinding = ItemHomeHeadBinding.inflate(layoutInflater)
        headBinding.run {
            includeHomeTop.imageView2.setOnClickListener {
                AnalyticsEvent("c000_fun_enter").apply { remark = "1" }.report()
                checkWifiThen(this@HomeFragment) {
                    navigateTo(this@HomeFragment, ActionOnlyNavDirections(R.id.action_homeFragment_to_wifiNetFragment))
                }
            }
            includeHomeTop.imageView3.setOnClickListener {
                AnalyticsEvent("c000_fun_enter").apply { remark = "2" }.report()
                // Speed test is allowed on any connection except NETWORK_NO. Mobile data passes,
                // and so does a null top info, because null?.networkType is not NETWORK_NO.
                if (viewModel.topInfoLiveData.value?.networkType != NetworkType.NETWORK_NO) {
                    navigateTo(this@HomeFragment, ActionOnlyNavDirections(R.id.action_homeFragment_to_wifiSpeedFragment))
                } else {
                    getAppContext().showToast(
                        R.string.toast_wifi_is_not_connected
                    )
                }
            }
            includeHomeTop.imageView1.setOnClickListener {
                AnalyticsEvent("c000_fun_enter").apply { remark = "3" }.report()
                checkWifiThen(
                    this@HomeFragment
                ) {
                    // When no connection info is available, nothing is shown.
                    val wifiInformation = WifiUtils.getWifiConnectionInfo(MyApplication.instance)
                    if (wifiInformation != null) {
                        ShareWifiDialog().also {
                            it.wifiInformation = wifiInformation
                            it.isCancelable = true
                        }.show(getChildFragmentManager())
                    }
                }
            }
            imageView1.setOnClickListener {
                AnalyticsEvent("c000_fun_enter").apply { remark = "5" }.report()
                checkWifiThen(
                    this@HomeFragment
                ) {
                    // The accelerate screen receives the network name currently shown in the
                    // header, not a value read from the system.
                    navigateTo(
                        this@HomeFragment,
                        HomeToAccelerateAction(includeHomeTop.tvWifiName.text.toString(), null)
                    )
                }
            }
            imageView2.setOnClickListener {
                AnalyticsEvent("c000_fun_enter").apply { remark = "4" }.report()
                checkWifiThen(
                    this@HomeFragment
                ) { navigateTo(this@HomeFragment, ActionOnlyNavDirections(R.id.action_homeFragment_to_antiRubbingNetFragment)) }
            }
        }

        // The header becomes the adapter's first item, at index 0 with vertical orientation.
        adapter.addHeaderView(headBinding.root, 0, LinearLayout.VERTICAL)
        headBinding.includePermission.button.setOnClickListener {
            // If permission has been granted meanwhile, the call only hides the banner; otherwise
            // the location dialog is shown.
            if (!updatePermissionView()) {
                showLocationDialog(this)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.textPrimaryInverse)
        // Pull-to-refresh always forces a scan. The spinner stops in wifiListObserver, but only
        // when the list is not scrolling.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.setRefreshing(true)
            refreshWifiList(this, true)
        }
        // Startup sequence: load the connect type, wait 500 ms, then either force a scan if fine
        // location is granted or ask for it through the location dialog.
        lifecycleScope.launchWhenCreated {
            viewModel.loadConnectType()
            delay(500)
            if (updatePermissionView()) {
                refreshWifiList(this@HomeFragment, true)
            } else {
                showLocationDialog(this@HomeFragment)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The inherited back callback is tied to this fragment's lifecycle, so the dispatcher
        // routes presses to onBackPressed only while the fragment is alive.
        onBackPressedCallback.setEnabled(true)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Explicit removal after destroy, in addition to the lifecycle-bound registration.
        onBackPressedCallback.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity: FragmentActivity? = activity
        // Cleanup runs only while the fragment still has an activity, which is the context used to
        // unregister the receivers.
        if (activity != null) {
            this.viewModel.scannerService.release()
            unregisterActionReceiver(activity, viewModel.wifiStateReceiver)
            unregisterActionReceiver(activity, viewModel.connectivityReceiver)
        }
    }

    override fun onPause() {
        super.onPause()
        // Periodic scanning stops whenever the screen leaves the foreground.
        this.pauseScan()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvent("f000_home_show").report()
        // Each resume reports the show event; a non-forced scan is requested only if fine location
        // is granted, and the banner is updated either way.
        if (updatePermissionView()) {
            refreshWifiListDefault(this)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.run {
            toolbar.iconView2.setOnClickListener {
                AnalyticsEvent("c000_fun_enter").apply { remark = "8" }.report()
                this@HomeFragment.navigate(R.id.action_homeFragment_to_settingFragment)
            }
            toolbar.iconView1.setOnClickListener {
                AnalyticsEvent("c000_fun_enter")
                    .apply { remark = "7" }.report()
                // Camera permission gates the QR scanner. On grant, it navigates with the current
                // destination id (or DEFAULT_ARG when there is none) as recipient and
                // REQUEST_CODE_SCAN_QR, which onScanResult later matches. On denial, an alert is
                // shown.
                requestRxPermissions(this@HomeFragment, Consumer<Boolean> { granted ->
                    if (granted) {
                        this@HomeFragment.findNavController().navigate(
                            R.id.action_global_wifiQrCodeScanFragment,
                            Bundle().also {
                                it.putInt(
                                    "resultArgsRecipientId",
                                    findNavController().currentDestination?.id ?: DEFAULT_ARG
                                )
                                it.putInt("ResultArgsRequestCode", REQUEST_CODE_SCAN_QR)
                            }
                        )
                    } else {
                        showAlert(
                            this@HomeFragment,
                            this@HomeFragment.getString(R.string.home_confirm_permission_camera_tips)
                        )
                    }
                }, "android.permission.CAMERA")
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // Anything but RecyclerView.SCROLL_STATE_IDLE, so dragging and settling both count
                    // as scrolling.
                    this@HomeFragment.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }
    }

    /**
     * Public wrappers that let collaborators such as the listener and action classes reach the
     * companion helpers with this fragment.
     */
    fun connectWifi(params: WifiParams) = connectWifi(this, params)

    fun showConnecting(string: String) = showConnecting(this, string)

    fun refreshWifiList(force: Boolean = false) = refreshWifiList(this, force)

    fun showAlert(message: String) = showAlert(this, message)

    fun requestPermissions(callback: Consumer<Boolean>, vararg permissions: String) =
        requestRxPermissions(this, callback, *permissions)

    fun delayLoadConnect(delayMillis: Long) {
        // The delayed connect runs in lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { DelayLoadConnect(this@HomeFragment, delayMillis).run() }
    }

    fun pauseScan() {
        this.viewModel.scannerService.pause()
    }

    /**
     * Single source of the fine-location check: shows the permission banner when it is missing and
     * returns the result to onResume, startup and the banner button.
     */
    fun updatePermissionView(): Boolean {
        val granted: Boolean =
            isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")
        headBinding.includePermission.root.visibility = if (granted) View.GONE else View.VISIBLE
        return granted
    }

    companion object {
        /**
         * 当前目的地 id 取不到时使用的接收方 id
         */
        private const val DEFAULT_ARG: Int = 0

        /**
         * 扫码结果的请求码
         */
        private const val REQUEST_CODE_SCAN_QR: Int = 1

        /**
         * A new WifiConnectManager is built per call with a retry delay of 10 s (10000 ms) and a
         * WifiConnectListener for feedback. The manager's three receivers are unregistered before
         * StartTask is posted. What happens next depends on the Wi-Fi state: scan first, connect
         * on a thread, enable Wi-Fi first, or report failure.
         */
        fun connectWifi(
            homeFragment: HomeFragment,
            params: WifiParams
        ) {
            val wifiConnectManager: WifiConnectManager = WifiConnectManager(getAppContext())
            wifiConnectManager.params = params
            wifiConnectManager.retryDelay = TimeUnit.SECONDS.toMillis(10L)
            wifiConnectManager.callback = WifiConnectListener(homeFragment, params)
            unregisterActionReceiver(wifiConnectManager.context, wifiConnectManager.wifiStateReceiver)
            unregisterActionReceiver(wifiConnectManager.context, wifiConnectManager.wifiConnectionReceiver)
            unregisterActionReceiver(wifiConnectManager.context, wifiConnectManager.wifiScanResultReceiver)
            wifiConnectManager.postDelayed(StartTask(wifiConnectManager))
            if (wifiConnectManager.wifiManager.isWifiEnabled) {
                wifiConnectManager.wifiManager.connectionInfo
                // When the scan starts, the manager continues from the scan-results broadcast.
                // When it cannot start, the manager runs directly on a named background thread.
                if (wifiConnectManager.wifiManager.startScan()) {
                    registerActionReceiver(
                        wifiConnectManager.context,
                        wifiConnectManager.wifiScanResultReceiver,
                        "android.net.wifi.SCAN_RESULTS"
                    )
                } else {
                    // 无法发起扫描时在后台线程中直接连接
                    val thread = Thread(wifiConnectManager)
                    thread.name = "connect_wifi_thread"
                    thread.start()
                }
            } else if (wifiConnectManager.wifiManager.setWifiEnabled(true)) {
                registerActionReceiver(
                    wifiConnectManager.context,
                    wifiConnectManager.wifiStateReceiver,
                    "android.net.wifi.WIFI_STATE_CHANGED"
                )
            } else {
                wifiConnectManager.reportFailure(
                    ConnectErrorType.WIFI_ENABLED_FAIL,
                    getStringResource(R.string.connect_error_enabled_fail)
                )
            }
        }

        /**
         * Despite the name, this only reloads the connect type after delayMs; it does not start a
         * Wi-Fi scan.
         */
        fun scheduleScan(context: HomeFragment, delayMs: Long) {
            context.lifecycleScope.launch {
                delay(delayMs)
                context.viewModel.loadConnectType()
            }
        }

        /**
         * The animation is cancelled only if running, then hidden. The name view is not restored
         * here; topInfoObserver makes it visible again on its next update.
         */
        fun hideConnecting(context: HomeFragment) {
            val binding = context.headBinding.includeHomeTop
            val lottieView = binding.lottieWifiConnecting
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation()
            }
            lottieView.visibility = View.GONE
        }

        fun requestRxPermissions(context: HomeFragment, callback: Consumer<Boolean>, vararg permissions: String) {
            // The subscription is kept in the fragment's disposables so it is disposed together
            // with them.
            val subscribe = RxPermissions(context).request(*permissions).subscribe(callback)
            context.disposables.add(subscribe)
        }

        fun refreshWifiList(context: HomeFragment, forceScan: Boolean) {
            context.viewModel.scanWifi(forceScan)
        }

        /**
         * setCompoundDrawables uses the drawable's bounds as given, so bounds are set to the
         * minimum size first. A missing drawable clears the left icon but still applies the 8 dp
         * padding.
         */
        fun setStatusIcon(context: HomeFragment, textView: TextView, drawableRes: Int) {
            val drawable = ContextCompat.getDrawable(
                getAppContext(), drawableRes
            )
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            }
            textView.setCompoundDrawables(drawable, null, null, null)
            textView.setCompoundDrawablePadding(dpToPx(8f))
        }

        /**
         * The header switches to connecting mode: the animation plays if it was not already, the
         * name is hidden, and the status shows the given text in green without an icon.
         */
        fun showConnecting(context: HomeFragment, string: String) {
            val binding = context.headBinding.includeHomeTop
            val lottieView = binding.lottieWifiConnecting
            val textView = binding.tvWifiName
            val statusView = binding.tvWifiConnectStatus
            if (!lottieView.isAnimating()) {
                lottieView.playAnimation()
            }
            lottieView.visibility = View.VISIBLE
            textView.visibility = View.GONE
            statusView.visibility = View.VISIBLE
            statusView.text = string
            statusView.setTextColor(getColorValue(R.color.textGreen))
            statusView.setCompoundDrawables(null, null, null, null)
            statusView.compoundDrawablePadding = 0
        }

        /**
         * The dialog is shown first and configured right after. It cannot be cancelled, and its
         * confirm action is HomeLocationPermissionAction for this fragment.
         */
        fun showLocationDialog(context: HomeFragment) {
            val dialog = HomePermissionsDialog()
            dialog.show(context.getChildFragmentManager())
            dialog.onConfirmCallback = HomeLocationPermissionAction(context)
            dialog.isCancelable = false
            dialog.permissionFlags = 6
        }

        /**
         * Cancelable alert whose OK button is handled by SettingsDialogClickListener.
         */
        fun showAlert(context: HomeFragment, message: String) {
            AlertDialog.Builder(context.requireContext()).apply {
                setCancelable(true)
                setMessage(message)
                setPositiveButton(
                    android.R.string.ok,
                    SettingsDialogClickListener
                )
            }.show()
        }

        fun navigateTo(context: HomeFragment, directions: NavDirections) {
            // Only the action id and arguments of the directions are forwarded to the
            // NavController.
            context.findNavController().navigate(directions.actionId, directions.arguments)
        }

        /**
         * The action runs only when the last top info reports NETWORK_WIFI; a null value or any
         * other type shows the not-connected toast instead.
         */
        fun checkWifiThen(context: HomeFragment, action: () -> Unit) {
            val data = context.viewModel.topInfoLiveData.value
            if (data?.networkType == NetworkType.NETWORK_WIFI) {
                action()
            } else {
                getAppContext().showToast(R.string.toast_wifi_not_connected)
            }
        }

        /**
         * The default flag has bit 1 set, which replaces delayMs with 1000. Examples:
         * scheduleScanDefault(f) waits 1000 ms, scheduleScanDefault(f, 3000, 0) waits 3000 ms, and
         * scheduleScanDefault(f, 3000, 1) still waits 1000 ms.
         */
        fun scheduleScanDefault(context: HomeFragment, delayMs: Long = 5000, defaultDelay: Int = 1) {
            var scanDelay = delayMs
            if (defaultDelay and 1 != 0) {
                scanDelay = 1000
            }
            context.lifecycleScope.launch {
                delay(scanDelay)
                context.viewModel.loadConnectType()
            }
        }

        /**
         * With the default flag bit 1 set, scanWifi always receives false whatever forceScan is; only a
         * flag with bit 1 clear passes forceScan through.
         */
        fun refreshWifiListDefault(context: HomeFragment, forceScan: Boolean = false, defaultRefresh: Int = 1) {
            var refreshFlag = forceScan
            if (defaultRefresh and 1 != 0) {
                refreshFlag = false
            }
            context.viewModel.scanWifi(refreshFlag)
        }
    }
}
