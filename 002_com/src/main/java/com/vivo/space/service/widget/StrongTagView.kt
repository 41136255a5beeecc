/*
 * A small red tag label: white text at the sp10 dimension, centred, 3dp horizontal padding,
 * content width and a fixed 16dp height, all set once at construction.
 */
package com.vivo.space.service.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.torviria.SpaceTextView

class StrongTagView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
     ) : SpaceTextView(context, attrs, defStyleAttr) {
         init {
             setBackgroundDrawable(
                 resources.getDrawable(com.vivo.space.service.R.drawable.space_service_strong_tag_red_bg, null)
             )
             setTextColor(resources.getColor(R.color.color_ffffff, null))
             setTextSize(
                 TypedValue.COMPLEX_UNIT_PX,
                 resources.getDimension(R.dimen.sp10)
             )
             applyTextStyle()
             gravity = Gravity.CENTER
             val paddingX = resources.getDimensionPixelSize(R.dimen.dp3)
             setPadding(paddingX, 0, paddingX, 0)
             // These layout params apply until a parent adds the view with its own params.
             layoutParams = ViewGroup.LayoutParams(
                 ViewGroup.LayoutParams.WRAP_CONTENT,
                 resources.getDimensionPixelSize(R.dimen.dp16)
             )
         }
     }
