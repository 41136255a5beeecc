/*
 * Horizontal row of NavigationBarItemView children that holds the style and selection state of a
 * bottom navigation menu. addItem builds each item from the stored style fields. Each style setter
 * stores its value and pushes it to existing children, so items added earlier and later match. A
 * shared click listener moves the selection highlight. It then uses the BottomNavigationListener
 * to either notify a reselect listener or call VBottomNavigationView.switchHelper. Badge drawables
 * are created on first request and cached by item id.
 */
package com.torviria.widget.navigation;

import app.grid.ResponsiveState;
import app.menu.NavigationBarItemView;
import app.menu.StubMenuItem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Dimension;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;

public class VMenuViewLayout extends LinearLayout {
    /**
     * State sets for the default tint. The negated entry in DISABLED_STATE_SET matches views in
     * which that state is absent.
     */
    private static final int[] CHECKED_STATE_SET = {16842912};
    private static final int[] DISABLED_STATE_SET = {-16842910};
    private int itemBackgroundRes;
    private int itemIconPaddingEnd;
    private int itemIconPaddingStart;
    private int itemPaddingBottom;
    private int itemPaddingHorizontal;
    private int itemPaddingTop;
    private int itemTextAppearanceActive;
    private int itemTextAppearanceInactive;
    /**
     * When set, this must be a BottomNavigationListener, because the click handler casts it to
     * that class.
     */
    private VNavigationBarMenuBase.MenuMarker mSelectionListener;
    /**
     * Item id of the current selection. 0 means none, and addItem relies on that when matching a
     * stored selection.
     */
    private int mSelectedItemId = 0;
    private int mSelectedItemPosition = 0;
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            VMenuViewLayout.this.navigationView.getClass();
            NavigationBarItemView itemView = (NavigationBarItemView) view;
            // Only the clicked item's description changes here; the other items keep theirs.
            itemView.setContentDescription(VMenuViewLayout.this.getContext().getResources().getString(R.string.torviria_bottom_navigation_selected));
            itemView.onItemClicked();
            for (int i = 0; i < VMenuViewLayout.this.getChildCount(); i++) {
                NavigationBarItemView item = (NavigationBarItemView) VMenuViewLayout.this.getChildAt(i);
                if (view != item) {
                    item.updateLayoutForSelection(false);
                }
            }
            itemView.updateLayoutForSelection(true);
            // The item's menu position is the child index that addItem gave it.
            VMenuViewLayout.this.mSelectedItemPosition = itemView.getMenuItemPosition();
            if (VMenuViewLayout.this.mSelectionListener != null) {
                BottomNavigationListener bottomNavigationListener = (BottomNavigationListener) VMenuViewLayout.this.mSelectionListener;
                bottomNavigationListener.getClass();
                int itemId = itemView.getItemId();
                VBottomNavigationView bottomNavigationView = bottomNavigationListener.navigationView;
                // Tapping the already selected item only notifies its reselect listener
                if (itemId == bottomNavigationView.menuViewLayout.getSelectedItemId()) {
                    // Reselect listeners are keyed by item view, so an item with no listener
                    // registered is ignored.
                    VBottomNavigationView.ItemReselectedListener reselectedListener = (VBottomNavigationView.ItemReselectedListener) bottomNavigationView.reselectListeners.get(itemView);
                    if (reselectedListener != null) {
                        StubMenuItem menuItem = new StubMenuItem();
                        menuItem.setItemId(itemView.getItemId());
                        menuItem.setTitle(itemView.getTitle());
                        reselectedListener.onItemReselected();
                    }
                } else {
                    // Clicking a different item hands the switch to the navigation view.
                    VBottomNavigationView.switchHelper(bottomNavigationView, itemView);
                }
            }
            // Stored only after the listener has run, so a check against this layout's selected id
            // during the callback sees the previous selection.
            VMenuViewLayout.this.mSelectedItemId = itemView.getItemId();
        }
    };
    private boolean smallLabels;
    private ColorStateList defaultItemTint;
    private ColorStateList itemTextColor;
    private ColorStateList itemIconTint;
    /**
     * Badges keyed by item id, with an initial capacity of 5.
     */
    private SparseArray<VBadgeDrawable> badgeDrawables = new SparseArray<>(5);

    private ResponsiveState mPresenter;
    private VBottomNavigationView navigationView;

    public VMenuViewLayout(Context context, VBottomNavigationView navigationView) {
        // navigationView is assigned only after the delegated constructor returns, so it is null
        // during construction.
        this(context, null, -1);
        this.navigationView = navigationView;
    }

    public VMenuViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, -1);
        // -1 marks these paddings as unset, and addItem applies them only when they differ from
        // it.
        this.itemIconPaddingEnd = -1;
        this.itemIconPaddingStart = -1;
        setGravity(16);

        // Built once from the current theme and given to every item added.
        this.defaultItemTint = createDefaultTextColor();
        ViewCompat.setImportantForAccessibility(this, 1);

    }

    public final void setSelectionListener(VNavigationBarMenuBase.MenuMarker listener) {
        this.mSelectionListener = listener;
    }

    public final void setPresenter(ResponsiveState presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Creates an item for the id and title, styles it from the stored fields, wires the shared
     * click listener and appends it with weight 1, so the items share the row equally. Returns the
     * new item view.
     */
    public final NavigationBarItemView addItem(int itemId, String text) {
        final NavigationBarItemView child;
        int itemPosition = this.getChildCount();
        boolean showLabels = false;

        child = new NavigationBarItemView(this.getContext());
        child.setItemId(itemId);
        showLabels = false;
        // Example with mode -1 and five items: positions 0 to 3 pass false to setShifting and
        // position 4 passes true. Mode 0 passes true for every item, and any other mode passes
        // false.
        if (this.labelVisibilityMode == -1) {
            if (itemPosition > 3) {
                showLabels = true;
            }
        } else if (this.labelVisibilityMode == 0) {
            showLabels = true;
        }

        child.setLabelVisibilityMode(this.labelVisibilityMode);
        child.setShifting(showLabels);
        child.setTitle(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1.0F;
        // itemTextColor goes to the icon tint list, as it does in setItemTextColor.
        child.setIconTintList(this.itemTextColor);
        if (this.itemIconSize != 0) {
            child.setItemIconSize(this.itemIconSize);
        }

        child.setTextColors(this.defaultItemTint);
        child.setSmallTextAppearance(this.itemTextAppearanceInactive);
        child.setLargeTextAppearance(this.itemTextAppearanceActive);
        child.setTextColors(this.itemIconTint);
        // Paddings still at -1 leave the item's own defaults in place.
        if (this.itemIconPaddingStart != -1) {
            child.setItemTopMargin(this.itemIconPaddingStart);
        }
        if (this.itemIconPaddingEnd != -1) {
            child.setLabelPaddingBottom(this.itemIconPaddingEnd);
        }
        // Stored paddings map to the indicator: top to width, bottom to height and horizontal to
        // padding, as in the matching setters.
        child.setIndicatorWidth(this.itemPaddingTop);
        child.setIndicatorHeight(this.itemPaddingBottom);
        child.setIndicatorPadding(this.itemPaddingHorizontal);

        child.clearIndicatorBackground();
        child.setIndicatorVisible(this.smallLabels);
        child.setItemBackground(this.itemBackgroundRes == 0 ? null : ContextCompat.getDrawable(child.getContext(), this.itemBackgroundRes));

        // The child count before addView equals the index the item will take, so the third item
        // gets position 2.
        child.setItemPosition(getChildCount());

        final int viewItemId = child.getItemId();


        child.setOnClickListener(mOnClickListener);

        // A selection stored before its item exists takes this item's position once the item is
        // added.
        if (mSelectedItemId != 0 && viewItemId == mSelectedItemId) {
            mSelectedItemPosition = child.getMenuItemPosition();
        }

        // Reattaches a badge already cached under the child's id.
        int id = child.getId();
        Drawable existingBadge = badgeDrawables.get(id);
        if (existingBadge != null) {
            child.attachBadgeDrawable((VBadgeDrawable) existingBadge);
        }

        this.addView(child, params);
        return child;
    }

    /**
     * Tint built from the theme's secondary text colour. Disabled uses that list's disabled
     * colour, checked uses the theme's primary colour (else that list's checked colour), and
     * everything else uses the default. Returns null if the theme lacks textColorSecondary. The
     * empty set matches every state, so it must stay last.
     */
    public final ColorStateList createDefaultTextColor() {
        TypedValue value = new TypedValue();
        if (!this.getContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
            return null;
        }
        ColorStateList baseColor = this.getContext().getResources().getColorStateList(value.resourceId);
        int defaultColor = baseColor.getDefaultColor();
        TypedValue primaryValue = new TypedValue();
        int checkedColor = this.getContext().getTheme().resolveAttribute(android.R.attr.colorPrimary, primaryValue, true)
                ? primaryValue.data : baseColor.getColorForState(CHECKED_STATE_SET, defaultColor);
        int[][] stateSet = new int[3][];
        int[] colorArray = new int[3];
        stateSet[0] = DISABLED_STATE_SET;
        colorArray[0] = baseColor.getColorForState(DISABLED_STATE_SET, defaultColor);
        stateSet[1] = CHECKED_STATE_SET;
        colorArray[1] = checkedColor;
        stateSet[2] = EMPTY_STATE_SET;
        colorArray[2] = defaultColor;
        return new ColorStateList(stateSet, colorArray);
    }

    /**
     * Returns null when no badge has been created for the id; getOrCreateBadge creates one.
     */
    public final VBadgeDrawable getBadgeDrawable(int itemId) {
        return badgeDrawables.get(itemId);
    }

    /**
     * Returns the cached badge, or creates, configures and caches a new one. The overseas radius
     * of 3 dp and border of 1 dp are set only at creation; later calls return the same instance
     * unchanged.
     */
    final VBadgeDrawable getOrCreateBadge(int itemId) {
        VBadgeDrawable badgeDrawable = badgeDrawables.get(itemId);

        if (badgeDrawable == null) {
            badgeDrawable = VBadgeDrawable.create(getContext());
            if (VReflectionUtils.isOverSeas()) {
                badgeDrawable.setBadgeRadius(VPixelUtils.dp2Px(getContext(), 3.0f));
                badgeDrawable.setBadgeBorderWidth(VPixelUtils.dp2Px(getContext(), 1.0f));
            }
            badgeDrawables.put(itemId, badgeDrawable);
        }

        return badgeDrawable;
    }

    /**
     * Read by addItem when each item is created, so a change affects only later items. The default
     * of 0 makes every new item pass true to setShifting.
     */
    private int labelVisibilityMode;

    public final int getLabelVisibilityMode() {
        return labelVisibilityMode;
    }

    public final ResponsiveState getPresenter() {
        return mPresenter;
    }

    public final int getSelectedItemId() {
        return mSelectedItemId;
    }

    protected final int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    /**
     * Stored for later items and applied to existing items as their icon tint list; a null list is
     * passed on as it is.
     */
    public final void setItemTextColor(@Nullable ColorStateList textColor) {
        this.itemTextColor = textColor;
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            ((NavigationBarItemView) getChildAt(i)).setIconTintList(textColor);
        }

    }

    /**
     * The flag also makes addItem show the indicator on later items, while existing items are
     * switched now.
     */
    public final void enableSmallLabels() {
        smallLabels = true;
        for (int index = 0; index < getChildCount(); ++index) {
            ((NavigationBarItemView) getChildAt(index)).setIndicatorVisible(true);
        }
    }

    /**
     * Bottom padding becomes each item's indicator height, now and for later items.
     */
    public final void setItemPaddingBottom(@Px int paddingBottom) {
        this.itemPaddingBottom = paddingBottom;
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            ((NavigationBarItemView) getChildAt(i)).setIndicatorHeight(paddingBottom);
        }
    }

    /**
     * Horizontal padding becomes each item's indicator padding, now and for later items.
     */
    public final void setItemPaddingHorizontal(@Px int paddingHorizontal) {
        this.itemPaddingHorizontal = paddingHorizontal;
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            ((NavigationBarItemView) getChildAt(i)).setIndicatorPadding(paddingHorizontal);
        }
    }

    /**
     * Top padding becomes each item's indicator width, now and for later items.
     */
    public final void setItemPaddingTop(@Px int paddingTop) {
        this.itemPaddingTop = paddingTop;
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            ((NavigationBarItemView) getChildAt(i)).setIndicatorWidth(paddingTop);
        }
    }

    /**
     * A resource id of 0 clears each item's background to null. Otherwise a drawable is loaded for
     * each child from that child's context.
     */
    public final void setItemIconResId(int resId) {
        this.itemBackgroundRes = resId;
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            ((NavigationBarItemView) getChildAt(i)).setItemBackground(resId == 0 ? null : ContextCompat.getDrawable(((NavigationBarItemView) getChildAt(i)).getContext(), resId));
        }
    }

    private int itemIconSize;

    /**
     * A size of 0 is stored, but addItem skips applying it, so new items keep their own icon size.
     */
    public final void setItemIconSize(@Dimension int iconSize) {
        this.itemIconSize = iconSize;
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            ((NavigationBarItemView) getChildAt(i)).setItemIconSize(iconSize);
        }
    }

    /**
     * End padding becomes each item's label bottom padding.
     */
    public final void setItemIconPaddingEnd(@Px int paddingEnd) {
        this.itemIconPaddingEnd = paddingEnd;
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            ((NavigationBarItemView) getChildAt(i)).setLabelPaddingBottom(paddingEnd);
        }
    }

    /**
     * Start padding becomes each item's top margin.
     */
    public final void setItemIconPaddingStart(@Px int paddingStart) {
        this.itemIconPaddingStart = paddingStart;
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            ((NavigationBarItemView) getChildAt(i)).setItemTopMargin(paddingStart);
        }
    }

    /**
     * Unselects every child whose item id differs from the argument, then selects the first child
     * whose view id equals it and records that child's position and item id. If no view id
     * matches, the stored selection stays as it was, but the other children have already been
     * unselected.
     */
    final void selectItem(@IdRes int index) {
        NavigationBarItemView child = null;
        for (int i = 0; i < this.getChildCount(); ++i) {
            NavigationBarItemView item = (NavigationBarItemView) this.getChildAt(i);
            if (index != item.getItemId()) {
                item.updateLayoutForSelection(false);
            }
        }
        for (int i = 0; i < getChildCount(); ++i) {
            NavigationBarItemView item = (NavigationBarItemView) this.getChildAt(i);
            if (index == item.getId()) {
                child = item;
                break;
            }
        }

        if (child != null) {
            mSelectedItemPosition = child.getMenuItemPosition();
            child.updateLayoutForSelection(true);
            mSelectedItemId = child.getItemId();
        }
    }

    /**
     * After the appearance change, reapplies itemIconTint as text colours when it is set.
     */
    public final void setItemTextAppearanceActive(@StyleRes int itemTextAppearanceActive) {
        this.itemTextAppearanceActive = itemTextAppearanceActive;
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
            child.setLargeTextAppearance(itemTextAppearanceActive);
            if (itemIconTint != null) {
                child.setTextColors(itemIconTint);
            }

        }
    }

    /**
     * Follows the same steps as the active appearance: the inactive style is applied first, then
     * itemIconTint when it is set.
     */
    public final void setItemTextAppearanceInactive(@StyleRes int textAppearanceInactive) {
        itemTextAppearanceInactive = textAppearanceInactive;
        if (getChildCount() == 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
            child.setSmallTextAppearance(textAppearanceInactive);
            if (itemIconTint != null) {
                child.setTextColors(itemIconTint);
            }
        }
    }

    /**
     * Stored and applied to each item's text colours; both text appearance setters apply it again.
     */
    public final void setItemIconTint(@Nullable ColorStateList iconTint) {
        this.itemIconTint = iconTint;
        if (0 == getChildCount()) {
            return;
        }

        for (int i = 0; i < this.getChildCount(); ++i) {
            (((NavigationBarItemView) this.getChildAt(i))).setTextColors(iconTint);
        }
    }

    /**
     * Sets mode 1, which addItem treats like any mode other than -1 and 0: later items pass false
     * to setShifting and take this mode. Existing items are not updated.
     */
    public final void setLabelVisibilityLabeled() {
        labelVisibilityMode = 1;
    }

}
