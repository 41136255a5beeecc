/*
 * Expanding marks the group on the adapter, so getChildView fades in that group's children as the
 * list lays them out. The mark is cleared by the group's last child or else after one fade period.
 * Collapsing fades out the group's child rows now on screen and collapses the group once that fade
 * has run, or at once if none are visible.
 */
package com.vivo.payment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose groups can open and close with their children fading in and out.
 * Its adapter gives the children through getRealChildView and getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    /**
     * Sets the length of each fade and of both delays, so the delayed collapse lands as the
     * fade-out ends.
     */
    private static final long ANIMATION_MS = 250L;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Opens the group; its children fade in as they are laid out. */
    public boolean expandGroupWithAnimation(final int groupPosition) {
        // Other adapters carry no mark, so their groups simply expand without a fade.
        if (getExpandableListAdapter() instanceof AnimatedExpandableListAdapter) {
            final AnimatedExpandableListAdapter adapter = (AnimatedExpandableListAdapter) getExpandableListAdapter();
            adapter.animatingGroup = groupPosition;
            // Clears the mark if no last child was bound within one fade, such as when it lies off
            // screen; the check leaves a newer mark for another group untouched.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter.animatingGroup == groupPosition) {
                        adapter.animatingGroup = -1;
                    }
                }
            }, ANIMATION_MS);
        }
        return expandGroup(groupPosition);
    }

    /** Closes the group after its visible children fade out. */
    public boolean collapseGroupWithAnimation(final int groupPosition) {
        boolean faded = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child view i sits at flat position first-visible plus i, for example 4 + 2 = 6; the
            // packed position tells whether that row is a child and of which group.
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPosition) {
                child.animate().alpha(0f).setDuration(ANIMATION_MS).start();
                faded = true;
            }
        }
        if (!faded) {
            return collapseGroup(groupPosition);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPosition);
            }
        }, ANIMATION_MS);
        // Returns true as soon as the fade starts; collapseGroup's own result is not passed back.
        return true;
    }

    /** The adapter of an AnimatedExpandableListView. */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * -1 means no group is fading in; the list view sets this field directly.
         */
        int animatingGroup = -1;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (view != null) {
                if (groupPosition == animatingGroup) {
                    view.setAlpha(0f);
                    view.animate().alpha(1f).setDuration(ANIMATION_MS).start();
                    if (isLastChild) {
                        // Later rebinds of this group then show at full alpha.
                        animatingGroup = -1;
                    }
                } else {
                    // A recycled view may still carry the zero alpha left by a collapse fade.
                    view.setAlpha(1f);
                }
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
