/*
 * An EditText whose two-argument constructor supplies the platform editTextStyle attribute. Both
 * constructors reach the four-argument superclass constructor with a zero style resource, and its
 * pre-IME key hook returns the superclass result.
 */
package com.vivo.space.core.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

class KeyBackEditText : EditText {
    constructor(context: Context?, attrs: AttributeSet) : this(
            context,
            attrs,
            android.R.attr.editTextStyle
    )

    constructor(context: Context?, attrs: AttributeSet?, defAttr: Int) : super(context, attrs, defAttr, 0)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
