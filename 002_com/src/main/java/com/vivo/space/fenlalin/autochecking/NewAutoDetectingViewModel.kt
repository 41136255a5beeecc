/*
 * Holds the LiveData the detection screen observes and drives an AsyncChain built over the project
 * list of the hardware detect bean. Checkers are registered in a fixed order, and the gravity and
 * proximity checks are added only when the device supports them. startCheck begins the run and
 * next feeds each result back and moves on. When paused is set, next records the result without
 * advancing until nextAfterPause is called.
 */
package com.vivo.space.fenlalin.autochecking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.syvatro.BatteryCheck
import app.syvatro.GravityCheck
import app.syvatro.LightSensorCheck
import app.syvatro.LocationCheck
import app.syvatro.MagSensorCheck
import app.syvatro.ProximitySensorCheck
import com.vivo.space.fenlalin.autocheck.AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean
import com.vivo.space.lib.utils.LogUtils
import cyravex.HardwareSupportUtil

class NewAutoDetectingViewModel : ViewModel() {
    // 是否开启了自动诊断
    val checking = MutableLiveData(false)

    /**
     * Built in init; its finished flag is the loading LiveData, which is set true after each
     * result and set false again before the next step.
     */
    private val chain: AsyncChain

    val secondList =
        MutableLiveData<MutableList<AutoSecondListBean?>?>()

    val detectName = MutableLiveData<String>()
    //第几个大项目
    val detectIndex =MutableLiveData<Int>()
    //是否完成检测
    val completeState =MutableLiveData<Boolean>(false)
    //进度
    val progress = MutableLiveData(0f)
    //是否正在加载
    val loading = MutableLiveData<Boolean>()
    /**
     * Read by next after the result has been stored; while it is true the chain does not advance
     * until nextAfterPause runs.
     */
    var paused =false
    init {
        val bean = HardwareSupportUtil.getRealAutoDetectBean()
        chain = AsyncChain(
            bean.getProjectList(),
            secondList,
            detectName,
            detectIndex,
            loading,
            this
        )
        // Registration order decides which sub-item each checker is paired with, so adding,
        // removing or reordering a checker shifts every later pairing.
        chain.addChecker(AsyncCheckSecondHandler())
        chain.addChecker(AsyncCheckThirdHandler())
        chain.addChecker(AsyncCheckFirstHandler())
        chain.addChecker(AsyncCheckDetectErrorHandler())
        chain.addChecker(LocationCheck())
        chain.addChecker(BatteryCheck())
        if (HardwareSupportUtil.isSupportGravitySensor()) {
            LogUtils.d("NewAutoDetectingViewModel", "addChecker GravityChecker")
            chain.addChecker(GravityCheck())
        }
        if (HardwareSupportUtil.isSupportProximitySensor()) {
            LogUtils.d("NewAutoDetectingViewModel", "addChecker ProximityChecker")
            chain.addChecker(ProximitySensorCheck())
        }
        chain.addChecker(LightSensorCheck())
        chain.addChecker(MagSensorCheck())
    }

    //自动完成
    fun autoComplete(){
        completeState.postValue(true)
    }

    //更新进度
    fun updateProgress(newSum: Float){
        progress.postValue(newSum)
    }


    /**
     * index is the result state handed to updateResult, not a position in either list.
     */
    suspend fun next(index: Int) {
        chain.updateResult(index)
        if(paused){
            LogUtils.d("NewAutoDetectingViewModel","next  pause")
            return
        }
        loading.postValue(false)
        LogUtils.d("NewAutoDetectingViewModel","next  checkNext")
        chain.checkNext()
    }

    suspend fun nextAfterPause(){
        loading.postValue(false)
        LogUtils.d("NewAutoDetectingViewModel","nextAfterPause  checkNext")
        chain.checkNext()
    }

    suspend fun startCheck(){
        loading.postValue(false)
        LogUtils.d("NewAutoDetectingViewModel","startCheck")
        chain.startCheck()
    }


}
