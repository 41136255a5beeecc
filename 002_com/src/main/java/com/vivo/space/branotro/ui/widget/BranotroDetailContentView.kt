/*
 * Builds a card content block by inflating a title and description layout into this
 * ConstraintLayout, fixing both text sizes in pixels, then filling the texts from string resources
 * named in XML attributes. Any failure during this setup is logged, and the view keeps whatever
 * was applied up to that point.
 */
package com.vivo.space.branotro.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.branotro.R
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView

/**
 * E保详情页card上的内容展示布局
 */
class BranotroDetailContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        try {
            LayoutInflater.from(context)
                .inflate(R.layout.space_branotro_detail_content_item, this, true)
            val contentTitle: SpaceTextView = findViewById(R.id.detail_content_sub_title)
            val contentDesc: SpaceTextView = findViewById(R.id.detail_content_sub_desc)
            // The offset is truncated to whole pixels, so 37.5 becomes 37, and COMPLEX_UNIT_PX
            // keeps setTextSize from converting the value a second time.
            contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelOffset(dimen.sp14).toFloat())
            contentDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelOffset(dimen.sp12).toFloat())
            attrs?.let{
                val ta = context.obtainStyledAttributes(attrs,R.styleable.space_branotro_detailContentStyle)
                // -1 marks an attribute that is absent. The ids are plain ints, so the TypedArray
                // can be recycled before they are used.
                val titleId = ta.getResourceId(R.styleable.space_branotro_detailContentStyle_space_branotro_detailContentTitle,-1)
                val descId = ta.getResourceId(R.styleable.space_branotro_detailContentStyle_space_branotro_detailContentDesc,-1)
                ta.recycle()
                if(-1 != titleId){
                    contentTitle.text = context.getString(titleId)
                }
                if(-1 != descId){
                    contentDesc.text = context.getString(descId)
                }
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, "init BranotroDetailContentView error = ", e)
        }
    }

    companion object {
        private const val TAG = "BranotroDetailContentView"
    }

}
