/*
 * Loads the current user's zone list from the BBS service into zoneList. On success the data is
 * posted. On an error with a non-null error object, null is posted so observers can tell the
 * failure apart.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.ZoneListDto
import kotlinx.coroutines.launch

class ForumMineZoneViewModel : ViewModel() {

    val zoneList = MutableLiveData<List<ZoneListDto>>()

    fun loadMineZoneList() {
        viewModelScope.launch {
            val result = ForumKotlinApiService.ServiceFactory.createBbsService().getMineZoneList()
            if (result?.isSuccess() == true) {
                zoneList.value = result.data
            }

            // A null result skips both branches and leaves zoneList unchanged.
            if (result?.hasError() == true) {
                result.error?.let {
                    zoneList.value = null
                    return@launch
                }
            }
        }
    }
}
