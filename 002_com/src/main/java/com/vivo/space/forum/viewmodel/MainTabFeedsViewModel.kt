/*
 * Keeps the feed's screen size level in LiveData. It recomputes the level from ForumScreenHelper's
 * current screen type, mapping the largest type to 4 and the smallest to 1.
 */
package com.vivo.space.forum.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vivo.space.forum.utils.ForumScreenHelper

class MainTabFeedsViewModel : ViewModel() {

    /**
     * 屏幕级别（屏幕尺寸展示类型）
     */
    val screenLevel = MutableLiveData<Int>()

    /**
     * 更新屏幕级别
     *
     * @param context
     * @param forceRefresh 不论是否改变都刷新
     */
    fun updateScreenLevel(context: Context, forceRefresh: Boolean) {
        val preLevel = screenLevel.value
        val curLevel = calculateScreenLevel(context)
        // Publishes on the first call, on a change, or when forced, so observers are not notified
        // again for an unchanged level.
        if (preLevel == null || preLevel != curLevel || forceRefresh) {
            screenLevel.value = calculateScreenLevel(context)
        }
    }

    companion object {
        /**
         * 屏幕级别 屏幕级别（屏幕尺寸展示类型）
         *  @return 1=min
         *          2=s
         *          3=m
         *          4=l
         */
        @JvmStatic
        fun calculateScreenLevel(context: Context): Int {
            // The default of 1 covers any screen type that the when below does not list.
            var screenLevel = 1
            val currentScreenType =
                ForumScreenHelper.getCurrentScreenType(context, true)

            when (currentScreenType) {
                ForumScreenHelper.ScreenType.L_SCREEN -> screenLevel =
                    4
                ForumScreenHelper.ScreenType.M_SCREEN -> screenLevel =
                    3
                ForumScreenHelper.ScreenType.S_SCREEN -> screenLevel =
                    2
                ForumScreenHelper.ScreenType.MIN_SCREEN -> screenLevel =
                    1
            }
            return screenLevel
        }

    }


}
