/*
 * Builds a bottom input bar: a blurred background card, a text field on top of it, and an optional
 * rounded image with a small delete icon pinned to its corner. The constructor creates and adds
 * the four children in drawing order. applyTheme then sets the day or night colours, both after
 * inflation and on each configuration change. onMeasureContent stretches the card to hold the text
 * field plus the image when it is shown, and onLayout stacks the children inside that card. The
 * bar also stops its parent from intercepting any touch it dispatches.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.branotro.activity.ViewActionSupplier
import com.vivo.space.forum.R
import com.vivo.space.forum.at.AtEditText
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceView
import kotlin.ranges.coerceAtLeast
import app.dimen.ResourceUtils

/**
 * Takes an AttributeSet so it can be inflated from XML; onFinishInflate then applies the theme
 * that matches the current night mode.
 */
class ForumPostDetailBottomInputLayout(context: Context, attrs: AttributeSet) :
    SmartCustomLayout(context, attrs, 0) {
    /**
     * Card drawn behind the text field and image; its height is recomputed on every measure pass.
     */
    private val inputBg: SpaceView
    val inputEdit: InputEditText
    val avatarImage: RadiusImageView
    val deleteIcon: ImageView

    init {
        // Sets up the delegate in the day colour; applyTheme repeats the same steps with the
        // colour for the current mode.
        toggleDelegateState(true)
        setDelegateLevel(getColorRes(LibR.color.white))
        val delegatePadding = getDimensionPixelSizeRes(LibR.dimen.dp30)
        setDelegatePadding(delegatePadding, delegatePadding, DEFAULT_VALUE, DEFAULT_VALUE)
        resetDelegate()
        // ViewGroups skip their own drawing by default, so this lets the delegate background be
        // drawn.
        setWillNotDraw(false)
        // Only the top padding is nonzero; measure and layout add paddingTop but never the bottom
        // padding.
        setPadding(
            DEFAULT_VALUE,
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            DEFAULT_VALUE,
            DEFAULT_VALUE
        )
        // Added first, so it is drawn beneath the text field, image and delete icon, which follow
        // in add order.
        inputBg = SpaceView(context, null).apply {
            layoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimensionPixelSizeRes(LibR.dimen.dp69)).apply {
                    setMargins(getDimensionPixelSizeRes(LibR.dimen.dp16),0,getDimensionPixelSizeRes(LibR.dimen.dp16),0)
                }
            setBlurEnabled(true)
            setBlurLevel(R.drawable.space_forum_input_edit_view_bg)
            this@ForumPostDetailBottomInputLayout.addView(this)
        }
        inputEdit = InputEditText(
            context, R.style.space_forum_input_edit_text
        ).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The 24dp side margins sit 8dp inside the card's 16dp margins, so the text is
                // inset within the card.
                setMargins(
                    getDimensionPixelSizeRes(LibR.dimen.dp24),
                    getDimensionPixelSizeRes(LibR.dimen.dp8),
                    getDimensionPixelSizeRes(LibR.dimen.dp24),
                    getDimensionPixelSizeRes(LibR.dimen.dp8)
                )
            }
            setPadding(
                DEFAULT_VALUE,
                DEFAULT_VALUE,
                getDimensionPixelSizeRes(LibR.dimen.dp10),
                DEFAULT_VALUE
            )
            LibExtendHelper.invokeIfContextAlive(this.context, ViewActionSupplier(this, 3))
            minHeight = getDimensionPixelSizeRes(LibR.dimen.dp50)
            setTextIsSelectable(false)
            setHintTextColor(getColorRes(LibR.color.color_33000000))
            addView(this)
        }
        // Starts GONE; measure, layout and the delete icon's visibility all depend on whether it
        // is visible.
        avatarImage = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(LibR.dimen.dp56), getDimensionPixelSizeRes(LibR.dimen.dp56)
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(LibR.dimen.dp28),getDimensionPixelSizeRes(LibR.dimen.dp7),0,
                    getDimensionPixelSizeRes(LibR.dimen.dp6)
                )

            }
            setCornerRadius(ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, context))
            visibility = GONE
            addView(this)
        }
        // These margins are read in onLayout as offsets from the image's left edge and bottom, not
        // from this layout.
        deleteIcon = ImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(LibR.dimen.dp20), getDimensionPixelSizeRes(LibR.dimen.dp20)
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(LibR.dimen.dp45),
                    DEFAULT_VALUE,
                    DEFAULT_VALUE,
                    getDimensionPixelSizeRes(LibR.dimen.dp45)
                )
            }
            setImageDrawable(getDrawableRes(R.drawable.space_forum_comment_del_pic_icon))
            addView(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyTheme()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        applyTheme()
    }

    /**
     * Picks one of two colour sets from the context's night mode, then rebuilds the delegate with
     * the same 30dp padding as init.
     */
    private fun applyTheme() {
        LibExtendHelper.setViewNightMode(0, inputBg)
        LibExtendHelper.setViewNightMode(0, this)
        val inputLevel: Int
        if (LibExtendHelper.isContextNightMode(context)) {
            inputLevel = getColorRes(LibR.color.color_1e1e1e)
            inputBg.setBlurLevel(LibR.drawable.space_lib_card_26ffffff_8_bg)
            inputEdit.setTextColor(getColorRes(LibR.color.color_e6ffffff))
            inputEdit.setHintTextColor(getColorRes(LibR.color.color_80ffffff))
        } else {
            inputLevel = getColorRes(LibR.color.white)
            inputBg.setBlurLevel(R.drawable.space_forum_input_edit_view_bg)
            inputEdit.setTextColor(getColorRes(LibR.color.color_333333))
            inputEdit.setHintTextColor(getColorRes(LibR.color.color_b2b2b2))
        }
        setDelegateLevel(inputLevel)
        val delegatePadding = getDimensionPixelSizeRes(LibR.dimen.dp30)
        setDelegatePadding(delegatePadding, delegatePadding, DEFAULT_VALUE, DEFAULT_VALUE)
        resetDelegate()
        setWillNotDraw(false)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val bg = inputBg
        // This first measure gives the card the fixed 69dp height from its layout params, which
        // later acts as the minimum card height.
        measureChildIfVisible(bg)
        val selfWidth = this@ForumPostDetailBottomInputLayout.measuredWidth
        val editText = inputEdit
        val editTextLeftRightMargin =
            (editText.layoutParams as? MarginLayoutParams)?.let { it.leftMargin + it.rightMargin } ?: 0
        // The width is the full layout width less the side margins; the height comes from the
        // field's own layout params through measureChildHeightSpec.
        editText.measure(
            MeasureSpec.makeMeasureSpec(
                selfWidth - editTextLeftRightMargin, MeasureSpec.EXACTLY
            ), measureChildHeightSpec(editText, this@ForumPostDetailBottomInputLayout)
        )
        val avatar = avatarImage
        measureChildIfVisible(avatar)
        measureChildIfVisible(deleteIcon)
        // With the image shown, its outer height is added under the field's. For example, a field
        // outer height of 66 plus an image outer height of 69 gives 135 for the card.
        val height2 = if (avatar.visibility == View.GONE) {
            getChildOuterHeight(editText)
        } else {
            getChildOuterHeight(editText) + getChildOuterHeight(avatar)
        }
        bg.measure(
            MeasureSpec.makeMeasureSpec(
                bg.measuredWidth - ((bg.layoutParams as? MarginLayoutParams)?.let { it.leftMargin + it.rightMargin }
                    ?: 0), MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                height2.coerceAtLeast(getChildOuterHeight(bg)), MeasureSpec.EXACTLY
            )
        )
        // Re-measures the field at exactly the height it just got, so its size stays fixed for
        // layout.
        editText.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - ((editText.layoutParams as? MarginLayoutParams)?.let { it.leftMargin + it.rightMargin }
                    ?: 0), MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                editText.measuredHeight, MeasureSpec.EXACTLY
            )
        )
        // The layout's height is the card's outer height plus the top padding.
        setMeasuredDimension(measuredWidth, getChildOuterHeight(bg) + paddingTop)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val bg = inputBg.apply {
            layoutChildAt(
                this@ForumPostDetailBottomInputLayout, this,
                (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                this@ForumPostDetailBottomInputLayout.paddingTop + ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0)

            )
        }
        inputEdit.apply {
            layoutChildAt(
                this@ForumPostDetailBottomInputLayout, this,
                (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                this@ForumPostDetailBottomInputLayout.paddingTop + ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((bg.layoutParams as? MarginLayoutParams)?.topMargin ?: 0),
            )
        }
        val deleteIcon = deleteIcon
        avatarImage.apply {
            if (visibility != View.VISIBLE) {
                // The delete icon's visibility is set here in layout, so it always follows the
                // image.
                deleteIcon.visibility = GONE
            } else {
                layoutChildAt(
                    this@ForumPostDetailBottomInputLayout, this,
                    (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                    bg.y.toInt() + bg.measuredHeight - ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) - measuredHeight
                )
                deleteIcon.visibility = VISIBLE
                layoutChildAt(
                    this@ForumPostDetailBottomInputLayout, deleteIcon,
                    x.toInt() + ((deleteIcon.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
                    y.toInt() + measuredHeight - ((deleteIcon.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) - deleteIcon.measuredHeight
                )
            }
        }

    }

    class InputEditText(context: Context, style: Int) : AtEditText(context, style) {
        /**
         * When there is no text layout or the text is empty, returns false. The touch is then left
         * to ancestors, and after an unhandled down event the field gets no more events from that
         * gesture.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            return if (layout!= null && text != null && text!!.isNotEmpty()) {
                super.onTouchEvent(event)
            } else {
                false
            }
        }
    }

    /**
     * The request is made before each event reaches the children, including after the down event,
     * so it holds for the whole gesture.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Keep the parent from intercepting touches on this input area
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    companion object{
        /**
         * Used for every zero padding and margin value in this layout.
         */
        const val DEFAULT_VALUE = 0
    }
}
