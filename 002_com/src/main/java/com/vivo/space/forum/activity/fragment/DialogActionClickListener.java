/*
 * A click listener with three actions picked by type: 0 dismisses a bottom sheet dialog, 1
 * confirms the selection in an image preview activity, and any other value clears the search input
 * of a map position search fragment.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vivo.space.imagepicker.picker.activity.AbsImagePreviewActivity;
import com.vivo.space.shop.address.MapPositionSearchFragment;

public final class DialogActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DialogActionClickListener(Object object, int i) {
        type = i;
        target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((BottomSheetDialog) target).dismiss();
                return;
            case 1:
                AbsImagePreviewActivity.confirmSelection((AbsImagePreviewActivity) target);
                return;
            // Any type other than 0 or 1 lands here, so target must then be a
            // MapPositionSearchFragment.
            default:
                MapPositionSearchFragment.clearSearchInput((MapPositionSearchFragment) target);
                return;
        }
    }
}
