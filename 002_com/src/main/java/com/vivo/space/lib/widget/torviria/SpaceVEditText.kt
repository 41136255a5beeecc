/*
 * EditText that puts a library cursor drawable in place from every constructor on API 29 and
 * above, where the textCursorDrawable setter exists; older versions keep the default cursor.
 */
package com.vivo.space.lib.widget.torviria

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.EditText
import com.vivo.space.lib.R

open class SpaceVEditText : EditText {
    constructor(context: Context) : super(context) {
        // Repeated in each constructor because any one may be the entry point, e.g. layout
        // inflation calls the two-argument form.
        if (Build.VERSION.SDK_INT >= 29) {
            textCursorDrawable =
                context.getDrawable(R.drawable.space_lib_space_v_edittext_cursor)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (Build.VERSION.SDK_INT >= 29) {
            textCursorDrawable =
                context.getDrawable(R.drawable.space_lib_space_v_edittext_cursor)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        if (Build.VERSION.SDK_INT >= 29) {
            textCursorDrawable =
                context.getDrawable(R.drawable.space_lib_space_v_edittext_cursor)
        }
    }

    /**
     * Passes defStyleRes so a style resource can supply defaults, which the cursor assignment
     * below then overrides.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        if (Build.VERSION.SDK_INT >= 29) {
            textCursorDrawable =
                context.getDrawable(R.drawable.space_lib_space_v_edittext_cursor)
        }
    }
}
