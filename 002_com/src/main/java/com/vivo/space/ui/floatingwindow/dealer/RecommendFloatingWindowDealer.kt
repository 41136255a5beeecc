/*
 * Decides which home-tab floating UI to show from server beans: the activity floating window or
 * its full pop view, the gift bag window or dialog, or the out-gift coupon dialog. dealGiftWindow
 * tries them in order: activity, then out-gift, then gift. dealBothDataOnTab only chooses between
 * activity and gift. Each branch clears or destroys the conflicting ActivityFloatingWindow,
 * GiftFloatingWindow and OutGiftWindow singletons before showing its own window.
 * refreshFloatingData decrypts a refresh payload on the IO dispatcher, then on the main dispatcher
 * either builds a new ActivityBean or patches the existing one, and shows a pop or floating window
 * again. Out-gift frequency limits come from timestamps and a counter in CachePreferences, which
 * this class reads but never writes.
 */
package com.vivo.space.ui.floatingwindow.dealer

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.ui.floatingwindow.ActivityFloatingWindow
import com.vivo.space.ui.floatingwindow.FloatingWindowManager
import com.vivo.space.ui.floatingwindow.GiftFloatingWindow
import com.vivo.space.ui.floatingwindow.OutGiftWindow
import com.vivo.space.ui.floatingwindow.data.ActivityBean
import com.vivo.space.ui.floatingwindow.data.Bag
import com.vivo.space.ui.floatingwindow.data.FloatingWindowDataBean
import com.vivo.space.ui.floatingwindow.data.GiftFloatingWindowBean
import com.vivo.space.ui.floatingwindow.data.OutGiftWindowBean
import com.vivo.space.ui.recommend.tab.homepage.ForceRefreshUtils
import com.vivo.space.utils.CommonStartHelper
import com.vivo.space.widget.pag.PagLayout
import app.json.JsonParserUtil2 as JsonParserUtil
import app.report4.AppReporter
import security.AesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds no state of its own; every window it drives is a process-wide singleton reached through
 * its holder, so two dealers act on the same windows.
 */
class RecommendFloatingWindowDealer : FloatingWindowDealer(){

    /**
     * Runs the base class's advanceState() once per instance, at construction, before any deal
     * method can be called.
     */
    init {
        advanceState()
    }

    /**
     * Shows only the activity path and passes no out-gift data, so the out-gift dialog can never
     * be reached from here.
     */
    override fun dealFloatingWindow(
        context: Context?,
        data: FloatingWindowDataBean?,
        callback: ActivityFloatingWindow.FloatingCallback?
    ) {
        showActivity(context, data, callback, null)
    }

    /**
     * Returns true when a pop view, dialog or coupon window is about to take over the screen, as
     * reported by the chosen branch.
     */
    override fun dealGiftWindow(
        context: Context?,
        data: FloatingWindowDataBean?,
        giftData: GiftFloatingWindowBean?,
        callback: ActivityFloatingWindow.FloatingCallback?,
        outGiftData: OutGiftWindowBean?
    ):Boolean {
        var willShow = false
        // Activity branch: any response with code "0" and a non-null activity wins outright, and
        // the gift window and coupon window are torn down first so only the activity UI remains.
        if (data != null && "0" == data.code && data.data != null && data.data!!.activity != null) {
            // 活动浮窗
            GiftFloatingWindow.InstanceHolder.getInstance().clearData()
            GiftFloatingWindow.InstanceHolder.getInstance().destroy(false)
            OutGiftWindow.InstanceHolder.getInstance().dismiss()
            willShow = showActivity(context, data, callback, outGiftData)
        } else if (isOutGiftEligible(outGiftData) && canShowOutGiftDialog()) {
            // 出海有效礼
            willShow = showOutGiftDialog(context, outGiftData, callback,
                "OUT_COUPON_DIALOG")
        } else if (System.currentTimeMillis() -
            CachePreferences.getInstance().getLong("com.vivo.space.spkey.OUT_GIFT_LAST_DIALOG_SHOW_TIME",
                0) > 604800000L
            || CachePreferences.getInstance().getLong("com.vivo.space.spkey.OUT_GIFT_LAST_DIALOG_SHOW_TIME",
                0) == 0L){
            // 礼包
            LogUtils.debug(TAG, "dealBothData   giftShow")
            // Gift branch, reached only when there is no activity and no out-gift dialog is due,
            // and the last out-gift dialog was shown more than 604800000 ms (seven days) ago or
            // never. If none of the three branches matches, nothing is torn down and false is
            // returned.
            ActivityFloatingWindow.SingletonHolder.getInstance().clearData()
            ActivityFloatingWindow.SingletonHolder.getInstance().destroy(false)
            callback?.hideFloatWindowWebFromBack()
            OutGiftWindow.InstanceHolder.getInstance().dismiss()
            willShow = dealGiftData(context, giftData)
        }

        LogUtils.debug(TAG, "dealAllData   willShow = $willShow")

        return willShow
    }

    /**
     * Runs the gift bag flow on its own; its boolean result is dropped.
     */
    override fun showGiftFloatingWindow(context: Context?, giftData: GiftFloatingWindowBean?) {
        dealGiftData(context, giftData)
    }

    /**
     * Creates the activity window on first use, then calls onHideTimeout with reportClick, passing
     * on whether the window was opened from a click on its entry.
     */
    fun showActivityFloatingWindow(
        context: Context?,
        reportClick: Boolean //是否为点击浮窗入口
    ) {
        val activityFloatingWindow = ActivityFloatingWindow.SingletonHolder.getInstance()
        LogUtils.debug(
            TAG,
            "activityFloatingWindowShow   isHaveInit = " + activityFloatingWindow.isInitialized
        )
        if (!activityFloatingWindow.isInitialized) {
            ActivityFloatingWindow.SingletonHolder.getInstance().initFloatingWindow(context)
        }
        // Runs on both paths, so a window that has just been initialized goes through the same
        // call as one that already existed.
        ActivityFloatingWindow.SingletonHolder.getInstance().onHideTimeout(reportClick)
    }

    /**
     * The same activity-or-gift choice as dealGiftWindow, but with no out-gift step and no
     * seven-day check. The losing window is torn down after the winning one is handled, not
     * before.
     */
    fun dealBothDataOnTab(
        context: Context?,
        data: FloatingWindowDataBean?,
        giftData: GiftFloatingWindowBean?,
        callback: ActivityFloatingWindow.FloatingCallback?
    ):Boolean {
        var willShow = false
        if (data != null && "0" == data.code && data.data != null && data.data!!.activity != null) {
            // a activity
            LogUtils.error(TAG, "dealBothData  activityShow")

            willShow = showActivity(context, data, callback, null)
            LogUtils.debug(TAG, "dealBothData   willFullShow = $willShow")

            // The gift window is destroyed even when showActivity returned false, because an
            // activity exists and takes priority.
            GiftFloatingWindow.InstanceHolder.getInstance().clearData()
            GiftFloatingWindow.InstanceHolder.getInstance().destroy(false)
        } else {
            // 礼包
            LogUtils.error(TAG, "dealBothData   giftShow")
            // The gift flow runs whenever no valid activity is present, including when giftData is
            // null, in which case dealGiftData returns false.
            willShow = dealGiftData(context, giftData)

            ActivityFloatingWindow.SingletonHolder.getInstance().clearData()
            ActivityFloatingWindow.SingletonHolder.getInstance().destroy(false)
            callback?.hideFloatWindowWebFromBack()
        }

        return willShow
    }

    /**
     * 刷新tab首页活动浮窗数据
     */
    fun refreshFloatingData(
        context: Context?,
        dataBean: ActivityBean?,
        refreshBean: String?,
        key: String?,
        content: String?,
        popWebListener: ActivityFloatingWindow.FloatingCallback?
    ) {
        // Event 41001 is reported on every call. An empty refreshBean ends the call after 41002.
        // An empty key only reports 41003, and decryption is still attempted.
        LogUtils.error(TAG, "key=$key" + "refreshBean=$refreshBean")
        LogUtils.debug(TAG, "oldData $dataBean")
        reportFloatWindowEvent("41001", content)
        if (TextUtils.isEmpty(refreshBean)) {
            reportFloatWindowEvent("41002", content)
            return
        } else if (TextUtils.isEmpty(key)) {
            reportFloatWindowEvent("41003", content)
        }

        // Work happens only when the context is a LifecycleOwner; any other context returns after
        // the reports. The coroutine runs in lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Decryption runs on Dispatchers.IO. A result that is empty or the literal
                    // text "null" ends the work with 41004, and no window is touched.
                    var decryptResult = AesUtils.decryptWithKey(
                        refreshBean, key
                    )
                    LogUtils.debug(TAG, "refreshBean=$decryptResult")

                    if (TextUtils.isEmpty(decryptResult) ||
                        TextUtils.equals(decryptResult, "null")) {
                        reportFloatWindowEvent("41004", content)
                        return@launch
                    } else {

                        // All window work switches to the main dispatcher in a child coroutine.
                        // Its exceptions are caught by the inner try, so the outer catch only sees
                        // failures from decryption.
                        launch(Dispatchers.Main) {
                            try {
                                reportFloatWindowEvent("41005", content)
                                // With no existing bean, the decrypted JSON is parsed whole into a
                                // new ActivityBean, and that bean replaces the window's data.
                                if (dataBean == null) {
                                    LogUtils.error(TAG, "newDateBean == null")

                                    val newDateBean = Gson().fromJson(
                                        decryptResult,
                                        ActivityBean::class.java
                                    )

                                    // A non-empty popUrl marks the new bean for a pop.
                                    // dealActivityData can also mark it, when the URL differs from
                                    // the last stored pop URL.
                                    if (newDateBean?.popUrl != null &&
                                        !TextUtils.isEmpty(newDateBean?.popUrl)) {
                                        newDateBean?.isNeedPop = true
                                    }

                                    val activityFloatingWindowSingleton =
                                        ActivityFloatingWindow.SingletonHolder.getInstance()

                                    // The bean is normalised and stored in the singleton before
                                    // the link check. A payload whose links are all empty
                                    // therefore still replaces the window data, then exits with
                                    // 41006.
                                    dealActivityData(newDateBean)

                                    activityFloatingWindowSingleton.setData(newDateBean)

                                    if (TextUtils.isEmpty(newDateBean?.popUrl) &&
                                        TextUtils.isEmpty(newDateBean?.imgUrl) &&
                                        TextUtils.isEmpty(newDateBean?.jumpUrl)
                                    ) {
                                        LogUtils.error(TAG, "error code 31, all link is empty")
                                        reportFloatWindowEvent("41006", content)
                                        return@launch
                                    }

                                    // A pop URL takes precedence over the small window. Both
                                    // windows are destroyed and the exit animation is turned off
                                    // before the callback shows the pop view, and the close flag
                                    // is then reset.
                                    if (!TextUtils.isEmpty(newDateBean?.popUrl)) {
                                        GiftFloatingWindow.InstanceHolder.getInstance()
                                            .destroy(false)

                                        ActivityFloatingWindow.SingletonHolder.getInstance()
                                            .destroy(false)

                                        PagLayout.setShowExitAnimState(false)
                                        popWebListener?.showActivityPopView(newDateBean)

                                        ActivityFloatingWindow.SingletonHolder.getInstance()
                                            .resetCloseFlag()
                                        reportFloatWindowEvent("41007", content)

                                    } else if (!TextUtils.isEmpty(newDateBean?.imgUrl) &&
                                        !TextUtils.isEmpty(newDateBean?.jumpUrl)
                                    ) {
                                        // The small window needs both imgUrl and jumpUrl. With
                                        // only one of them, neither branch runs and no event after
                                        // 41005 is reported.
                                        GiftFloatingWindow.InstanceHolder.getInstance()
                                            .destroy(false)

                                        ActivityFloatingWindow.SingletonHolder.getInstance()
                                            .resetCloseFlag()

                                        ActivityFloatingWindow.SingletonHolder.getInstance()
                                            .destroy(false)

                                        // The show type is set before showFloatingWindow so the
                                        // manager shows the activity window rather than another
                                        // type.
                                        FloatingWindowManager.getInstance().showFloatingType = "ACTIVITY_FLOATING"
                                        FloatingWindowManager.getInstance()
                                            .showFloatingWindow(context, false)

                                        reportFloatWindowEvent("41008", content)
                                    }
                                } else {
                                    // With an existing bean, only selected fields are read from
                                    // the JSON and copied onto the caller's bean, which is changed
                                    // in place.
                                    LogUtils.error(TAG, "newDateBean != null")

                                    // A payload that is not a JSON object throws here; the inner
                                    // catch logs the error and nothing is shown.
                                    val jsonObject = JSONObject(decryptResult)

                                    val refreshPopUrl = JsonParserUtil.getStringOrDefault(
                                        "popUrl",
                                        jsonObject,
                                        null
                                    )

                                    val refreshImgUrl = JsonParserUtil.getStringOrDefault(
                                        "imgUrl",
                                        jsonObject,
                                        null
                                    )

                                    val refreshJumpUrl = JsonParserUtil.getStringOrDefault(
                                        "jumpUrl",
                                        jsonObject,
                                        null
                                    )

                                    // jumpType and pagJumpType are read with getInt rather than
                                    // getStringOrDefault, so they use JsonParserUtil2's own
                                    // default when the key is missing.
                                    val refreshJumpType = JsonParserUtil.getInt(
                                        "jumpType",
                                        jsonObject
                                    )

                                    val refreshName = JsonParserUtil.getStringOrDefault(
                                        "name",
                                        jsonObject,
                                        null
                                    )

                                    val refreshShowPlace = JsonParserUtil.getStringOrDefault(
                                        "showPlace",
                                        jsonObject,
                                        null
                                    )

                                    val refreshPagImgUrl = JsonParserUtil.getStringOrDefault(
                                        "pagImgUrl",
                                        jsonObject,
                                        null
                                    )
                                    val refreshPagJumpType = JsonParserUtil.getInt(
                                        "pagJumpType",
                                        jsonObject
                                    )

                                    val refreshPagJumpUrl = JsonParserUtil.getStringOrDefault(
                                        "pagJumpUrl",
                                        jsonObject,
                                        null
                                    )

                                    // If all three links are empty, the exit happens before any
                                    // field is copied, so the existing bean stays unchanged.
                                    if (TextUtils.isEmpty(refreshPopUrl) &&
                                        TextUtils.isEmpty(refreshImgUrl) &&
                                        TextUtils.isEmpty(refreshJumpUrl)) {
                                        LogUtils.error(TAG, "error code 32, all link is empty")
                                        reportFloatWindowEvent("41009", content)
                                        return@launch
                                    }

                                    // These fields are overwritten even when neither show branch
                                    // below runs. popUrl and imgUrl are only replaced in the
                                    // branch that uses them.
                                    dataBean?.jumpUrl = refreshJumpUrl
                                    dataBean?.jumpType = refreshJumpType
                                    dataBean?.name = refreshName
                                    dataBean?.pagImgUrl = refreshPagImgUrl
                                    dataBean?.pagJumpType = refreshPagJumpType
                                    dataBean?.pagJumpUrl = refreshPagJumpUrl
                                    dataBean?.showPlace = refreshShowPlace
                                    LogUtils.debug(TAG, "showPlace: ${dataBean?.showPlace}")
                                    // Recomputes showMap from the new showPlace, since showMap is
                                    // derived data and would otherwise go stale.
                                    dataBean?.let { parseShowPlaces(it) }

                                    // A pop is shown only for a new, non-empty popUrl; an
                                    // unchanged popUrl falls through to the image check. Example:
                                    // old popUrl "a", refreshed "b" gives a pop; refreshed "a"
                                    // gives none.
                                    if (!TextUtils.isEmpty(refreshPopUrl) &&
                                        !TextUtils.equals(refreshPopUrl, dataBean?.popUrl)) {
                                        LogUtils.error(
                                            TAG,
                                            "refreshFloatingData   popUrl不相等弹pop"
                                        )
                                        dataBean?.isNeedPop = true
                                        dataBean?.popUrl = refreshPopUrl
                                        dataBean?.imgUrl = refreshImgUrl

                                        ActivityFloatingWindow.SingletonHolder.getInstance()
                                            .destroy(false)

                                        GiftFloatingWindow.InstanceHolder.getInstance()
                                            .destroy(false)

                                        PagLayout.setShowExitAnimState(false)
                                        dataBean?.let {
                                            popWebListener?.showActivityPopView(
                                                it
                                            )
                                        }

                                        ActivityFloatingWindow.SingletonHolder.getInstance()
                                            .resetCloseFlag()

                                        reportFloatWindowEvent("41010", content)
                                    } else if (!TextUtils.isEmpty(refreshImgUrl) &&
                                        !TextUtils.equals(refreshImgUrl,
                                            dataBean?.imgUrl) &&
                                        !TextUtils.isEmpty(refreshJumpUrl)) {
                                        LogUtils.error(
                                            TAG,
                                            "refreshFloatingData   imgUrl不相等弹小窗"
                                        )
                                        // The small window is shown again only when imgUrl changed
                                        // and a jumpUrl is present. An identical imgUrl leaves the
                                        // current window as it is.
                                        dataBean?.imgUrl = refreshImgUrl

                                        ActivityFloatingWindow.SingletonHolder.getInstance()
                                            .resetCloseFlag()

                                        ActivityFloatingWindow.SingletonHolder.getInstance()
                                            .destroy(false)

                                        GiftFloatingWindow.InstanceHolder.getInstance()
                                            .destroy(false)

                                        FloatingWindowManager.getInstance().showFloatingType = "ACTIVITY_FLOATING"
                                        FloatingWindowManager.getInstance()
                                            .showFloatingWindow(context, false)

                                        reportFloatWindowEvent("41011", content)
                                    }
                                }
                            } catch (e: Exception) {
                                // Errors here come from window work on the main dispatcher; they
                                // are logged and the method shows nothing further.
                                LogUtils.error(TAG, "refreshFloatingData  show error = ${e.message}")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Catches failures from decryptWithKey or earlier steps inside the IO
                    // coroutine.
                    LogUtils.error(TAG, "refreshFloatingData  error = ${e.message}")
                }
            }
        }
    }

    /**
     * Sends the refresh-path event code together with the caller's content through
     * ForceRefreshUtils.
     */
    private fun reportFloatWindowEvent(code: String, content: String?) {
        ForceRefreshUtils.reportFloatWindowEvent(code, content)
    }

    /**
     * 出海有效礼是否符合条件
     */
    private fun isOutGiftEligible(data: OutGiftWindowBean?): Boolean {
        // Eligible only when hasSettings is 1 and hasReceived is exactly 0; a null bean or null
        // inner data is ineligible.
        if (data?.data == null) {
            return false
        }
        val dataData = data.data
        return dataData?.hasSettings == 1 && dataData.hasReceived != null &&
            dataData.hasReceived == 0
    }

    /**
     * Prepares an activity bean for display: it fills showMap, sets the page index, and decides
     * whether the pop must be forced.
     */
    private fun dealActivityData(data: ActivityBean) {
        LogUtils.debug(TAG, "dealActivityData  bean = $data ")

        parseShowPlaces(data)
        // Runs after parseShowPlaces, in the order the code keeps; the method itself is on
        // ActivityBean.
        data.setShowPageIndex()

        /**
         * 判断是否需要强制弹pop
         */
        if (data.popUrl != null && data.popUrl!!.isNotEmpty() &&
            SettingPreferences.getInstance().getString(
                "com.vivo.space.spkey.FLOATINGWINDOW_POP_LAST_URL",
                ""
            ) != data.popUrl
        ) {
            // A forced pop happens when popUrl is non-empty and differs from the last pop URL
            // stored in SettingPreferences, with "" as the default. The pop is then also marked as
            // not yet loaded. If the URLs match, isNeedPop keeps its previous value.
            data.isNeedPop = true
            data.isPopLoadOver = false
        }

        LogUtils.debug(TAG, "dealActivityData  bean after = $data ")
    }

    /**
     * Returns true when the pop view is requested, or when the out-gift checks pass on the non-pop
     * path. The flag is set before showOutGiftDialog is called, so it is true even if that call
     * shows nothing.
     */
    private fun showActivity(
        context: Context?, data: FloatingWindowDataBean?,
        callback: ActivityFloatingWindow.FloatingCallback?,
        outGiftData: OutGiftWindowBean?
    ): Boolean {
        var willOutGiftShow = false

        if (data != null && "0" == data.code && data.data != null
            && data.data!!.activity != null
        ) {
            // a activity
            LogUtils.debug(TAG, "activityShow")

            val activityFloatingWindowSingleton = ActivityFloatingWindow.SingletonHolder.getInstance()

            val newData = data.data!!.activity!!
            dealActivityData(newData)

            activityFloatingWindowSingleton.setData(newData)

            // displayImage is called on every valid activity, including the pop case, where the
            // window is destroyed right after.
            ActivityFloatingWindow.SingletonHolder.getInstance().displayImage(context)

            // With a pop, the floating window is destroyed after the callback, so only the pop
            // view remains.
            if (data.data!!.activity!!.isNeedPop) {
                willOutGiftShow = true
                callback?.showActivityPopView(data.data!!.activity!!)
                ActivityFloatingWindow.SingletonHolder.getInstance().destroy(false)

                LogUtils.debug(TAG, "dealActivityFunction   willFullShow = true")
            } else {
                // The out-gift dialog can appear together with the activity window. It needs the
                // AppInfoUtils device check to be false, non-null eligible data, and
                // canShowOutGiftDialog.
                if (!AppInfoUtils.isVivoPhone() && outGiftData != null && isOutGiftEligible(outGiftData) &&
                    canShowOutGiftDialog()) {
                    willOutGiftShow = true
                    showOutGiftDialog(context, outGiftData, callback, "ACTIVITY_FLOATING")
                }

                // The small window is shown with reportClick false, because this path is not a
                // user click.
                showActivityFloatingWindow(context, false)
            }
        } else {
            // With no valid activity, the window data is cleared and the host's web pop is hidden,
            // so a stale activity is not shown again.
            ActivityFloatingWindow.SingletonHolder.getInstance().clearData()

            ActivityFloatingWindow.SingletonHolder.getInstance().destroy(false)
            callback?.hideFloatWindowWebFromBack()
        }
        return willOutGiftShow
    }

    /**
     * Returns true only when GiftFloatingWindow.handleDialogShow reports that a dialog will show.
     * A null bean returns false and leaves the gift window untouched.
     */
    private fun dealGiftData(
        context: Context?,
        data: GiftFloatingWindowBean?,
    ): Boolean {
        LogUtils.debug(TAG, "dealGiftFunction")
        var bag: Bag? = null
        var willGiftDialogShow = false
        if (data != null) {
            LogUtils.debug(TAG, "dealGiftData  bean = $data ")

            // On a successful fetch, the server bag is used only if it has a non-empty bagUrl;
            // otherwise Bag(30) is used. A failed fetch uses Bag(31, null).
            if (data.result) {
                // 成功拉取到礼包
                bag = if (data.data != null && data.data!!.bag != null &&
                    data.data!!.bag!!.bagUrl != null && !data.data!!.bag!!.bagUrl!!.isEmpty()
                ) data.data!!.bag
                else Bag(
                    30
                )
            } else {
                bag = Bag(
                    31,
                    null
                )
            }

            LogUtils.debug(TAG, "dealGiftData  bag after = $bag ")
            // The window always receives the chosen bag before any decision, including the
            // fallback Bag(30) or Bag(31, null).
            GiftFloatingWindow.InstanceHolder.getInstance().setData(context, bag)

            // The bag status is reported whenever it is non-null, before branching on it.
            bag.bagStatus?.let { AppReporter.reportNewGift(it) }
            // Only status 0 can show anything; every other status, including null, takes the
            // dismiss path.
            if (bag.bagStatus != null && bag.bagStatus == 0) {
                // When isOpenIdNotSample is set and the bag has a URL, the web page opens directly
                // and the flag is reset. The method returns false because no dialog is shown.
                if (GiftFloatingWindow.InstanceHolder.getInstance().isOpenIdNotSample() &&
                    bag.bagUrl != null && !bag.bagUrl!!.isEmpty()){
                    CommonStartHelper.startWebPage(context, bag.bagUrl!!)
                    GiftFloatingWindow.InstanceHolder.getInstance().resetOpenIdSample()

                    return willGiftDialogShow
                }
                willGiftDialogShow =
                    GiftFloatingWindow.InstanceHolder.getInstance().handleDialogShow(context, false)
                LogUtils.debug(TAG, "dealGiftFunction  GiftFloatingWindow willShowDialog = $willGiftDialogShow")
            } else {
                // A non-zero status shows a toast only when isOpenIdNotSample is set, then clears
                // the flag and destroys the gift window.
                if (GiftFloatingWindow.InstanceHolder.getInstance().isOpenIdNotSample()) {
                    GiftFloatingWindow.InstanceHolder.getInstance().showToast()
                    GiftFloatingWindow.InstanceHolder.getInstance().resetOpenIdSample()
                }
                GiftFloatingWindow.InstanceHolder.getInstance().destroy(false)
                willGiftDialogShow = false
            }
        }
        return willGiftDialogShow
    }

    /**
     * Rebuilds showMap from scratch with three keys, all false. A missing, empty or wrongly sized
     * showPlace leaves all three false.
     */
    private fun parseShowPlaces(data: ActivityBean) {
        data.showMap = HashMap()
        data.showMap["index"] = false
        data.showMap["shop"] = false
        data.showMap["topic"] = false

        if (data.showPlace == null || data.showPlace!!.isEmpty()) return
        val parts = data.showPlace?.split(",")?.toTypedArray() ?: emptyArray<String>()
        // showPlace must split on commas into exactly three parts, matching the map size. Example:
        // "1,0,1" gives index=true, shop=false, topic=true; "1,1" changes nothing.
        if (parts.size != data.showMap.size) return

        for (i in parts.indices) {
            when (i) {
                0 -> data.showMap["index"] = "0" != parts[i]
                // The second part is not read; shop always stays false.
                1 -> data.showMap["shop"] = false
                2 -> data.showMap["topic"] = "0" != parts[i]
                else -> {}
            }
        }
    }

    /**
     * Every one of the four checks must pass. Example: first shown 10 days ago, last shown 8 days
     * ago, count 2, activity dialog 2 days ago, gift dialog never: all pass, so the result is
     * true.
     */
    private fun canShowOutGiftDialog(): Boolean {
        // Passes if the first out-gift dialog was shown within 2592000000 ms (30 days) and the
        // last more than 604800000 ms ago. A first time of 0, meaning never recorded, passes
        // outright; without that clause the 30-day check would fail.
        val timeEligiblePass = (System.currentTimeMillis() -
            CachePreferences.getInstance().getLong("com.vivo.space.spkey.OUT_GIFT_FIRST_DIALOG_SHOW_TIME",
                0) <= 2592000000L
            && System.currentTimeMillis() -
            CachePreferences.getInstance().getLong("com.vivo.space.spkey.OUT_GIFT_LAST_DIALOG_SHOW_TIME",
                0) > 604800000L)
            || CachePreferences.getInstance().getLong("com.vivo.space.spkey.OUT_GIFT_FIRST_DIALOG_SHOW_TIME",
                0) == 0L

        // A missing count defaults to 1, so it passes; a stored 3 or more blocks the dialog.
        val dailyLimitPass = CachePreferences.getInstance().getInt(
            "com.vivo.space.spkey.OUT_GIFT_LAST_DIALOG_SHOW_TIMES", 1) < 3
        // The activity dialog time must be more than 86400000 ms (one day) ago, or never recorded.
        val activityEnterTimePass = System.currentTimeMillis() -
            CachePreferences.getInstance().getLong("com.vivo.space.spkey.ACTIVITY_DIALOG_SHOW_TIME",
                0) > 86400000L || CachePreferences.getInstance().getLong(
                "com.vivo.space.spkey.ACTIVITY_DIALOG_SHOW_TIME",
            0) == 0L
        // The gift dialog time must be more than 604800000 ms ago, or never recorded.
        val giftEnterTimePass = System.currentTimeMillis() -
            CachePreferences.getInstance().getLong("com.vivo.space.spkey.GIFT_DIALOG_SHOW_TIME",
                0) > 604800000L || CachePreferences.getInstance().getLong(
            "com.vivo.space.spkey.GIFT_DIALOG_SHOW_TIME", 0) == 0L

        val canShow = timeEligiblePass && dailyLimitPass && activityEnterTimePass && giftEnterTimePass

        return canShow
    }

    /**
     * Returns true only when the coupon window was actually given data and shown. The teardown of
     * the gift and activity windows above the check happens even when nothing is shown.
     */
    private fun showOutGiftDialog(
        context: Context?, data: OutGiftWindowBean?,
        callback: ActivityFloatingWindow.FloatingCallback?, type: String?
    ): Boolean {
        var willOutGiftShow = false

        // A gift window with data is cleared and destroyed so the coupon window does not overlap
        // it.
        val currentGiftInstance = GiftFloatingWindow.InstanceHolder.getInstance()
        currentGiftInstance.getData()
            ?.let {
                currentGiftInstance.clearData()

                currentGiftInstance.destroy(false)
            }
        val currentActivityInstance = ActivityFloatingWindow.SingletonHolder.getInstance()
        currentActivityInstance.getBean()?.let {
            // When called from the activity path, type is "ACTIVITY_FLOATING" and the activity
            // data is kept so the window can be shown again afterward. It is still destroyed and
            // the web pop hidden whenever a bean exists.
            if ("ACTIVITY_FLOATING" != type) {
                currentActivityInstance.clearData()
            }
            currentActivityInstance.destroy(false)

            callback?.hideFloatWindowWebFromBack()
        }

        // The dialog needs a non-null message, code "0", hasReceived exactly 0 and at least one
        // coupon. Any other input, or no context, returns false without showing anything.
        if (context == null || data?.message == null || "0" != data.code || data.data == null ||
            data.data!!.hasReceived == null || data.data!!.hasReceived != 0 ||
            data.data!!.couponInfos == null || data.data!!.couponInfos!!.isEmpty()
        ) {
            return willOutGiftShow
        } else {
            // A null type is stored as "", so the manager always gets a non-null show type before
            // the coupon window appears.
            FloatingWindowManager.getInstance().showFloatingType = type ?: ""

            // Data is set before show(), so the window has the coupon data when it appears.
            OutGiftWindow.InstanceHolder.getInstance().setData(context, data.data!!)

            OutGiftWindow.InstanceHolder.getInstance().show()

            willOutGiftShow = true
        }

        return willOutGiftShow
    }

    companion object {
        private const val TAG = "RecommendFloatingWindowDealer"
    }

}
