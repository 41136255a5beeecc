package com.vivo.space.forum.share.activity

import android.content.res.Configuration
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vivo.space.forum.share.fragment.ShareMomentFragment

/**
 * Keeps the moment editor's input clear of the embedded picker sheet: while the sheet peeks the
 * input sits above it, and once the sheet is hidden the input goes back down.
 */
class PickerSheetCallback(
    private val activity: ShareMomentAndTextActivity,
    behavior: BottomSheetBehavior<View>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val fragment = activity.getCurFragment() as? ShareMomentFragment ?: return
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> fragment.setBottomMarginForPicker(false, false)
            BottomSheetBehavior.STATE_COLLAPSED -> fragment.setBottomMarginForPicker(
                true,
                activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            )
            else -> {}
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Only the settled states move the input.
    }
}
