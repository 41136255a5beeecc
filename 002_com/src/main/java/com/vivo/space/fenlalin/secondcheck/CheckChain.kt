/*
 * Runs the checks one at a time, moving each paired SecondCheckItem in the LiveData list from
 * waiting to checking to pass or fail, and reports 0–100 progress to the listener. items and the
 * LiveData list are matched by index and must be the same size. currentIndex and progress persist
 * across calls, so clearing the stop flag and calling startCheck again resumes at the next
 * unchecked item.
 */
package com.vivo.space.fenlalin.secondcheck

import androidx.lifecycle.MutableLiveData
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.delay

class CheckChain(
    private val items: ArrayList<Checkable2>,
    private val itemsLiveData: MutableLiveData<ArrayList<SecondCheckItem>>,
    private val listener: CheckListener?
) {
    private var stopped: Boolean = false
    private var currentIndex: Int = 0
    private var progress: Float = 0f

    fun setStopped(stopped: Boolean) {
        this.stopped = stopped
    }

    suspend fun startCheck() {
        if (itemsLiveData.value == null || items.size != itemsLiveData.value!!.size) {
            LogUtils.debug(TAG, "start Check size error")
            return
        }
        var i: Int = currentIndex
        val size: Int = itemsLiveData.value!!.size
        // Each item gets 20 ticks. With 4 items, each tick adds 100/80 = 1.25, so one item covers
        // 25.
        val progressStep: Float = 100f / (size * 20)

        while (i < size && !stopped) {
            itemsLiveData.value?.get(i)?.nextStatus()
            itemsLiveData.postValue(itemsLiveData.value)
            // 每项分 20 步推进进度，每步间隔 75ms
            repeat(20) {
                delay(75)
                progress += progressStep
                listener?.updateProgress(progress)
            }
            itemsLiveData.value?.get(i)?.nextStatus(items[i].check())
            itemsLiveData.postValue(itemsLiveData.value)
            // Snaps progress to the exact item boundary, such as 50 after the 2nd of 4 items, so
            // float error from the ticks doesn't build up. The last item forces 100.
            progress = if (i == itemsLiveData.value!!.size - 1) 100f else 100f * (i + 1) / itemsLiveData.value!!.size
            listener?.updateProgress(progress)
            i++
            currentIndex = i
        }
        // Fires only when every item has been checked, not when the loop was stopped early.
        if (currentIndex >= itemsLiveData.value!!.size) {
            listener?.autoComplete()
        }
    }


    interface CheckListener {
        /**
         * 更新进度条
         * @param ratio 0~100
         */
        fun updateProgress(ratio: Float)

        /**
         * 自动检测完成
         */
        fun autoComplete()

    }

    companion object {
        const val TAG: String = "CheckChain"
    }
}
