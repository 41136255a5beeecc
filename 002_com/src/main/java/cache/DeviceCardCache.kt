package cache

import com.vivo.space.branotro.data.uibean.BranotroAllDeviceBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The last device card data the e-warranty home loaded for this phone, kept in memory for the
 * process. Only the phone's own data is saved here, never a non-local device's.
 */
class DeviceCardCache {
    private var allDeviceBean: BranotroAllDeviceBean? = null

    fun saveAllDeviceBean(bean: BranotroAllDeviceBean?) {
        allDeviceBean = bean
    }

    fun getAllDeviceBean(): BranotroAllDeviceBean? = allDeviceBean

    companion object {
        private val cacheFlow = MutableStateFlow(DeviceCardCache())

        @JvmStatic
        fun getCacheFlow(): StateFlow<DeviceCardCache> = cacheFlow
    }
}
