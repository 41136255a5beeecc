/*
 * Wraps the inflated space_service_message_notify_layout, exposing its list view and SpaceVToolbar
 * as fields on a ConstraintLayout root. inflate builds the tree, checks the required children in a
 * fixed order, and constructs the binding only when all of them are found; getRootLayout and
 * getRoot return the same root object.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceServiceMessageNotifyLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final HeaderAndFooterRecyclerView commonListview;
    @NonNull
    public final SpaceVToolbar simpleTitleBar;

    private SpaceServiceMessageNotifyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderAndFooterRecyclerView commonListview, @NonNull SpaceVToolbar simpleTitleBar) {
        this.rootLayout = rootView;
        this.commonListview = commonListview;
        this.simpleTitleBar = simpleTitleBar;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceServiceMessageNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must add getRoot()
        // to a container itself. If the root element is not a ConstraintLayout, the cast at
        // construction throws ClassCastException.
        View view = inflater.inflate(R.layout.space_service_message_notify_layout, null, false);
        // i always holds the id being looked up, so the throw below names the first missing view.
        // For example, with common_listview present but simple_title_bar absent, i is
        // R.id.simple_title_bar when control reaches the throw.
        int i = R.id.common_listview;
        HeaderAndFooterRecyclerView commonListview = ViewBindings.findChildViewById(view, i);
        if (commonListview != null) {
            i = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(view, i);
            if (simpleTitleBar != null) {
                i = R.id.title_bg;
                // title_bg must exist for inflate to succeed, yet the constructor takes no
                // parameter for it.
                VStatusBar titleBg = ViewBindings.findChildViewById(view, i);
                if (titleBg != null) {
                    return new SpaceServiceMessageNotifyLayoutBinding((ConstraintLayout) view, commonListview, simpleTitleBar);
                }
            }
        }
        String resName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
