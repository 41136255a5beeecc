/*
 * Exposes a check chain's progress and completion as LiveData through the CheckListener callbacks,
 * and lets the UI pause and restart the chain. Everything is a no-op until a subclass assigns
 * checkChain.
 */
package com.vivo.space.fenlalin.powercheck.hot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.fenlalin.powercheck.PowerRankingCheck
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean
import com.vivo.space.fenlalin.secondcheck.CheckChain
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.welrolor.SingleUseValue

abstract class HotCheckViewModel : ViewModel(), CheckChain.CheckListener {

    val viewData = MutableLiveData<ArrayList<SecondCheckItem>>()
    var checkChain: CheckChain? = null
    private val mutex = Mutex()

    /**
     * Each completion posts a fresh wrapper.
     */
    val autoComplete = MutableLiveData<SingleUseValue<Boolean>>()

    /**
     * 检测进度
     */
    val progress: MutableLiveData<Float> = MutableLiveData(0f)
    val rankingHelper = PowerRankingCheck()

    /**
     * 耗电排行
     */
    val powerRanking = MutableLiveData<PowerRankingBean>()

    /**
     * postValue lets the chain call this from a background thread; the ranking is read as it
     * stands at completion.
     */
    override fun autoComplete() {
        LogUtils.debug("HotCheckViewModel", "autoComplete")
        powerRanking.postValue(rankingHelper.powerRanking)
        autoComplete.postValue(SingleUseValue(true))
    }

    override fun updateProgress(value: Float) {
        progress.postValue(value)
    }

    fun pauseCheck() {
        checkChain?.setStopped(true)
    }

    fun resumeCheck() {
        checkChain?.setStopped(false)
        // The mutex makes a second resume wait until the earlier startCheck call has returned, so
        // runs do not overlap.
        viewModelScope.launch(n0_2.b()) {
            mutex.withLock {
                checkChain?.startCheck()
            }
        }
    }
}
