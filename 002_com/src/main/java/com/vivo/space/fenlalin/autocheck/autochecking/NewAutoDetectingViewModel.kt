/*
 * Loads the detection items from AutoDetectData.json, wires them into an AsyncChain with ten
 * checkers, and offers the chain's state and progress to the screen as LiveData. The caller starts
 * with startCheck and reports each checker result through next. While paused, the caller resumes
 * with nextAfterPause. finished becomes true once the last checker has reported and the chain is
 * asked for the next step.
 */
package com.vivo.space.fenlalin.autocheck.autochecking

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.vivo.space.fenlalin.autocheck.AutoDetectBean
import com.vivo.space.fenlalin.autocheck.AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean
import com.vivo.space.forum.utils.ForumLogger
import com.vivo.space.lib.base.BaseApplication
import fileutil.FileUtil

/**
 * 自动检测ViewModel
 * 通过AsyncChain依次执行各checker的自动检测，检测状态以LiveData形式提供给界面
 */
class NewAutoDetectingViewModel : ViewModel(), AsyncChain.ChainCallback {
    private val mAutoDetectBean : AutoDetectBean
    val checking = MutableLiveData(false)
    val secondData = MutableLiveData<List<AutoSecondListBean>>()    //子检测信息（返回实体类）
    val firstName = MutableLiveData<String>()          //正在检测的一级事项的名称
    val firstType = MutableLiveData<Int>()          //正在检测的一级事项的type
    val finished = MutableLiveData<Boolean?>(false)     //是否检测完成
    val progress = MutableLiveData<Float?>(0f)
    private val chain: AsyncChain
    // 当前子项是否已得到检测结果
    val resultGet = MutableLiveData<Boolean>()
    private var paused = false

    init {
        // 读取检测项配置并解析
        val json = FileUtil.readFile(BaseApplication.getAppContext(), "AutoDetectData.json")
        var bean: AutoDetectBean? = null
        try {
            if (!TextUtils.isEmpty(json)) {
                bean = Gson().fromJson(json, AutoDetectBean::class.java)
            }
        } catch (e: Exception) {
            ForumLogger.error("FenlaLinCommonUtil", "convertJsonToBean error = ", e)
        }
        // Throws if the file is empty or cannot be parsed, since bean then stays null.
        mAutoDetectBean = bean!!

        // The chain writes each sub-item's state into this list. The checkers below are added in
        // the order they run, one per sub-item.
        val projectList = mAutoDetectBean.autoDetectProjectList
        //初始化chain
        chain = AsyncChain(projectList,secondData, firstName, firstType, resultGet, this)
        //按顺序添加Checker
        chain.addChecker(FirstDetectChecker())
        chain.addChecker(SecondDetectChecker())
        chain.addChecker(ItemDetectChecker())
        chain.addChecker(TaskDetectChecker())
        chain.addChecker(EventDetectChecker())
        chain.addChecker(DeviceDetectChecker())
        chain.addChecker(FileDetectChecker())
        chain.addChecker(QueueDetectChecker())
        chain.addChecker(GpsDetectChecker())
        chain.addChecker(AlsaVexChecker())
    }

    /**
     * 自检测的下一步
     */
    suspend fun next(result: Int) {
        // Stores the result and plays the progress animation before the pause check, so a paused
        // run still shows its last result.
        chain.updateResult(result) // 更新当前子项结果

        // While paused, the cursor stays on the finished sub-item and resultGet stays true;
        // nextAfterPause continues from there.
        if(paused) {
            ForumLogger.log("NewAutoDetectingViewModel", "next  pause")
            return
        }else {
            // Cleared before advancing, so the screen shows no result until the next checker
            // reports.
            resultGet.postValue(false)
            ForumLogger.log("NewAutoDetectingViewModel", "next  checkNext")
            chain.checkNext()
        }
    }

    /**
     * 自检测的下一步, 手动触发
     */
    suspend fun nextAfterPause() {
        resultGet.postValue(false)
        ForumLogger.log("NewAutoDetectingViewModel", "nextAfterPause  checkNext")
        chain.checkNext()
    }

    /**
     * 开始自检测
     */
    suspend fun startCheck() {
        resultGet.postValue(false)
        ForumLogger.log("NewAutoDetectingViewModel", "startCheck")
        chain.startCheck()
    }

    /**
     * Called by the chain when a next step is asked for after the last checker.
     */
    override fun autoComplete() {
        finished.postValue(true)
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /**
     * Receives the chain's animated percentage, which runs from 0 up to 100.
     */
    override fun updateProgress(progress: Float) {
        this.progress.postValue(progress)
    }


}
