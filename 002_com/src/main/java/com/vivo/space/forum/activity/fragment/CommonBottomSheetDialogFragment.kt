/*
 * A bottom sheet dialog fragment for subclasses that opens fully expanded, fills the screen height
 * with transparent backgrounds and dims the rest of the window. onCreateDialog builds the dialog,
 * onCreateView takes the sheet's behavior from it, and onStart applies the expansion and window
 * styling once the dialog is started. Showing and dismissing always commit allowing state loss.
 */
package com.vivo.space.forum.activity.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vivo.space.forum.R.style
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.LogUtils

open class CommonBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private val themeResId: Int = style.space_forum_common_bottom_sheet_dialog

    /**
     * Subclasses override this to give the dialog another theme.
     */
    open fun getThemeResId(): Int {
        return themeResId
    }

    /**
     * Called when the user closes the sheet with the back key; subclasses react to it here.
     */
    open fun onUserBackPressed() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object :
            BottomSheetDialog(requireContext(), getThemeResId()) {
            override fun onBackPressed() {
                // The default handling runs first, so the hook fires after the sheet starts
                // closing.
                super.onBackPressed()
                onUserBackPressed()
            }
        }
    }

    private var sheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The `!!` throws if the dialog has no view with the design_bottom_sheet id.
        val dialog: FrameLayout = (getDialog() as BottomSheetDialog)
            .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        sheetBehavior = BottomSheetBehavior.from<View>(dialog)
        if (sheetBehavior != null) {
            // With collapsing skipped, a drag down goes from expanded straight to hidden.
            sheetBehavior!!.setSkipCollapsed(true)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onStart() {
        try {
            super.onStart()
            // This stays null, and the sheet is not expanded here, if onCreateView never ran.
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.layoutParams?.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            bottomSheet?.setBackgroundResource(color.transparent)
            val window = dialog?.window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Assigning the flag replaces every other system UI visibility flag on the decor
                // view.
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window?.attributes
            layoutParams?.gravity = Gravity.BOTTOM
            // 0.4 dims content behind the sheet to 40 percent.
            layoutParams?.dimAmount = 0.4f
            window?.attributes = layoutParams
            if (this is CommentBaseFragment) {
            }
        } catch (e: Exception) {
            // Errors, including any from super.onStart, are logged rather than thrown, so part of
            // the styling may be left unapplied.
            LogUtils.errorWithThrowable(
                "CommonBottomSheetDialogFragment",
                "onStart error", e
            )
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Allows showing after the manager has saved its state, at the cost of losing this
        // transaction on restore.
        transaction.commitAllowingStateLoss()
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    final override fun dismiss() {
        // Every dismiss goes through the state-loss-tolerant path.
        dismissAllowingStateLoss()
    }
}
