/*
 * Fetches the remote link configuration through a Retrofit service and finds the page URL for a
 * pair of codes. It first matches a group by secondLevelCode, then a scene page in that group by
 * linkCode, and publishes the page's linkUrl wrapped in a SingleUseValue on resultLiveData.
 * Failures are logged and publish nothing.
 */
package com.vivo.space.fenlalin.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.k1_2
import com.vivo.space.fenlalin.network.FenlaLinRetrofitService
import com.vivo.space.fenlalin.network.NetworkRetrofitHolder
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.launch
import net.welrolor.SingleUseValue

class FenlaLinDynamicConfigResultViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<SingleUseValue<String>>()

    val service: FenlaLinRetrofitService =
        NetworkRetrofitHolder.getCustRetrofit()
            .create(FenlaLinRetrofitService::class.java)

    fun getDynamicConfigFenlaLinInfo(
        secondLevelCode: String?,
        linkCode: String?
    ) {
        // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val groups = service.getConfigFenlaLinInfo()
                LogUtils.debug(TAG, "get config info")
                if (groups != null) {
                    // A null or empty group list returns early without setting resultLiveData, so
                    // observers see no value.
                    if (groups.groups.isNullOrEmpty()) {
                        LogUtils.debug(TAG, "getConfigFenlaLinInfo data is empty ")
                        return@launch
                    }
                    LogUtils.debug(TAG, "success get config")
                    // Comparisons use Kotlin ==, so a null code matches only a null subCode or
                    // linkCode.
                    groups.groups?.forEach { group ->
                        if (secondLevelCode == group.subCode) {
                            group.scenePages.forEach { linkInfo ->
                                if (linkCode == linkInfo.linkCode) {
                                    // Each match overwrites the value. If several pages match, the
                                    // last one in the list is what remains set.
                                    resultLiveData.value = SingleUseValue(linkInfo.linkUrl)
                                    LogUtils.debug(
                                        TAG,
                                        "linkCode is:" + linkCode + ", match link is: " + linkInfo.linkUrl
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request or the parsing lands here. A missing message is
                // logged as an empty string, and no value is published.
                k1_2.c(
                    "getDynamicConfigFenlaLinInfo error: ",
                    e.message ?: "",
                    TAG
                )
            }
        }
    }

    companion object {
        private const val TAG = "FenlaLinDynamicConfigResultViewModel"
    }
}
