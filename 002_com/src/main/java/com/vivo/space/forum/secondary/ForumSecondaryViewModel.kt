/*
 * Serves a secondary page with two independent coroutine loads in viewModelScope. loadData fetches
 * the tab structure for an id, sets loadState to SUCCESS and posts the bean through tabEvents, or
 * sets FAILED on a reported error. getLiveRoomStatus builds its own OkHttp client and Retrofit
 * instance, wraps the generated LiveApiService in a dynamic proxy, and raises liveRoomRest when
 * the room's state matches the rest state. tabVisible is not written here; TabVisibilityCheck
 * reads it.
 */
package com.vivo.space.forum.secondary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obveto.ObveToClients
import app.obveto.SecKeyJsonInterceptor
import com.vivo.space.component.retrofit.DecodingConverterFactory
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.api.LiveApiService
import com.vivo.space.forum.entity.ForumSecondaryTabDataBean
import com.vivo.space.forum.entity.ForumSecondaryTabReqBean
import com.vivo.space.forum.entity.LiveRoomState
import com.vivo.space.lib.extend.LiveEvents
import com.vivo.space.lib.extend.postAll
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import kotlinx.coroutines.launch
import net.ApiCacheInterceptor
import net.ProxyHandler
import net.TimeoutInterceptor
import net.calranix.JsonConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Proxy

/**
 * 二级页 ('小社区Tab'内的'细分Tab'列表)
 */
class ForumSecondaryViewModel: ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val tabVisible = MutableLiveData<Boolean>()
    val liveRoomRest = MutableLiveData<Boolean>()
    /**
     * Events are posted through the private field and observed through tabEvents, which points to
     * the same object.
     */
    private val _tabEvents = LiveEvents<ForumSecondaryTabDataBean>()
    val tabEvents: LiveEvents<ForumSecondaryTabDataBean> = _tabEvents
    fun loadData(id: String?) {
        viewModelScope.launch {
            val api = ForumKotlinApiService.ServiceFactory.createBbsService()
            // A null id is sent as an empty string.
            val response = api.getSecondaryTab(ForumSecondaryTabReqBean(id.orEmpty()))
            if (response.isSuccess()) {
                // A successful response with null data leaves loadState unchanged.
                response.data?.let {
                    loadState.value = LoadState.SUCCESS
                    _tabEvents.postAll(it)
                }
            }
            response.error?.takeIf { response.hasError() }?.let {
                loadState.value = LoadState.FAILED
            }
        }
    }

    fun getLiveRoomStatus(roomId: String?) {
        viewModelScope.launch {
            // A new client and Retrofit instance are built on every call; nothing is cached
            // between calls.
            val client = ObveToClients.newClientWithInterceptors(
                listOf(
                    TimeoutInterceptor(),
                    ApiCacheInterceptor(),
                    SecKeyJsonInterceptor()
                )
            )

            val builder = Retrofit.Builder()
                .baseUrl("https://stream.example/")
                .client(client)
                .addConverterFactory(DecodingConverterFactory())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            val realService = builder.create(LiveApiService::class.java)
            // The real Retrofit handler is pulled out so ProxyHandler can forward each
            // interface call to it.
            val realInvocationHandler = Proxy.getInvocationHandler(realService)

            // 通过代理包装真实的Retrofit调用
            val api = Proxy.newProxyInstance(
                LiveApiService::class.java.getClassLoader(),
                arrayOf<Class<*>>(LiveApiService::class.java),
                ProxyHandler(realInvocationHandler)
            ) as LiveApiService

            val response = api.getLiveRoomInfo(roomId, "")
            if (response.isSuccess()) {
                response.data?.let {
                    // Only the rest state writes true; no path here sets liveRoomRest back to
                    // false.
                    if (it.state == LiveRoomState.REQUEST_STATE_REST.state) {
                        liveRoomRest.value = true
                    }
                }
            }

            // Errors are only logged; loadState is not touched by this call.
            response.error?.takeIf {
                response.hasError()
            }?.let {
                LogUtils.error("ForumSecondaryViewModel", "getLiveRoomStatus error ${it.message} ${it.code}")
            }
        }
    }
}
