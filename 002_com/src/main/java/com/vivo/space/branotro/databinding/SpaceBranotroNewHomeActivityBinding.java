/*
 * Inflates the new home screen layout and binds its required children, including a PAGView, a
 * BranotroHomeToolBar, a SmartLoadView and a recycler, to final fields. inflate checks each id in
 * a fixed order and throws naming the first one absent. On success, the constructor stores the
 * views. The inflated root fills both rootLayout and contentLayout.
 */
package com.vivo.space.branotro.databinding;

import com.vivo.space.branotro.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.branotro.ui.widget.BranotroHomeToolBar;
import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import org.libpag.PAGView;

/**
 * Holds the views of the new branotro home screen, whose root is a SpaceConstraintLayout.
 * Instances are built only through inflate.
 */
public final class SpaceBranotroNewHomeActivityBinding implements ViewBinding {

    @NonNull
    public final PAGView activeCardPag;

    @NonNull
    public final ImageView blueCard;

    /**
     * Refers to the same object as the root. inflate passes the inflated view as both the first
     * and last constructor argument, so changes made through this field act on the root.
     */
    @NonNull
    public final SpaceConstraintLayout contentLayout;

    @NonNull
    public final ImageView bottomView;

    @NonNull
    public final SpaceTextView guaranteeTextTv;

    @NonNull
    public final BranotroHomeToolBar homeToolBar;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final SpaceRecyclerView recycler;

    /**
     * Private, so the only caller is inflate. The root arrives first and contentLayout last, after
     * recycler, so the argument order here differs from the field declaration order.
     */
    private SpaceBranotroNewHomeActivityBinding(
            @NonNull SpaceConstraintLayout spaceConstraintLayout,
            @NonNull PAGView activeCardPag,
            @NonNull ImageView blueCard,
            @NonNull ImageView bottomView,
            @NonNull SpaceTextView guaranteeTextTv,
            @NonNull BranotroHomeToolBar homeToolBar,
            @NonNull SmartLoadView loadView,
            @NonNull SpaceRecyclerView recycler,
            @NonNull SpaceConstraintLayout spaceConstraintLayout2
    ) {
        this.rootLayout = spaceConstraintLayout;
        this.activeCardPag = activeCardPag;
        this.blueCard = blueCard;
        this.bottomView = bottomView;
        this.guaranteeTextTv = guaranteeTextTv;
        this.homeToolBar = homeToolBar;
        this.loadView = loadView;
        this.recycler = recycler;
        this.contentLayout = spaceConstraintLayout2;
    }


    // Every child id is required; the first one missing is named in the exception.
    @NonNull
    public static SpaceBranotroNewHomeActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and without attaching, so the returned root is
        // detached and the caller must place getRoot in a window or container. Each call builds a
        // fresh tree.
        View inflate = layoutInflater.inflate(R.layout.space_branotro_new_home_activity, null, false);
        // Each lookup sets id first. If, say, home_tool_bar is missing, id equals
        // R.id.home_tool_bar when the throw below runs.
        int id = R.id.active_card_pag;
        PAGView pAGView = (PAGView) ViewBindings.findChildViewById(inflate, id);
        if (pAGView != null) {
            id = R.id.blue_card;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, id);
            if (imageView != null) {
                id = R.id.bottom_view;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, id);
                if (imageView2 != null) {
                    id = R.id.guarantee_text_tv;
                    SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(inflate, id);
                    if (spaceTextView != null) {
                        id = R.id.home_tool_bar;
                        BranotroHomeToolBar branotroHomeToolBar = (BranotroHomeToolBar) ViewBindings.findChildViewById(inflate, id);
                        if (branotroHomeToolBar != null) {
                            id = R.id.list_rebound;
                            ReboundScrollLayout reboundScrollLayout = (ReboundScrollLayout) ViewBindings.findChildViewById(inflate, id);
                            if (reboundScrollLayout != null) {
                                id = R.id.load_view;
                                SmartLoadView smartLoadView = (SmartLoadView) ViewBindings.findChildViewById(inflate, id);
                                if (smartLoadView != null) {
                                    id = R.id.recycler;
                                    SpaceRecyclerView spaceRecyclerView = (SpaceRecyclerView) ViewBindings.findChildViewById(inflate, id);
                                    if (spaceRecyclerView != null) {
                                        // The root is cast twice to SpaceConstraintLayout, once
                                        // for rootLayout and once for contentLayout. A root of
                                        // another class throws ClassCastException here, after all
                                        // child lookups pass.
                                        return new SpaceBranotroNewHomeActivityBinding((SpaceConstraintLayout) inflate, pAGView, imageView, imageView2, spaceTextView, branotroHomeToolBar, smartLoadView, spaceRecyclerView, (SpaceConstraintLayout) inflate);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource entry name of the id that failed, not its numeric
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Declared after the methods, but as a final field it is still assigned in the constructor
     * like the others.
     */
    @NonNull
    private final SpaceConstraintLayout rootLayout;
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Returns the same object as getRoot with its concrete type, and also the same object as
     * contentLayout.
     */
    @NonNull
    public final SpaceConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
