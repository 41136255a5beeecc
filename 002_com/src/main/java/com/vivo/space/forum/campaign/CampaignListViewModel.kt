/*
 * Holds the state for a paged campaign list screen: a layout code derived from screen size, the
 * pages fetched from the campaign API, failure messages, and a flag taken from the page's
 * loadComplete field. getCampaignList runs in viewModelScope and publishes each page to
 * campaignFlow and its status to message and hasMore, so observers must be attached before a load
 * starts. countDownCoroutines is a separate minute-based timer whose Job the caller cancels.
 */
package com.vivo.space.forum.campaign

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.R
import com.vivo.space.forum.api.EdenApiService
import com.vivo.space.forum.campaign.data.CampaignData
import com.vivo.space.forum.utils.ForumExtend.handleVideoRoute
import com.vivo.space.lib.utils.LogUtils
import net.calranix.JsonConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.obveto.ObveToClients
import app.dimen.ResourceUtils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.screen.ScreenSizeUtil

class CampaignListViewModel : ViewModel() {

    val networkState = MutableLiveData<Int>()
    val message = MutableLiveData<String>()
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and a page emitted while nothing collects is lost.
     */
    val campaignFlow = MutableSharedFlow<List<CampaignData>?>()
    val hasMore = MutableLiveData<Boolean>()

    fun updateNetworkState(activity: FragmentActivity?) {
        // Screen types 0, 1 and any unlisted value map to 1; types 2 and 3 keep their value.
        networkState.value = when (ScreenSizeUtil.getScreenTypeOrSmall(activity, true)) {
            0, 1 -> 1
            2 -> 2
            3 -> 3
            else -> 1
        }
    }

    fun getCampaignList(state: Int, pageNum: Int, activityType: String) {
        viewModelScope.launch {
            val data = try {
                val param = hashMapOf(
                        "queryParam" to state.toString(),
                        "pageNum" to pageNum.toString(),
                        "cfrom" to "652")
                // An empty type or the value "-1" leaves activityTag out, so the query is not
                // filtered by tag.
                if (activityType.isNotEmpty() && activityType != "-1") {
                    param["activityTag"] = activityType
                }

                // A new Retrofit client is built on every call; any exception thrown while
                // building it or making the request is caught below, logged and shown as the
                // load-failed message.
                Retrofit.Builder().baseUrl("https://api.example/")
                        .client(ObveToClients.newClientInsertingInterceptor())
                        .addConverterFactory(JsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build().create(EdenApiService::class.java)
                        .getCampaignList(param)
            } catch (e: java.lang.Exception) {
                LogUtils.e("CampaignListViewModel", "method getData cause e: ${e.message}")
                message.value = ResourceUtils.getString2(R.string.space_forum_load_failed)
                return@launch
            }
            if (data == null) {
                message.value = ResourceUtils.getString2(R.string.space_forum_load_failed)
                return@launch
            }
            handleVideoRoute("data: $data", "CampaignListViewModel")
            // The activities are emitted before result is checked, so collectors may receive a
            // list or null even when result is false, alongside the failure message.
            campaignFlow.emit(data.value?.activities)
            if (data.result) {
                // hasMore falls back to false when value or page is missing.
                hasMore.value = data.value?.page?.loadComplete ?: false
            } else {
                message.value = ResourceUtils.getString2(R.string.space_forum_load_failed)
            }
        }
    }

    /**
     * 按分钟倒计时，从 total 数到 0
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = viewModelScope,
    ): Job {
        return flow {
            // Counts down inclusively, giving total + 1 ticks one minute apart. For example, total
            // = 3 emits 3, 2, 1, 0, and onFinish runs about four minutes after launch, because the
            // delay also follows 0. A negative total emits nothing and finishes at once. onFinish
            // also runs if the Job or the scope it runs in is cancelled.
            for (i in total downTo 0) {
                // emit runs onTick before returning, so the minute delay starts only after onTick
                // finishes and a slow onTick stretches each interval.
                emit(i)
                delay(60 * 1000L)
            }
        }.onCompletion { onFinish() }
                .onEach { onTick(it) }
                .launchIn(scope)
    }

}
