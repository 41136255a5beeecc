/*
 * Runs an auto-detection over a two-level list of projects and their sub-items, one registered
 * checker per sub-item in order. startCheck marks the first sub-item as being checked and runs
 * checkers[0]. Each result goes through updateResult, which animates progress and stores the
 * state. checkNext then moves the cursor to the next sub-item, skipping projects with empty lists,
 * and runs the next checker. Every change is sent to the caller's LiveData with postValue.
 */
package com.vivo.space.fenlalin.autocheck.autochecking

import androidx.lifecycle.MutableLiveData
import com.vivo.space.fenlalin.autocheck.AutoDetectBean
import com.vivo.space.fenlalin.autocheck.AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean
import com.vivo.space.forum.utils.ForumLogger
import kotlinx.coroutines.delay

class AsyncChain(
    private val data: List<AutoDetectBean.AutoDetectProjectListBean>,
    private var currentSecondData: MutableLiveData<List<AutoSecondListBean>>,
    private var firstDetectName: MutableLiveData<String>,
    private var firstType: MutableLiveData<Int>,
    private var isResultGet: MutableLiveData<Boolean>,
    private val callback: ChainCallback?
) {
    /**
     * Cursor into data: firstIndex is the project, secondIndex the sub-item within it.
     */
    private var firstIndex = 0
    private var secondIndex = 0
    /**
     * Advances once per sub-item, so checker n pairs with the n-th sub-item in traversal order.
     */
    private var checkerIndex = 0
    /**
     * Running percentage sent to callback.updateProgress; it is never reset.
     */
    private var progress = 0.0F
    private val checkers = ArrayList<DetectChecker>()

    interface ChainCallback {
        fun autoComplete()
        fun updateProgress(progress: Float)
    }


    /**
     * 更新结果
     * @param result 当前子项的检测结果状态
     */
    suspend fun updateResult(result: Int) {
        if (checkers.isEmpty() || firstIndex >= data.size || secondIndex >= data[firstIndex].secondList.size) {
            return
        }
        // 动画形式更新进度
        setProgressDelay()
        val second = data[firstIndex].secondList
        second?.get(secondIndex)?.secondDetectState = result    // 自检测本子项得到结果
        currentSecondData.postValue(second) // 检测本子项的结果

        isResultGet.postValue(true)   // 通知已得到检测结果
    }

    //检测下一个子项
    suspend fun checkNext() {
        // 已是最后一个checker
        if (checkerIndex >= checkers.size - 1) {
            // 检测全部结束
            callback?.apply {
                autoComplete()
            }
            return
        }
        // The size of the list shown now decides whether the cursor moves on to the next project.
        val autoSecondSize = currentSecondData.value!!.size
        // 到最后一项了则到下一子项
        if (secondIndex == autoSecondSize - 1) {
            firstIndex++
            secondIndex = 0
            // 跳过没有子项的一级项
            while (firstIndex < data.size && data[firstIndex].secondList.size == 0) {
                firstIndex++
            }
        } else {
            // 对第一项的子项跳转
            secondIndex++
        }
        ForumLogger.log(
            "CheckChain",
            "checkNext  currentFirstIndex =  $firstIndex      currentSecondIndex = $secondIndex "
        )

        if (checkers.isEmpty() || firstIndex >= data.size || secondIndex >= data[firstIndex].secondList.size) {
            ForumLogger.log("CheckChain", "out of index")
            return
        }
        // 开始新子项
        delay(500)
        firstDetectName.postValue(data[firstIndex].projectName)  // 传递一级项名称给前台显示

        // The project type is its 1-based position, matching the 1 posted by startCheck.
        firstType.postValue(firstIndex + 1)

        val secondIndeX = data[firstIndex].secondList   // 获取子项list
        currentSecondData.postValue(secondIndeX)   // 传递下个子项给前台显示

        checkerIndex++

        delay(500) //延时更新状态

        // State 3 marks the sub-item as being checked; updateResult later replaces it with the
        // checker's result.
        secondIndeX[secondIndex].secondDetectState = 3 // 标记为检测中
        currentSecondData.postValue(secondIndeX) // 通知本子项进入检测

        checkers[checkerIndex].check()
    }


    //开始检测，从第一个checker开始
    suspend fun startCheck() {
        // Needs at least one checker and a non-empty first project; otherwise nothing is posted
        // and no checker runs.
        if (checkers.isEmpty() || checkers.size <= 0 || data.size <= 0 || data[0].secondList.size <= 0) {
            return
        }
        val secondIndeX = data[0].secondList
        currentSecondData.postValue(secondIndeX)

        firstDetectName.postValue(data[0].projectName)
        firstType.postValue(1)

        delay(500)
        secondIndeX[0].secondDetectState = 3 // 标记为检测中
        currentSecondData.postValue(secondIndeX) // 通知本子项进入检测

        checkers[0].check()
    }

    //更新进度
    private suspend fun setProgressDelay() {
        // 100% 总进度，分checkers.size项
        val p = 100f / (checkers.size * 20)
        // Twenty 100 ms steps of 100/(n*20) each; with 10 checkers each result adds 0.5 per step,
        // 10 in all, so the last result reaches 100.
        for (i in 1..20) {
            delay(100)
            progress += p
            callback?.updateProgress(progress) //回调更新
        }
    }

    //添加一个checker
    fun addChecker(checker: DetectChecker) {
        checkers.add(checker)
    }

}
