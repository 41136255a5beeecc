/*
 * Runs the lag-and-crash checks and exposes their state to the UI as LiveData. The init block
 * builds four checkers and four display items, then passes both to CheckChain, with this view
 * model as its listener. CheckChain reports back through updateProgress and autoComplete. Both use
 * postValue, so they can be called off the main thread. resumeCheck clears the stop flag and
 * starts the chain in a coroutine; pauseCheck only sets the flag.
 */
package com.vivo.space.fenlalin.lagcrash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.fenlalin.result.viewholder.data.StorageBean
import com.vivo.space.fenlalin.secondcheck.CheckChain
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.alsavex.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.dimen.ResourceUtils

class LagCrashCheckViewModel : ViewModel(), CheckChain.CheckListener {
    private var completed = MutableLiveData(false)
    private var storageData = MutableLiveData<StorageBean>()
    private var progress = MutableLiveData(0f)
    private val viewData = MutableLiveData<ArrayList<SecondCheckItem>>()
    private val checkManager: CheckChain
    private val mutex = Mutex()
    /**
     * This instance is kept in a field and also placed in the checkers list. That way autoComplete
     * builds the StorageBean from the same object that CheckChain was given.
     */
    private val storageChecker = RomStorageChecker()

    init {
        val lagCrashChecker = AlwaysTrueChecker()

        val checkers = arrayListOf<Checkable2>(
                PowerSaveChecker(),
                SystemVersionChecker(),
                lagCrashChecker,
                storageChecker
        )
        // The items are numbered 0 to 3. The battery and system-version items get a Fixable from
        // createChecker. The RAM item gets a third string but no Fixable. The storage item gets
        // only a name and a number.
        val itemList = ArrayList<SecondCheckItem>()
        itemList.add(
                SecondCheckItem(
                        ResourceUtils.getString2(R.string.space_hardware_new_auto_save_battery),
                        0,
                        ResourceUtils.getString2(R.string.space_hardware_new_auto_save_battery_error),
                        ResourceUtils.getString2(R.string.space_hardware_turn_off_save_battery),
                        createChecker(ResourceUtils.getString2(
                                R.string.space_hardware_new_auto_save_battery
                        ))
                ))
        itemList.add(SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_new_auto_system_version),
                1,
                ResourceUtils.getString2(R.string.space_hardware_new_auto_system_version_error),
                ResourceUtils.getString2(R.string.space_hardware_hand_sys_version_skip),
                createChecker(ResourceUtils.getString2(
                        R.string.space_hardware_new_auto_system_version
                ))
        ))
        itemList.add(SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_new_auto_ram_memory),
                2,
                ResourceUtils.getString2(R.string.space_hardware_hand_ram_state_suggest)
        ))
        itemList.add(SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_new_auto_rom_storage), 3)
        )

        // The value is set before CheckChain is built, so the LiveData already holds the item list
        // when it is passed in.
        viewData.value = itemList
        checkManager = CheckChain(checkers, viewData, this)
    }

    /**
     * Maps an item name to a new fixer by comparing localized strings. Example: the battery title
     * returns a new PowerSaveChecker, separate from the one in the checkers list; any other name
     * returns null.
     */
    private fun createChecker(itemName: String): Fixable? {
        return when (itemName) {
            ResourceUtils.getString2(R.string.space_hardware_new_auto_system_version) -> {
                SystemVersionChecker()
            }
            ResourceUtils.getString2(
                    R.string.space_hardware_new_auto_save_battery
            ) -> {
                PowerSaveChecker()
            }
            else -> null
        }
    }

    override fun autoComplete() {
        // The storage bean is posted before completed is set to true.
        storageData.postValue(storageChecker.buildStorageBean())
        completed.postValue(true)
    }

    override fun updateProgress(progress: Float) {
        this.progress.postValue(progress)
    }

    fun getCompleted(): MutableLiveData<Boolean> {
        return completed
    }

    fun getStorageData(): MutableLiveData<StorageBean> {
        return storageData
    }

    fun getProgress(): MutableLiveData<Float> {
        return progress
    }

    fun getViewData(): MutableLiveData<ArrayList<SecondCheckItem>> {
        return viewData
    }

    fun pauseCheck() {
        // This only sets the flag; it does not cancel a startCheck that is already running.
        this.checkManager.setStopped(true)
    }

    fun resumeCheck() {
        checkManager.setStopped(false)
        // The mutex makes overlapping resumeCheck calls run startCheck one after another instead
        // of at the same time.
        this.viewModelScope.launch(n0_2.b()) {
            mutex.withLock {
                checkManager.startCheck()
            }
        }
    }
}
