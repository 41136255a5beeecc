/*
 * Builds, for a new-product card, one child view per time phase (before picture, before video,
 * live, after picture), each in its own SpaceFrameLayout slot, and shows the slot for the current
 * phase. Each phase's layout comes from a two-step choice: a container size equal to "1" selects a
 * High variant and anything else a Low one; then items that ArouterLogger.isListEmpty reports as
 * empty select NoProduct, otherwise WithProduct. onBindData hides every slot and rebuilds all four
 * children, finishing with bindAfterLayout, which onAfterPicDataUpdated also calls on its own.
 * showPhaseLayout is needed afterwards to reveal at most one slot.
 */
package com.vivo.space.widget.newproduct.middle

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.google.android.exoplayer2.LogUtils as ExoLogUtils
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.main.FenlaLinImageViewSupplier
import com.vivo.space.fenlalin.main.FenlaLinRecyclerViewSupplier
import com.vivo.space.fenlalin.main.FenlaLinViewSupplier
import com.vivo.space.jsonparser.data.MiddleLiveTimePhase
import com.vivo.space.jsonparser.data.NewProductWrapperData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
import com.vivo.space.widget.newproduct.BaseNewProductVideoLayout
import com.vivo.space.widget.newproduct.NewProductCoverHighNoProductLayout
import com.vivo.space.widget.newproduct.NewProductCoverHighWithProductLayout
import com.vivo.space.widget.newproduct.NewProductCoverLowNoProductLayout
import com.vivo.space.widget.newproduct.NewProductCoverLowWithProductLayout
import com.vivo.space.widget.newproduct.NewProductVideoHighNoProductLayout
import com.vivo.space.widget.newproduct.NewProductVideoHighWithProductLayout
import com.vivo.space.widget.newproduct.NewProductVideoLowNoProductLayout
import com.vivo.space.widget.newproduct.NewProductVideoLowWithProductLayout
import com.vivo.space.widget.newproduct.live.BaseNewProductLiveLayout
import com.vivo.space.widget.newproduct.live.NewProductLiveHighNoProductLayout
import com.vivo.space.widget.newproduct.live.NewProductLiveHighWithProductLayout
import com.vivo.space.widget.newproduct.live.NewProductLiveLowNoProductLayout
import com.vivo.space.widget.newproduct.live.NewProductLiveLowWithProductLayout

class MiddleNewProductNormalContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_FLAG) : BaseMiddleNewProductContainer(context, attrs, defStyleAttr) {
    /**
     * Each field mirrors the child in its slot and is null when the last bind had no data for that
     * phase; the getter overrides return these fields as they stand.
     */
    private var beforeLayout: BaseNewProductCoverLayout? = null
    private var videoLayout: BaseNewProductVideoLayout? = null
    private var liveLayout: BaseNewProductLiveLayout? = null
    private var afterLayout: BaseNewProductCoverLayout? = null


    /**
     * Slots are resolved lazily on first access and reused afterwards; each getter below casts the
     * value to SpaceFrameLayout on every call.
     */
    private val beforeContainer by lazy(DelegateViewLookup(this, 0))
    private val videoContainer by lazy(FenlaLinViewSupplier(this, 3))
    private val liveContainer by lazy(FenlaLinImageViewSupplier(this, 2))
    private val afterContainer by lazy(FenlaLinRecyclerViewSupplier(this, 2))

    private fun getAfterContainer(): SpaceFrameLayout = afterContainer as SpaceFrameLayout

    private fun getBeforeContainer(): SpaceFrameLayout = beforeContainer as SpaceFrameLayout

    private fun getVideoContainer(): SpaceFrameLayout = videoContainer as SpaceFrameLayout

    private fun getLiveContainer(): SpaceFrameLayout = liveContainer as SpaceFrameLayout

    /**
     * Rebuilds only the after slot: it removes the old child, clears afterLayout, then picks one
     * of four cover layouts.
     */
    private fun bindAfterLayout(data: NewProductWrapperData?) {
        var rootView: BaseNewProductCoverLayout?
        if (afterLayout != null) {
            getAfterContainer().removeAllViews()
        }
        afterLayout = null
        // Returns early when there is no after data, leaving the slot empty and afterLayout null.
        val afterData = data?.getNewProductAfterData() ?: return
        // TextUtils.equals treats null as not equal to "1", so a missing container size falls to
        // the Low branch. For example, size "1" with items gives
        // NewProductCoverHighWithProductLayout, and size "2" with no items gives
        // NewProductCoverLowNoProductLayout.
        rootView = if (TextUtils.equals(afterData.getContainerSize(), "1")) {
            if (ArouterLogger.isListEmpty(afterData.getItems())) {
                NewProductCoverHighNoProductLayout(context)
            } else {
                NewProductCoverHighWithProductLayout(context)
            }
        } else {
            if (ArouterLogger.isListEmpty(afterData.getItems())) {
                NewProductCoverLowNoProductLayout(context)
            } else {
                NewProductCoverLowWithProductLayout(context)
            }
        }
        // The field is set before addView, so it holds the new layout even when adding fails and
        // the error is only logged.
        afterLayout = rootView
        try {
            // Clearing again right before the add keeps exactly one child in the slot, whatever
            // the field held before.
            getAfterContainer().removeAllViews()
            getAfterContainer().addView(rootView)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("MiddleNewProductNormalContainer", "afterContainerLayout add view error ", e)
        }
    }

    override fun getAfterCoverLayout(): BaseNewProductCoverLayout? {
        return afterLayout
    }

    override fun getBeforeCoverLayout(): BaseNewProductCoverLayout? {
        return beforeLayout
    }

    override fun getLiveLayout(): BaseNewProductLiveLayout? {
        return liveLayout
    }

    override fun getVideoLayout(): BaseNewProductVideoLayout? {
        return videoLayout
    }

    /**
     * Every slot is hidden first, so a rebind shows nothing until showPhaseLayout is called.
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
            // Same High/Low, then NoProduct/WithProduct choice as in bindAfterLayout, applied to
            // the before data.
            rootView = if (TextUtils.equals(beforeData.getContainerSize(), "1")) {
                if (ArouterLogger.isListEmpty(beforeData.getItems())){
                    NewProductCoverHighNoProductLayout(context)
                } else {
                    NewProductCoverHighWithProductLayout(context)
                }
            } else {
                if (ArouterLogger.isListEmpty(beforeData.getItems())) {
                    NewProductCoverLowNoProductLayout(context)
                } else {
                    NewProductCoverLowWithProductLayout(context)
                }
            }
            beforeLayout = rootView
            try {
                getBeforeContainer().removeAllViews()
                getBeforeContainer().addView(rootView)
            } catch (e: Exception) {
                // This slot's failure is logged through ExoLogUtils.logMessage with only the
                // exception message. The other slots pass the full throwable to
                // LogUtils.errorWithThrowable.
                ExoLogUtils.logMessage("beforeContainerLayout add view error ", e.message, "MiddleNewProductNormalContainer")
            }
        }

        var videoRootView: BaseNewProductVideoLayout?
        if (videoLayout != null) {
            getVideoContainer().removeAllViews()
        }
        videoLayout = null
        val videoData = data?.getNewProductVideoData()
        if (videoData != null) {
            // The video slot uses the same two-step choice, picking among the four video layouts.
            videoRootView = if (TextUtils.equals(videoData.getContainerSize(), "1")) {
                if (ArouterLogger.isListEmpty(videoData.getItems())) {
                    NewProductVideoHighNoProductLayout(context)
                } else {
                    NewProductVideoHighWithProductLayout(context)
                }
            } else {
                if (ArouterLogger.isListEmpty(videoData.getItems())) {
                    NewProductVideoLowNoProductLayout(context)
                } else {
                    NewProductVideoLowWithProductLayout(context)
                }
            }
            videoLayout = videoRootView
            try {
                getVideoContainer().removeAllViews()
                getVideoContainer().addView(videoRootView)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("MiddleNewProductNormalContainer", "videoContainerLayout add view error ", e)
            }
        }

        var liveRootView: BaseNewProductLiveLayout? = null
        if (liveLayout != null) {
            getLiveContainer().removeAllViews()
        }
        liveLayout = null
        val liveData = data?.getNewProductLiveData()
        if (liveData != null) {
            // The live slot uses the same two-step choice, picking among the four live layouts.
            liveRootView = if (TextUtils.equals(liveData.getContainerSize(), "1")) {
                if (ArouterLogger.isListEmpty(liveData.getItems())) {
                    NewProductLiveHighNoProductLayout(context)
                } else {
                    NewProductLiveHighWithProductLayout(context)
                }
            } else {
                if (ArouterLogger.isListEmpty(liveData.getItems())) {
                    NewProductLiveLowNoProductLayout(context)
                } else {
                    NewProductLiveLowWithProductLayout(context)
                }
            }
            liveLayout = liveRootView
            try {
                getLiveContainer().removeAllViews()
                getLiveContainer().addView(liveRootView)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("MiddleNewProductNormalContainer", "liveContainerLayout add view error ", e)
            }
        }

        // The after slot is rebuilt last, through the helper shared with onAfterPicDataUpdated.
        bindAfterLayout(data)
    }

    /**
     * Only the after slot is rebuilt here, and its visibility is left as it was; if it was
     * visible, the new child appears at once.
     */
    override fun onAfterPicDataUpdated(data: NewProductWrapperData) {
        bindAfterLayout(data)
    }

    /**
     * The phase is logged, then each slot becomes VISIBLE only when the phase equals its own
     * constant. For example, BEFORE_VIDEO shows the video slot and hides the rest, and null hides
     * all four.
     */
    override fun showPhaseLayout(phase: MiddleLiveTimePhase?) {
        LogUtils.d("MiddleNewProductNormalContainer", "switchLayout and timePhase = $phase")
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
