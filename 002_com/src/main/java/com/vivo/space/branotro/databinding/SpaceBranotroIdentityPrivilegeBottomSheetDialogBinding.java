/*
 * Inflates the identity privilege bottom sheet layout and binds its required children to typed
 * fields. inflate is the only factory: it inflates the layout with no parent, checks each child id
 * below the new root in a fixed order, then passes the found views to the private constructor.
 * getRoot and getRootLayout both return the same SpaceRelativeLayout root, one as View and one
 * with its concrete type.
 */
package com.vivo.space.branotro.databinding;

import com.vivo.space.branotro.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.branotro.activity.NestedScrollableViewPager;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;

public final class SpaceBranotroIdentityPrivilegeBottomSheetDialogBinding implements ViewBinding {
    /**
     * Set once from the inflated root. getRoot and getRootLayout read it without any lookup.
     */
    @NonNull
    private final SpaceRelativeLayout rootLayout;

    /**
     * A SpaceVButton, found as the first child. A view of another class at this id throws
     * ClassCastException in inflate.
     */
    @NonNull
    public final SpaceVButton button;

    @NonNull
    public final SpaceRelativeLayout buttonLayout;

    @NonNull
    public final SpaceTextView identityMember;

    @NonNull
    public final SpaceTextView identityModel;

    /**
     * Found just before privilegeViewPager. The two are stored separately, and nothing here
     * connects them to each other.
     */
    @NonNull
    public final SpaceVTabLayout privilegeTabLayout;

    @NonNull
    public final NestedScrollableViewPager privilegeViewPager;

    /**
     * Private, so inflate is the only way to build one. The parameters are positional, and
     * identityMember and identityModel share SpaceTextView, so swapping them compiles but binds
     * the wrong views.
     */
    private SpaceBranotroIdentityPrivilegeBottomSheetDialogBinding(
            @NonNull SpaceRelativeLayout spaceRelativeLayout,
            @NonNull SpaceVButton button,
            @NonNull SpaceRelativeLayout buttonLayout,
            @NonNull SpaceTextView identityMember,
            @NonNull SpaceTextView identityModel,
            @NonNull SpaceVTabLayout privilegeTabLayout,
            @NonNull NestedScrollableViewPager privilegeViewPager
    ) {
        this.rootLayout = spaceRelativeLayout;
        this.button = button;
        this.buttonLayout = buttonLayout;
        this.identityMember = identityMember;
        this.identityModel = identityModel;
        this.privilegeTabLayout = privilegeTabLayout;
        this.privilegeViewPager = privilegeViewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }


    // Every child id is required; the first one missing is named in the exception.
    @NonNull
    public static SpaceBranotroIdentityPrivilegeBottomSheetDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing null as parent with attachToRoot false returns the layout's own root, detached,
        // and leaves the XML root's layout parameters unused. The caller must add getRoot to a
        // container itself. Every call inflates a new tree.
        View inflate = layoutInflater.inflate(R.layout.space_branotro_identity_privilege_bottom_sheet_dialog, null, false);
        // id is reassigned before each lookup so the final throw can name the one that returned
        // null. For example, if identity_member is found but identity_model is not, id equals
        // R.id.identity_model at the throw.
        int id = R.id.button;
        SpaceVButton spaceVButton = (SpaceVButton) ViewBindings.findChildViewById(inflate, id);
        if (spaceVButton != null) {
            id = R.id.button_divider;
            SpaceVDivider spaceVDivider = (SpaceVDivider) ViewBindings.findChildViewById(inflate, id);
            if (spaceVDivider != null) {
                id = R.id.button_layout;
                SpaceRelativeLayout spaceRelativeLayout = (SpaceRelativeLayout) ViewBindings.findChildViewById(inflate, id);
                if (spaceRelativeLayout != null) {
                    id = R.id.identity_member;
                    SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(inflate, id);
                    if (spaceTextView != null) {
                        id = R.id.identity_model;
                        SpaceTextView spaceTextView2 = (SpaceTextView) ViewBindings.findChildViewById(inflate, id);
                        if (spaceTextView2 != null) {
                            id = R.id.identity_tag_layout;
                            SpaceConstraintLayout spaceConstraintLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(inflate, id);
                            if (spaceConstraintLayout != null) {
                                id = R.id.maintain_mode_linear;
                                SpaceVDivider spaceVDivider2 = (SpaceVDivider) ViewBindings.findChildViewById(inflate, id);
                                if (spaceVDivider2 != null) {
                                    id = R.id.privilege_tab_layout;
                                    SpaceVTabLayout spaceVTabLayout = (SpaceVTabLayout) ViewBindings.findChildViewById(inflate, id);
                                    if (spaceVTabLayout != null) {
                                        id = R.id.privilege_view_pager;
                                        NestedScrollableViewPager nestedScrollableViewPager = (NestedScrollableViewPager) ViewBindings.findChildViewById(inflate, id);
                                        if (nestedScrollableViewPager != null) {
                                            id = R.id.sv_content;
                                            SpaceLinearLayout spaceLinearLayout = (SpaceLinearLayout) ViewBindings.findChildViewById(inflate, id);
                                            if (spaceLinearLayout != null) {
                                                // Reached only after every lookup returned non-null.
                                                // The root cast happens last, so a root that is not
                                                // a SpaceRelativeLayout fails with
                                                // ClassCastException here.
                                                return new SpaceBranotroIdentityPrivilegeBottomSheetDialogBinding((SpaceRelativeLayout) inflate, spaceVButton, spaceRelativeLayout, spaceTextView, spaceTextView2, spaceVTabLayout, nestedScrollableViewPager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message combines a fixed prefix with getResourceName for the failing id, giving its
        // full package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Same object as getRoot, but typed as SpaceRelativeLayout so callers can use layout-specific
     * methods without casting.
     */
    @NonNull
    public final SpaceRelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
