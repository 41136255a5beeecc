/*
 * Runs a list of checkers one at a time over the sub-items of a project list, taken in order
 * across all projects, so the k-th checker is paired with the k-th sub-item. startCheck shows the
 * first project and starts checker 0. Each result arrives through updateResult, and checkNext then
 * advances the indices and starts the next checker. The indices, checkedCount and progress are
 * shared state, so the calls must alternate in that order.
 */
package com.vivo.space.fenlalin.autochecking

import androidx.lifecycle.MutableLiveData
import com.vivo.space.fenlalin.autocheck.AutoDetectBean.AutoDetectProjectListBean
import com.vivo.space.fenlalin.autocheck.AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.delay

/**
 * 按顺序执行各检测项，并同步列表、名称、序号与进度
 */
class AsyncChain(
    private val firstList: MutableList<AutoDetectProjectListBean?>,
    private val secondListData: MutableLiveData<MutableList<AutoSecondListBean?>?>,
    private val nameData: MutableLiveData<String>,
    private val indexData: MutableLiveData<Int>,
    private val finishedData: MutableLiveData<Boolean>,
    private val viewModel: NewAutoDetectingViewModel
) {
    /**
     * Position of the shown project in firstList; indexData receives it plus one.
     */
    private var currentFirstIndex: Int = 0
    private var currentSecondIndex: Int = 0
    /**
     * Index of the checker last started; it is incremented only in checkNext.
     */
    private var checkedCount: Int = 0
    private var progress: Float = 0f
    private val checkers = ArrayList<AsyncCheckHandler>()

    fun addChecker(checker: AsyncCheckHandler) {
        checkers.add(checker)
    }

    /**
     * Spreads one check's share of the bar over 20 ticks of 100 ms; with 10 checkers the step is
     * 100/200 = 0.5, so each check adds 10 and all ten reach 100.
     */
    private suspend fun setProgressDelay() {
        val step = 100f / (checkers.size*20)
        repeat(20) {
            delay(100)  // 每次等待0.1秒，总共2秒
            progress += step
            viewModel.updateProgress(progress)
        }
    }


    suspend fun checkNext() {
        // Completes once the result for the last checker (index size - 1) has been handled, which
        // keeps checkers[checkedCount] below in range.
        if( checkedCount >= (checkers.size -1)){
            viewModel.autoComplete()
            return
        }

        //展开下一个项目
        if(secondListData.value != null && currentSecondIndex == secondListData.value?.size?.minus(1)) {
            //下一个项目
            currentFirstIndex++
            currentSecondIndex = 0
        } else {
            // Stays in the same project; when the previous index was the last one in the shown
            // list, the branch above moves to the next project's first sub-item instead.
            currentSecondIndex++
        }

        LogUtils.d("CheckChain","checkNext  currentFirstIndex =  $currentFirstIndex" +
                "      currentSecondIndex = $currentSecondIndex ")

        delay(500)

        // Checks the indices just advanced; past the last project or sub-item nothing is posted
        // and the run stops without calling autoComplete.
        if (checkers.isEmpty() || currentFirstIndex >= firstList.size || currentSecondIndex >= firstList[currentFirstIndex]!!.getAutoSecondList().size
        ) {
            LogUtils.d("CheckChain","out of index")
            return
        }
        val detectName=  firstList[currentFirstIndex]!!.getDetectName()
        nameData.postValue(detectName)
        indexData.postValue(currentFirstIndex + 1)

        val settingList = firstList[currentFirstIndex]!!.getAutoSecondList()

        secondListData.postValue(settingList)
        // Incremented before use so that the checker started below belongs to the sub-item at the
        // new position.
        checkedCount++
        delay(500)
        if (!checkers.isEmpty() && checkedCount < checkers.size && settingList != null && !settingList.isEmpty() && currentSecondIndex < settingList.size) {
            // Marks the sub-item with state 0x3 and reposts the list before its checker runs;
            // updateResult later overwrites that state with the result.
            settingList[currentSecondIndex]!!.setSecondDetectState(0x3)
            secondListData.postValue(settingList)
            val secondName = settingList[currentSecondIndex]!!.getSecondName()

            checkers[checkedCount].runCheck(
                secondName
            )

        }else{
            LogUtils.d("CheckChain","next out of index")
        }
    }

    suspend fun startCheck() {
        if (checkers.isEmpty() || checkers.size <= 0
        ) {
            return
        }

        // With no projects, or no sub-items in the first project, nothing is shown and no checker
        // starts.
        if (firstList.isEmpty() || firstList[0]!!.getAutoSecondList()
                .size <= 0
        ) {
            return
        }
        val settingList = firstList[0]!!.getAutoSecondList()
        secondListData.postValue(settingList)
        nameData.postValue(firstList[0]!!.getDetectName())
        indexData.postValue(1)
        delay(500)
        settingList[0]!!.setSecondDetectState(0x3)
        secondListData.postValue(settingList)
        val secondName = settingList[0]!!.getSecondName()
        checkers[0].runCheck(
            secondName
        )
    }

    /**
     * Handles a checker's result. It waits out the progress animation (about 2 s), stores the
     * state on the current sub-item and posts true to finishedData, which the view model wires to
     * its loading flag.
     */
    suspend fun updateResult(state: Int) {
        if (checkers.isEmpty() || currentFirstIndex >= firstList.size || currentSecondIndex >= firstList[currentFirstIndex]!!.getAutoSecondList().size
        ) {
            return
        }
        setProgressDelay()

        val currentListData = firstList[currentFirstIndex]!!.getAutoSecondList()
        currentListData?.get(currentSecondIndex)?.setSecondDetectState(state)
        secondListData.postValue(currentListData)

        finishedData.postValue(true)
    }
}
