/*
 * Binds a layout whose single required child, item_content, holds a commodity card. bind finds
 * that child, builds a SpaceServiceCustomServiceTagCommodityBinding from it, and stores that
 * binding beside the root.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.service.R;

public final class SpaceServiceCustomSingleCommodityItemBinding implements ViewBinding {

    @NonNull
    public final SpaceConstraintLayout content;

    @NonNull
    public final SpaceServiceCustomServiceTagCommodityBinding itemContent;

    @NonNull
    private final SpaceConstraintLayout root;

    private SpaceServiceCustomSingleCommodityItemBinding(@NonNull SpaceConstraintLayout _rootView, @NonNull SpaceServiceCustomServiceTagCommodityBinding itemContent, @NonNull SpaceConstraintLayout content) {
        this.root = _rootView;
        this.itemContent = itemContent;
        this.content = content;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static SpaceServiceCustomSingleCommodityItemBinding bind(@NonNull View rootView) {
        int id = R.id.item_content;
        View itemContent = ViewBindings.findChildViewById(rootView, id);
        // Checked before delegating, so a missing item_content is reported under its own id rather
        // than as a failure inside the nested bind.
        if (itemContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested bind can still throw its own NullPointerException for a child missing inside
        // item_content.
        SpaceServiceCustomServiceTagCommodityBinding itemContent2 = SpaceServiceCustomServiceTagCommodityBinding.bind(itemContent);
        SpaceConstraintLayout rootView2 = (SpaceConstraintLayout) rootView;
        // The root is passed twice, so content and getRoot return the same view; a root that is
        // not a SpaceConstraintLayout fails the cast on the line above.
        return new SpaceServiceCustomSingleCommodityItemBinding(rootView2, itemContent2, rootView2);
    }
}
