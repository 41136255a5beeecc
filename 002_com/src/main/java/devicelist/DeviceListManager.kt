package devicelist

import app.obveto.NetRequestUtils
import com.google.gson.Gson
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.network.ServiceRetrofit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import welratia.DeviceData

/**
 * Holds the account's device list as the server last sent it (queryAllDeviceInfo), and keeps a
 * saved copy of it in the cache preferences.
 */
class DeviceListManager private constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    private var deviceList: List<DeviceData> = emptyList()

    fun getDeviceList(): List<DeviceData> = deviceList

    /** Fetches the device list again; a failed request keeps the list held so far. */
    fun requestDevices() {
        scope.launch {
            try {
                val params = NetRequestUtils.getParamsWithOptionalImei(BaseApplication.getInstance().applicationContext)
                val response = ServiceRetrofit.queryAllDevice(params)
                deviceList = response.data?.toList() ?: return@launch
                saveDeviceList(deviceList)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(TAG, "requestDevices", e)
            }
        }
    }

    companion object {
        private const val TAG = "DeviceListManager"
        private const val KEY_DEVICE_LIST = "com.vivo.space.spkey.DEVICE_LIST_KEY"

        @get:JvmName("lazyInstance")
        private val instance by lazy { DeviceListManager() }

        @JvmStatic
        fun getInstance(): DeviceListManager = instance

        @JvmStatic
        fun saveDeviceList(list: List<DeviceData>?) {
            CachePreferences.getInstance().putString(KEY_DEVICE_LIST, Gson().toJson(list ?: emptyList<DeviceData>()))
        }
    }
}
