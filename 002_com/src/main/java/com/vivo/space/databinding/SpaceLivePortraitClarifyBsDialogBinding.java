/*
 * Inflates a dialog layout with no parent and binds its LinearLayout root and three
 * SpaceVListContent rows. inflate looks up the rows one after another. Each absent row has its own
 * throw, naming that row's ID in a NullPointerException. getRootLayout and getRoot return the same
 * root.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceVListContent;

public final class SpaceLivePortraitClarifyBsDialogBinding implements ViewBinding {
    @NonNull
    public final SpaceVListContent firstContent;
    @NonNull
    public final SpaceVListContent secondContent;
    @NonNull
    public final SpaceVListContent thirdContent;
    @NonNull
    private final LinearLayout rootLayout;

    private SpaceLivePortraitClarifyBsDialogBinding(@NonNull LinearLayout linearLayout, @NonNull SpaceVListContent spaceVListContent, @NonNull SpaceVListContent spaceVListContent2, @NonNull SpaceVListContent spaceVListContent3) {
        this.rootLayout = linearLayout;
        this.firstContent = spaceVListContent;
        this.secondContent = spaceVListContent2;
        this.thirdContent = spaceVListContent3;
    }

    @NonNull
    public static SpaceLivePortraitClarifyBsDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the view is attached nowhere, and the root's
        // layout_ attributes from the XML are not applied, since no parent exists to generate
        // layout params.
        View inflate = layoutInflater.inflate(2131493718, null, false);
        SpaceVListContent spaceVListContent = (SpaceVListContent) ViewBindings.findChildViewById(inflate, 2131297918);
        // Each nested check pairs with its own throw below, so the message names the missing row
        // directly instead of tracking it in a variable.
        if (spaceVListContent != null) {
            SpaceVListContent spaceVListContent2 = (SpaceVListContent) ViewBindings.findChildViewById(inflate, 2131299883);
            if (spaceVListContent2 != null) {
                SpaceVListContent spaceVListContent3 = (SpaceVListContent) ViewBindings.findChildViewById(inflate, 2131301048);
                if (spaceVListContent3 != null) {
                    // The inflated root is cast to LinearLayout here; a different root type would
                    // fail the cast.
                    return new SpaceLivePortraitClarifyBsDialogBinding((LinearLayout) inflate, spaceVListContent, spaceVListContent2, spaceVListContent3);
                }
                // Reached when the first two rows exist but the third does not.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131301048)));
            }
            // Reached when the first row exists but the second does not; the third was never
            // searched.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131299883)));
        }
        // Reached when the first row is absent; the later rows are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297918)));
    }

    /**
     * Typed accessor for the LinearLayout root, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
