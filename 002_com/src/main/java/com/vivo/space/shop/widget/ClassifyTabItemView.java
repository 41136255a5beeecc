/*
 * One tab cell, holding a title, an icon and a Lottie cursor and bound to a ClassifyTabItem.
 * onFinishInflate looks up the three views and sizes the cursor for the screen's cursor style.
 * bindData relies on those views: it stores the item, sizes the icon for the font scale and sets
 * the cursor width from the tab name. refreshState compares the item's selected flag with the
 * state recorded on the previous call and only on a change shows or hides the cursor and restyles
 * the title or icon; while the item is selected it may also scroll the ClassifyTabLayout passed to
 * setTabLayout.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.shop.data.ClassifyTabItem;
import com.vivo.space.shop.data.TabRefreshable;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import base.AppEnvironment;
import logging.StringBuilderUtils;
import text.TextWidthUtils;
import device.DeviceUtils;
import imageloader.ImageLoader;
import screen.ScreenAdapter;

public class ClassifyTabItemView extends ConstraintLayout implements TabRefreshable {
    private ComCompleteTextView titleView;
    private ImageView iconView;
    private LottieAnimationView cursorView;
    private ClassifyTabItem tabItem;
    private Context context;
    private ClassifyTabLayout tabLayout;
    /**
     * Extra scroll distance of 32dp, added when a selected item marked isTop sits above the
     * visible area.
     */
    private int cursorOffset;
    /**
     * The small cursor style uses a 1dp top margin and 5dp height; the large style uses no margin
     * and 9dp.
     */
    private int cursorTopMargin;
    private int cursorHeight;
    private int cursorHeightSmall;
    public ClassifyTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        cursorOffset = context.getResources().getDimensionPixelSize(R.dimen.dp32);
        cursorTopMargin = context.getResources().getDimensionPixelSize(R.dimen.dp1);
        cursorHeight = context.getResources().getDimensionPixelSize(R.dimen.dp9);
        cursorHeightSmall = context.getResources().getDimensionPixelSize(R.dimen.dp5);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(com.vivo.space.shop.R.id.title);
        iconView = findViewById(com.vivo.space.shop.R.id.image);
        View view = findViewById(com.vivo.space.shop.R.id.cursor);
        // If the cursor is not a LottieAnimationView, cursorView stays null, and both the cursor
        // sizing in bindData and updateCursor do nothing.
        if (view instanceof LottieAnimationView) {
            cursorView = (LottieAnimationView) view;
            ViewGroup.LayoutParams lp = cursorView.getLayoutParams();
            // LayoutParams here resolves to ConstraintLayout's, which extends MarginLayoutParams,
            // so the casts below hold.
            if (lp instanceof LayoutParams) {
                int topMargin = cursorTopMargin;
                int height = cursorHeightSmall;
                if (ScreenAdapter.isLargeCursorStyle()) {
                    topMargin = 0;
                    height = cursorHeight;
                }
                ((MarginLayoutParams) lp).topMargin = topMargin;
                ((MarginLayoutParams) lp).height = height;
            }
        }
    }

    public final void setTabLayout(ClassifyTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
    
    /**
     * The cursor width is set in dp from the name. Names of up to two characters get 28dp per
     * character plus 16 when AppUtils.getScreenWidth is 720 or less, and 42 per character plus 16
     * otherwise. Longer names get 32 per non-Chinese character and 28 or 42 per Chinese one by the
     * same screen test. Example: a four-character name with two Chinese characters on a wide
     * screen gives 2*32 + 2*42 = 148dp.
     */
    public final void bindData(ClassifyTabItem tabItem) {
        this.tabItem = tabItem;
        StringBuilderUtils.appendAndLog(new StringBuilder("bindData and name = "),
            this.tabItem == null ? "" : this.tabItem.getName(), "ClassifyTabItemView");
        // Runs before the null check, so it needs iconView from onFinishInflate even when tabItem
        // is null.
        updateIconSize();
        try {
            if (this.tabItem != null &&
                !TextUtils.isEmpty(tabItem.getName()) &&
                cursorView != null) {
                ViewGroup.LayoutParams lp = cursorView.getLayoutParams();
                if (lp != null) {
                    AppLogger.info("ClassifyTabItemView",
                        "adjustCursorWidth and tabName = "
                        + this.tabItem.getName());
                    int length = this.tabItem.getName().length();
                    if (length != 0) {
                        int chineseNum =
                            TextWidthUtils.countChineseChars(this.tabItem.getName());
                        if (length <= 2) {
                            if (AppUtils.getScreenWidth(context) <= 720) {
                                lp.width = ScreenAdapter.dpToPx((length * 28) + 16);
                            } else {
                                lp.width = ScreenAdapter.dpToPx((length * 42) + 16);
                            }
                        } else {
                            if (chineseNum == 0) {
                                lp.width = ScreenAdapter.dpToPx(length * 32);
                            } else {
                                if (length - chineseNum > 0) {
                                    if (AppUtils.getScreenWidth(context) <= 720) {
                                        lp.width = ScreenAdapter.dpToPx(((length - chineseNum) * 32) +
                                            (chineseNum * 28));
                                    } else {
                                        lp.width = ScreenAdapter.dpToPx(((length - chineseNum) * 32) +
                                            (chineseNum * 42));
                                    }
                                } else {
                                    if (AppUtils.getScreenWidth(context) <= 720) {
                                        lp.width = ScreenAdapter.dpToPx(length * 28);
                                    } else {
                                        lp.width = ScreenAdapter.dpToPx(length * 42);
                                    }
                                }
                            }
                        }
                        cursorView.setLayoutParams(lp);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while sizing is logged, and the cursor keeps its previous width.
            AppLogger.error("ClassifyTabItemView", "adjustCursorWidth error", e);
        }
    }

    /**
     * Font scale levels above 3 get a 60.5dp by 18dp icon; all others get 54dp by 16dp.
     */
    private void updateIconSize() {
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        if (DeviceUtils.getFontScaleLevel() > 3) {
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dp60_5);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dp18);
        } else {
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dp54);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dp16);
        }
        iconView.setLayoutParams(params);
    }

    /**
     * A visible title takes precedence; the icon is restyled only when the title is not visible
     * and an item is bound.
     */
    private void applySelectedStyle(boolean selected) {
        if (titleView != null && titleView.getVisibility() == VISIBLE) {
            // 文本类标签
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 14 : 12);
            if (selected) {
                titleView.applyHighlight();
                titleView.setTextColor(context.getResources().getColor(
                    CommonConstants.isNightMode(context) ? R.color.color_d9ffffff : R.color.color_000000));
            } else {
                titleView.clearHighlight();
                titleView.setTextColor(context.getResources().getColor(
                    CommonConstants.isNightMode(context) ? R.color.color_c0ffffff : R.color.color_888888));
            }
            DeviceUtils.limitFontScale(titleView, 4);
        } else if (iconView != null && iconView.getVisibility() == VISIBLE) {
            // 图标类标签
            if (tabItem != null) {
                String imgUrl;
                // In night mode the sub image replaces the select image and the detail image
                // replaces the normal image, each only when it is non-empty.
                if (selected) {
                    imgUrl =
                        CommonConstants.isNightMode(context) && !TextUtils
                            .isEmpty(tabItem.getSubImg()) ?
                            tabItem.getSubImg() :
                            tabItem.getSelectImg();
                } else {
                    imgUrl =
                        CommonConstants.isNightMode(context) && !TextUtils
                            .isEmpty(tabItem.getDetailImg()) ?
                            tabItem.getDetailImg() :
                            tabItem.getNormalImg();
                }
                ImageLoader.getInstance().loadImage(context, imgUrl, iconView,
                    ShopGlideOption.OPTION.SHOP_OPTION_START_PAGE);
                // The icon size is reapplied after each image request.
                updateIconSize();
            }
        }
    }
    
    /**
     * isSelectable holds the state applied on the last call. A selected item with the flag clear
     * gets the selected style, an unselected item with the flag set gets the unselected style, and
     * matching states skip restyling; the flag is then set to the current state. Example: a
     * selected item with the flag false shows the cursor and sets the flag, so a later selected
     * call only scrolls.
     */
    @Override
    public final void refreshState() {
        boolean currSelSate = tabItem != null && tabItem.isSelected();
        if(tabItem.isSelectable() && !currSelSate){
            updateCursor(false);
            applySelectedStyle(false);
        } else if(currSelSate){
            if (!tabItem.isSelectable()) {
                updateCursor(true);
                applySelectedStyle(true);
            }
            // Scrolling applies only to real items and needs tabLayout; distance is the item's top
            // minus the layout's scroll offset.
            if (tabItem != null && tabItem.isRealItem() && tabLayout != null) {
                int top = getTop();
                int scrollY = tabLayout.getScrollY();
                int distance = top - scrollY;
                AppEnvironment.logValues(top, scrollY, "top: ", " scrollY: ", "ClassifyTabItemView");
                // Math.min caps only downward scrolls, at 3000; a negative distance passes through
                // unchanged.
                if (tabItem.isAutoScrollAll()) {
                    tabLayout.smoothScrollBy(0, Math.min(distance, 3000));
                } else {
                    // An item above the visible top is scrolled into view, with an extra
                    // cursorOffset for items marked isTop.
                    if (distance < 0) {
                        boolean top1 = tabItem.isTop();
                        tabLayout.smoothScrollBy(0, top1 ? distance - cursorOffset : distance);
                    } else {
                        // 底部超出可见区域时，滚动到完全展示
                        int parentHeight = tabLayout.getMeasuredHeight();
                        // Example: a layout height of 800 and a bottom minus scrollY of 860 scroll
                        // down by 60, so the item's bottom is fully shown.
                        int anchorHeight = getBottom() - scrollY;
                        if (anchorHeight > parentHeight && parentHeight > 0) {
                            tabLayout.smoothScrollBy(0, anchorHeight - parentHeight);
                        }
                    }
                }
            }
        }
        tabItem.setSelectable(currSelSate);
    }

    /**
     * Types 2 and 4 become 44dp tall and type 3 becomes 40dp; other types, or no bound item, leave
     * the height unchanged.
     */
    public final void expandHeight() {
        if (tabItem == null) {
            return;
        }
        int selectedTabType = tabItem.getType();
        AppLogger.info("ClassifyTabItemView", "expand name = " + tabItem.getName() + "type = " + selectedTabType);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (selectedTabType == 4) {
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp44);
            setLayoutParams(params);
        } else if (selectedTabType == 2) {
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp44);
            setLayoutParams(params);
        } else if (selectedTabType == 3) {
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp40);
            setLayoutParams(params);
        }
    }

    public final ClassifyTabItem getTabItem() {
        return tabItem;
    }

    /**
     * Follows the item's floor selection, whereas refreshState follows isSelected.
     */
    public final boolean isActive() {
        return tabItem != null && tabItem.isFloorSelected();
    }

    /**
     * 更新游标的显示状态
     */
    public final void updateCursor(boolean visibility) {
        // Showing picks the animation by whether mainImg equals "0" and plays it. Hiding cancels
        // any running animation and sets INVISIBLE, which keeps the cursor's layout space.
        if (cursorView == null) {
            return;
        }
        if (visibility) {
            String outOfStockCursorPath;
            if (tabItem != null && TextUtils.equals("0", tabItem.getMainImg())) {
                outOfStockCursorPath = ScreenAdapter.getCursorAnimation(true);
            } else {
                outOfStockCursorPath = ScreenAdapter.getCursorAnimation(false);
            }
            cursorView.setAnimation(outOfStockCursorPath);
            cursorView.setVisibility(VISIBLE);
            cursorView.playAnimation();
        } else {
            if (cursorView.isAnimating()) {
                cursorView.cancelAnimation();
            }
            cursorView.setVisibility(INVISIBLE);
        }
    }
}
