/*
 * EditText that, on API 29 and later, takes its cursor from the cursor_color style attribute.
 * Without that attribute it picks the cursor, the selection handles and sometimes the highlight
 * color by night mode and a device-model check. Rounded corners, background, stroke and grid or
 * breakpoint layout go to a RoundCornerHelper built at the end of initEidtor, and the size, draw,
 * visibility and configuration hooks forward to it. The one-argument constructor never calls
 * initEidtor, so such an instance keeps a null helper and every forwarding method does nothing.
 */
package com.vivo.space.lib.widget.torviria

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import app.grid.GridChangeListener
import app.grid.GridContainer
import app.grid.GridContainerDelegate
import breakpoint.BreakPoint
import breakpoint.BreakPointListener
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import app.device.SystemInfoUtils
import app.anim.RoundCornerHelper
import app.anim.SheetController

open class SpaceEditText : EditText, SheetController, GridContainerDelegate, BreakPointListener {
    private var editorHelper: RoundCornerHelper? = null
    private var cursor_drawable: Drawable? = null
    private var mAttrs: AttributeSet? = null
    /**
     * Default style attribute and style resource passed to obtainStyledAttributes and to the
     * helper. Both are 0, meaning none, unless a constructor sets them; only the four-argument
     * constructor sets defStyleRes.
     */
    private var defStyleAttr: Int = 0
    private var defStyleRes: Int = 0

    public constructor(context: Context?) : super(context)

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mAttrs = attrs
        initEidtor()
    }

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr
    ) {
        mAttrs = attrs
        this.defStyleAttr = defStyleAttr
        initEidtor()
    }

    /**
     * Reads mAttrs, defStyleAttr and defStyleRes, which is why each constructor assigns them
     * before calling it.
     */
    fun initEidtor() {
        var ta: TypedArray? = null
        // Without attrs there is no TypedArray, so the cursor and handles are left unchanged here.
        // The helper is still created, with null attrs.
        if (mAttrs != null) {
            ta = getContext().obtainStyledAttributes(mAttrs, R.styleable.SpaceViewStyle, defStyleAttr, defStyleRes)
        }
        if (ta != null) {
            // setTextCursorDrawable and the setTextSelectHandle methods exist only from API 29, so
            // older devices keep the theme's cursor.
            if (Build.VERSION.SDK_INT >= 29) {
                cursor_drawable = ta.getDrawable(R.styleable.SpaceViewStyle_cursor_color)
                // A cursor_color value from XML or a style wins, and the handles are then left
                // alone. The fallback drawables are chosen only when that value is absent.
                if (cursor_drawable == null) {
                    // Night mode is read once, at construction. onConfigurationChanged forwards
                    // only to the helper, so these drawables are not chosen again when the theme
                    // changes.
                    if (LibExtendHelper.isContextNightMode(context)) {
                        if (SystemInfoUtils.isIqooDeviceByModelName()) {
                            cursor_drawable = context.getDrawable(R.drawable.space_lib_iqoo_edittext_cursor_drawable)
                            setTextSelectHandle(R.drawable.space_lib_edit_iqoo_handle_all_dark)
                            setTextSelectHandleLeft(R.drawable.space_lib_edit_iqoo_handle_left_dark)
                            setTextSelectHandleRight(R.drawable.space_lib_edit_iqoo_handle_right_dark)

                            highlightColor = getResources().getColor(R.color.color_4DF1BB30)
                        } else {
                            cursor_drawable = context.getDrawable(R.drawable.space_lib_space_v_edittext_cursor_dark)
                            setTextSelectHandle(R.drawable.space_lib_edit_handle_all_dark)
                            setTextSelectHandleLeft(R.drawable.space_lib_edit_handle_left_dark)
                            setTextSelectHandleRight(R.drawable.space_lib_edit_handle_right_dark)
                        }
                    } else {
                        if (SystemInfoUtils.isIqooDeviceByModelName()) {
                            cursor_drawable = context.getDrawable(R.drawable.space_lib_iqoo_edittext_cursor_drawable)
                            setTextSelectHandle(R.drawable.space_lib_edit_iqoo_handle_all)
                            setTextSelectHandleLeft(R.drawable.space_lib_edit_iqoo_handle_left)
                            setTextSelectHandleRight(R.drawable.space_lib_edit_iqoo_handle_right)
                            highlightColor = getResources().getColor(R.color.color_4DF1BB30)
                        } else {
                            cursor_drawable = context.getDrawable(R.drawable.space_lib_space_v_edittext_cursor)
                            setTextSelectHandle(R.drawable.space_lib_edit_handle_all)
                            setTextSelectHandleLeft(R.drawable.space_lib_edit_handle_left)
                            setTextSelectHandleRight(R.drawable.space_lib_edit_handle_right)
                        }
                    }
                }
                setTextCursorDrawable(cursor_drawable)
            }
            ta.recycle()
        }

        editorHelper = RoundCornerHelper(this)
        editorHelper!!.initAttributes(context, mAttrs, defStyleAttr, defStyleRes)
    }

    public constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.mAttrs = attrs
        this.defStyleAttr = defStyleAttr
        this.defStyleRes = defStyleRes
        initEidtor()
    }

    /**
     * The grid and breakpoint overrides are final, so subclasses cannot detach them from the
     * helper. getBreakPointChangeListener returns this, and its onBreakPointChange does nothing.
     */
    final override fun bindModel(gridInfo: GridChangeListener) {
        editorHelper?.setGridRule(gridInfo)
    }

    final override fun release() {
        editorHelper?.notifyGridLayout()
    }

    final override fun isGridIndentShown(): Boolean {
        return editorHelper?.isGridIndentShown() ?: false
    }

    final override fun getBreakPointChangeListener(): BreakPointListener? {
        return this
    }

    final override fun getGridContainer(): GridContainer? {
        return editorHelper?.getGridDelegate()
    }

    final override fun onBreakPointChange(bp: BreakPoint) {
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        editorHelper?.onWindowVisibilityChanged(visibility)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Gives the helper the measured height and width before notifyBreakPoint, so that call
        // sees the new size.
        editorHelper?.setHeight(measuredHeight)
        editorHelper?.setWidth(measuredWidth)
        editorHelper?.notifyBreakPoint(this)
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super.onDraw, so the corners paint over the background and the text.
        editorHelper?.drawRoundCorner(canvas)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        editorHelper?.onConfigurationChanged(newConfig)
    }


    fun setEditBackground(background: Drawable?) {
        editorHelper?.setBackgroundDrawable(background)
    }

    fun setEditRadiusResource(idx: Int) {
        editorHelper?.setBackgroundResId(idx)
    }

    fun setEditStroke(strokeColor: Int, strokeWidth: Int) {
        editorHelper?.setStroke(strokeColor, strokeWidth)
    }

    final override fun setGridIndentOpen(indentShown: Boolean) {
        editorHelper?.setGridIndentOpen(indentShown)
    }
}
