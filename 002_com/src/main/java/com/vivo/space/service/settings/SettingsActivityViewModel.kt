/*
 * Backs a settings screen through four LiveData holders that the UI reads via the getters.
 * getDataFromJson reads a locale-chosen JSON asset on the IO dispatcher and keeps only the items
 * whose session mask matches the device type. It groups those items by group name, tags each one's
 * extra with its place in the group, publishes the whole list through the event, then refreshes
 * the cache size. getFileSize recomputes only the cache size, formatted as KB or M.
 * updateAccountInfo fetches the profile, copies it into a ResponseInfo and, only while logged in,
 * saves it, posts an EventBus event and sets accountInfoState to true.
 */
package com.vivo.space.service.settings

import account2.LoginHelper
import account2.UserInfoManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.live.model.BannerListResponse
import app.live.model.BannerListResponse.BannerItem
import app.live.model.UserInfoResponse
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.SingleLiveEvent
import com.vivo.space.service.network.ServiceRetrofit
import com.vivo.space.service.utils.ServiceCommonUtil
import app.device.SystemInfoUtils
import model.UserInfoEventModel
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account3.ResponseInfo
import app.fileio.FileIo
import app.util7.StringUtils2

class SettingsActivityViewModel : ViewModel() {
    private val cacheSize: MutableLiveData<String> = MutableLiveData()
    private val floatingWindowState : MutableLiveData<Boolean> = MutableLiveData()
    private val event = SingleLiveEvent<ArrayList<BannerItem>>()
    private val accountInfoState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Only ever pushes false into floatingWindowState; nothing in this class sets it to true.
     */
    fun freshFloatingWindow(){
        viewModelScope.launch {
            floatingWindowState.setValue(false)
        }
    }
    fun getFileSize() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setValue is called on the main thread
            // after getCacheSize has done its file work on IO.
            cacheSize.setValue(getCacheSize())
        }
    }
    fun getFloatingWindowState():MutableLiveData<Boolean>{
        return floatingWindowState
    }
    fun getEvent(): SingleLiveEvent<ArrayList<BannerItem>> {
        return event
    }

    fun getAccountInfoState(): MutableLiveData<Boolean> {
        return accountInfoState
    }

    fun getCacheSizeData(): MutableLiveData<String> {
        return cacheSize
    }

    /**
     * 计算缓存占用大小
     */
    private suspend fun getCacheSize(): String {
        return withContext(Dispatchers.IO) {
            try {
                var fileSize = 0f
                // The total is the byte sum of three folders: the root path, the upload temp path
                // and the cache file path.
                fileSize += FileIo.getFolderSize(File(FileIo.getRootPath())).toFloat()
                fileSize += FileIo.getFolderSize(File(FileIo.getUploadTempPath()))
                fileSize += FileIo.getFolderSize(File(FileIo.getCacheFilePath()))
                // Totals under 100 bytes count as empty, so 90 bytes is shown as "0KB".
                if (fileSize < 100) {
                    fileSize = 0f
                }
                val decimalFormat =
                    DecimalFormat("###.##")
                // Below one MiB the size is shown in KB, otherwise in M, with at most two
                // decimals: 512000 bytes gives 500KB, and 1572864 bytes gives 1.5M.
                if (fileSize / (1024f * 1024f) < 1) {
                    decimalFormat.format(fileSize / 1024f).toString() + "KB"
                } else {
                    decimalFormat.format(fileSize / (1024f * 1024f))
                        .toString() + "M"
                }
            } catch (e: Exception) {
                // Any failure while sizing the folders is logged, and the method returns the fixed
                // text "0 M".
                LogUtils.info("SettingsActivityViewModel", e.message)
                "0 M"
            }
        }

    }

    /**
     * 读取设置数据，分组后发送，并刷新缓存大小
     */
    fun getDataFromJson() {
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                getData()
            }
            //按组别进行分组
            val divideGroupData: MutableMap<String, ArrayList<BannerItem>> =
                HashMap()
            // Items whose group is null are not grouped, so their extra is never set here, but
            // they still stay in data and are published.
            for (bannerItem in data) {
                val group = bannerItem.getGroup()
                if (group != null) {
                    var bannerList = divideGroupData[group]
                    // The first item of a group creates that group's list, and later items are
                    // appended to it.
                    if (bannerList == null || bannerList.size <= 0) {
                        bannerList = ArrayList()
                        bannerList.add(bannerItem)
                        divideGroupData[group] = bannerList
                    } else {
                        divideGroupData[group]!!.add(bannerItem)
                    }
                }
            }
            //为组内每个banner设置Top Bottom None ..
            val entrySet: MutableSet<MutableMap.MutableEntry<String, ArrayList<BannerItem>>> =
                divideGroupData.entries
            val iterator: MutableIterator<*> = entrySet.iterator()
            while (iterator.hasNext()) {
                val entry =
                    iterator.next() as MutableMap.MutableEntry<String, ArrayList<BannerItem>>
                val key = entry.key
                val value = entry.value
                // Each group list holds the same objects as data, so setting extra here also
                // changes the items that are later published in data.
                var bannerListLenghth = value.size
                when {
                    bannerListLenghth == 1 -> {//只有1条，是All
                        value[0].setExtra("All")
                    }
                    bannerListLenghth == 2 -> {//2条，是Top Bottom
                        value[0].setExtra("Top")
                        value[1].setExtra("Bottom")
                    }
                    // For four items: index 0 is Top, the decrement makes index 3 Bottom, and the
                    // loop over 1 until 3 marks indices 1 and 2 as None.
                    bannerListLenghth >= 3 -> {//大于2条
                        value[0].setExtra("Top")
                        value[--bannerListLenghth].setExtra("Bottom")
                        for (i in 1 until bannerListLenghth) {
                            value[i].setExtra("None")
                        }
                    }
                    else -> LogUtils.error(
                        "SettingsActivity",
                        "getSupportCardData groupName = $key No Data"
                    )
                }
            }
            // Published only after every group has been tagged, so observers receive items whose
            // extra is already set; the cache size is refreshed afterwards.
            event.setValue(data)
            cacheSize.setValue(getCacheSize())
        }
    }

    /**
     * 更新用户账号信息
     */
    fun updateAccountInfo() {
        viewModelScope.launch {
            try {
                val param: HashMap<String, String> = ServiceCommonUtil.getCommonParams()
                param["module"] = "profile"
                // Both uid and openid are filled with the open id.
                param["uid"] = UserInfoManager.getInstance().getOpenId()
                param["openid"] = UserInfoManager.getInstance().getOpenId()
                val response: UserInfoResponse =
                    ServiceRetrofit.getPersonalInfo(param) ?: return@launch
                val accountBean = response.getData() ?: return@launch
                val requestAccountInfo = ResponseInfo()
                // Profile fields go into differently named ResponseInfo slots: avatar into title,
                // gender into status, age into level, birthday into summary, constellation into
                // detail, location into url and nickname into iconUrl.
                requestAccountInfo.setTitle(accountBean.getBiggerAvatar())
                requestAccountInfo.setStatus(accountBean.getGender())
                requestAccountInfo.setLevel(accountBean.getAge())
                requestAccountInfo.setSummary(accountBean.getBirthday())
                requestAccountInfo.setDetail(accountBean.getConstellation())
                requestAccountInfo.setUrl(accountBean.getLocation())
                requestAccountInfo.setIconUrl(accountBean.getNickname())
                // Login is checked after the network call returns, so if the user has logged out
                // in the meantime the fetched profile is dropped.
                if (LoginHelper.isLoggedIn()) {
                    UserInfoManager.getInstance().saveUserAccountInfo(requestAccountInfo)
                    val eventModel = UserInfoEventModel()
                    eventModel.setNickname()
                    EventBus.getDefault().post(eventModel)
                    getAccountInfoState().setValue(true)
                }
            } catch (e: java.lang.Exception) {
                LogUtils.errorWithThrowable(
                    "SettingsActivityViewModel",
                    "requestList = ", e
                )
            }
        }
    }

    /**
     * 读取设置数据列表
     */
    private fun getData(): ArrayList<BannerItem> {
        val bannerList = ArrayList<BannerItem>()
        // An English locale uses the _en asset; a language tag ending in zh-TW or zh-HK uses the
        // _tw asset; any other locale uses the default asset.
        val content = when {
            SystemInfoUtils.isEnglishLocale(
                BaseApplication.getInstance()
            ) -> {
                StringUtils2.readAssetFile(
                    BaseApplication.getInstance(),
                    "space_service_setting_data_en.json"
                )
            }
            else -> {
                val locale: Locale =
                    BaseApplication.getInstance().resources.configuration.locale
                val languageTag = locale.toLanguageTag()
                if (languageTag.endsWith("zh-TW") || languageTag.endsWith("zh-HK")) {
                    StringUtils2.readAssetFile(
                        BaseApplication.getInstance(),
                        "space_service_setting_data_tw.json"
                    )
                } else {
                    StringUtils2.readAssetFile(
                        BaseApplication.getInstance(),
                        "space_service_setting_data.json"
                    )
                }
            }
        }
        val response =
            ServiceCommonUtil.jsonToBean(
                content, BannerListResponse::class.java
            ) as BannerListResponse
        val tempList = response.getList()

        //首先根据机型筛选不同展示位置，phone为1，pad为2，其他设备为4
        var paltform: Int
        // Device bits: a vivo phone is 1, a vivo tablet is 2 and any other device is 4.
        if (AppInfoUtils.isVivoPhone()) {
            paltform = if (SystemInfoUtils.isTabletDevice()) {
                2
            } else {
                1
            }
        } else {
            paltform = 4
        }
        val tempList0 = java.util.ArrayList<BannerItem>()
        for (bannerResItem in tempList) {
            // The session value is a bitmask of device types; for example, a session of 3 keeps
            // the item on vivo phones and tablets, but 3 and 4 is 0, so the item is dropped
            // elsewhere.
            if ((bannerResItem.getSession() and paltform) != 0) {
                tempList0.add(bannerResItem)
            }
        }

        //非vivo设备，筛选出非特殊视图类型的条目
        if (!AppInfoUtils.isVivoPhone()) {
            val tempList1 = java.util.ArrayList<BannerItem>()
            if (tempList0 != null && tempList0.isNotEmpty()) {
                for (bannerResItem in tempList0) {
                    if (bannerResItem.getStyle() != 0) {
                        tempList1.add(bannerResItem)
                    }
                }
            }
            //将信息中心条目设置为2型卡片
            var item = tempList0.firstOrNull { it.getPointStyle() == "message" }
            item?.setShowTypeTwo()
        }
        // The returned list is the device-filtered list from the session check.
        bannerList.addAll(tempList0)
        return bannerList
    }
}
