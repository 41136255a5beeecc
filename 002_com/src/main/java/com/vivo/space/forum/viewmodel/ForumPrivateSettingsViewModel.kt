/*
 * Holds the like and collect privacy switches for the private settings page and saves a change to
 * the server. editPrivacy sends the privacy type and a 0 or 1 value. Only after a successful
 * response does it update the matching LiveData and broadcast the new state on the
 * PrivateSetInfoBus channel, so observers of that channel learn the tab's new setting.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.activity.ForumPrivateSettingsActivity
import com.vivo.space.forum.activity.QueryTabType
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumEditPrivacyRequestBean
import com.vivo.space.forum.entity.PrivacyType
import com.vivo.space.lib.utils.LiveDataBus
import kotlinx.coroutines.launch

/**
 * 私密设置页ViewModel
 */
internal class ForumPrivateSettingsViewModel : ViewModel() {
    /**
     * 点赞私密设置状态 0：非私密，1：私密
     */
    val likePrivacyValue = MutableLiveData(0)

    /**
     * 收藏私密设置状态 0：非私密，1：私密
     */
    val collectPrivacyValue = MutableLiveData(0)

    /**
     * 修改隐私设置
     */
    fun editPrivacy(type: PrivacyType, isChecked: Boolean) {
        viewModelScope.launch {
            // A true isChecked sends 1 and false sends 0, matching the encoding of the two fields
            // above.
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().editPrivacy(
                ForumEditPrivacyRequestBean(
                    type.typeValue,
                    if (isChecked) 1 else 0
                )
            )
            // Local state changes only on success, so after a failed request both LiveData values
            // keep their old setting.
            if (response.isSuccess) {
                when (type) {
                    PrivacyType.LIKE_PRIVACY -> {
                        likePrivacyValue.value = if (isChecked) 1 else 0
                        // Example: turning like privacy on posts
                        // PrivateSetInfoBus(QueryTabType.LIKED.typeValue, 1). The !! cannot fail
                        // because the value was set on the previous line on the same main-thread
                        // coroutine. postValue hands the event to bus observers later on the main
                        // thread.
                        LiveDataBus.getInstance().with("PrivateSetInfoBus").postValue(
                            ForumPrivateSettingsActivity.PrivateSetInfoBus(QueryTabType.LIKED.typeValue, likePrivacyValue.value!!))
                    }

                    PrivacyType.COLLECT_PRIVACY -> {
                        // Mirrors the like branch but for the collect tab, using
                        // QueryTabType.COLLECT.
                        collectPrivacyValue.value = if (isChecked) 1 else 0
                        LiveDataBus.getInstance().with("PrivateSetInfoBus").postValue(
                            ForumPrivateSettingsActivity.PrivateSetInfoBus(QueryTabType.COLLECT.typeValue, collectPrivacyValue.value!!))
                    }
                }
            }
            // 请求错误处理，只吞错，业务里没有toast提醒
            response.error?.takeIf { response.hasError() }?.let {

            }
        }
    }
}
