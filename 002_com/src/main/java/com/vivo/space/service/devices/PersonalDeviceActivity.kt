/*
 * Shows the user's devices in a list with title rows separating online and offline devices, and
 * marks each watch or earphone card as Bluetooth-connected when its main MAC contains the address
 * of a connected device. onCreate wires the adapter and observes the view model; each loaded
 * result goes through onDevicesLoaded. A successful list with code "0" calls
 * requestBluetoothPermission, which posts registerBluetoothReceiver. That method asks for the
 * Bluetooth connect permission and listens for ACL connect and disconnect broadcasts. deviceList
 * and connectedAddresses are shared by all these paths, and every change to them is followed by
 * updateConnectionState and a full adapter refresh.
 */
package com.vivo.space.service.devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import blur.navigation.BlurEffectManager
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.AgreementDialogUtil
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.service.R
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServicePersonalDevicesActivityBinding
import welratia.DeviceClassUi
import welratia.DeviceData
import welratia.PersonalDevicesResponse
import app.device.StatusBarUtils
import net.welrolor.EmptyMarker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionType
import app.permission.PermissionClient
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

/**
 * @description 个人设备页
 */
class PersonalDeviceActivity : ServiceBaseActivity() {
    /**
     * Assigned first in onCreate; onDevicesLoaded and the Bluetooth callbacks touch its views, so
     * they can only run after onCreate.
     */
    private lateinit var viewBinding: SpaceServicePersonalDevicesActivityBinding
    /**
     * Created in onCreate and bound to both the toolbar and the recycler view, so it reacts to the
     * list's scrolling.
     */
    private lateinit var blurEffectManager: BlurEffectManager

    /**
     * Its items are always replaced with deviceList before notifyDataSetChanged, so the cards
     * always render the same objects that updateConnectionState mutates.
     */
    private val adapter = MultiTypeAdapter()
    private val viewModel: PersonalDeviceViewModel by viewModels()
    // 设备信息
    private var deviceList = ArrayList<Any>()
    // 已连接蓝牙设备地址
    private var connectedAddresses = ArrayList<String>()
    /**
     * Set by onMessageEvent and cleared in onResume, so any number of events while the page is in
     * the background cause a single reload when it returns.
     */
    private var needRefresh = false
    /**
     * Null until the first registration, and it stays null when the list has no watch or ear
     * device. registerBluetoothReceiver unregisters the old instance before replacing it, and
     * onDestroy unregisters whatever is left.
     */
    private var bluetoothReceiver: BluetoothReceiver? = null

    /**
     * Static entry points that give helper classes access to private members of a given activity
     * instance.
     */
    companion object {
        private const val TAG = "PersonalDeviceActivity"
        const val DEFAULT_VALUE = 0

        // For PersonalDeviceResultListener, once the Bluetooth permissions are granted.
        @JvmStatic
        fun queryConnectedBluetoothDevices(activity: PersonalDeviceActivity) = activity.queryConnectedBluetoothDevices()

        // For RunnableAction (the delayed receiver registration) and ClickDispatchListener (the
        // load view's retry).
        @JvmStatic
        fun registerBluetoothReceiver(activity: PersonalDeviceActivity) = activity.registerBluetoothReceiver()

        /**
         * Only starts the request; the result arrives through the deviceList observer set up in
         * onCreate.
         */
        @JvmStatic
        fun reloadData(activity: PersonalDeviceActivity) = activity.viewModel.requestData()

        /** The device list's result, for CallCheckDispatchCallback's kind 7. */
        @JvmStatic
        fun onDevicesLoaded(activity: PersonalDeviceActivity, response: PersonalDevicesResponse?) = activity.onDevicesLoaded(response)
    }

    /**
     * The loading state stays on until onDevicesLoaded sets SUCCESS or FAILED. The retry listener
     * and reloadData both go through the same observer path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceServicePersonalDevicesActivityBinding.inflate(layoutInflater)
        val contentView = viewBinding.root
        setContentView(contentView)

        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        viewBinding.toolbar.setBackClickListener { finish() }
        viewBinding.loadView.setRetryListener { viewModel.requestData() }
        blurEffectManager = BlurEffectManager(this)
        blurEffectManager.bindBlurTarget(viewBinding.toolbar)
        blurEffectManager.enableBlurEffectByRecyclerView(viewBinding.recyclerView)

        // Each item class maps to one delegate: DeviceClassUi rows and DeviceData cards are the
        // only two item kinds onDevicesLoaded produces.
        adapter.register(DeviceClassUi::class.java, DeviceClassTitleDelegate())
        // The card delegate binds items typed Any, so it is registered under DeviceData's class
        // seen as Class<Any>; the key is the same class at run time.
        @Suppress("UNCHECKED_CAST")
        adapter.register(DeviceData::class.java as Class<Any>, KingThemeDeviceInfoCardDelegate())
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this@PersonalDeviceActivity)
        viewBinding.recyclerView.adapter = adapter
        // Every result, including a null one for a failed request, is handed to onDevicesLoaded on
        // the main thread.
        viewModel.deviceList.observe(this) { response -> onDevicesLoaded(response) }
        viewModel.requestData()
        // Needed for onMessageEvent to receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        VivoDataReportUtils.reportTraceImmediateEvent(1, "272|001|55|077", null)
        replaceSystemWindowInsets(contentView)
    }

    /**
     * Turns a response into list items and a load state. A null response, or any code other than
     * "20001" or "0", shows FAILED. Code "20001" builds one online section from the launch
     * intent's extras and does not start Bluetooth tracking. Code "0" sorts devices into online
     * and offline sections and then starts Bluetooth tracking.
     */
    private fun onDevicesLoaded(response: PersonalDevicesResponse?) {
        if (response == null) {
            viewBinding.loadView.setLoadState(LoadState.FAILED)
        } else if (response.code == "20001") {
            // 使用页面入参中的设备信息展示
            val launchIntent = intent
            // Holds one online title plus one card built from the extras. Missing strings stay
            // null, and a missing default resource becomes -1. The list is empty only when there
            // is no launch intent.
            val list = ArrayList<Any>()
            if (launchIntent != null) {
                list.add(
                    DeviceClassUi(
                        ResourceUtils.getString2(R.string.space_service_online_devices),
                        ResourceUtils.getString2(R.string.space_service_online_devices_tips),
                        1
                    )
                )
                val safeIntent = SafeIntent(launchIntent)
                val imageUrl = safeIntent.getStringExtra("com.vivo.space.ikey.PERSONAL_DEVICE_IMAGE_URL")
                val defaultRes = safeIntent.getIntExtra("com.vivo.space.ikey.PERSONAL_DEVICE_IMAGE_DEFAULT_RES", -1)
                val name = safeIntent.getStringExtra("com.vivo.space.ikey.PERSONAL_DEVICE_NAME")
                list.add(DeviceData(imageUrl, name, defaultRes))
            }
            deviceList = list
            if (list.isEmpty()) {
                viewBinding.loadView.setLoadState(LoadState.FAILED)
            } else {
                viewBinding.loadView.setLoadState(LoadState.SUCCESS)
                adapter.items = deviceList
                adapter.notifyDataSetChanged()
            }
        } else if (response.code == "0") {
            // A null or empty data array is treated as a failure rather than as an empty list.
            if (!response.data.isNullOrEmpty()) {
                val data = response.data
                val uiData = ArrayList<Any>()
                val onlineList = ArrayList<DeviceData>()
                val offlineList = ArrayList<DeviceData>()
                if (data != null) {
                    for (device in data) {
                        if (device != null) {
                            // Null entries are skipped, and flags other than 0 or 1 are logged and
                            // dropped. For example, flags [1, 0, 2, 1] give [online title, first,
                            // fourth, offline title, second], with online always listed first.
                            when (device.onlineFlag) {
                                0 -> offlineList.add(device)
                                1 -> onlineList.add(device)
                                else -> LogUtils.debug(TAG, "getUiData() onlineFlag err")
                            }
                        }
                    }
                }
                if (onlineList.isNotEmpty()) {
                    uiData.add(
                        DeviceClassUi(
                            ResourceUtils.getString2(R.string.space_service_online_devices),
                            ResourceUtils.getString2(R.string.space_service_online_devices_tips),
                            1
                        )
                    )
                    uiData.addAll(onlineList)
                }
                if (offlineList.isNotEmpty()) {
                    uiData.add(
                        DeviceClassUi(
                            ResourceUtils.getString2(R.string.space_service_offline_devices),
                            ResourceUtils.getString2(R.string.space_service_offline_devices_tips),
                            0
                        )
                    )
                    uiData.addAll(offlineList)
                }
                deviceList = uiData
                // Empty only when every entry was null or had an unknown flag.
                if (uiData.isEmpty()) {
                    viewBinding.loadView.setLoadState(LoadState.FAILED)
                } else {
                    viewBinding.loadView.setLoadState(LoadState.SUCCESS)
                    adapter.items = deviceList
                    // Runs before the redraw so any addresses already collected show up at once;
                    // requestBluetoothPermission then refreshes them.
                    updateConnectionState()
                    adapter.notifyDataSetChanged()
                    requestBluetoothPermission()
                }
            } else {
                viewBinding.loadView.setLoadState(LoadState.FAILED)
            }
        } else {
            viewBinding.loadView.setLoadState(LoadState.FAILED)
        }
    }

    /**
     * The receiver is unregistered only if one was registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        bluetoothReceiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * Delivered on the main thread. It only sets a flag, so the reload waits until the activity is
     * resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(emptyMarker: EmptyMarker?) {
        LogUtils.debug(TAG, "PaySuccessEventModel")
        needRefresh = true
    }

    /**
     * Reloads at most once per pending event and then clears the flag.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            viewModel.requestData()
            needRefresh = false
        }
    }

    /**
     * An inner class, so it updates this activity's connectedAddresses and deviceList directly.
     * Any exception while handling a broadcast is logged and the broadcast is ignored.
     */
    private inner class BluetoothReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            try {
                val action = intent.action
                if (BluetoothDevice.ACTION_ACL_CONNECTED == action) {
                    // API 33 and later use the typed getParcelableExtra; older versions use the
                    // untyped form.
                    val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    } else {
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    }
                    device?.let {
                        LogUtils.debug(TAG, "ACTION_ACL_CONNECTED: " + it.address)
                        // add appends even if the address is already listed, and remove below
                        // drops only the first matching entry.
                        connectedAddresses.add(it.address)
                        updateConnectionState()
                        // The item list is reassigned and fully redrawn because
                        // updateConnectionState may have changed any watch or ear card.
                        adapter.items = deviceList
                        adapter.notifyDataSetChanged()
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
                    val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    } else {
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    }
                    device?.let {
                        LogUtils.debug(TAG, "ACTION_ACL_DISCONNECTED:  " + it.address)
                        connectedAddresses.remove(it.address)
                        updateConnectionState()
                        adapter.items = deviceList
                        adapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, "BluetoothBroadcastReceiver is error")
            }
        }
    }

    /**
     * 查询已连接的蓝牙设备
     */
    private fun queryConnectedBluetoothDevices() {
        LogUtils.debug(TAG, "start getBlueToothConnectedInfo")
        try {
            val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            // Returns without changes when the device has no Bluetooth adapter.
            val bluetoothAdapter = bluetoothManager.adapter ?: return
            val pairedDevices = bluetoothAdapter.bondedDevices
            for (one in pairedDevices) {
                try {
                    // 判断是否连接
                    val isConnected = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    isConnected.isAccessible = true
                    val bConnect = isConnected.invoke(one) as Boolean
                    if (bConnect) {
                        connectedAddresses.add(one.address)
                    } else {
                        connectedAddresses.remove(one.address)
                    }
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(TAG, "isConnected is error", e)
                }
            }
            // Redraws only when at least one address remains; if every address was removed, the
            // cards keep their previous state.
            if (connectedAddresses.isNotEmpty()) {
                LogUtils.debug(TAG, "getBlueToothConnectedInfo updateBlueToothConnectionState")
                updateConnectionState()
                adapter.items = deviceList
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, "getBlueToothConnectedInfo is error")
        }
    }

    /**
     * 动态注册蓝牙广播监听
     */
    private fun registerBluetoothReceiver() {
        if (isFinishing || isDestroyed) {
            LogUtils.debug(TAG, "activity is destroy")
            return
        }
        connectedAddresses.clear()
        for (deviceObj in deviceList) {
            if (deviceObj is DeviceData) {
                if ("watch" == deviceObj.deviceType
                    || "ear" == deviceObj.deviceType
                ) {
                    // 请求蓝牙权限
                    val permissionBuilder = PermissionClient.createForActivity(this@PersonalDeviceActivity)
                    permissionBuilder.addPermissions(PermissionType.getBluetoothConnect())
                    permissionBuilder.setCallback(PermissionDenyFlagHandler())
                    // The result listener queries connected devices once the permission is
                    // granted, refilling the addresses cleared above.
                    permissionBuilder.request(PersonalDeviceResultListener(this@PersonalDeviceActivity))
                    // Unregistering first keeps repeated calls, from reloads or retries, from
                    // leaving several receivers registered.
                    bluetoothReceiver?.let {
                        unregisterReceiver(it)
                    }
                    bluetoothReceiver = BluetoothReceiver()
                    val filter = IntentFilter()
                    filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                    filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                    registerReceiver(bluetoothReceiver, filter)
                    break
                }
            }
        }
    }

    /**
     * Shown only in browse style. onNegative requests Bluetooth permission and onPositive closes
     * the page. requestBluetoothPermission still returns early while browse style stays enabled.
     */
    override fun showRecallDialog() {
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            AgreementDialogUtil.showPrivacyDialogWithCallback(this, object : AgreementDialogUtil.AgreementCallback {
                override fun onNegative() {
                    LogUtils.debug(TAG,"clickPositive")
                    requestBluetoothPermission()
                }
                override fun onPositive() {
                    finish()
                }
            })
            LogUtils.debug(TAG, "is browse style")
        }
    }

    /**
     * 请求蓝牙权限
     */
    private fun requestBluetoothPermission() {
        try {
            if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
                LogUtils.debug(TAG, "is browse style")
                return
            }

            // 设备的蓝牙开关是否打开
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled
            ) {
                LogUtils.debug(TAG, "blueTooth switch is close")
                return
            }
            viewBinding.recyclerView.postDelayed({ registerBluetoothReceiver() }, 500L)
        } catch (e: Exception) {
            LogUtils.error(TAG, "requestBlueToothPermission is error")
        }
    }

    /**
     * 更新连接状态
     */
    private fun updateConnectionState() {
        if (deviceList.isEmpty()) {
            return
        }

        for (deviceObj in deviceList) {
            if (deviceObj !is DeviceData) {
                continue
            }

            if ("watch" == deviceObj.deviceType || "ear" == deviceObj.deviceType) {
                deviceObj.blueToothConnected = false
                for (addres in connectedAddresses) {
                    val deviceMac = deviceObj.mainMac
                    if (!deviceMac.isNullOrEmpty() && deviceMac.contains(addres)) {
                        deviceObj.blueToothConnected = true
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.debug(TAG, "requestCode=$requestCode, resultCode=$resultCode")
        // Only results for request code 1865 trigger a reload; all other results are just logged.
        if (requestCode == 1865) {
            viewModel.requestData()
        }
    }
}
