/*
 * Inline prompt that shows an icon next to a hint text and switches both by review state.
 * updateState swaps the icon, text, text color and enabled state. setHintText only stores the text
 * used by the default state. onMeasureContent sizes the layout to the text's height, and onLayout
 * centers the icon vertically against the text.
 */
package com.vivo.space.forum.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.vivo.space.component.widget.SmartCustomLayout
import app.device.SystemInfoUtils
import com.vivo.space.forum.R
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils

class ForumCommentSeeImgLayout(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs, 0) {

    /**
     * Read only by updateState's default branch, so a value set through setHintText appears on the
     * next updateState call.
     */
    private var hintText = getStringRes(R.string.space_forum_see_img_hint)
    /**
     * Shown for state 3; nothing in this class changes it after construction.
     */
    private var checkingHintText = getStringRes(R.string.space_forum_see_img_checking_hint)
    private val image = AppCompatImageView(context).also { view ->
        val params = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(dimen.dp18),
            getDimensionPixelSizeRes(dimen.dp18),
        )
        view.layoutParams = params
        // The icon variant depends on the device model, and updateState repeats this choice when
        // it restores the default icon.
        if(SystemInfoUtils.isIqooDeviceByModelName()) {
            view.setImageResource(R.drawable.space_forum_iqoo_see_comment_img)
        } else {
            view.setImageResource(R.drawable.space_forum_see_comment_img)
        }

        view.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(view)
    }

    private val textView = AppCompatTextView(context).also { view ->
        val params = DefaultMarginLayoutParams(
            -2,
            -2,
        )
        params.setMargins(getDimensionPixelSizeRes(dimen.dp4),0,0,0)
        view.layoutParams = params
        view.gravity = Gravity.CENTER_VERTICAL
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,getDimensionPixelSizeRes(dimen.sp14).toFloat())
        view.setTextColor(LibExtendHelper.getThemeColor(context))
        view.text = getStringRes(R.string.space_forum_see_img_hint)
        addView(view)
    }

    /**
     * Height comes from the text alone; onLayout centers the icon within that height.
     */
    override fun onMeasureContent(widthSpec: Int, heightSpec: Int) {
        measureChildIfVisible(image)
        measureChildIfVisible(textView)
        setMeasuredDimension(getChildOuterWidth(image) + getChildOuterWidth(textView), textView.measuredHeight)
    }

    fun getImageView(): AppCompatImageView {
        return image
    }

    fun getTextView(): AppCompatTextView {
        return textView
    }

    fun setHintText (text: String) {
        hintText = text
    }
    @SuppressLint("ResourceType")
    fun updateState(state: Int) {
        when (state) {
            2 -> {
                image.visibility = VISIBLE
                image.setImageResource(R.drawable.space_forum_image_illegal)
                textView.setTextColor(getColorRes(color.color_8a8f99))
                textView.text = getStringRes(R.string.space_forum_see_img_illegal_hint)
                isEnabled = false
            }
            3 -> {
                image.visibility = VISIBLE
                image.setImageResource(R.drawable.space_forum_image_illegal)
                textView.setTextColor(getColorRes(color.color_8a8f99))
                textView.text = checkingHintText
                isEnabled = false
            }
            else -> {
                // Any other state restores the device-specific icon, the theme color and the
                // current hintText, and enables the view again.
                image.visibility = VISIBLE
                if(SystemInfoUtils.isIqooDeviceByModelName()) {
                    image.setImageResource(R.drawable.space_forum_iqoo_see_comment_img)
                } else {
                    image.setImageResource(R.drawable.space_forum_see_comment_img)
                }
                textView.text = hintText
                textView.setTextColor(LibExtendHelper.getThemeColor(context))
                isEnabled = true
            }
        }

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        // The text starts to the right of the icon's measured width, plus the text's left margin.
        layoutChildAt(this, textView, image.measuredWidth + ((textView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0), 0)
        LogUtils.d("ForumCommentSeeImgLayout", "${textView.measuredHeight}  ${image.measuredHeight} ${(textView.measuredHeight - image.measuredHeight)/2}")
        // Centers the icon on the text and moves it 1px down, e.g. a 60px text and a 54px icon
        // give a top of 3 + 1 = 4.
        layoutChildAt(this, image, 0, (textView.measuredHeight - image.measuredHeight)/2 + 1)
    }
}
