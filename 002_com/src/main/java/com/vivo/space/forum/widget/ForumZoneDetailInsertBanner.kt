/*
 * Makes the zone-detail insert banner a looping ForumCommonSimpleBanner that rebuilds its URL list
 * whenever the configuration changes.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import app.logging.LogHelper

class ForumZoneDetailInsertBanner : ForumCommonSimpleBanner {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        setLoopEnabled(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        var index = 0
        try {
            // Read before setUrlList so the old position survives the rebuild.
            index = mViewPager.currentItem
            // rebuild the list, then select the item before the current one, wrapping around
            setUrlList(buildUrlList())
            val size = getBannerCount()
            // With 5 banners and index 0 the result is (0 + 5 − 1) % 5 = 4; with 0 banners the
            // modulo throws, and the catch below logs it.
            setCurrentItem0((index + size - 1) % size)
        } catch (e: Exception) {
            LogHelper.logError("forum zone detail banner list change failed ", e.message, "ForumZoneDetailInsertBanner")
        }
    }
}
