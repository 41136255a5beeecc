/*
 * Builds one child view per time phase (before picture, before video, live, after picture) for a
 * new-product card and shows only the one for the current phase. Each child sits in its own
 * SpaceFrameLayout slot. onBindData hides all four slots, then rebuilds each child from the
 * matching part of NewProductWrapperData, ending with bindAfterLayout; onAfterPicDataUpdated calls
 * that same helper to rebuild only the after slot. Each built child is stored in a field, and the
 * getter overrides return those fields. showPhaseLayout must run after binding, because binding
 * leaves every slot hidden; it then makes at most one slot visible.
 */
package com.vivo.space.widget.newproduct.middle

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.branotro.activity.ViewFinderSupplier
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.jsonparser.data.MiddleLiveTimePhase
import com.vivo.space.jsonparser.data.NewProductWrapperData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.message.DetailLayoutViewFinder
import com.vivo.space.message.DetailToolbarViewFinder
import com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
import com.vivo.space.widget.newproduct.BaseNewProductVideoLayout
import com.vivo.space.widget.newproduct.NewProductCoverHorNoProductLayout
import com.vivo.space.widget.newproduct.NewProductCoverHorWithProductLayout
import com.vivo.space.widget.newproduct.NewProductVideoHorNoProductLayout
import com.vivo.space.widget.newproduct.NewProductVideoHorWithProductLayout
import com.vivo.space.widget.newproduct.live.BaseNewProductLiveLayout
import com.vivo.space.widget.newproduct.live.NewProductLiveHorNoProductLayout
import com.vivo.space.widget.newproduct.live.NewProductLiveHorWithProductLayout

class MiddleNewProductLargerContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_FLAG): BaseMiddleNewProductContainer(context, attrs, defStyleAttr) {
    /**
     * Each field holds the child currently placed in its slot; it is null when the last bind had
     * no data for that phase.
     */
    private var beforeLayout: BaseNewProductCoverLayout? = null
    private var videoLayout: BaseNewProductVideoLayout? = null
    private var liveLayout: BaseNewProductLiveLayout? = null
    private var afterLayout: BaseNewProductCoverLayout? = null


    /**
     * Each slot is resolved lazily, on the first call to its getter below, and the result is
     * reused on every later call.
     */
    private val beforeContainer by lazy(ViewFinderSupplier(this, 2))
    private val videoContainer by lazy(DetailToolbarViewFinder(this, 1))
    private val liveContainer by lazy(DetailLayoutViewFinder(this, 1))
    private val afterContainer by lazy(ContainerViewLookup(this, 0))

    /**
     * The cast runs on every call; if the lazy value were not a SpaceFrameLayout it would throw
     * ClassCastException.
     */
    private fun getAfterContainer(): SpaceFrameLayout = afterContainer as SpaceFrameLayout

    private fun getBeforeContainer(): SpaceFrameLayout = beforeContainer as SpaceFrameLayout

    private fun getVideoContainer(): SpaceFrameLayout = videoContainer as SpaceFrameLayout

    private fun getLiveContainer(): SpaceFrameLayout = liveContainer as SpaceFrameLayout

    /**
     * Rebuilds only the after slot. With null data or no after data, the slot ends up empty and
     * afterLayout stays null; otherwise one new child is created. Items that
     * ArouterLogger.isListEmpty reports as empty give NewProductCoverHorNoProductLayout; otherwise
     * NewProductCoverHorWithProductLayout is used.
     */
    private fun bindAfterLayout(data: NewProductWrapperData?) {
        var rootView: BaseNewProductCoverLayout?
        if (afterLayout != null) {
            getAfterContainer().removeAllViews()
        }
        // Cleared before the rebuild, so a missing after part never leaves the old layout
        // reachable through getAfterCoverLayout.
        afterLayout = null
        val afterData = data?.getNewProductAfterData()
        if (afterData != null) {
            rootView = if (ArouterLogger.isListEmpty(afterData.getItems())) {
                NewProductCoverHorNoProductLayout(context)
            } else {
                NewProductCoverHorWithProductLayout(context)
            }
            afterLayout = rootView
            // removeAllViews runs again inside the try so the slot holds exactly one child, even
            // if the field was null while the slot still had views.
            try {
               getAfterContainer().removeAllViews()
               getAfterContainer().addView(rootView)
            } catch (e: Exception) {
                // The error is logged, not rethrown, so the caller's binding carries on.
                LogUtils.errorWithThrowable("MiddleNewProductLargerContainer", "afterContainerLayout add view error ", e)
            }
        }
    }

    /**
     * Returns whatever the last bind stored; the value is null if that bind had no after data.
     */
    override fun getAfterCoverLayout(): BaseNewProductCoverLayout?{
        LogUtils.d("MiddleNewProductLargerContainer", "getAfterLayout")
        return afterLayout
    }

    override fun getBeforeCoverLayout(): BaseNewProductCoverLayout?{
        LogUtils.d("MiddleNewProductLargerContainer", "getBeforeLayout")
        return beforeLayout
    }

    override fun getLiveLayout(): BaseNewProductLiveLayout? {
        return liveLayout
    }

    override fun getVideoLayout(): BaseNewProductVideoLayout? {
        LogUtils.d("MiddleNewProductLargerContainer", "getVideoLayout")
        return videoLayout
    }

    /**
     * All slots are hidden first, so nothing is shown until showPhaseLayout picks a phase.
     */
    override fun onBindData(data: NewProductWrapperData) {
        getBeforeContainer().visibility = GONE
        getVideoContainer().visibility = GONE
        getLiveContainer().visibility = GONE
        getAfterContainer().visibility = GONE
        var rootView: BaseNewProductCoverLayout?

        if (beforeLayout != null) {
            getBeforeContainer().removeAllViews()
        }
        beforeLayout = null
        val beforeData = data?.getNewProductBeforeData()
        if (beforeData != null) {
            rootView = if (ArouterLogger.isListEmpty(beforeData.getItems())) {
                NewProductCoverHorNoProductLayout(context)
            } else {
                NewProductCoverHorWithProductLayout(context)
            }
            beforeLayout = rootView
            try {
                getBeforeContainer().removeAllViews()
                getBeforeContainer().addView(rootView)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("MiddleNewProductLargerContainer", "beforeContainerLayout add view error ", e)
            }
        }

        var videoRootView: BaseNewProductVideoLayout?
        if (videoLayout != null) {
            getVideoContainer().removeAllViews()
        }
        videoLayout = null
        val videoData = data?.getNewProductVideoData()
        if (videoData != null) {
            videoRootView = if (ArouterLogger.isListEmpty(videoData.getItems())) {
                NewProductVideoHorNoProductLayout(context)
            } else {
                NewProductVideoHorWithProductLayout(context)
            }
            videoLayout = videoRootView
            try {
                getVideoContainer().removeAllViews()
                getVideoContainer().addView(videoRootView)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("MiddleNewProductLargerContainer", "videoContainerLayout add view error ", e)
            }
        }

        var liveRootView: BaseNewProductLiveLayout ?
        if (liveLayout != null) {
            getLiveContainer().removeAllViews()
        }
        liveLayout = null
        val liveData = data?.getNewProductLiveData()
        if (liveData != null) {
            liveRootView = if (ArouterLogger.isListEmpty(liveData.getItems())) {
                NewProductLiveHorNoProductLayout(context)
            } else {
                NewProductLiveHorWithProductLayout(context)
            }
            liveLayout = liveRootView
            try {
                getLiveContainer().removeAllViews()
                getLiveContainer().addView(liveRootView)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("MiddleNewProductLargerContainer", "liveContainerLayout add view error ", e)
            }
        }

        // The after slot is rebuilt last, through the same helper that onAfterPicDataUpdated uses.
        bindAfterLayout(data)
    }

    /**
     * Only the after slot is rebuilt; the other three children and all slot visibilities stay
     * unchanged.
     */
    override fun onAfterPicDataUpdated(data: NewProductWrapperData) {
        bindAfterLayout(data)
    }

    /**
     * Each slot is compared with one enum constant. For example, ON_LIVE makes the live slot
     * VISIBLE and the other three GONE, while a null phase, or one matching no constant here,
     * hides all four.
     */
    override fun showPhaseLayout(phase: MiddleLiveTimePhase?) {
        if (phase == MiddleLiveTimePhase.BEFORE_PIC) {
            getBeforeContainer().visibility = VISIBLE
        } else {
            getBeforeContainer().visibility = GONE
        }

        if (phase == MiddleLiveTimePhase.BEFORE_VIDEO) {
            getVideoContainer().visibility = VISIBLE
        } else {
            getVideoContainer().visibility = GONE
        }

        if (phase == MiddleLiveTimePhase.ON_LIVE) {
            getLiveContainer().visibility = VISIBLE
        } else {
            getLiveContainer().visibility = GONE
        }

        if (phase == MiddleLiveTimePhase.AFTER_PIC) {
            getAfterContainer().visibility = VISIBLE
        } else {
            getAfterContainer().visibility = GONE
        }

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
