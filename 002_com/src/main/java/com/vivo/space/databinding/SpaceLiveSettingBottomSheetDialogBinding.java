/*
 * Inflates the settings bottom-sheet layout without a parent and binds its ConstraintLayout root
 * to the SpaceLiveVListContent inside it. If that content view is absent, inflate throws a
 * NullPointerException naming its ID instead of returning a binding.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.live.view.SpaceLiveVListContent;

public final class SpaceLiveSettingBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    public final SpaceLiveVListContent contentList;
    @NonNull
    private final ConstraintLayout rootLayout;

    private SpaceLiveSettingBottomSheetDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SpaceLiveVListContent spaceLiveVListContent) {
        this.rootLayout = constraintLayout;
        this.contentList = spaceLiveVListContent;
    }

    @NonNull
    public static SpaceLiveSettingBottomSheetDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the caller must attach getRoot to a container itself.
        View inflate = layoutInflater.inflate(2131493721, null, false);
        SpaceLiveVListContent spaceLiveVListContent = (SpaceLiveVListContent) ViewBindings.findChildViewById(inflate, 2131298522);
        if (spaceLiveVListContent != null) {
            // The inflated root is cast to ConstraintLayout; the same object backs both
            // getRootLayout and getRoot.
            return new SpaceLiveSettingBottomSheetDialogBinding((ConstraintLayout) inflate, spaceLiveVListContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131298522)));
    }

    /**
     * Typed accessor for the ConstraintLayout root without a cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
