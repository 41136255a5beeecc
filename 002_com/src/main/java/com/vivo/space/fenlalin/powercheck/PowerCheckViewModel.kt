/*
 * Loads the list of power check items from a remote config and uses all PowerCheckItem entries if
 * that fails or gives nothing usable. It then drops items the device cannot check, sorts the rest
 * by order, and turns each into a row plus its checker. A CheckChain runs the checkers on another
 * dispatcher and reports back through the CheckListener callbacks, which post progress and final
 * results to LiveData. getConfigFenlaLinInfo must run first, since pauseCheck and resumeCheck do
 * nothing while checkChain is null.
 */
package com.vivo.space.fenlalin.powercheck

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bridge.BridgeCenter
import com.vivo.space.fenlalin.network.FenlaLinRetrofitService
import com.vivo.space.fenlalin.network.NetworkRetrofitHolder
import com.vivo.space.fenlalin.result.viewholder.data.BatteryHealthBean
import com.vivo.space.fenlalin.result.viewholder.data.ElectricQuantityBean
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean
import com.vivo.space.fenlalin.secondcheck.CheckChain
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.utils.BatteryInfoUtils
import com.vivo.space.fenlalin.utils.VoltCheckType
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.CommonStartHelper
import java.io.Serializable
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import app.dimen.ResourceUtils

class PowerCheckViewModel : ViewModel(), CheckChain.CheckListener {
    companion object {
        private const val TAG = "PowerCheckViewModel"
    }

    /**
     * Rows for the UI, in the same sorted order as the checkers passed to CheckChain; the chain
     * gets this same LiveData instance.
     */
    val viewData = MutableLiveData<ArrayList<SecondCheckItem>>()

    private var checkChain: CheckChain? = null
    val autoComplete = MutableLiveData(false)
    val progress = MutableLiveData(0f)
    val batteryHealth = MutableLiveData<BatteryHealthBean?>()
    val powerRanking = MutableLiveData<PowerRankingBean?>()
    val electricQuantity = MutableLiveData<ElectricQuantityBean?>()
    /**
     * These three references are kept only so autoComplete can read their results; each stays null
     * if its item was filtered out or its checker is not of the expected type.
     */
    private var batteryHealthChecker: BatteryHealthChecker? = null
    private var powerRankingCheck: PowerRankingCheck? = null
    private var batteryLevelCheck: BatteryLevelCheck? = null

    private suspend fun filterByLocal(list: List<PowerCheckItem>): List<PowerCheckItem> {
        // When the key was never stored this reads as true, so health support then depends only on
        // BatteryInfoUtils.
        val batteryHealthNotSupport = CachePreferences.getInstance()
            .getBoolean("com.vivo.space.fenlalin.spkey.BATTERY_HEALTH_NOT_SUPPORT", true)
        val isSupportBatteryHealth = BatteryInfoUtils.isSupportBatteryHealth() && batteryHealthNotSupport
        val isSupportBatteryCellVoltage = BatteryInfoUtils.isSupportBatteryCellVoltage(VoltCheckType.NoNeed)
        LogUtils.debug(
            TAG,
            "filterByLocal isSupportBatteryHealth:$isSupportBatteryHealth isSupportBatteryCellVoltage:$isSupportBatteryCellVoltage"
        )
        // Health and Volt items are kept only if the device supports them; Capacity and every
        // other code always pass.
        val filterList = list.filter {
            when (it.code) {
                PowerCheckItem.Health.code -> isSupportBatteryHealth
                PowerCheckItem.Volt.code -> isSupportBatteryCellVoltage
                PowerCheckItem.Capacity.code -> true
                else -> true
            }
        }
        LogUtils.debug(
            TAG,
            "filterByLocal filterList:${filterList.joinToString(",") { it.title }}"
        )
        // Example: input Health, Volt, BackgroundApp with only volt supported gives Volt,
        // BackgroundApp, so Capacity is not added; with neither supported the result is Capacity,
        // BackgroundApp.
        val hasHealthOrVolt = filterList.any {
            it.code in listOf(PowerCheckItem.Health.code, PowerCheckItem.Volt.code)
        }
        // The capacity item is only kept when neither health nor volt can be checked
        return if (hasHealthOrVolt) {
            filterList.filter { it.code != PowerCheckItem.Capacity.code }
        } else {
            val hasCapacity = filterList.any { it.code == PowerCheckItem.Capacity.code }
            if (!hasCapacity){
                // Prepending does not fix Capacity's position, because the caller sorts the result
                // with OrderComparator afterwards.
                listOf(PowerCheckItem.Capacity) + filterList
            }else{
                filterList
            }
        }

    }

    fun getConfigFenlaLinInfo() {
        viewModelScope.launch {
            // An exception gives null through getOrElse, and null falls back to every entry. This
            // covers no groups and no group with subCode A01. An A01 group with an empty
            // sceneCheckItems list gives an empty list, not null, so there is no fallback and
            // filterByLocal then adds Capacity.
            val checkList: List<PowerCheckItem> = runCatching {
                val service = NetworkRetrofitHolder.getCustRetrofit()
                    .create(FenlaLinRetrofitService::class.java)

                val guide = service.getConfigFenlaLinInfo()
                    ?.takeIf { !it.groups.isNullOrEmpty() }

                val list = guide?.groups
                    ?.firstOrNull { it.subCode == "A01" }
                    ?.sceneCheckItems
                    ?.mapNotNull { subItem ->
                        val code = subItem.itemCode.orEmpty()
                        // Item codes that match no PowerCheckItem entry are dropped by mapNotNull.
                        PowerCheckItem.entries.firstOrNull { it.code == code }
                    }

                list
            }.getOrElse { throwable ->
                LogUtils.debug(TAG, "getDynamicConfigFenlaLinInfo error: ${throwable.message}")
                null
            } ?: PowerCheckItem.entries.toList()
            LogUtils.debug(
                TAG,
                "getConfigFenlaLinInfo checkList:${checkList.joinToString(",") { it.title }}"
            )
            // Filtering runs before sorting, so the Capacity item that filterByLocal may prepend
            // still ends up at its ordered place.
            val filterList = filterByLocal(checkList).sortedWith(OrderComparator())
            LogUtils.debug(
                TAG,
                "getConfigFenlaLinInfo filterList:${filterList.joinToString(",") { it.title }}"
            )
            // The index is the position after sorting and becomes the row's second field. unzip
            // keeps checkers and rows aligned by position.
            val (checkers, secondItems) =
                filterList.mapIndexed { index, item ->
                    val fixer = when (item.title) {
                        ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_volume) ->
                            object : Fixable, Serializable {
                                override fun fix(): Boolean {
                                    try {
                                        val intent = Intent()
                                        intent.action = Settings.ACTION_SOUND_SETTINGS
                                        // The activity is started from the application context,
                                        // not an Activity, and Android requires
                                        // FLAG_ACTIVITY_NEW_TASK for that.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        BaseApplication.getInstance().startActivity(intent)
                                    } catch (e: Exception) {
                                        LogUtils.error("HotCheckViewModel", "fix error=", e)
                                    }
                                    // Returns true even when starting the activity threw, since
                                    // the exception is only logged.
                                    return true
                                }
                            }

                        ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_brightness) ->
                            object : Fixable, Serializable {
                                override fun fix(): Boolean {
                                    try {
                                        val intent = Intent()
                                        intent.action = Settings.ACTION_DISPLAY_SETTINGS
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        BaseApplication.getInstance().startActivity(intent)
                                    } catch (e: Exception) {
                                        LogUtils.error("HotCheckViewModel", "fix error=", e)
                                    }
                                    return true
                                }
                            }

                        ResourceUtils.getString2(R.string.space_hardware_battery_check_cell) ->
                            object : Fixable, Serializable {
                                override fun fix(): Boolean {
                                    try {
                                        BridgeCenter.getBridge()
                                        CommonStartHelper.startWebPage(
                                            BaseApplication.getInstance(),
                                            "https://support.example/service/site"
                                        )
                                    } catch (e: Exception) {
                                        LogUtils.error("HotCheckViewModel", "fix error=", e)
                                    }
                                    return true
                                }
                            }

                        else -> null
                    }

                    val item1 = SecondCheckItem(
                        item.title,
                        index,
                        item.failDes,
                        item.operate,
                        fixer
                    )
                    val (checkable, secondCheckItem) = Pair(item.checker, item1)
                    // Only these three codes store their checker; the safe cast leaves the field
                    // null if the checker is some other type.
                    when (item.code) {
                        PowerCheckItem.Health.code -> batteryHealthChecker =
                            checkable as? BatteryHealthChecker

                        PowerCheckItem.BackgroundApp.code -> powerRankingCheck =
                            checkable as? PowerRankingCheck

                        PowerCheckItem.Capacity.code -> batteryLevelCheck =
                            checkable as? BatteryLevelCheck
                    }
                    Pair(checkable, secondCheckItem)
                }.unzip()
            // This runs in viewModelScope's default main context, so setValue is used here, and
            // the rows are published before the chain starts.
            viewData.value = ArrayList(secondItems)
            checkChain = CheckChain(
                ArrayList(checkers),
                viewData,
                this@PowerCheckViewModel
            )
            // startCheck runs on a separate dispatcher. Callbacks from the chain may therefore
            // come from a background thread, which is why updateProgress and autoComplete use
            // postValue.
            viewModelScope.launch(n0_2.b()) {
                checkChain?.startCheck()
            }
        }
    }

    /**
     * Called by the chain when checking finishes. It posts the result of each stored checker,
     * skipping any that are null, and posts the autoComplete flag after those values.
     */
    override fun autoComplete() {
        batteryHealthChecker?.let { batteryHealth.postValue(it.batteryHealth) }
        batteryLevelCheck?.let { electricQuantity.postValue(it.getElectricQuantity()) }
        powerRankingCheck?.let { powerRanking.postValue(it.getPowerRanking()) }
        this.autoComplete.postValue(true)
    }

    fun pauseCheck() {
        // Only sets the stopped flag and starts nothing; it has no effect before
        // getConfigFenlaLinInfo has built the chain.
        checkChain?.setStopped(true)
    }

    fun resumeCheck() {
        // The flag is cleared before startCheck is launched again on the same dispatcher used for
        // the first run.
        checkChain?.setStopped(false)
        viewModelScope.launch(n0_2.b()) {
            checkChain?.startCheck()
        }
    }

    override fun updateProgress(f: Float) {
        // Forwards the chain's progress value unchanged, so its range is whatever CheckChain
        // reports.
        progress.postValue(f)
    }
}
