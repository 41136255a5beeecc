/*
 * Lays out one option row of fixed height: a title at the left, an optional abandon label, a
 * single-line tag area that fills the middle, and an arrow at the right. init creates the four
 * children and hides the abandon label; callers then change the children through the public
 * fields. onMeasureContent fixes the row at 30dp and gives the tag area exactly the width the
 * other children leave. onLayout chains the title, abandon label and tags from the left and
 * anchors the arrow to the right edge.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.vivo.space.component.widget.FloatLayout
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import app.symbol.SymbolConfig

class ForumSendPostBottomOptionLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    val titleView: SpaceTextView
    val tagLayout: FloatLayout
    val abandonView: SpaceTextView
    val arrowView: SpaceSymImageView

    init {
        // This 30dp height matches the height that onMeasureContent sets on every pass.
        val dp30 = getDimensionPixelSizeRes(LibR.dimen.dp30)
        val dp16 = getDimensionPixelSizeRes(LibR.dimen.dp16)
        layoutParams = DefaultMarginLayoutParams(
            LayoutParams.MATCH_PARENT, dp30
        )

        // Only left padding is set. paddingRight stays 0, so the inset at the right comes from the
        // arrow's own padding.
        setPadding(dp16, 0, 0, 0)

        val titleView = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Topic is only the default title; ForumSendPostBottomLayout sets a title for each row
            // it creates.
            text = getStringRes(R.string.space_forum_send_post_option_topic)
            applyDefaultStyle()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp12).toFloat())
            setTextColor(getColorRes(LibR.color.color_666666))
        }
        addView(titleView)
        this.titleView = titleView

        val tagLayout = FloatLayout(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = getDimensionPixelSizeRes(LibR.dimen.dp10)
                setMargins(margin, 0, 0, 0)
            }
            // The tags are limited to one line so they fit the single row.
            setMaxLines(1)
        }
        addView(tagLayout)
        this.tagLayout = tagLayout

        val abandonView = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = getDimensionPixelSizeRes(LibR.dimen.dp10)
                setMargins(margin, 0, 0, 0)
            }
            text = getStringRes(R.string.space_forum_abandon_topic)
            applyDefaultStyle()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp12).toFloat())
            setTextColor(getColorRes(LibR.color.color_e7e7e7))
            // The abandon label starts gone. While it is gone, measurement subtracts no width for
            // it and the tags start right after the title.
            visibility = GONE
        }
        addView(abandonView)
        this.abandonView = abandonView


        val arrowView = SpaceSymImageView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                // MarginLayoutParams has no setPadding, so this call applies to the arrow view
                // itself and puts 16dp of padding inside its right edge.
                setPadding(0, 0, dp16, 0)
            }

            val config = SymbolConfig().apply {
                symbolUnicode = getStringRes(LibR.string.space_lib_sym_code_103528)
                weight = androidx.collection.c_2.a(
                    this, getDimensionPixelSizeRes(LibR.dimen.sp15)
                ).getInteger(LibR.integer.space_lib_sym_weight_500)
                lightAlpha =
                    BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_40)
                darkAlpha =
                    BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_40)
                lightShade = R.drawable.space_forum_send_post_right_icon
                darkShade = R.drawable.space_forum_send_post_right_icon_dark
            }
            setSymbolStyle(config)
            // The description gives the icon-only arrow a spoken label for accessibility.
            contentDescription = getStringRes(R.string.space_forum_more_choices)
        }
        addView(arrowView)
        this.arrowView = arrowView
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The row is always 30dp high, whatever heightMeasureSpec says; the width is kept as
        // already measured.
        setMeasuredDimension(measuredWidth, getDimensionPixelSizeRes(LibR.dimen.dp30))
        measureChildIfVisible(titleView)
        measureChildIfVisible(arrowView)
        val lp = tagLayout.layoutParams as? MarginLayoutParams
        // the tag row takes whatever width the other children leave
        var contentWidth = measuredWidth - paddingLeft - paddingRight
        // Example in px: width 360, paddingLeft 16, abandon label gone, title 48 and arrow 32
        // leave 264; after the tags' 10 left margin, the tags are measured at exactly 254.
        contentWidth -= getVisibleChildOuterWidth(abandonView)
        contentWidth -= getChildOuterWidth(titleView)
        contentWidth -= getChildOuterWidth(arrowView)

        tagLayout.measure(
            MeasureSpec.makeMeasureSpec(
                contentWidth - (lp?.leftMargin ?: 0), MeasureSpec.EXACTLY
            ), measureChildHeightSpec(tagLayout, this)
        )
        measureChildIfVisible(abandonView)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(titleView, paddingLeft, getVerticalCenterOffset(titleView, this))
        val marginLeft = (abandonView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        layoutChildAt(
            abandonView, titleView.right + marginLeft,
            getVerticalCenterOffset(abandonView, this)
        )
        val lp = tagLayout.layoutParams as? MarginLayoutParams
        // The tags follow the abandon label when it shows and the title otherwise, plus their 10dp
        // margin. This mirrors the widths that onMeasureContent subtracted.
        var offset = if (abandonView.visibility == VISIBLE) {
            abandonView.right
        } else {
            titleView.right
        }
        layoutChildAt(
            tagLayout, offset + (lp?.leftMargin ?: 0),
            getVerticalCenterOffset(tagLayout, this)
        )
        // The arrow is placed using paddingRight, which is 0 for this row, so its own right
        // padding supplies the inset.
        layoutChild(arrowView, paddingRight, getVerticalCenterOffset(arrowView, this), true)
    }
}
