/*
 * Loads the knowledge-map data for one fault item by calling two endpoints concurrently, and
 * merges them into one HotQuestionWithTips posted to resultData only when both succeed. The
 * first-level directory name is written into both responses before merging. A failure of either
 * call is logged and leaves resultData untouched.
 */
package com.vivo.space.fenlalin.network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.lib.utils.LogUtils
import config.HotQuestionResponse
import config.HotQuestionWithTips
import config.MaintainTipsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 知识地图ViewModel
 * 处理知识地图数据加载逻辑
 */
open class KnowHowViewModel : ViewModel() {
    
    /**
     * Posted only after both requests succeed; a failed load posts nothing, so observers see no
     * change rather than an error.
     */
    val resultData = MutableLiveData<HotQuestionWithTips>()

    private val service: FenlaLinRetrofitService = NetworkRetrofitHolder.getEdenRetrofit()
        .create(FenlaLinRetrofitService::class.java)

    /**
     * 加载知识地图数据
     * @param id 故障项id
     * @param firstLevel 一级目录名称
     */
    fun loadData(id: Int, firstLevel: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // 同时请求两个接口
            val maintainTipsResult = async {
                try {
                    val params = hashMapOf<String, String>().apply {
                        put("troubleType", id.toString())
                    }
                    service.queryMaintainTips(params)
                } catch (e: Exception) {
                    // The catch branch's value becomes the deferred's result, so a failed call
                    // yields something that is not a response and the type check below skips it.
                    LogUtils.errorWithThrowable("KnowHowViewModel", "maintainTips error : ", e)
                }
            }

            val hotQuestionResult = async {
                try {
                    val params = hashMapOf<String, String>().apply {
                        put("troubleItemId", id.toString())
                    }
                    service.queryHotQuestion(params)
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable("KnowHowViewModel", "queryHotQuestion error : ", e)
                }
            }

            // Both are awaited even if one has failed, since each catches its own exception.
            val maintainTipsData = maintainTipsResult.await()
            val hotQuestionData = hotQuestionResult.await()

            // 只要两个返回都经过泛型转模型成功，就依次整合
            if (hotQuestionData is HotQuestionResponse && maintainTipsData is MaintainTipsResponse) {
                // For example, id 12 gives the subtitle "12", while id 7 gives an empty subtitle.
                val faTitle = if (id > 10) id.toString() else ""
                maintainTipsData.header = firstLevel
                hotQuestionData.title = firstLevel
                hotQuestionData.subtitle = faTitle

                LogUtils.d(
                    "KnowHowViewModel",
                    "all request complete maintainTipsData=${maintainTipsData},  hotQuestionData=${hotQuestionData}"
                )

                val result = HotQuestionWithTips(hotQuestionData, maintainTipsData)
                // postValue is needed because this runs on Dispatchers.Default.
                resultData.postValue(result)
            }
        }
    }
}
