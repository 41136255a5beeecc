/*
 * Binds a result title layout to its single SpaceTextView, found under rv_check_result_title. The
 * root field is a plain RelativeLayout, so any RelativeLayout subclass at the root passes the cast
 * in bind.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceHardwareDynamicResultTitleDelegateBinding implements ViewBinding{
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final SpaceTextView titleText;

    private SpaceHardwareDynamicResultTitleDelegateBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull SpaceTextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static SpaceHardwareDynamicResultTitleDelegateBinding bind(@NonNull View rootView) {
        // A missing title throws a NullPointerException naming this ID, and the root cast is never
        // reached.
        int id=R.id.rv_check_result_title;
        SpaceTextView spaceTextView =ViewBindings.findChildViewById(rootView, id);
        if(spaceTextView == null){
            String missingId=rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the layout's root element is not a RelativeLayout or a
        // subclass.
        return new SpaceHardwareDynamicResultTitleDelegateBinding((RelativeLayout) rootView,
                spaceTextView);
    }

    /**
     * Returns the root passed to bind, widened to View.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
