/*
 * Drives the WLAN check in the background and exposes its items, progress and completion as
 * LiveData. In init, a one-entry item list is built around checkItem and its WlanDealer, and a
 * CheckChain is created with a single WlanSecondCheck, that list, and this object as the listener.
 * CheckChain reports back through updateProgress and autoComplete. autoComplete reads the hotspot
 * and airplane-mode states, stores them on the dealer, fills in the item's failure and skip texts,
 * then signals completion.
 */
package com.vivo.space.fenlalin.wlancheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import com.vivo.space.fenlalin.secondcheck.CheckChain
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.alsavex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.detect.hardware.NetworkUtils2

class WlanCheckingViewModel : ViewModel(), CheckChain.CheckListener {

    val viewData: MutableLiveData<ArrayList<SecondCheckItem>>
        get() = itemList
    private val itemList = MutableLiveData<ArrayList<SecondCheckItem> >()

    private var autoCompleteData = MutableLiveData<Boolean>(false)
    private var progressData = MutableLiveData<Float>(0f)
    /**
     * Serializes startCheck. A second call waits for the running chain to finish instead of
     * running alongside it.
     */
    private val mutex = Mutex()
    val autoComplete : MutableLiveData<Boolean> get() = autoCompleteData

    val progress : MutableLiveData<Float> get() = progressData

    private var dealer = WlanDealer()
    /**
     * This is the same object that goes into itemList. The texts set in autoComplete therefore
     * land on the item that the activity passes to the result page.
     */
    private val checkItem = SecondCheckItem(ResourceUtils.getString2(R.string.space_hardware_hand_wlan_detail_check),
        0,"","", dealer)

    private var checkManager : CheckChain
    init{
        val items = java.util.ArrayList<Checkable2>()
        items.add(WlanSecondCheck())
        val secondList = java.util.ArrayList<SecondCheckItem>()
        secondList.add(checkItem)
        // value is used instead of postValue, so the list is already present when the activity
        // first observes viewData.
        itemList.value = secondList
        checkManager = CheckChain(items, itemList, this)
    }

    override fun autoComplete() {
        val isWifiOn = NetworkUtils2.isWifiApOn()
        val isAirplaneOn = NetworkUtils2.isAirplaneModeOn()
        dealer.wifiApEnable = isWifiOn
        dealer.airplaneOpen = isAirplaneOn
        var des: String
        // The hotspot takes priority. If both the hotspot and airplane mode are on, only the
        // hotspot text is used, and the generic error text appears only when neither is on.
        if(isWifiOn){
            des = ResourceUtils.getString2(R.string.space_hardware_fault_check_wifi_ap_open)
        }else if(isAirplaneOn){
            des = ResourceUtils.getString2(R.string.space_hardware_fault_check_wifi_airplane_open)
        }else{
            des = String.format(
                ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_error_content),
                ResourceUtils.getString2(R.string.space_hardware_hand_wlan_check)
            )
        }
        checkItem.failDes = des
        // The skip text is set only when the hotspot or airplane mode explains the failure;
        // otherwise it is empty.
        checkItem.operate = if(isWifiOn || isAirplaneOn){
            ResourceUtils.getString2(R.string.space_hardware_hand_save_pattern_skip)
        }
        else {
            ""
        }
        // postValue is used because this callback can arrive on the IO coroutine started in
        // startCheck.
        autoCompleteData.postValue(true)
    }

    override fun updateProgress(progress: Float) {
        progressData.postValue(progress)
    }


    fun startCheck() {
        // 启动协程执行后台任务
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                checkManager.startCheck()
            }
        }
    }
}
