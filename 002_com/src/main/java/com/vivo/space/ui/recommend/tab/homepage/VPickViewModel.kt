/*
 * Publishes a layout type from the screen-size class: classes 0 to 3 become 1 to 4, and any other
 * class becomes 2.
 */
package com.vivo.space.ui.recommend.tab.homepage

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.screen.ScreenSizeUtil

class VPickViewModel : ViewModel() {

    val typeLiveData = MutableLiveData<Int>()

    fun refreshType(activity: FragmentActivity) {
        // Setting value directly means refreshType must run on the main thread.
        typeLiveData.value = when (ScreenSizeUtil.getScreenTypeOrSmall(activity, true)) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            else -> 2
        }
    }
}
