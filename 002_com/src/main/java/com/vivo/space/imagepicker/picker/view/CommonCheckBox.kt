/*
 * A checkbox that always uses a fixed check drawable and shifts its drawing right by its left
 * padding. An optional interceptor, set through setToggleInterceptor, decides whether a toggle
 * goes through.
 */
package com.vivo.space.imagepicker.picker.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatCheckBox
import com.vivo.space.imagepicker.picker.R

class CommonCheckBox : AppCompatCheckBox {

    /**
     * Delegates with defStyleAttr -1, so the two-argument path also runs the drawable setup in the
     * three-argument constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, -1)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        setButtonDrawable(R.drawable.btn_check_light)
    }

    override fun onDraw(canvas: Canvas) {
        // Save and restore bracket the translate, so the padding shift applies only to this
        // super.onDraw and does not carry over to later drawing on the canvas.
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), 0f)
        super.onDraw(canvas)
        canvas.restore()
    }

    private var toggleInterceptor: CommonCheckBox.ToggleInterceptor? = null

    fun setToggleInterceptor(toggleInterceptor: ToggleInterceptor) {
        this.toggleInterceptor = toggleInterceptor
    }

    // Toggles only when an interceptor is set and it returns false
    override fun toggle() {
        val interceptor = toggleInterceptor
        if (interceptor != null && !interceptor.shouldToggle(this)) {
            super.toggle()
        }
    }

   interface ToggleInterceptor {
        fun shouldToggle(checkBox: CheckBox): Boolean
    }
}
