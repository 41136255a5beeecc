/*
 * Loads the forum zone list through KForumService in a main-thread coroutine and turns the
 * response into rows of two zones on a background dispatcher. It then hands the rows, or an error
 * message, to the ZoneListView. getZoneList drives the whole path: request, then dealData, then
 * showZoneList or showError. The flag set through setFollowed is copied into every row built
 * afterwards, so it must be set before a load to take effect. After cancel, the shared scope is
 * cancelled and later launches on it do not run.
 */
package com.vivo.space.forum.action

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.vivo.space.core.utils.app.AppUtils
import com.vivo.space.forum.api.KForumService
import com.vivo.space.forum.entity.ForumZoneListBean
import com.vivo.space.forum.entity.ForumZoneListItem
import com.vivo.space.forum.entity.ZoneItemBean
import com.vivo.space.forum.utils.BrowseHistoryManager
import com.vivo.space.lib.base.BaseApplication
import com.vivo.vivospace_forum.R

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZoneListPresenter (private val zoneListView: ZoneListView) {
    /**
     * Created on first use and shared by getZoneList and cancel, so cancel stops any load still in
     * flight.
     */
    private val mainscope by lazy { MainScope() }
    private var followed: Boolean = false

    private fun dealData(
        dataList: List<ForumZoneListBean.DataBean>?
    ): ArrayList<ForumZoneListItem> {
        val data = ArrayList<ForumZoneListItem>()
        // The list must be non-null; a null here throws, and the only caller passes a checked
        // non-null list.
        for (dataBean in dataList!!) {
            val categoryId = dataBean.categoryId
            val isFirstZone = dataBean.isFirstZone
            val zoneList: List<ForumZoneListBean.DataBean.ForumsBean>? = dataBean.getForums()
            val zoneItemList = ArrayList<ZoneItemBean>()
            if (zoneList != null && !zoneList.isEmpty()) {
                for (forumsBean in zoneList) {
                    val zoneId = forumsBean.zoneId
                    val zoneName = forumsBean.zoneName
                    // Zones with an empty id or name are dropped before pairing, so the pairs
                    // close up around the gaps.
                    if (!TextUtils.isEmpty(zoneId) && !TextUtils.isEmpty(zoneName)) {
                        val zoneItemBean = ZoneItemBean()
                        zoneItemBean.zoneIcon = forumsBean.zoneIcon
                        zoneItemBean.zoneId = zoneId
                        zoneItemBean.zoneDesc = forumsBean.zoneDesc
                        zoneItemBean.zoneType = forumsBean.zoneType
                        zoneItemBean.jumpUrl = forumsBean.jumpUrl
                        zoneItemBean.zoneName = zoneName
                        zoneItemBean.followCount = forumsBean.followCount
                        zoneItemList.add(zoneItemBean)
                    }
                }
            }

            if(!zoneItemList.isNullOrEmpty()){
                val zoneSize = zoneItemList.size
                var orientation = 0
                // each list item holds two zones side by side
                while (orientation < zoneSize) {
                    val forumZoneListItem = ForumZoneListItem()
                    // Only the first row of each category is marked, because orientation restarts
                    // at 0 for every category.
                    forumZoneListItem.firstRow = orientation == 0
                    forumZoneListItem.categoryId = categoryId
                    forumZoneListItem.followed = followed
                    forumZoneListItem.isFirstZone = isFirstZone
                    forumZoneListItem.leftZone = zoneItemList[orientation]
                    AppUtils.getInstance()
                    BrowseHistoryManager.getInstance().applyBrowseHistory(BaseApplication.getApplication(), zoneItemList[orientation])

                    // With an odd count the last row has no right zone: for 5 zones, rows start at
                    // 0, 2 and 4, and the row at 4 is left alone.
                    if (orientation + 1 < zoneSize) {
                        AppUtils.getInstance()
                        BrowseHistoryManager.getInstance().applyBrowseHistory(BaseApplication.getApplication(), zoneItemList[orientation + 1])
                        forumZoneListItem.rightZone = zoneItemList[orientation + 1]
                    }
                    data.add(forumZoneListItem)
                    orientation += 2
                }
            }
        }
        return data
    }

    fun cancel() {
        mainscope.cancel()
    }

    fun getZoneList(){
        mainscope.launch(Dispatchers.Main) {
            // Only the request is guarded; failures in later processing are not caught here.
            val forumSectionListResponse = try {
                val params = HashMap<String, String>()
                params["elapsedtime"] = SystemClock.elapsedRealtime().toString()
                KForumService.getZoneList(params)
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancel ends the coroutine quietly instead of
                // showing the load-failed message.
                if (e is CancellationException) throw e
                Log.e("ZoneListPresenter", "method getData cause e:" + e.message)
                val string = BaseApplication.getApplication().getString(R.string.space_forum_load_failed)
                zoneListView.showError(string)
                return@launch
            }
            // A null response shows neither the list nor an error.
            if (forumSectionListResponse != null) {
                if (forumSectionListResponse.code == 0 && forumSectionListResponse.data != null) {
                    val dataList: List<ForumZoneListBean.DataBean> = forumSectionListResponse.data
                    // Rows are built off the main thread, and the coroutine resumes on Main before
                    // it touches the view.
                    val zoneList = withContext(Dispatchers.Default) {
                        dealData(dataList)
                    }

                    // An empty result, for example when every zone lacked an id or name, leaves
                    // the view unchanged.
                    if (zoneList.isNotEmpty()) {
                        zoneListView.showZoneList(zoneList)
                    }
                } else {
                    // A non-zero code or missing data shows the server's own message as it is.
                    val msg = forumSectionListResponse.msg
                    zoneListView.showError(msg)
                }
            }
        }
    }

    /**
     * Rows already built keep their old value; only later calls to dealData see the change.
     */
    fun setFollowed(followed: Boolean) {
        this.followed = followed
    }
}
