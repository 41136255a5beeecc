/*
 * Shows the outcome of a hardware fault check and loads a matching web page beneath it. onCreate
 * builds the screen from one of two intents: a battery push, or a serialized ResultActivityData.
 * The data's header, battery, temperature, chart and item parts become views and a mixed list of
 * result items, while passing items are held back in suggestItems behind a fold toggle. Along the
 * way it picks a result code, report levels and two link codes. With both link codes set,
 * initViewModel loads a given link URL or asks the view model for one, and loadUrl puts a routed
 * web fragment into a new container at the bottom of the scroll view. Event bus events fold and
 * unfold the suggestions and scroll to the end, and the scroll offset drives the title bar's
 * opacity.
 */
package com.vivo.space.fenlalin.result

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.vivo.live.baselibrary.livebase.utils.ToastUtils
import com.vivo.space.component.BaseFragment
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.data.AppBaseBean
import com.vivo.space.fenlalin.data.TimeAppBaseBean
import com.vivo.space.fenlalin.powercheck.hot.HotResultBeanManager
import com.vivo.space.fenlalin.powercheck.hot.HotTemperatureUtil
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.utils.DetectPreferences
import com.vivo.space.fenlalin.utils.HotCheckUtils
import com.vivo.space.fenlalin.utils.TimeIndexComparator
import com.vivo.space.fenlalin.powercheck.PowerCheckActivity
import com.vivo.space.fenlalin.powercheck.hot.HotCheckingActivity
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.view.CheckDynamicElectricQuantityView
import com.vivo.space.fenlalin.view.CheckDynamicHeaderView
import com.vivo.space.fenlalin.view.CheckDynamicNoNetTipView
import com.vivo.space.fenlalin.view.CheckDynamicResultView
import com.vivo.space.fenlalin.viewholder.CheckResultChatDelegate
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareFaultCheckDynamicConfigResultActivityBinding
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.fenlalin.AppItemData
import app.fenlalin.ChartData
import events.FaultFoldEvent
import events.FaultSoftKeyBoardEvent
import app.obveto.NetConnectUtil
import app.startsource.PushMessageInfo
import app.startsource.StartingSourceHelper
import app.stats.VivoDataReportUtils
import com.vivo.space.fenlalin.powercheck.BatteryServiceDealer
import app.device.StatusBarUtils
import fenlalin.FenlaLinReportHelper
import fenlalin.ui.BatteryHealthUiBean
import fenlalin.ui.StringPair
import fenlalin.ui.TemperatureUiBean
import fenlalin.ui.TextHolder
import fenlalin.ui.ToggleState
import net.welrolor.SingleUseValue
import app.dimen.ResourceUtils
import route.RouterHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Every path through onCreate, including the early return for unusable intent data, registers this
 * activity on the default EventBus, and onDestroy unregisters it.
 */
class FenlaLinDynamicConfigResultActivity : HardwareBaseActivity() {
    private lateinit var viewBinding : SpaceHardwareFaultCheckDynamicConfigResultActivityBinding
    /**
     * Stays null on the battery push path and when the intent carries no usable result data.
     */
    private var resultData: ResultActivityData? = null
    /**
     * The list view holding resultItems; the fold handler and the cooling result both push changes
     * into it.
     */
    private var resultView: CheckDynamicResultView? = null
    /**
     * Only created on the data path when headerData is present; onActivityResult lowers its fail
     * count after a successful cool-down.
     */
    private var headerView: CheckDynamicHeaderView? = null

    /**
     * Scroll distance in pixels over which the title bar goes from fully transparent to fully
     * opaque.
     */
    private val titleScrollThreshold = BaseApplication.getInstance().resources.getDimensionPixelSize(LibR.dimen.dp30)
    /**
     * Mixed list of row objects handed to resultView. When present, a TextHolder title is first,
     * and a ToggleState is last whenever suggestItems is non-empty; the fold handler depends on
     * that last position.
     */
    private val resultItems = ArrayList<Any>()
    /**
     * Items folded away by default; the fold handler inserts them just before the ToggleState row
     * or takes them out again.
     */
    private val suggestItems = ArrayList<Any>()
    /**
     * Status bar height plus dp60, set in onCreate; the value 1 only holds until then.
     */
    private var toolbarHeight = 1

    /**
     * Set when the reported temperature is at least 40; cleared once a cooling result reads below
     * 40, so the header fail count is lowered only once.
     */
    private var isHighTemp = false
    private var checkTotalNum = 0
    private var resultCode = ""
    private var failNum = ""
    private var firstLevel = ""
    private var secondLevel = ""
    /**
     * Defaults to "2". onCreate replaces it with the source stored in FenlaLinReportHelper when
     * that is non-empty, and the push path forces "3".
     */
    private var fromSource = "2"

    private var fragmentContainer: FrameLayout? = null

    /**
     * Both this and linkCode must be non-empty for any web content to load. Later sections in
     * onCreate overwrite earlier ones, so the last matching section decides the pair.
     */
    private var secondLevelCode = ""
    private var linkCode = ""
    /**
     * Link taken from the result data; when non-empty it is loaded directly and the view model is
     * not asked.
     */
    private var linkUrl = ""

    /**
     * True when onCreate received saved state. It makes URL loading wait 50 ms and makes loadUrl
     * clear the old fragment container first.
     */
    private var isRecreated = false

    private val viewModel: FenlaLinDynamicConfigResultViewModel by viewModels()

    /**
     * Besides the title fade, this lets descendants take focus only near the bottom. For example,
     * with a 1000 px viewport, scrollY 900 and content 1950 px tall, 1900 >= 1878, so focus is
     * allowed.
     */
    private fun onScrollChanged(v: View, scrollY: Int) {
        updateTitleAlpha(scrollY)

        var descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        if (v.height + scrollY >= viewBinding.scrollView.getChildAt(0).height - 72) {
            //滑到底部了，WebView比较短
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }
        viewBinding.scrollView.descendantFocusability = descendantFocusability
        // The offset is kept in lastScrollY so that refreshTitleAlpha can reapply it after the
        // activity is recreated.
        lastScrollY = scrollY
    }

    /**
     * Second half of the recreated-load path: loadUrlWhenReady posts this 50 ms later.
     */
    private fun loadRawUrlDelayed(webViewUrl: String) {
        LogUtils.debug(TAG_RES, "after 50ms load raw url: $webViewUrl")
        loadUrl(webViewUrl)
    }

    /**
     * Reapplies the fade for the saved offset; onCreate posts it after a recreation so the title
     * bar matches the restored scroll position.
     */
    private fun refreshTitleAlpha(){
        updateTitleAlpha(lastScrollY)
    }

    /**
     * The header's recheck: the power (A01) and heat (A02) checks open their checking pages again;
     * for any other check the result closes, back to the page the check was started from.
     */
    fun onRecheckClick(view: View, headerData: ResultHeaderData) {
        LogUtils.debug(TAG_RES, "onRecheckClick secondLevelCode = $secondLevelCode status = ${headerData.statusStr}")
        FenlaLinReportHelper.reportReCheckClick(headerData.statusStr ?: "")
        val checkPage = when (secondLevelCode) {
            "A01" -> PowerCheckActivity::class.java
            "A02" -> HotCheckingActivity::class.java
            else -> null
        }
        if (checkPage != null) {
            startActivity(Intent(view.context, checkPage))
        }
        finish()
    }

    /**
     * Posts the result event before leaving, the same as a system back press.
     */
    private fun onTitleBackClick() {
        postResultEvent()
        onBackPressedForTitle()
    }

    /**
     * Gives the fragment's web view to the custom scroll view. Called from a delayed post, after
     * the transaction that adds the fragment has been committed.
     */
    private fun attachFragmentView(fragment: BaseFragment) {
        viewBinding.scrollView.setWebView(fragment.createWebView())
    }

    /**
     * Used after a soft keyboard event so the bottom of the content, where the web view sits,
     * becomes visible.
     */
    private fun scrollToEnd(){
        LogUtils.debug(TAG_RES, "scroll to end")
        viewBinding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Only a non-null String taken from the event starts a load; a null value is ignored.
     */
    private fun onUrlResult(event: SingleUseValue<*>) {
        (event.take() as String?)?.let(::loadUrlWhenReady)
    }

    /**
     * An empty value adds nothing; otherwise the pair is added with a leading '&', e.g.
     * ("sec_level", "12") gives "&sec_level=12".
     */
    private fun buildParam(key: String, value: String?): String = if(value!=null && value.isEmpty()) "" else "&$key=$value"

    /**
     * Maps a battery health value to a result code and a link code. For example, 85 gives ("7",
     * "A0102"), 65 gives ("8", "A0103"), and anything below 60 or above 100 gives ("9", "A0104").
     */
    private fun mapTempToCodes(batteryHealth: Int): Pair<String, String>{
        return when (batteryHealth) {
            in 80 until 101 -> Pair("7", "A0102")
            in 60 until 80 -> Pair("8", "A0103")
            else -> Pair("9", "A0104")
        }
    }

    /**
     * Does nothing without a network. Otherwise it builds the final URL and mounts a fresh web
     * fragment in a new container at the end of linearLayout.
     */
    private fun loadUrl(webViewUrl: String) {
        if (NetConnectUtil.isNoNetwork(this)){
            LogUtils.debug(TAG_RES, "NetConnect is null")
            return
        }
        LogUtils.debug(TAG_RES, "load raw url: $webViewUrl")
        // A URL with no '?' gets one before the fixed display flags; a URL that already has a
        // query gets '&' instead.
        val paramUrl =
            if (webViewUrl.contains("?")) "$webViewUrl&commonImmersive=1&showShareBtn=0&showMenuBtn=0&hide_loading_progress=0"
            else "$webViewUrl?commonImmersive=1&showShareBtn=0&showMenuBtn=0&hide_loading_progress=0"
        // Example: firstLevel "1", secondLevel "12", resultCode "7" and fromSource "3" append
        // "&first_level=1&sec_level=12&result=7&from_source=3".
        val appendParamsUrl =
            "$paramUrl${buildParam("first_level", firstLevel)}${buildParam("sec_level", secondLevel)}" +
                "${buildParam("result", resultCode)}${buildParam("from_source", fromSource)}"
        LogUtils.debug(TAG_RES, "load append params url: $appendParamsUrl")
        // After a recreation the restored container and fragment may still exist under the same
        // id, so both are removed before a new one is added.
        if (isRecreated) {
            val currentFragmentContainer = viewBinding.linearLayout.findViewById<FrameLayout?>(R.id.space_hardware_detect_fragment_container_dynamic)
            if (currentFragmentContainer != null) {
                viewBinding.linearLayout.removeView(currentFragmentContainer)
                val fragment = supportFragmentManager.findFragmentById(R.id.space_hardware_detect_fragment_container_dynamic)
                if (fragment != null){
                    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }
        }

        // Each call creates a new container with the fixed id, which is why the recreated case
        // first removes any existing container carrying that id.
        fragmentContainer = FrameLayout(this).apply {
            id = R.id.space_hardware_detect_fragment_container_dynamic
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        viewBinding.linearLayout.addView(fragmentContainer)

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The fragment is obtained through the router path with the built URL and an immersive
        // status bar flag, and it must be a BaseFragment for the cast to pass.
        val fragment: BaseFragment =
            RouterHelper.build("/app/fault_check_web_fragment")
                .withString("com.vivo.space.fenlalin.spkey.LOAD_URL", appendParamsUrl)
                .withBoolean("isEnableImmerStatusBar", true).navigation() as BaseFragment
        val frameLayoutId = R.id.space_hardware_detect_fragment_container_dynamic
        // commitAllowingStateLoss lets the add go through even if state has already been saved.
        fragmentTransaction.add(frameLayoutId, fragment).commitAllowingStateLoss()
        // The web view is handed to the scroll view 100 ms later rather than right after the
        // commit.
        viewBinding.scrollView.postDelayed({ attachFragmentView(fragment) }, 100)
    }

    /**
     * Shared by the title back arrow and the system back button, so both exits go through the same
     * event step.
     */
    private fun postResultEvent() {
        resultData?.apply {
            if (2 == fromSource) {
                EventBus.getDefault().post(StringPair(troubleItemName, headerData?.statusStr ?: ""))
            }
        }
    }

    /**
     * On a recreated activity the load is posted 50 ms later; on a first creation it loads at
     * once.
     */
    private fun loadUrlWhenReady(webViewUrl: String) {
        if (isRecreated) {
            viewBinding.scrollView.postDelayed({ loadRawUrlDelayed(webViewUrl) }, 50)
        } else {
            LogUtils.debug(TAG_RES, "current load raw url: $webViewUrl")
            loadUrl(webViewUrl)
        }
    }

    /**
     * Example: if dp30 resolves to 90 px, a scrollY of 45 gives progress 0.5 and alpha 127 on both
     * bars. A negative scrollY clamps to 0, and anything past 90 stays at 255.
     */
    private fun updateTitleAlpha(scrollY: Int) {
        try {
            val progress = scrollY.toFloat() / titleScrollThreshold.toFloat()
            val alpha = min(max(min(progress, 1.0f), 0.0f), 1.0f)
            viewBinding.statusBarHolder.setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
            viewBinding.titleBar.setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
        } catch (e: Exception) {
            LogUtils.error(TAG_RES, "updateTitleAlpha: ${e.message}")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            val result = data.getIntExtra("cooling_result_type", 0)
            LogUtils.info(TAG_RES, "COOLING activity result===============> " +
                    "requestCode is:$requestCode, resultCode is:$resultCode, data is :$data, result is:$result")
            if (result == 2) {
                // Runs in lifecycleScope, so the work is cancelled with the activity.
                lifecycleScope.launch {
                    val mTemp = HotTemperatureUtil.getCurrentTemperature().temperature
                    val isNormal = mTemp < 40.0f
                    this@FenlaLinDynamicConfigResultActivity.resultCode = if (isNormal) "2" else "4"

                    // Example: failNum "3" with a new reading of 38 gives the header a fail count
                    // of 2 out of checkTotalNum, but only if the temperature was high at creation.
                    if (isHighTemp && mTemp < 40.0f) {
                        headerView?.setHeaderState(Integer.parseInt(failNum) - 1, checkTotalNum)
                        isHighTemp = false
                    }
                    // The index is -1 when no temperature row exists.
                    val index =
                        resultItems.indexOfFirst{it is TemperatureUiBean }

                    // The temperature bean is changed in place. The copied list and its index then
                    // tell resultView which row to redraw.
                    val newResultItems =
                        resultItems.mapIndexed { i, old ->
                            if (i == index && old is TemperatureUiBean) {
                                old.setTemperature(mTemp)
                                old.disableCoolDown()
                                old
                            } else {
                                old
                            }
                        }

                    resultView?.updateItem(ArrayList(newResultItems), index)
                }
            }
        } else {
            // The last toast time is kept in preferences, so the 10-minute quiet period lasts
            // across activity instances.
            val mHotCoolDownTime = DetectPreferences.getInstance().getLong(
                "com.vivo.space.fenlalin.spkey.HOT_COOL_DOWN_TIME",
                 0L
            )
            //上次点击冷静时间在10分钟以内不Toast提示
            if ((System.currentTimeMillis() - mHotCoolDownTime) >= 600000L) {
                LogUtils.info(TAG_RES, "COOLING activity data is null, show toast")
                DetectPreferences.getInstance().putLong("com.vivo.space.fenlalin.spkey.HOT_COOL_DOWN_TIME"
                    , System.currentTimeMillis())

                ToastUtils.showToast(R.string.space_hardware_fault_check_hot_check_cool_down_toast)
            } else {
                LogUtils.info(TAG_RES, "COOLING activity data is null, time not over")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Posts the result event before the default back handling closes the page.
        postResultEvent()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.debug(TAG_RES, "onConfigurationChanged")
    }

    /**
     * Builds everything from the intent. The push branch and the data branch each fill resultItems
     * and the report fields, then both reach the shared link-code check and event bus
     * registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state means a recreation, which changes how loadUrl and the title fade behave.
        if (savedInstanceState == null) {
            LogUtils.debug(TAG_RES, "first onCreate")
            isRecreated = false
        } else {
            LogUtils.debug(TAG_RES, "re onCreate")
            isRecreated = true
        }

        viewBinding = SpaceHardwareFaultCheckDynamicConfigResultActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        StatusBarUtils.setImmersionStatusBar2(this, true)
        replaceSystemWindowInsets(viewBinding.root)

        val source = FenlaLinReportHelper.getSource()
        // The source stored by an earlier onResume carries over here, keeping the default "2" when
        // nothing is stored.
        fromSource = if (source.isNullOrEmpty()) "2" else source

        viewBinding.titleBar.setBackClickListener { onTitleBackClick() }
        var statusBarHeight = AppInfoUtils.getStatusBarHeight(this)
        viewBinding.statusBarHolder.layoutParams = viewBinding.statusBarHolder.layoutParams.apply {
            height = statusBarHeight
        }

        // Used as the top offset of the push result list and, on the safe-center path, as part of
        // the list's top margin.
        toolbarHeight = statusBarHeight + getResources().getDimensionPixelSize(LibR.dimen.dp60)
        try {
            viewBinding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, scrollY, _, _ ->
                onScrollChanged(v, scrollY)
            })
        } catch (e: Exception) {
            LogUtils.error(TAG_RES, "scrollChangeTitleAlpha: ${e.message}")
        }
        // Posted so the fade is reapplied after layout, using the offset kept in lastScrollY.
        if (isRecreated) {
            viewBinding.scrollView.post { refreshTitleAlpha() }
        }

        //滑到底部前阻止子View抢焦点
        viewBinding.scrollView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS


        val safeIntent = SafeIntent(getIntent())
        val isBatteryPush = safeIntent.getBooleanExtra("isBatteryPush", false)
        // Clearing matters on recreation, since fields are re-initialized but this keeps each
        // onCreate starting from an empty list.
        resultItems.clear()


        // Push branch: no ResultActivityData is read. The title, battery health and report values
        // come from push extras, and the header and suggestion sections are never built.
        if (isBatteryPush) {
            secondLevelCode = "A01"
            viewBinding.titleBar.setTitleText(safeIntent.getStringExtra("batteryPushTitle"))
            if (safeIntent.getBooleanExtra("batteryCellVoltage", false)) {

                // A missing extra reads as 0, which still passes the check and maps to ("9",
                // "A0104").
                val batteryHealth = safeIntent.getFloatExtra("batteryHealth", 0.0f)
                if (batteryHealth >= 0.0f) {
                    val health = batteryHealth.toInt()
                    resultItems.add(BatteryHealthUiBean(health, true))
                    resultCode = mapTempToCodes(health).first
                }

                val cellItem = SecondCheckItem(
                    ResourceUtils.getString2(R.string.space_hardware_battery_check_cell)
                    ,0
                    ,ResourceUtils.getString2(R.string.space_hardware_dynamic_check_battery_cell_error_tip)
                    ,ResourceUtils.getString2(R.string.space_hardware_dynamic_check_battery_services)
                    ,BatteryServiceDealer())

                resultItems.add(cellItem)
                // The cell item sets linkCode to "A0101", while resultCode still comes from the
                // health mapping above.
                linkCode = "A0101"
            } else {
                val batteryHealth = safeIntent.getFloatExtra("batteryHealth", 0.0f)
                if (batteryHealth >= 0.0f) {
                    val health = batteryHealth.toInt()
                    resultItems.add(BatteryHealthUiBean(health, true))
                    val results = mapTempToCodes(health)
                    resultCode = results.first
                    linkCode = results.second
                }
            }

            // Inserted at index 0 with toolbarHeight as its top spacing, so it sits above any
            // later content, including the web container.
            if (resultItems.isNotEmpty()) {
                resultView = CheckDynamicResultView(this).apply {
                    setResultList(resultItems, toolbarHeight, true)
                }
                viewBinding.linearLayout.addView(resultView, 0)
            }

            // Fixed report values for pushes: no fail count, first level "1", second level "12",
            // source "3".
            failNum = ""
            checkTotalNum = 0
            firstLevel = "1"
            secondLevel = "12"
            fromSource = "3"
            val pushTitle = safeIntent.getStringExtra("pushTitle")
            val pushContent = safeIntent.getStringExtra("pushContent")
            // A failure in the click report is logged and does not stop the page from being built.
            try {
                val map = HashMap<String, String?>()
                map["statTitle"] = pushTitle
                map["msg_content"] = pushContent
                VivoDataReportUtils.reportEvent("00656|077", map)
            } catch (e: Exception) {
                LogUtils.error("FenlaLinReportHelper", "reportRealTimePushClick: ${e.message}")
            }
            // TextUtils.equals handles a missing "statSource" without throwing; only the exact
            // value "push" reports the starting source.
            if (TextUtils.equals(
                    safeIntent.getStringExtra("statSource"),
                    "push"
                )
            ) {
                StartingSourceHelper.reportStartingSource(PushMessageInfo("com.vivo.space", "", "push"))
            }
        } else {
            // Data branch: the whole screen comes from the serialized ResultActivityData.
            val obj = safeIntent.getSerializableExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA")
            // A missing or wrong-typed extra leaves an empty screen with no web load. It still
            // registers on the event bus, so onDestroy's unregister has a matching register.
            if (obj == null || obj !is ResultActivityData) {
                LogUtils.error(TAG_RES, "getIntentData is not ResultActivityData")
                EventBus.getDefault().register(this)
                return
            }

            resultData = obj
            val linkUrl = resultData?.troubleItemName ?: ""
            val linkUrl1 = resultData?.linkUrl ?: ""
            this.linkUrl = linkUrl1
            this.resultData = resultData
            viewBinding.titleBar.setTitleText(resultData?.troubleItemName)
            val headerData = resultData?.headerData
            // With a header, the result code is its status code; without one, the result code is
            // "6".
            if (headerData != null) {
                headerView = CheckDynamicHeaderView(this).apply {
                    bindData(this@FenlaLinDynamicConfigResultActivity, headerData, resultData!!.checkTotalNum, resultData!!.failNum)
                }
                viewBinding.linearLayout.addView(headerView)
                resultCode = headerData.statusCode.toString()
            } else {
                resultCode = "6"
            }

            // Electric quantity data adds its own view straight to linearLayout instead of a list
            // row, and sets the A01/A0105 pair.
            resultData?.electricQuantityBean?.let { bean ->
                val electricView = CheckDynamicElectricQuantityView(this).apply {
                    setBatteryResult(bean.percent, bean.elapsedRealtime)
                }
                viewBinding.linearLayout.addView(electricView)
                secondLevelCode = "A01"
                linkCode = "A0105"
            }

            // Battery health sets the result and link codes through mapTempToCodes, overwriting
            // the pair set by electric quantity.
            resultData?.batteryHealthBean?.let { bean ->
                resultItems.add(BatteryHealthUiBean(bean.batteryHealthValue, false))
                val codes = mapTempToCodes(bean.batteryHealthValue)
                resultCode = codes.first
                secondLevelCode = "A01"
                linkCode = codes.second
            }

            // Only items whose title is the battery cell string are handled here. A failed cell is
            // shown and sets A01/A0101; any other cell status goes to the folded list.
            resultData?.itemDetailData?.itemDataList?.forEach { item ->
                if (ResourceUtils.getString2(R.string.space_hardware_battery_check_cell) == item.title) {
                    if (SecondCheckItem.Status.FAIL == item.status) {
                        // 展示
                        resultItems.add(item)
                        secondLevelCode = "A01"
                        linkCode = "A0101"
                    } else {
                        // 折叠
                        suggestItems.add(item)
                    }
                }
            }

            // The power ranking row is always folded.
            resultData?.powerRankingBean?.let{
                suggestItems.add(it)
            }

            resultData?.temperatureBean?.apply {
                val selfItemDataList = resultData?.itemDetailData?.itemDataList
                // 40 degrees is the high-temperature line here, in onActivityResult and in the
                // header fail-count drop.
                isHighTemp = temperatureValue >= 40.0f
                // Drops the item titled with the temperature string and re-sorts the rest. The A02
                // codes are set inside the filter lambda, so they change only when the list has at
                // least one item.
                resultData?.itemDetailData?.itemDataList = selfItemDataList?.filter {
                    secondLevelCode = "A02"
                    linkCode = if (isHighTemp) "A0202" else "A0201"
                    if (it.title != ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_temp)) {
                        return@filter true
                    }
                    false
                }?.sortedWith(HotReasonPresenceItemComparator<Any>())


                val hotCheckResultBean = resultData?.hotCheckResultBean
                if (!ArouterLogger.isEmpty(hotCheckResultBean?.timeBeanList)) {
                    var chartDataList: ArrayList<ChartData>
                    if (ArouterLogger.isEmpty(hotCheckResultBean!!.timeBeanList)) {
                        chartDataList = ArrayList()
                    } else {
                        // Sorting works on a copy, and the entry at the end after
                        // TimeIndexComparator becomes the reference point for the chart.
                        val list : MutableList<TimeAppBaseBean>? = hotCheckResultBean.timeBeanList?.toMutableList()
                        chartDataList = ArrayList<ChartData>()
                        if (list != null) {
                            if (list.size > 1) {
                                list.sortWith(TimeIndexComparator<Any>())
                            }
                            val timeAppBaseBean: TimeAppBaseBean = list.last()

                            // Example: timeIndex 40 and time 10.0 give lastTime (48 - 40) * 0.5 +
                            // 10 = 14.0.
                            val lastTime = ((48 - timeAppBaseBean.timeIndex) * 0.5 + timeAppBaseBean.time).toFloat()
                            // Rounds up to the next odd hour plus a half: 14.0 gives ceil(14.5 /
                            // 2) * 2 - 0.5 = 15.5, and 23.6 gives 25.5.
                            val fixedTime = ceil((lastTime + 0.5) / 2) * 2 - 0.5
                            //24，将最后一个展示在23.5下
                            val minFixTime = min(fixedTime, 24.0).toFloat()
                            // Values past the day, such as 25.5, are capped to 24 and then shown
                            // as 23.5, the last half-hour slot.
                            val lastFixTime = if (minFixTime == 24f) 24f - 0.5f else minFixTime
                            LogUtils.debug("HotCheckUtils", "fixedTime = $lastFixTime")
                            var time: Float
                            var showTimeRange: String
                            // Builds 48 half-hour slots stepping back from lastFixTime. With
                            // lastFixTime 15.5, slot 0 is 15.5 today and slot 47 is -8.0, which
                            // becomes 16.0 yesterday.
                            for (i in 0..47) {
                                time = lastFixTime - i * 0.5f
                                var today = true
                                //time 为-x  将time转为 24-x
                                if (time < 0) {
                                    time += 24f
                                    today = false
                                }
                                // The reference entry's own slot gets a start-to-end label when it
                                // has a check end time; every other slot gets a plain today or
                                // yesterday range.
                                if (timeAppBaseBean.time == time) {
                                    if (!timeAppBaseBean.checkEndTime.isNullOrEmpty()) {
                                        // Example: time 13.5 is 810 minutes, which formats as
                                        // "13:30 -" followed by checkEndTime.
                                        showTimeRange = String.format(
                                                "%02d:%02d -",
                                                Math.round(time * 60) / 60, Math.round(time * 60) % 60
                                            ) + timeAppBaseBean.checkEndTime
                                    } else {
                                        showTimeRange = HotCheckUtils.formatTimeRange(time)
                                    }
                                    showTimeRange = BaseApplication.getInstance().getString(
                                        R.string.space_hardware_fault_check_result_today_fever_time_string, showTimeRange
                                    )
                                } else if (today) {
                                    showTimeRange = BaseApplication.getInstance().getString(
                                        R.string.space_hardware_fault_check_result_today_fever_time_string, HotCheckUtils.formatTimeRange(time)
                                    )
                                } else {
                                    showTimeRange = BaseApplication.getInstance().getString(
                                        R.string.space_hardware_fault_check_result_yestoday_fever_time_string, HotCheckUtils.formatTimeRange(time)
                                    )
                                }

                                // Slots are matched to data by exact float equality with each
                                // entry's half-hour time.
                                val firstOrNull =
                                    list.firstOrNull { time == it.time }

                                if (firstOrNull != null) {
                                    // A matching slot later than lastTime on today's side gets a
                                    // zero, type 2 entry instead of its data.
                                    if (today && firstOrNull.time > lastTime) {
                                        chartDataList.add(ChartData(0f, i, time, true, showTimeRange, ArrayList<AppItemData>(), 2))
                                    } else {
                                        val shellTemp = firstOrNull.shellTemp
                                        // Shell temperature is clamped to 0..100, so 120 plots as
                                        // 100 and -5 as 0.
                                        val shellTempCheck = if (shellTemp > 100) 100.0f else shellTemp
                                        val finalShellTemp = if (shellTempCheck < 0) 0.0f else shellTempCheck
                                        val appBeanList: ArrayList<AppBaseBean>? = firstOrNull.appBeanList
                                        val hotAppItemDataList: ArrayList<AppItemData>? = if (appBeanList != null) {
                                            HotCheckUtils.buildAppBeanList(
                                                showTimeRange, appBeanList
                                            )
                                        } else {
                                            null
                                        }
                                        chartDataList.add(
                                            ChartData(finalShellTemp, i, time, today, showTimeRange, hotAppItemDataList, 1))
                                    }
                                } else {
                                    // Slots with no matching entry get a zero, type 3 entry.
                                    chartDataList.add(ChartData(0.0f, i, time, today, showTimeRange, ArrayList<AppItemData>(), 3))
                                }
                            }
                            // Slots were built newest first, so reversing puts the chart in
                            // ascending time order.
                            chartDataList.reverse()
                        }
                    }

                    // Apps for the hourly list come only from the entry whose timeIndex is -1.
                    val hourAppBeanList: ArrayList<AppBaseBean> = ArrayList()

                    if (hotCheckResultBean.timeBeanList != null) {
                        val firstOrNull =
                            hotCheckResultBean.timeBeanList!!.firstOrNull {
                                it.timeIndex == -1
                            }
                        if (firstOrNull != null) {
                            firstOrNull.appBeanList?.let {
                                hourAppBeanList.addAll(it)
                            }
                        }
                    }
                    val hourAppInfoList = HotCheckUtils.buildAppBeanList(
                        ResourceUtils.getString2(R.string.space_hardware_fault_check_result_hour_fever_string),
                            hourAppBeanList)

                    val checkResultData = CheckResultChatDelegate.CheckResultData(chartDataList, hourAppInfoList)

                    // true marks a temperature row that has a chart below it; without time data
                    // the row is added with false and no chart.
                    resultItems.add(TemperatureUiBean(temperatureValue, true))
                    resultItems.add(checkResultData)
                } else {
                    resultItems.add(TemperatureUiBean(temperatureValue, false))
                }

                // Overrides any result code set by the battery sections.
                resultCode = if (isHighTemp) "4" else "2"
            }
// 其他
            resultData?.itemDetailData?.let { item ->
                item.itemDataList?.forEach { item ->
                    if (ResourceUtils.getString2(R.string.space_hardware_battery_check_cell) != item.title) {
                        // Failed items get their heat reasons from the current
                        // HotResultBeanManager results, matched by name against the item title;
                        // items with no match are shown without new reasons.
                        if (SecondCheckItem.Status.FAIL == item.status) {
                            val currentCheckHotResultBeanList =
                                HotResultBeanManager.getHotResultBean().currentCheckHotResultBeanList
                            val currentCheckHotResultBean = currentCheckHotResultBeanList?.firstOrNull {
                                LogUtils.info(TAG_RES, "currentList item name is :" + it?.name + ", it.title is:" + item.title)
                                it?.name == item.title
                            }
                            LogUtils.info(TAG_RES, "itemDataList it title is  :" + item.title + ", currentCheckHotResultBean is:" +currentCheckHotResultBean)
                            if (currentCheckHotResultBean != null) {
                                item.status = SecondCheckItem.Status.FAIL
                                val hotReasonListBeanList =
                                    currentCheckHotResultBean.hotReasonListBeanList
                                // Reasons are sorted, and each reason's content is formatted with
                                // the joined app labels. For example, content "%s drain power"
                                // with names for apps A and B becomes "A、B drain power".
                                item.hotReasonBeanList =hotReasonListBeanList?.filterNotNull()?.sortedWith(HotReasonContentComparator<Any>())?.map { hotReasonBean ->
                                    hotReasonBean.apply {
                                        // A name with no label contributes an empty string between
                                        // the separators.
                                        val appNames = nameList?.filterNotNull()?.joinToString("、") { name -> HotCheckUtils.getAppLabel(name) ?: "" } ?: ""
                                        content = String.format(content ?: "", appNames)
                                        LogUtils.info("AppRunningStatusCheck", "map===========> appNames is: $appNames, content is:$content")
                                    }
                                }
                            }

                            // 展示
                            resultItems.add(item)
                        } else if (SecondCheckItem.Status.SUC == item.status) {
                            // 折叠
                            suggestItems.add(item)
                        }
                    }
                }
            }

            // Charging-trouble items add fixed advice rows and take the final code pair, A03/A0301
            // or A04/A0401.
            if (ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow) == resultData?.troubleItemName) {
                val title = ResourceUtils.getString2(R.string.space_hardware_check_result_suggest_charging_slow_title)
                val content = ResourceUtils.getString2(R.string.space_hardware_check_result_suggest_charging_slow_content)
                resultItems.add(StringPair(title, content))
                secondLevelCode = "A03"
                linkCode = "A0301"
            } else if (ResourceUtils.getString2(R.string.space_hardware_new_auto_cannot_charging) == resultData?.troubleItemName) {
                val title1 = ResourceUtils.getString2(R.string.space_hardware_check_result_suggest_cant_charging_title)
                val content1 = ResourceUtils.getString2(R.string.space_hardware_check_result_suggest_cant_charging_content)
                resultItems.add(StringPair(title1, content1))
                val title2 = ResourceUtils.getString2(R.string.space_hardware_check_result_suggest_cant_charging_title2)
                val content2 = ResourceUtils.getString2(R.string.space_hardware_check_result_suggest_cant_charging_content2)
                resultItems.add(StringPair(title2, content2))
                secondLevelCode = "A04"
                linkCode = "A0401"
            }

            // With nothing failed to show, the first folded item is promoted so the list never
            // starts empty while suggestions exist.
            if (resultItems.isEmpty() && suggestItems.isNotEmpty()) {
                suggestItems.firstOrNull()?.let{
                    suggestItems.removeAt(0)
                    resultItems.add(0, it)
                }
            }

            val openSafeCenter = safeIntent.getBooleanExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_SUGGEST",false)

            // The list title depends on the FAULT_CHECK_SUGGEST extra and is only added when there
            // are rows to show.
            if (resultItems.isNotEmpty()) {
                if (openSafeCenter) {
                    val suggestTitle = ResourceUtils.getString2(R.string.space_hardware_check_result_suggest)
                    resultItems.add(0, TextHolder(suggestTitle))
                } else {
                    val title = ResourceUtils.getString2(R.string.space_hardware_dynamic_check_result_title)
                    resultItems.add(0, TextHolder(title))
                }
            }

            // The toggle goes last, after all other rows, where the fold handler looks for it.
            if(suggestItems.isNotEmpty()){
                resultItems.add(ToggleState())
            }

            // Both cases use dp12 as top spacing; the suggest case also adds a top margin of dp30
            // plus toolbarHeight.
            resultView = CheckDynamicResultView(this).apply {
                if(openSafeCenter){
                    setResultList(resultItems, getResources().getDimensionPixelSize(LibR.dimen.dp12), false)
                    setTopMargin(getResources().getDimensionPixelSize(LibR.dimen.dp30) + toolbarHeight)
                }else{
                    setResultList(resultItems, getResources().getDimensionPixelSize(LibR.dimen.dp12), false)
                }
            }
            viewBinding.linearLayout.addView(resultView)
            // Shown only when there is no network at creation; loadUrl makes the same check and
            // then loads nothing.
            if (NetConnectUtil.isNoNetwork(this)){
                val noNetTipView = CheckDynamicNoNetTipView(this)
                viewBinding.linearLayout.addView(noNetTipView)
            }
            firstLevel = resultData?.firstLevel.toString()
            secondLevel = resultData?.troubleItemId.toString()
            failNum = resultData?.failNum.toString()
            checkTotalNum = resultData?.checkTotalNum!!

        }
        // Without both codes no web content is loaded at all.
        if (secondLevelCode.isNullOrEmpty() || linkCode.isNullOrEmpty()) {
            LogUtils.debug(TAG_RES, "secondLevelCode or linkCode is empty")
        } else {
            initViewModel(secondLevelCode, linkCode)
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FaultFoldEvent?) {
        event ?: return

        // newList is resultItems itself, so every change below edits the activity's list directly.
        val newList = resultItems
        if (newList.isNotEmpty()){
            val toggleState = newList.reversed().firstNotNullOfOrNull{it as? ToggleState}

            toggleState?.apply {
                // Collapse example: [title, A, S1, S2, toggle] with two suggestions gives oldSize
                // 3; both are removed, leaving [title, A, toggle].
                if (isEnabled) {
                    val oldSize = newList.size - suggestItems.size
                    val removeSize = suggestItems.size
                    suggestItems.forEach(newList::remove)

                    resultView?.removeItems(newList, oldSize, removeSize)
                } else {
                    val originalSize = newList.size

                    // Expand example: [title, A, toggle] gets S1 and S2 inserted at index 2,
                    // before the toggle, and the insert is reported at index 2.
                    newList.addAll(newList.lastIndex, suggestItems)
                    resultView?.insertItem(newList, originalSize - 1)
                }
                isEnabled = !isEnabled

            }
            // Redraws the toggle row, which stays at the last index in both cases.
            resultView?.updateItem(newList, newList.size - 1)
        }
    }

    /**
     * Reports completion on every resume and stores the values in FenlaLinReportHelper; a later
     * onCreate reads the stored source back.
     */
    override fun onResume() {
        super.onResume()
        FenlaLinReportHelper.reportFenlaLinCompleteEvent(
            resultCode,
            failNum,
            firstLevel,
            secondLevel,
            fromSource
        )
        FenlaLinReportHelper.setResult(resultCode)
        FenlaLinReportHelper.setFirstLevel(firstLevel)
        FenlaLinReportHelper.setSecLevel(secondLevel)
        FenlaLinReportHelper.setSource(fromSource)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FaultSoftKeyBoardEvent?) {
        event ?: return
        LogUtils.debug(TAG_RES, "FaultSoftKeyBoardEvent")
        viewBinding.scrollView.postDelayed({ scrollToEnd() }, 50)
    }

    /**
     * A known link URL is loaded at once. Otherwise the observer is registered before the request,
     * so the URL the view model produces is received.
     */
    private fun initViewModel(oneCode: String, twoCode: String) {
        LogUtils.debug(TAG_RES, "initViewModel, mLinkUrl is:$linkUrl")
        if (linkUrl.isEmpty()) {
            // Observed with this activity as owner, so delivery stops when the activity is
            // destroyed.
            viewModel.resultLiveData.observe(this@FenlaLinDynamicConfigResultActivity, ::onUrlResult)
            viewModel.getDynamicConfigFenlaLinInfo(oneCode, twoCode)
        } else {
            loadUrlWhenReady(linkUrl)
        }
    }

    companion object {
        /**
         * Kept in the companion, so a single value is shared by every instance of this activity in
         * the process.
         */
        private var lastScrollY = 0
        const val DEFAULT_ZERO: Int = 0
        private const val TAG_RES = "FenlaLinDynamicConfigResultActivity"

        // The title back click and the delayed web load, for the Java helpers that reach them
        // by activity.
        @JvmStatic
        fun onTitleBackClick(activity: FenlaLinDynamicConfigResultActivity) = activity.onTitleBackClick()
        @JvmStatic
        fun loadRawUrlDelayed(activity: FenlaLinDynamicConfigResultActivity, webViewUrl: String) = activity.loadRawUrlDelayed(webViewUrl)
        @JvmStatic
        fun scrollToEnd(activity: FenlaLinDynamicConfigResultActivity) = activity.scrollToEnd()
    }
    
}
