/*
 * Loads forum tab data in the ViewModel's coroutine scope. A readable locally cached bean is
 * posted first, then a network request decides the load state. The tab LiveData carries the bean,
 * and the load-state LiveData reports whether the request returned usable data.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.entity.ForumMainTabBean
import com.vivo.space.forum.repos.ForumMainTabRepository
import kotlinx.coroutines.launch

class ForumMainTabViewModel : ViewModel() {
    private val repository = ForumMainTabRepository

    private var tabLiveData = MutableLiveData<ForumMainTabBean>()

    fun getTabLiveData(): MutableLiveData<ForumMainTabBean> {
        return tabLiveData
    }

    private var loadStateLiveData = MutableLiveData<Boolean>()

    fun getLoadStateLiveData() = loadStateLiveData

    fun fetchTabList() {
        viewModelScope.launch {
            // When a cache was posted, a successful network result only sets the load state to
            // true, and the screen keeps the cached tabs.
            var hasCache = false
            try {
                val cachedTab = repository.getLocalTabData()
                if (cachedTab != null) {
                    tabLiveData.postValue(cachedTab)
                    hasCache = true
                }
            } catch (e: Exception) {
                // an unreadable cache is skipped; the network result is used instead
            }

            try {
                val requestResult = repository.fetchTabData(false)
                if (requestResult == null) {
                    loadStateLiveData.postValue(false)
                    return@launch
                }
                val list = requestResult.data
                // Usable means code 0 and a non-empty data list, so code 0 with an empty list
                // still reports false.
                if (requestResult.code != 0 || list == null || list.isEmpty()) {
                    loadStateLiveData.postValue(false)
                    return@launch
                }
                if (!hasCache) {
                    tabLiveData.postValue(requestResult)
                }
                loadStateLiveData.postValue(true)
            } catch (e: Exception) {
                loadStateLiveData.postValue(false)
            }
        }
    }
}
