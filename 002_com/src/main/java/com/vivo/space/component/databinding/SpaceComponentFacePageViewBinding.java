/*
 * Inflates the face page layout into a LiveMemberFaceCategoryPage and exposes its ViewPager and
 * FaceIndicatorView as fields. inflate attaches the new root to the parent, then looks up the
 * pager and the indicator in turn; only when both exist does it build the binding, otherwise it
 * throws naming the first missing ID.
 */
package com.vivo.space.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.component.R;
import com.vivo.space.component.widget.input.face.FaceIndicatorView;
import com.vivo.space.live.view.LiveMemberFaceCategoryPage;

public final class SpaceComponentFacePageViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager facePager;

    @NonNull
    public final FaceIndicatorView indicatorView;

    private SpaceComponentFacePageViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager facePager, @NonNull FaceIndicatorView indicatorView) {
        this.rootView = rootView;
        this.facePager = facePager;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceComponentFacePageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable LiveMemberFaceCategoryPage parent) {
        // Inflates with attachToRoot false so the parent only supplies layout params, then adds
        // the root to the parent explicitly.
        View root = inflater.inflate(R.layout.space_component_face_page_view, parent, false);
        parent.addView(root);
        // i always holds the ID currently being looked up, so the exception message below names
        // the view that was not found.
        int i = R.id.face_vp;
        ViewPager facePager = ViewBindings.findChildViewById(root, i);
        if (facePager != null) {
            i = R.id.indicator_view;
            FaceIndicatorView indicatorView = ViewBindings.findChildViewById(root, i);
            if (indicatorView != null) {
                // The layout's root must be a RelativeLayout for this cast to hold.
                return new SpaceComponentFacePageViewBinding((RelativeLayout) root, facePager,
                        indicatorView);
            }
        }
        // Reached when either child is missing; by then the root has already been added to the
        // parent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
