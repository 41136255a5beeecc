/*
 * Builds and manages a row of NavigationItemView children that share one set of styling values,
 * and tracks which item is selected. Each setter stores its value in a field and also pushes it to
 * the existing children, so an item made later by createItem gets the same value. Clicks on items
 * and selectItemById both check one item, uncheck the others, and update selectedItemPosition and
 * selectedItemId. Badges are kept by item id in badgeDrawables, so a badge can be created before
 * its item exists and is attached when that item is created.
 */
package com.torviria.widget.navigation.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;

import v1.NavigationItemView;

public class VMenuViewLayout extends LinearLayout {

    /**
     * 用来处理Item被选中后的事件响应
     */
    private NavigationBarView.OnItemSelectedListener itemSelectedListener;

    /**
     * -1 means no minimum width; createItem then leaves the item's own minimum unchanged.
     */
    private int itemMinWidth = -1;

    /**
     * -1 means no maximum width, as with itemMinWidth.
     */
    private int itemMaxWidth = -1;

    private int itemBackgroundRes;

    private int itemPaddingTop;

    private int itemPaddingBottom;

    /**
     * Defaults to 0, which createItem treats as shifting; setLabelVisibilityModeLabeled switches
     * it to 1 (not shifting), and -1 would pick shifting from the item count.
     */
    private int labelVisibilityMode;

    private int iconSize;

    private ColorStateList iconTintList;

    private ColorStateList textColor;

    private @StyleRes
    int inactiveTextAppearance;

    private @StyleRes
    int activeTextAppearance;

    private boolean showTitles;

    private int textSize;

    /**
     * Colour list built once in the constructor from the theme; it may be null if the theme lacks
     * textColorSecondary.
     */
    private ColorStateList defaultTextColor;

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /**
     * A negative attribute in a state set matches when that state is absent, so this set matches a
     * view that is not enabled.
     */
    private static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};

    private Drawable itemBackground;

    /**
     * Badges keyed by item id, filled by getOrCreateBadgeDrawable and read in createItem.
     */
    private SparseArray<VBadgeDrawable> badgeDrawables = new SparseArray<>(5);

    /**
     * 0 means no item is selected by id yet; createItem relies on that value.
     */
    private int selectedItemId = 0;
    /**
     * Index of the selected item in child order, taken from the item's own position.
     */
    private int selectedItemPosition = 0;

    public VMenuViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VMenuViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes -1 as the style resource to the four-argument LinearLayout constructor.
        super(context, attrs, defStyleAttr, -1);
        setGravity(Gravity.CENTER_VERTICAL);
        //初始化这个状态列表，是否选中、禁用等效果
        defaultTextColor = createDefaultColorStateList();
        //Item辅助功能重要功能
        ViewCompat.setImportantForAccessibility(this, IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The click listener field is already set by the time this runs, because field
        // initialisers run right after super().
        selectedItemId = 0;
        selectedItemPosition = 0;
        VRomVersionUtils.getMergedRomVersion(context);
        VRomVersionUtils.getCurrentOsName();
    }

    /**
     * Builds one item from the current field values and appends it, so any setter called before
     * this shapes the new item. The item's position is the child count before addView, which
     * numbers items 0, 1, 2 … in the order they are created. If its id equals a selectedItemId
     * that was set earlier, selectedItemPosition moves to this item, but the item is not checked
     * here.
     */
    public final NavigationItemView createItem(int itemId, CharSequence labelTitle) {
        final NavigationItemView item = new NavigationItemView(getContext());
        item.setItemId(itemId);
        int labelVisibilityMode = this.labelVisibilityMode;
        int count = getChildCount();
        boolean shifting;
        // -1：自动模式，超过3个Item时才切换
        if (labelVisibilityMode == -1) {
            // The count is taken before the new item is added. With three children already
            // present, the fourth item is not shifting, since 3 > 3 is false; the fifth one is,
            // since 4 > 3.
            shifting = count > 3;
        } else {
            shifting = labelVisibilityMode == 0;
        }
        item.setLabelVisibilityMode(this.labelVisibilityMode);
        item.setShifting(shifting);
        item.setTitle(labelTitle);
        LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 on every item splits the row's width equally among all items.
        itemParams.weight = 1;
        // 设置图标颜色
        item.setIconTintList(iconTintList);
        // 设置文字大小
        item.setTextSize(textSize);
        // 设置文字的默认颜色
        item.setTextColor(defaultTextColor);
        // 非选中的文字样式
        item.setTextAppearanceInactive(inactiveTextAppearance);
        // 选中的文字样式
        item.setTextAppearanceActive(activeTextAppearance);
        // 设置文字状态颜色
        item.setTextColor(textColor);
        // The -1 sentinel keeps the item's own default width limits.
        if (itemMinWidth != -1) {
            item.setItemMinWidth(itemMinWidth);
        }
        if (itemMaxWidth != -1) {
            item.setItemMaxWidth(itemMaxWidth);
        }
        item.setIconSize(iconSize);
        item.setItemPaddingTop(itemPaddingTop);
        item.setItemPaddingBottom(itemPaddingBottom);
        // Runs after the sizes and paddings are set, so the layout pass uses the final values.
        item.updateItemLayout();
        item.updateItemStyle();
        item.setShowTitle(showTitles);
        // A non-null itemBackground takes precedence over itemBackgroundRes; resource 0 gives no
        // background.
        if (itemBackground != null) {
            item.setItemBackground(itemBackground);
        } else {
            item.setItemBackground(itemBackgroundRes == 0 ? null : ContextCompat.getDrawable(
                    item.getContext(), itemBackgroundRes));
        }
        item.setItemPosition(getChildCount());
        int itemIdValue = item.getItemId();
        // All items share the one listener below, which keeps the selection exclusive.
        item.setOnClickListener(itemClickListener);
        if (selectedItemId != 0 && itemIdValue == selectedItemId) {
            //使用item的位置来标记选中的位置
            selectedItemPosition = item.getItemPosition();
        }
        int id = item.getItemId();
        // Attaches a badge made earlier for this id by getOrCreateBadgeDrawable.
        final VBadgeDrawable badgeDrawable = badgeDrawables.get(id);
        if (badgeDrawable != null) {
            item.setBadge(badgeDrawable);
        }
        addView(item, itemParams);
        return item;
    }

    /**
     * 统一绑定点击事件
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Every child is cast to NavigationItemView, so this layout must hold only such views.
            final NavigationItemView itemView = (NavigationItemView) v;
            //取消其他itemView的选中状态
            for (int i = 0; i < VMenuViewLayout.this.getChildCount(); i++) {
                NavigationItemView itemv = (NavigationItemView) VMenuViewLayout.this.getChildAt(i);
                if (v != itemv) {
                    itemv.setChecked(false);
                }
            }
            itemView.setChecked(true);
            VMenuViewLayout.this.selectedItemPosition = itemView.getItemPosition();
            if (VMenuViewLayout.this.itemSelectedListener != null) {
                //触发回调
                VMenuViewLayout.this.itemSelectedListener.onItemSelected(itemView);
            }
            int item = itemView.getItemId();
            VMenuViewLayout.this.selectedItemId = item;
        }
    };

    /**
     * Only affects items created afterwards, because existing children are not updated.
     */
    public final void setLabelVisibilityModeLabeled() {
        labelVisibilityMode = 1;
    }

    /**
     * 创建一个状态列表
     */
    public final ColorStateList createDefaultColorStateList() {
        // Builds a three-state list: disabled, checked and default. The disabled and default
        // colours come from the theme's textColorSecondary, and the checked colour comes from
        // colorPrimary when the theme defines it.
        TypedValue value = new TypedValue();

        if (!getContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
            // Without the secondary text colour there is no base list, so callers get null.
            return null;
        }
        ColorStateList baseColor = getContext().getResources().getColorStateList(value.resourceId);

        TypedValue primaryValue = new TypedValue();
        // primaryValue.data holds the resolved colour; if colorPrimary is missing, the base list's
        // own checked colour is used instead.
        int checkedColor = getContext().getTheme().resolveAttribute(android.R.attr.colorPrimary, primaryValue, true)
                ? primaryValue.data : baseColor.getColorForState(CHECKED_STATE_SET, baseColor.getDefaultColor());
        int defaultColor = baseColor.getDefaultColor();

        // ColorStateList uses the first state set that matches. EMPTY_STATE_SET matches any state,
        // so it must stay last as the fallback, or it would hide the disabled and checked entries.
        return new ColorStateList(
                new int[][]{
                        DISABLED_STATE_SET,
                        CHECKED_STATE_SET,
                        EMPTY_STATE_SET
                },
                new int[]{
                        baseColor.getColorForState(DISABLED_STATE_SET, defaultColor),
                        checkedColor,
                        defaultColor
                }
        );
    }

    /**
     * Returns the stored badge for itemId, or creates and stores one. The new badge is only put in
     * the map; an item view created later with this id picks it up in createItem.
     */
    final VBadgeDrawable getOrCreateBadgeDrawable(final int itemId) {
        VBadgeDrawable badgeDrawable = badgeDrawables.get(itemId);
        if (badgeDrawable == null) {
            badgeDrawable = VBadgeDrawable.create(getContext());
            // When isOverSeas is true, the badge is shifted by 3 dp horizontally and 1 dp
            // vertically.
            if (VReflectionUtils.isOverSeas()) {
                badgeDrawable.setHorizontalOffset(VPixelUtils.dp2Px(3f));
                badgeDrawable.setVerticalOffset(VPixelUtils.dp2Px(1f));
            }
            badgeDrawables.put(itemId, badgeDrawable);
        }
        return badgeDrawable;
    }

    /**
     * Returns null when no badge was created for itemId.
     */
    public final VBadgeDrawable getBadgeDrawable(final int itemId) {
        return badgeDrawables.get(itemId);
    }

    public final void setItemSelectedListener(NavigationBarView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /**
     * Gets the background of the menu items.
     */
    public final Drawable getItemBackground() {
        return itemBackground;
    }

    public final void setIconTintList(@Nullable ColorStateList tintList) {
        this.iconTintList = tintList;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setIconTintList(tintList);
        }
    }

    public final int getLabelVisibilityMode() {
        return labelVisibilityMode;
    }

    /**
     * Only turns titles on; nothing here turns them off again.
     */
    public final void setShowTitles() {
        showTitles = true;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setShowTitle(true);
        }
    }

    public final void setItemPaddingTop(@Px int itemPaddingTop) {
        this.itemPaddingTop = itemPaddingTop;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setItemPaddingTop(itemPaddingTop);
        }
    }

    public final void setItemPaddingBottom(@Px int itemPaddingBottom) {
        this.itemPaddingBottom = itemPaddingBottom;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setItemPaddingBottom(itemPaddingBottom);
        }
    }

    public final void setIconSize(@Px int iconSize) {
        this.iconSize = iconSize;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setIconSize(iconSize);
        }
    }

    public final void clearItemBackground() {
        this.itemBackground = null;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setItemBackground(null);
        }
    }

    /**
     * Loads the drawable separately for each child, and resource 0 clears each background.
     * itemBackground is left alone, so createItem still prefers it for new items if it is
     * non-null.
     */
    public final void setItemBackgroundRes(int res) {
        this.itemBackgroundRes = res;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            Drawable background = res == 0 ? null : ContextCompat.getDrawable(item.getContext(), res);
            item.setItemBackground(background);
        }
    }

    /**
     * The same value is stored for future items and passed to every current item.
     */
    public final void setTextSize(@Dimension int textSizeDimen) {
        this.textSize = textSizeDimen;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setTextSize(textSizeDimen);
        }
    }

    public final void setItemMaxWidth(@Px int itemMaxWidth) {
        this.itemMaxWidth = itemMaxWidth;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setItemMaxWidth(itemMaxWidth);
        }
    }

    public final void setItemMinWidth(@Px int itemMinWidth) {
        this.itemMinWidth = itemMinWidth;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setItemMinWidth(itemMinWidth);
        }
    }

    public final int getSelectedItemId() {
        return selectedItemId;
    }

    protected final int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /**
     * Unchecks every item whose id differs, then checks the first item with a matching id and
     * records its position and id. If no child has the id, all items end up unchecked while
     * selectedItemId and selectedItemPosition keep their old values. If two children share the id,
     * only the first is checked and recorded.
     */
    final void selectItemById(@IdRes int id) {
        for (int i = 0; i < getChildCount(); i++) {
            final NavigationItemView item = (NavigationItemView) getChildAt(i);
            int itemId = item.getItemId();
            if (id != itemId) {
                item.setChecked(false);
            }
        }
        NavigationItemView activeItem = null;
        for (int i = 0; i < getChildCount(); i++) {
            final NavigationItemView item = (NavigationItemView) getChildAt(i);
            if (id == item.getItemId()) {
                activeItem = item;
                break;
            }
        }
        if (activeItem != null) {
            selectedItemPosition = activeItem.getItemPosition();
            activeItem.setChecked(true);
            selectedItemId = activeItem.getItemId();
        }
    }

    public final void setActiveTextAppearance(@StyleRes int activeTextAppearance) {
        this.activeTextAppearance = activeTextAppearance;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setTextAppearanceActive(activeTextAppearance);
            // Re-applies the stored text colour after the appearance, in the same order createItem
            // uses; a null textColor is skipped here.
            if (textColor != null) {
                item.setTextColor(textColor);
            }
        }
    }

    public final void setInactiveTextAppearance(@StyleRes int inactiveTextAppearance) {
        this.inactiveTextAppearance = inactiveTextAppearance;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setTextAppearanceInactive(inactiveTextAppearance);
            if (textColor != null) {
                item.setTextColor(textColor);
            }
        }
    }

    /**
     * A null list is passed on to the items as well, unlike in the appearance setters, which skip
     * null.
     */
    public final void setTextColor(@Nullable ColorStateList textColor) {
        this.textColor = textColor;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            NavigationItemView item = (NavigationItemView) getChildAt(i);
            item.setTextColor(textColor);
        }
    }

}
