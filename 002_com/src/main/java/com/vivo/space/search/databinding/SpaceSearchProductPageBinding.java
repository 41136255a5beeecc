/*
 * Binds the product search page layout. inflate builds the view tree with no parent, then looks up
 * eleven child views by id in a fixed order. It returns an object that holds seven of them as
 * public fields, plus the root. The first id that cannot be found stops the lookups and is
 * reported in a NullPointerException, so the layout resource must contain every id that is
 * checked. getRoot hands back the same root that inflate created.
 */
package com.vivo.space.search.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.search.R;
import com.vivo.space.search.widget.TouchHideKeyConstraintLayout;
import com.vivo.space.search.widget.selectlayout.ProductSelectTabLayout;

public final class SpaceSearchProductPageBinding implements ViewBinding {
    /**
     * Root of the inflated layout. Its static type requires the layout's top element to be a
     * TouchHideKeyConstraintLayout, which the cast in inflate enforces.
     */
    @NonNull
    private final TouchHideKeyConstraintLayout rootView;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final HeaderAndFooterRecyclerView productContent;

    @NonNull
    public final SpaceVDivider productLine;

    @NonNull
    public final SpaceRecyclerView productNoResult;

    @NonNull
    public final View productTabWhiteBg;

    @NonNull
    public final ProductSelectTabLayout productTablayout;

    @NonNull
    public final SpaceVSmartRefreshLayout searchProductPageRefreshLayout;

    /**
     * Private, so instances come only from inflate, which has already checked each view for null
     * before passing it in.
     */
    private SpaceSearchProductPageBinding(@NonNull TouchHideKeyConstraintLayout rootView,
            @NonNull SmartLoadView loadView, @NonNull HeaderAndFooterRecyclerView productContent,
            @NonNull SpaceVDivider productLine, @NonNull SpaceRecyclerView productNoResult,
            @NonNull View productTabWhiteBg, @NonNull ProductSelectTabLayout productTablayout,
            @NonNull SpaceVSmartRefreshLayout searchProductPageRefreshLayout) {
        this.rootView = rootView;
        this.loadView = loadView;
        this.productContent = productContent;
        this.productLine = productLine;
        this.productNoResult = productNoResult;
        this.productTabWhiteBg = productTabWhiteBg;
        this.productTablayout = productTablayout;
        this.searchProductPageRefreshLayout = searchProductPageRefreshLayout;
    }

    /**
     * Returns the narrower root type, which a covariant return allows while still satisfying
     * ViewBinding.
     */
    @NonNull
    @Override
    public TouchHideKeyConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceSearchProductPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // must add it to a container itself.
        View rootView = inflater.inflate(R.layout.space_search_product_page, null, false);
        // id is updated before each lookup, so on failure it still names the view that was not
        // found.
        int id = R.id.load_view;
        SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
        if (loadView != null) {
            id = R.id.product_content;
            HeaderAndFooterRecyclerView productContent = ViewBindings.findChildViewById(rootView, id);
            if (productContent != null) {
                id = R.id.product_line;
                SpaceVDivider productLine = ViewBindings.findChildViewById(rootView, id);
                if (productLine != null) {
                    id = R.id.product_no_result;
                    SpaceRecyclerView productNoResult = ViewBindings.findChildViewById(rootView, id);
                    if (productNoResult != null) {
                        id = R.id.product_tab_white_bg;
                        View productTabWhiteBg = ViewBindings.findChildViewById(rootView, id);
                        if (productTabWhiteBg != null) {
                            id = R.id.product_tablayout;
                            ProductSelectTabLayout productTablayout = ViewBindings.findChildViewById(rootView, id);
                            if (productTablayout != null) {
                                id = R.id.search_product_page_refreshLayout;
                                SpaceVSmartRefreshLayout searchProductPageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                                if (searchProductPageRefreshLayout != null) {
                                    // The four sort views must be present for inflate to succeed,
                                    // yet none of them is passed to the constructor or kept.
                                    id = R.id.sort_0;
                                    ComCompleteTextView sort0 = ViewBindings.findChildViewById(rootView, id);
                                    if (sort0 != null) {
                                        id = R.id.sort_1;
                                        ComCompleteTextView sort1 = ViewBindings.findChildViewById(rootView, id);
                                        if (sort1 != null) {
                                            id = R.id.sort_2;
                                            ComCompleteTextView sort2 = ViewBindings.findChildViewById(rootView, id);
                                            if (sort2 != null) {
                                                id = R.id.sort_3;
                                                ComCompleteTextView sort3 = ViewBindings.findChildViewById(rootView, id);
                                                if (sort3 != null) {
                                                    // The cast throws ClassCastException if the layout's
                                                    // root is not a TouchHideKeyConstraintLayout.
                                                    return new SpaceSearchProductPageBinding((TouchHideKeyConstraintLayout) rootView, loadView,
                                                            productContent, productLine, productNoResult, productTabWhiteBg,
                                                            productTablayout, searchProductPageRefreshLayout);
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
        }
        // Reached only when a lookup returned null. For example, if product_line is absent, id
        // still equals R.id.product_line, and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
