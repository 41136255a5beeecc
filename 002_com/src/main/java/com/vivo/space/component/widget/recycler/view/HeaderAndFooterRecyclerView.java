/*
 * Extends core's header-and-footer list with extra entry points: header and footer counts, bulk
 * removal of headers or footers, access to the footer container, and a switch for change
 * animations. Each pair of count or footer-container methods returns the same superclass value, so
 * either name can be used. The two clear methods loop on the superclass's remove-first calls until
 * its count reaches zero.
 */
package com.vivo.space.component.widget.recycler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * The header and footer list of the component layouts: core's HeaderAndFooterRecyclerView, with
 * the calls its screens use.
 */
public class HeaderAndFooterRecyclerView extends com.vivo.space.core.widget.recyclerview.HeaderAndFooterRecyclerView {

    public HeaderAndFooterRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getHeaderViewCount() {
        return getHeaderCount();
    }

    public final int getHeaderViewsCount() {
        return getHeaderCount();
    }

    public final int getFooterViewCount() {
        return getFooterCount();
    }

    public final int getFooterViewsCount() {
        return getFooterCount();
    }

    public final void clearHeaders() {
        // Removes from the front one at a time and re-reads the count on each pass. With no
        // headers the loop does nothing. It relies on each removeFirstHeaderView call lowering
        // getHeaderCount.
        while (getHeaderCount() > 0) {
            removeFirstHeaderView();
        }
    }

    public final void removeFooterViews() {
        while (getFooterCount() > 0) {
            removeFirstFooterView();
        }
    }

    /**
     * Behaves exactly as removeFooterViews, so footers are removed front first until
     * getFooterCount is zero.
     */
    public final void removeAllFooterViews() {
        removeFooterViews();
    }

    @NonNull
    public final LinearLayout getFooterRoot() {
        return getFooterContainer();
    }

    @NonNull
    public final LinearLayout getFooterParent() {
        return getFooterContainer();
    }

    /**
     * Changed items are redrawn in place rather than cross-faded.
     */
    public final void disableChangeAnimations() {
        // If the animator is null or is not a SimpleItemAnimator, the instanceof test fails and
        // the call leaves animations as they are.
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }
}
