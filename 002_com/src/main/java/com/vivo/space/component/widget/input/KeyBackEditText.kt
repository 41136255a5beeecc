/*
 * Edit text on SpaceEditText, defaulting to the platform editTextStyle, whose pre-IME key hook
 * picks out a Back key press going down.
 */
package com.vivo.space.component.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.vivo.space.lib.widget.torviria.SpaceEditText

/**
 * dispatchKeyEvent()
 *  -> onKeyPreIme()
 *  -> onKeyDown()
 */
class KeyBackEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : SpaceEditText(context, attrs, defStyleAttr, 0) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // 用户按了系统返回键
        }
        // Returning the super result leaves every key's default handling in place.
        return super.onKeyPreIme(keyCode, event)
    }
}
