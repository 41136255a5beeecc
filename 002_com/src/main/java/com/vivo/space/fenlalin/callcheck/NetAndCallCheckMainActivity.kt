/*
 * Runs a network and call check screen as one RecyclerView list whose rows are, in order, the
 * quick-check titles, the SIM data network, Wi-Fi, hot questions, maintenance tips and an end
 * marker. onCreate fills the list with placeholder beans and requests the phone-state permission.
 * Only after that request finishes does observe start the view model loads, register the SIM and
 * Wi-Fi broadcast receivers, subscribe to the LiveDataBus channels and register with EventBus.
 * Each update from the view model replaces the first adapter item of the matching type and
 * notifies the adapter. The lifecycle flags below guard receiver teardown and repeat a Wi-Fi
 * reload that arrived while the screen was paused.
 */
package com.vivo.space.fenlalin.callcheck

import android.content.IntentFilter
import android.content.res.Configuration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.fenlalin.bean.HotQuestionBean
import blur.navigation.BlurEffectManager
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder
import com.vivo.space.fenlalin.callcheck.viewholder.WifiViewHolder
import com.vivo.space.fenlalin.data.WifiBean
import com.vivo.space.fenlalin.result.viewholder.HotQuestionViewHolder
import com.vivo.space.fenlalin.utils.WLanUtil
import com.vivo.space.fenlalin.viewholder.MaintainTipsViewHolder
import com.vivo.space.fenlalin.viewholder.NoMoreViewHolder
import com.vivo.space.fenlalin.viewholder.QuickCheckViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckLayoutBinding
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import app.componentutil.ComponentCommonUtil
import config.HotQuestionWithTips
import config.MaintainTipsResponse
import app.device.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import fenlalin.FenlaLinReportHelper
import network.sim.DataNetworkBean
import network.sim.StringListHolder
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionType
import app.permission.PermissionClient
import prefs2.ComponentPrefs

class NetAndCallCheckMainActivity : HardwareBaseActivity() {

    companion object {
        private const val TAG = "NetAndCallCheckMainActivity"
        const val DEFAULT_INDEX = 0

        /**
         * The phone-state request has finished: the screen starts following SIM, Wi-Fi and
         * hot-question data.
         */
        @JvmStatic
        fun setupObservers(activity: NetAndCallCheckMainActivity) {
            activity.observe()
        }

        /**
         * A SIM's service state changed: the view model updates that SIM's row, as the
         * SimNState bus observers do.
         */
        @JvmStatic
        fun forwardDataNetEventA(activity: NetAndCallCheckMainActivity, info: SimStateListener.SimServiceInfo) {
            activity.viewModel.updateSimSignal(info)
        }

        /**
         * A SIM's signal strength changed: the view model updates that SIM's row, as the
         * strength-change bus observers do.
         */
        @JvmStatic
        fun updateWlanEventA(activity: NetAndCallCheckMainActivity, info: SimStateListener.SimStrengthInfo?) {
            activity.viewModel.updateSimInfo(info)
        }
    }

    /**
     * Set true only in observe, after both receivers exist. onDestroy checks it so it never
     * touches the lateinit receivers when observe has not run.
     */
    private var receiversRegistered = false
    /**
     * Tracks whether the screen is between onResume and onPause. onMessageEvent reads it to decide
     * whether a reload must be repeated later.
     */
    private var isResumed = false
    /**
     * Set by onMessageEvent while paused, and cleared by onResume after it reloads Wi-Fi info
     * once.
     */
    private var needsRefresh = false
    /**
     * Cleared by the first SimStateChange emission. onCreate sets it to true again before the
     * permission request.
     */
    private var isFirstLoad = true
    private val viewModel: NetAndCallCheckViewModel by viewModels()
    private lateinit var viewBinding: SpaceHardwareCheckLayoutBinding
    private lateinit var adapter: SmartRecyclerViewBaseAdapter
    /**
     * Holds three titles, plus a fourth GPS title when ComponentCommonUtil.isSupportShowGpsCheck()
     * is true, so the quick-check row gets 3 or 4 entries.
     */
    private val checkTitles = ArrayList<String>()
    private lateinit var bannerHelper: BlurEffectManager
    private lateinit var wlanStateReceiver: WlanStateReceiver
    private lateinit var simStateReceiver: SimStateReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FenlaLinReportHelper.init(intent, mSkipPackageName)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding = SpaceHardwareCheckLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Both SIM slot preferences are reset to false each time the screen is created.
        ComponentPrefs.getInstance().putBoolean("simSlotOne", false)
        ComponentPrefs.getInstance().putBoolean("simSlotTwo", false)
        // Holds one view holder factory for each item type that is placed in the list built
        // further down.
        val delegateAdapters = mutableListOf<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        delegateAdapters.add(QuickCheckViewHolder.QuickCheckViewHolderFactory)
        delegateAdapters.add(DataNetworkViewHolder.Creator)
        delegateAdapters.add(WifiViewHolder.WifiViewHolderCreator)
        delegateAdapters.add(HotQuestionViewHolder.HotQuestionViewHolderFactory())
        delegateAdapters.add(MaintainTipsViewHolder.MaintainTipsViewHolderFactory)
        delegateAdapters.add(NoMoreViewHolder.NoMoreViewHolderFactory)
        adapter = SmartRecyclerViewBaseAdapter(delegateAdapters)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Copies the connection flag, level and name into a fresh WifiBean, so the Wi-Fi row shows
        // the current state before wifiInfo emits.
        val wlanBean = WLanUtil(BaseApplication.getInstance()).wifiBean
        val wifiBean = WifiBean()
        wifiBean.wlanConnect = wlanBean.wlanConnect
        wifiBean.wifiLevel = wlanBean.wifiLevel
        wifiBean.wlanName = wlanBean.wlanName

        val quickCheck = StringListHolder()
        checkTitles.add(resources.getString(R.string.space_hardware_data_network))
        checkTitles.add(resources.getString(R.string.space_hardware_fault_check_result_call))
        checkTitles.add(resources.getString(R.string.space_hardware_fault_check_auto_wlan))
        if (ComponentCommonUtil.isSupportShowGpsCheck()) {
            LogUtils.d(TAG, "support = true")
            checkTitles.add(resources.getString(R.string.space_hardware_fault_check_auto_gps))
        } else {
            LogUtils.d(TAG, "support = false")
        }
        quickCheck.items = checkTitles

        // Fixes the row positions: quick check 0, data network 1, Wi-Fi 2, hot questions 3, tips
        // 4, end marker 5. The update methods find rows by type and change only the first match,
        // so each type should appear once.
        val list = ArrayList<Any>()
        list.add(quickCheck)
        list.add(DataNetworkBean())
        list.add(wifiBean)
        list.add(HotQuestionBean())
        list.add(MaintainTipsResponse())
        list.add(NoMoreViewHolder.NoMoreData())
        adapter.setItems(list)
        viewBinding.toolbar.setTitleText(getString(R.string.space_hardware_fault_check_internet))
        viewBinding.toolbar.setBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // Makes sure the first SimStateChange emission seen by observe is skipped even if this
        // flag was cleared earlier.
        isFirstLoad = true
        val rxPermission = PermissionClient.createForActivity(this)
        rxPermission.disallowSettings()
        rxPermission.addPermissions(PermissionType.getReadPhoneState())
        // Whatever the outcome, OnCheckResultListener sets up the receivers, observers and the
        // EventBus registration through setupObservers once the request has finished.
        rxPermission.request(OnCheckResultListener(this))
        // Binds the blur effect to the toolbar and drives it from the recycler view.
        bannerHelper = BlurEffectManager(this)
        bannerHelper.bindBlurTarget(viewBinding.toolbar)
        bannerHelper.enableBlurEffectByRecyclerView(viewBinding.recyclerView)
        replaceSystemWindowInsets(viewBinding.root)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(simPlmn: CallCheckHelper) {
        viewModel.reloadWifiInfo(this)
        if (!isResumed) {
            needsRefresh = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both receivers are unregistered together, because observe registers them together and
        // only then sets the flag.
        if (receiversRegistered) {
            unregisterReceiver(simStateReceiver)
            unregisterReceiver(wlanStateReceiver)
            receiversRegistered = false
        }
        // Registration happens only at the end of observe, which may not have run by the time the
        // screen is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // At most one catch-up reload runs per resume, however many events came in while paused.
        if (needsRefresh) {
            viewModel.reloadWifiInfo(this)
            needsRefresh = false
        }
        // Reported on every resume with the same code "4" that observe passes to loadData.
        FenlaLinReportHelper.reportLiveOneCheckHomepageExposure("4")
    }

    private fun observe() {
        // These loads start before the observers below are attached. A LiveData hands its latest
        // value to an observer when it attaches, so an early result is still delivered.
        viewModel.refreshSimInfo()
        viewModel.refreshWifiInfo(this)
        viewModel.loadData(4, "4")
        viewModel.resultData.observe(this, Observer { bean ->
            if (bean != null) {
                updateCheckResults(bean)
            }
        })
        simStateReceiver = SimStateReceiver()
        // From API 33 the SIM receiver goes through NetAndCallCheckReceiverRegistrar; the Wi-Fi
        // receiver below is always registered directly.
        if (Build.VERSION.SDK_INT >= 33) {
            NetAndCallCheckReceiverRegistrar.registerSimReceiver(this, simStateReceiver, IntentFilter("android.intent.action.SIM_STATE_CHANGED"))
        } else {
            registerReceiver(simStateReceiver, IntentFilter("android.intent.action.SIM_STATE_CHANGED"))
        }
        wlanStateReceiver = WlanStateReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        registerReceiver(wlanStateReceiver, intentFilter)
        // The flag is set only after both registerReceiver paths have completed.
        receiversRegistered = true
        viewModel.simInfo.observe(this, Observer { network ->
            updateDataNetwork(network)
        })
        // The first emission is skipped; later ones refresh the SIM state
        LiveDataBus.getInstance().with("SimStateChange").observe(this, Observer<Any> {
            if (isFirstLoad) {
                isFirstLoad = false
            } else {
                viewModel.reloadSimInfo()
            }
        })
        // Both SIM state channels feed the same view model method. A hard cast is used here, so a
        // value of another type throws, whereas the strength channels below use as? and pass null
        // instead.
        LiveDataBus.getInstance().with("NetAndCallCheckMainActivitySim1State").observe(this, Observer { bean ->
            viewModel.updateSimSignal(bean as SimStateListener.SimServiceInfo)
        })
        LiveDataBus.getInstance().with("NetAndCallCheckMainActivitySim2State").observe(this, Observer { bean ->
            viewModel.updateSimSignal(bean as SimStateListener.SimServiceInfo)
        })
        LiveDataBus.getInstance().with("NetAndCallCheckMainActivityHardwareSim1StrengthChange").observe(this, Observer { bean ->
            viewModel.updateSimInfo(bean as? SimStateListener.SimStrengthInfo)
        })
        LiveDataBus.getInstance().with("NetAndCallCheckMainActivityHardwareSim2StrengthChange").observe(this, Observer { bean ->
            viewModel.updateSimInfo(bean as? SimStateListener.SimStrengthInfo)
        })
        viewModel.wifiInfo.observe(this, Observer { bean ->
            updateWlanItem(bean)
        })
        // EventBus is registered last, so onMessageEvent can only run once the view model
        // observers are attached.
        EventBus.getDefault().register(this)
    }

    /**
     * Scans for the first WifiBean, which is at index 2 in the list built by onCreate. If none is
     * found the index stays -1 and nothing changes.
     */
    private fun updateWlanItem(wifiBean: WifiBean) {
        LogUtils.d(TAG, "wlanData observe")
        var indexToUpdate = -1
        for (i in adapter.getItems().indices) {
            if (adapter.getItems()[i] is WifiBean) {
                indexToUpdate = i
                break
            }
        }
        if (indexToUpdate >= 0) {
            // The adapter's list is changed in place, and only that one row is rebound.
            adapter.getItems()[indexToUpdate] = wifiBean
            adapter.notifyItemChanged(indexToUpdate)
        }
    }

    /**
     * Works like updateWlanItem but targets the DataNetworkBean row, which is index 1 in the
     * initial list.
     */
    private fun updateDataNetwork(network: DataNetworkBean) {
        LogUtils.d(TAG, "dataNetWork observe")
        var indexToUpdate = -1
        for (i in adapter.getItems().indices) {
            if (adapter.getItems()[i] is DataNetworkBean) {
                indexToUpdate = i
                break
            }
        }
        if (indexToUpdate >= 0) {
            adapter.getItems()[indexToUpdate] = network
            adapter.notifyItemChanged(indexToUpdate)
        }
    }

    /**
     * A null or empty data list on either part leaves that row unchanged. notifyDataSetChanged
     * runs in every case, so all rows are rebound even when nothing was replaced.
     */
    private fun updateCheckResults(bean: HotQuestionWithTips) {
        val hotQuestion = bean.getHotQuestion()
        val maintainTips = bean.getMaintainTips()
        val data = hotQuestion.data
        if (data != null && !data.isEmpty()) {
            var index = -1
            for (i in adapter.getItems().indices) {
                if (adapter.getItems()[i] is HotQuestionBean) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                // A new bean is built from the response, with the subtitle stored in secLevel. The
                // response object itself is not put into the list.
                val hotQuestionBean = HotQuestionBean()
                hotQuestionBean.questionList = data
                hotQuestionBean.title = hotQuestion.title
                hotQuestionBean.secLevel = hotQuestion.subtitle
                adapter.getItems()[index] = hotQuestionBean
            }
        }
        val tips = maintainTips.data
        if (tips != null && !tips.isEmpty()) {
            var index = -1
            for (i in adapter.getItems().indices) {
                if (adapter.getItems()[i] is MaintainTipsResponse) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                // Unlike the hot questions, the tips response object is placed into the list as it
                // is.
                adapter.getItems()[index] = maintainTips
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every row is rebound so the view holders draw again under the new configuration.
        adapter.notifyDataSetChanged()
    }
}
