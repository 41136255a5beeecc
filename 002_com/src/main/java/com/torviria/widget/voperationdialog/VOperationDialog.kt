/*
 * Base dialog that loads a fixed frame and fills its container from a subclass layout resource or,
 * failing that, a subclass view. It also wires the close button, using text and a hook that
 * subclasses supply. Later, updateLayoutForOrientation stacks the close button below the content
 * in portrait and puts it beside the content in landscape.
 */
package com.torviria.widget.voperationdialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.torviria.core.utils.VThemeIconUtils
import com.torviria.core.utils.VViewUtils

abstract class VOperationDialog(context: Context) : Dialog(context, R.style.torviria_operationdialog_style), OperationDialogCallback {

    /**
     * lazy keeps its first lookup, so these views should first be read after setContentView in
     * onCreate.
     */
    private val container by lazy { findViewById<FrameLayout>(R.id.torviria_operationdialog_container) }
    private val closeButton by lazy { findViewById<ImageButton>(R.id.torviria_operationdialog_close) }

    /**
     * Runs last in onCreate, after the click listener and description are set, so overrides can
     * replace them.
     */
    open fun onCloseButtonBound(button: ImageButton) {}

    /**
     * Any value other than NO_ID takes priority, and getCustomView is then never asked.
     */
    @LayoutRes
    open fun getLayoutResId(): Int = View.NO_ID

    open fun getCustomView(): View? = null

    fun updateLayoutForOrientation(newConfig: Configuration) {
        if (!isShowing) return
        // Orientation comes from the context's current resources, and nothing changes unless the
        // button sits in a LinearLayout.
        val currentOrientation = context.resources.configuration.orientation
        val parentLinearLayout = closeButton.parent as? LinearLayout
        when (currentOrientation) {
            // The orientation check makes repeated calls do nothing once the layout already
            // matches.
            Configuration.ORIENTATION_PORTRAIT -> if (parentLinearLayout != null && parentLinearLayout.orientation != LinearLayout.VERTICAL) {
                (closeButton.layoutParams as? LinearLayout.LayoutParams)?.also {
                    it.marginStart = 0
                    it.topMargin = parentLinearLayout.resources.getDimensionPixelSize(R.dimen.torviria_operationdialog_close_margin)
                    closeButton.layoutParams = it
                }
                parentLinearLayout.gravity = Gravity.CENTER_HORIZONTAL
                parentLinearLayout.orientation = LinearLayout.VERTICAL
            }
            // Mirrors the portrait branch: the margin moves from top to start and the content
            // aligns to the top.
            Configuration.ORIENTATION_LANDSCAPE -> if (parentLinearLayout != null && parentLinearLayout.orientation != LinearLayout.HORIZONTAL) {
                (closeButton.layoutParams as? LinearLayout.LayoutParams)?.also {
                    it.topMargin = 0
                    it.marginStart = parentLinearLayout.resources.getDimensionPixelSize(R.dimen.torviria_operationdialog_close_margin)
                    closeButton.layoutParams = it
                }
                parentLinearLayout.gravity = Gravity.TOP
                parentLinearLayout.orientation = LinearLayout.HORIZONTAL
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.torviria_operationdialog)

        container.apply {
            clipChildren = false
            clipToPadding = false
            // inflate attaches into the container and returns non-null, so the custom view is
            // added only when no layout id is given.
            getLayoutResId().takeIf { it != View.NO_ID }?.let { layoutResId ->
                LayoutInflater.from(context).inflate(layoutResId, this, true)
            } ?: getCustomView()?.let { customView ->
                addView(customView)
            }
        }

        closeButton.apply {
            setOnClickListener(DialogClickListener(this@VOperationDialog, 0))
            VViewUtils.setClickAnimByTouchListener(this)
            // Text from the callback also serves as the button's accessibility label.
            contentDescription = getText()
            onCloseButtonBound(this)
        }

        // Night mode dims harder, 0.6 against 0.3, and the call is skipped when there is no
        // window.
        window?.setDimAmount(if (VThemeIconUtils.isNightMode(context)) 0.6f else 0.3f)
    }
}
