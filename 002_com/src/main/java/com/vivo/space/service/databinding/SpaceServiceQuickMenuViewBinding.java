/*
 * Inflates the quick menu layout directly into a given QuickMenuView and binds three of the
 * children this adds: a rebound scroll container, a bottom divider and a horizontal recycler. The
 * views are attached to the parent, so the parent itself serves as the binding root and every
 * lookup searches the parent. The first missing child stops construction with a
 * NullPointerException naming its resource.
 */
package com.vivo.space.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.service.R;
import com.vivo.space.service.widget.customservice.QuickMenuView;

public final class SpaceServiceQuickMenuViewBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ReboundScrollLayout reboundScrollLayout;
    @NonNull
    public final SpaceVDivider bottomDivider;
    @NonNull
    public final HorizonSlideRecycleView scrollViewQuickTool;

    private SpaceServiceQuickMenuViewBinding(@NonNull ViewGroup rootView,
                                             @NonNull ReboundScrollLayout reboundScrollLayout,
                                             @NonNull SpaceVDivider bottomDivider,
                                             @NonNull HorizonSlideRecycleView scrollViewQuickTool) {
        this.rootView = rootView;
        this.reboundScrollLayout = reboundScrollLayout;
        this.bottomDivider = bottomDivider;
        this.scrollViewQuickTool = scrollViewQuickTool;
    }

    @NonNull
    public static SpaceServiceQuickMenuViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull QuickMenuView parent) {
        // The two-argument inflate with a non-null parent attaches the inflated views to it. That
        // is why the lookups below run on parent and the return value is not kept.
        inflater.inflate(R.layout.space_service_quick_menu_view, parent);

        // Lookups run in the order scroll layout, divider, recycler, each only after the previous
        // one succeeded. id always holds the last attempted id, so the message names the first one
        // not found.
        int id = R.id.layout_scroll;
        ReboundScrollLayout reboundScrollLayout = ViewBindings.findChildViewById(parent, id);
        if (reboundScrollLayout != null) {
            id = R.id.quick_tool_bottom_divider;
            SpaceVDivider bottomDivider = ViewBindings.findChildViewById(parent, id);
            if (bottomDivider != null) {
                id = R.id.scroll_view_quick_tool;
                HorizonSlideRecycleView scrollViewQuickTool = ViewBindings.findChildViewById(parent, id);
                if (scrollViewQuickTool != null) {
                    return new SpaceServiceQuickMenuViewBinding(parent,
                            reboundScrollLayout,
                            bottomDivider,
                            scrollViewQuickTool);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {return rootView;}
}
