/*
 * Builds a horizontal row of four send buttons (order, commodity, picture, face) for the service
 * input bar and forwards taps to the input bar's listener. The init block creates one item view
 * for each entry in the shared item list, sets each view's starting visibility and sizes the row
 * by screen orientation. The panel itself starts hidden. Taps go through dispatchItemClick, which
 * reads the listener stored by setActionListener. Callers show or hide the order and commodity
 * items with setHideableItemsVisible and recompute item widths and gaps with
 * updateItemLayoutParams.
 */
package com.vivo.space.service.customservice.ctsinput.input

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.sp.SpHelper
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.service.R
import com.vivo.space.service.widget.customservice.SpaceServiceBottomSheetItemView

import screen.ScreenUtils

import app.dimen.ResourceUtils

import model.CtsFunctionItem

class CtsFunctionPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setActionListener is called; every tap before then is dropped by the safe calls
     * in dispatchItemClick.
     */
    private var actionListener: CtsServiceInputBar.InputBarListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(0, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, context), 0, 0)
        // Nothing in this class makes the panel visible again; that is left to its owner.
        visibility = GONE
        // The height is chosen once, at construction: dp106 when the screen is wider than it is
        // tall, otherwise dp133. Nothing here recomputes it after rotation.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            if (ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context)) {
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp106, context)
            } else {
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp133, context)
            }
        )

        functionItems.forEach { item ->
            val view = SpaceServiceBottomSheetItemView(getContext(), null)
            val title = view.getContext().getString(item.titleRes)
            view.setIconAndTitle(item.iconRes, title)
            view.setItemType(item.type)
            // The picture item follows the stored connection setting; the others use their default.
            view.visibility = if (item.type == ITEM_PICTURE) {
                // The stored flag defaults to true, so the picture item shows when the key was
                // never written.
                if (SpHelper.getInstance().getBoolean(
                        "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONN_TYPE",
                        true
                    )
                ) View.VISIBLE else View.GONE
            } else {
                if (item.defaultVisible) View.VISIBLE else View.GONE
            }
            // The params are built from the current screen width; the order item, which is first
            // in the list, gets no left margin.
            addView(view, createItemLayoutParams(view))
            view.setOnClickListener { dispatchItemClick(item, this) }
        }

        // Dark translucent background in night mode, white otherwise; onConfigurationChanged
        // repeats this choice.
        background = ResourceUtils.getDrawable3(
            if (ThemeUtils.isNightMode(getContext())) {
                LibR.color.color_e6000000
            } else {
                LibR.color.white
            }
        )
    }

    fun setActionListener(listener: CtsServiceInputBar.InputBarListener?) {
        actionListener = listener
    }

    /**
     * Only order and commodity items change; picture and face keep their current visibility, and
     * children that are not item views are skipped.
     */
    fun setHideableItemsVisible(show: Boolean) {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is SpaceServiceBottomSheetItemView) {
                val type = child.getItemType()
                if (type in HIDEABLE_TYPES) {
                    child.visibility = if (show) VISIBLE else GONE
                }
            }
        }
    }

    /**
     * Needed after the screen width or screen type changes, because both the item width and the
     * gap depend on them.
     */
    fun updateItemLayoutParams() {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is SpaceServiceBottomSheetItemView) {
                child.layoutParams = createItemLayoutParams(child)
            }
        }
    }

    private fun createItemLayoutParams(
        view: SpaceServiceBottomSheetItemView
    ): LayoutParams {
        val isPortrait = ScreenUtils.getScreenType(context, true) == 0
        val itemWidth = if (isPortrait) {
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp41, context)
        } else {
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp59, context)
        }
        // Example: with a 1080 px screen, 123 px items and a 96 px spacer, each gap is (1080 -
        // 4*123 - 96) / 3 = 164 px; the integer division truncates any remainder.
        val spacerWidth = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp32, context)
        // The width left after the items and the spacer is shared evenly between the gaps.
        val leftMargin = (ScreenUtils.getScreenWidth(context) - itemWidth * TOTAL_ITEM_COUNT - spacerWidth) /
            (TOTAL_ITEM_COUNT - 1)

        val params = LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT)
        // Zero for the first item, so the screen width left over is spread only across the three
        // gaps between items.
        params.leftMargin = if (view.getItemType() == ITEM_ORDER) {
            0
        } else {
            leftMargin
        }
        view.setItemWidth(itemWidth)
        return params
    }

    interface FunctionPanelListener {
        fun onOrderSend()
        fun onCommoditySend()
        fun onPictureSend()
    }

    /**
     * Only the background follows the new theme; item widths and the panel height stay as they
     * were until updateItemLayoutParams is called.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        background = ResourceUtils.getDrawable3(
            if (ThemeUtils.isNightMode(getContext())) {
                LibR.color.color_e6000000
            } else {
                LibR.color.white
            }
        )
    }

    companion object {
        /**
         * Type codes stored on each item view and matched by HIDEABLE_TYPES and dispatchItemClick.
         */
        private const val ITEM_ORDER = 1
        private const val ITEM_COMMODITY = 2
        private const val ITEM_PICTURE = 3
        private const val ITEM_FACE = 4

        private val HIDEABLE_TYPES = setOf(ITEM_ORDER, ITEM_COMMODITY)
        /**
         * Fixed at four for the gap arithmetic, even when some items are hidden.
         */
        private const val TOTAL_ITEM_COUNT = 4

        /**
         * Shared by every panel instance; the list order sets the left-to-right order of the
         * items.
         */
        private val functionItems: List<CtsFunctionItem> = listOf(
            CtsFunctionItem(
                ITEM_ORDER,
                R.drawable.space_service_ctservice_send_order_vector,
                R.string.space_service_ctservice_send_order,
                false
            ),
            CtsFunctionItem(
                ITEM_COMMODITY,
                R.drawable.space_service_ctservice_send_commodity_vector,
                R.string.space_service_ctservice_send_commodity,
                false
            ),
            CtsFunctionItem(
                ITEM_PICTURE,
                R.drawable.space_service_ctservice_send_picture_vector,
                R.string.space_service_ctservice_send_picture,
                true
            ),
            CtsFunctionItem(
                ITEM_FACE,
                R.drawable.space_service_ctservice_send_face_vector,
                R.string.space_service_ctservice_send_face,
                true
            )
        )

        /**
         * An unknown type does nothing, and every branch does nothing while the panel's listener
         * is null.
         */
        fun dispatchItemClick(item: CtsFunctionItem, panelView: CtsFunctionPanelView) {
            when (item.type) {
                ITEM_ORDER -> panelView.actionListener?.onOrderSend()
                ITEM_COMMODITY -> panelView.actionListener?.onCommoditySend()
                ITEM_PICTURE -> panelView.actionListener?.onPictureSend()
                // The face item is handled by the input bar that owns the listener.
                ITEM_FACE -> panelView.actionListener?.getInputBar()?.handleFaceClick()
            }
        }
    }
}
