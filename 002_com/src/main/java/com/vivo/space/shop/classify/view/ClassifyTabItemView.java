/*
 * Renders one tab as either a text title or a night-mode-aware image, with a Lottie cursor shown
 * under the selected tab, and reacts to selection changes. bindData2 stores the ClassifyTabItem
 * and first-tab flag, picks title or image mode, sets divider and spacer visibility, starts or
 * hides the cursor and sizes it from the title text. onChanged2, the DataSetObserver2 callback,
 * expects bindData2 to have run; it compares isSelected with isPreviousSelected to run the
 * lose-focus or gain-focus transition, scrolls the selected tab toward the centre of the layout
 * given by setTabLayout, then records the new state. expand2 grows the view's height from zero,
 * and onDetachedFromWindow stops that animation and the cursor.
 */
package com.vivo.space.shop.classify.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.shop.classify.data.ClassifyTabItem;
import com.vivo.space.shop.classify.data.DataSetObserver2;
import com.vivo.space.shop.imageloader.ShopGlideOption;

import app.display.FontSizeUtil;

import app.image.ForumImageLoader;

import app.anim.TorviRiaUtils;

import app.image3.DownloadOption;

import app.image3.NetImageLoader;

public class ClassifyTabItemView extends ConstraintLayout implements DataSetObserver2 {
    /**
     * Set by bindData2; onChanged2, expand2 and the style updates all read selection state from
     * it.
     */
    private ClassifyTabItem tabItem;
    /**
     * Only the first tab gets the larger 14sp selected font and a top margin that changes with
     * selection.
     */
    private boolean firstTab;
    private SpaceTextView titleView;
    private ImageView imageView;
    private LottieAnimationView cursorView;
    private RelativeLayout dividerLayout;
    private Space spaceView;
    /**
     * Scroll container used by onChanged2 to centre the selected tab; while it is null, scrolling
     * is skipped.
     */
    private ClassifyTabLayout tabLayout;
    /**
     * Kept in a field so onDetachedFromWindow can cancel a running expansion.
     */
    private ValueAnimator expandAnimator;
    private Context context;
    private Resources resources;

    public ClassifyTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * Sets text size, weight and day/night colour from the item's selection state, and for the
     * first tab also its top margin; it does nothing when the item or titleView is null.
     */
    private void applyTitleStyle(ClassifyTabItem classifyTabItem, boolean isFirstTab) {
        if (classifyTabItem == null || titleView == null) {
            return;
        }
        if (classifyTabItem.isSelected()) {
            if (isFirstTab) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f); // 字体变大
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            }
            titleView.setTextWeightMedium();
            int colorRes = LibExtendHelper.isContextNightMode(context)
                    ? R.color.color_ffffff : R.color.color_000000;
            titleView.setTextColor(resources.getColor(colorRes));
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f); // 恢复字体
            titleView.setTextWeightRegular();
            int colorRes = LibExtendHelper.isContextNightMode(context)
                    ? R.color.color_80ffffff : R.color.color_99000000;
            titleView.setTextColor(resources.getColor(colorRes));
        }
        FontSizeUtil.restrictViewFontSize(titleView, 4); // 适老化限制
        // 首tab的topmargin
        boolean selected = classifyTabItem.isSelected();
        // The selected first tab sits closer to the top (dp7 instead of dp12_5), paired with its
        // larger 14sp text.
        if (titleView != null && isFirstTab) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            if (selected) {
                lp.topMargin = resources.getDimensionPixelOffset(R.dimen.dp7);
            } else {
                lp.topMargin = resources.getDimensionPixelOffset(R.dimen.dp12_5);
            }
            titleView.setLayoutParams(lp);
        }
    }

    /**
     * 更新 视图1或者视图2  样式
     *
     * @param isSelected 当前是否是选中状态
     */
    private void updateTitleOrImageStyle(boolean isSelected) {
        if (tabItem == null) {
            return;
        }
        LogUtils.d("ClassifyTabItemView", "updateTabTitleOrImageStyle() select=" + isSelected);
        // Whichever of title or image bindData2 left visible is restyled, and the style comes from
        // tabItem.isSelected(), not from the argument.
        if (titleView != null && titleView.getVisibility() == VISIBLE) {
            applyTitleStyle(tabItem, firstTab);
        } else if (imageView != null && imageView.getVisibility() == VISIBLE) {
            if (tabItem == null || imageView == null) {
                return;
            }
            if (tabItem.isSelected()) {
                String linkUrl = "";
                // In night mode the selected image prefers linkUrl and the unselected one prefers
                // desc, falling back to subtitle and iconUrl when those are empty; bindData2
                // chooses its URLs by the same rule.
                if (LibExtendHelper.isContextNightMode(context) && !TextUtils.isEmpty(tabItem.getLinkUrl())) {
                    linkUrl = tabItem.getLinkUrl();
                } else {
                    linkUrl = tabItem.getSubtitle();
                }
                ForumImageLoader.getInstance().displayImage(context, linkUrl, imageView, ShopGlideOption.OPTION.SHOP_OPTION_START_PAGE);
            } else {
                String iconUrl = "";
                if (LibExtendHelper.isContextNightMode(context) && !TextUtils.isEmpty(tabItem.getDesc())) {
                    iconUrl = tabItem.getDesc();
                } else {
                    iconUrl = tabItem.getIconUrl();
                }
                ForumImageLoader.getInstance().displayImage(context, iconUrl, imageView, ShopGlideOption.OPTION.SHOP_OPTION_START_PAGE);
            }
            adjustImageSize();
        }
    }

    /**
     * Uses a dp60_5 by dp18 box when the system font level is above 3, otherwise dp54 by dp16;
     * bindData2 calls it in title mode too, so the image box is sized either way.
     */
    private void adjustImageSize() {
        ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        if (FontSizeUtil.getSysFontLevel() > 3) {
            imageLayoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp60_5);
            imageLayoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp18);
        } else {
            imageLayoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp54);
            imageLayoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp16);
        }
        imageView.setLayoutParams(imageLayoutParams);
    }

    /**
     * When selected, the highlight asset is chosen by whether the item's border colour equals the
     * string "0", then shown and played; when not, any running playback is cancelled and the
     * cursor is made INVISIBLE, keeping its layout space.
     */
    public final void updateCursorAnimation(boolean isSelected) {
        if (cursorView == null) {
            return;
        }
        if (isSelected) {
            String animationAssets;
            if (tabItem != null && TextUtils.equals("0", tabItem.getBorderColor())) {
                animationAssets = TorviRiaUtils.getHighlightAnimationAsset(true);
            } else {
                animationAssets = TorviRiaUtils.getHighlightAnimationAsset(false);
            }
            cursorView.setAnimation(animationAssets);
            cursorView.setVisibility(VISIBLE);
            cursorView.playAnimation();
        } else {
            if (cursorView.isAnimating()) {
                cursorView.cancelAnimation();
            }
            cursorView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the expand animator from continuing to set layout params and stops
        // Lottie playback once the view leaves the window.
        if (expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
        if (cursorView != null && cursorView.isAnimating()) {
            cursorView.cancelAnimation();
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(com.vivo.space.shop.R.id.classify_tab_title);
        imageView = findViewById(com.vivo.space.shop.R.id.classify_tab_image);
        cursorView = findViewById(com.vivo.space.shop.R.id.classify_tab_cursor);
        spaceView = findViewById(com.vivo.space.shop.R.id.classify_tab_space);
        dividerLayout = findViewById(com.vivo.space.shop.R.id.classify_tab_divider_layout);
        // Missing child ids are replaced with new views so later code can call them without null
        // checks; these replacements are not added to this layout, so anything set on them does
        // not appear.
        if (titleView == null) {
            titleView = new SpaceTextView(getContext());
        }
        if (imageView == null) {
            imageView = new ImageView(getContext());
        }
        if (cursorView == null) {
            cursorView = new LottieAnimationView(getContext());
        }
        if (spaceView == null) {
            spaceView = new Space(getContext());
        }
        if (dividerLayout == null) {
            dividerLayout = new RelativeLayout(getContext());
        }
    }

    /**
     * 当监听到 TAB数据发生变化时的逻辑
     */
    @Override
    public final void onChanged2() {
        // tabItem is read without a null check below, so this callback relies on bindData2 having
        // bound an item first.
        boolean nowSelected = (tabItem != null && tabItem.isSelected());
        LogUtils.d("ClassifyTabItemView", "onChanged() nowSelected=" + nowSelected);
        LogUtils.d("ClassifyTabItemView", "onChanged() mTabItem=" + tabItem);
        // Lose-focus work runs only on a true-to-false transition, so repeated notifications for
        // an unselected tab change nothing here.
        if (tabItem.isPreviousSelected() && !nowSelected) {
            // onLoseFocus
            updateCursorAnimation(false);
            updateTitleOrImageStyle(false);
        } else if (nowSelected) {
            // onHasFocus
            if (!tabItem.isPreviousSelected()) {
                updateCursorAnimation(true);
                updateTitleOrImageStyle(true);
            }
            // onHasFocus & locations
            LogUtils.d("ClassifyTabItemView", "locateNewPosition() mTabItem=" + tabItem);
            final ClassifyTabItem item = tabItem;
            // Scrolling is skipped only when both the layer type and the tab type are 2.
            if (item != null && (item.getLayerType() != 2 || tabItem.getTabType() != 2)) {
                if (tabLayout != null) {
                    final int parentHeight = tabLayout.getHeight();
                    final int tabLayoutChild0Height = tabLayout.getChildAt(0).getHeight();
                    final int selfHeight = getHeight();
                    // 把选中item的纵向中心显示到层叠导航容器的纵向中心
                    int y = (parentHeight - selfHeight) / 2;   // 选中item上方留白的像素
                    int selfTop = ClassifyTabItemView.this.getTop();
                    // Target scroll is clamped to 0..(child 0 height - layout height); e.g. layout
                    // 600, tab 60 gives y = 270, and with top 900 and child 0 height 2000 the
                    // result is min(630, 1400) = 630, while a top of 100 gives -170, clamped to 0.
                    int n = Math.max(0, Math.min(selfTop - y, tabLayoutChild0Height - parentHeight));
                    tabLayout.smoothScrollTo(0, n);
                }
            }
        }
        // Recorded only after the transition checks; storing it earlier would make both states
        // equal and skip both transitions.
        tabItem.setPreviousSelected(nowSelected);
        if (nowSelected) {
            // Spoken description combines selected or unselected state, the tab name and a button
            // suffix, and is refreshed on every notification.
            setContentDescription(context.getResources().getString(R.string.space_lib_select)
                    + " " + tabItem.getName() + " " + context.getResources().getString(R.string.space_lib_button));
        } else {
            setContentDescription(context.getResources().getString(R.string.space_lib_un_select)
                    + " " + tabItem.getName() + " " + context.getResources().getString(R.string.space_lib_button));
        }
    }

    public final void setTabLayout(ClassifyTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * 外部调用更新数据
     *
     * @param classifyTabItem 要绑定的 tab 数据
     * @param isFirstTab      是否是列表首位
     */
    public final void bindData2(ClassifyTabItem classifyTabItem, boolean isFirstTab) {
        LogUtils.d("ClassifyTabItemView", "bindData() firstTab = "
                + isFirstTab + ", tabItem = " + classifyTabItem);
        // Both fields must be set before onChanged2 or expand2 run, since they read tabItem and
        // firstTab.
        this.tabItem = classifyTabItem;
        this.firstTab = isFirstTab;
        String iconUrl = "";
        // Night mode prefers desc for the unselected image and linkUrl for the selected one,
        // falling back to iconUrl and subtitle when they are empty.
        if (LibExtendHelper.isContextNightMode(context) && !TextUtils.isEmpty(classifyTabItem.getDesc())) {
            iconUrl = classifyTabItem.getDesc();
        } else {
            iconUrl = classifyTabItem.getIconUrl();
        }
        String linkUrl = "";
        if (LibExtendHelper.isContextNightMode(context) && !TextUtils.isEmpty(classifyTabItem.getLinkUrl())) {
            linkUrl = classifyTabItem.getLinkUrl();
        } else {
            linkUrl = classifyTabItem.getSubtitle();
        }
        // Image mode needs styleType 2 and both URLs non-empty; otherwise the tab falls back to
        // showing its name as text.
        if (classifyTabItem.getStyleType() == 2 && !TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(linkUrl)) {
            titleView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            ForumImageLoader imageLoader = ForumImageLoader.getInstance();
            DownloadOption downloadOption = new DownloadOption();
            downloadOption.applyDefaultOptions();
            // 预加载另一状态的图片，显示当前状态的图片
            if (classifyTabItem.isSelected()) {
                // The unselected image is fetched while the selected one is shown, so it is
                // already requested when selection flips in updateTitleOrImageStyle.
                NetImageLoader.preloadImageWithCallBack(context, iconUrl, null, downloadOption);
                imageLoader.displayImage(context, linkUrl, imageView, ShopGlideOption.OPTION.SHOP_OPTION_START_PAGE);
            } else {
                NetImageLoader.preloadImageWithCallBack(context, linkUrl, null, downloadOption);
                imageLoader.displayImage(context, iconUrl, imageView, ShopGlideOption.OPTION.SHOP_OPTION_START_PAGE);
            }
        } else {
            titleView.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
            titleView.setText(classifyTabItem.getName());
            // 尝试设置自定义字间距
            float weight = classifyTabItem.getWeight();
            // A weight of zero or less leaves the letter spacing as it was, so a rebound view
            // keeps the spacing from its previous bind.
            if (weight > 0) {
                titleView.setLetterSpacing(weight); // 字间距
            }
            applyTitleStyle(classifyTabItem, isFirstTab);
        }
        if (dividerLayout != null) {
            if (classifyTabItem.isShowDivider()) {
                dividerLayout.setVisibility(VISIBLE);
            } else {
                dividerLayout.setVisibility(GONE);
            }
        }

        if (spaceView != null) {
            if (classifyTabItem.isShowSpace()) {
                spaceView.setVisibility(VISIBLE);
            } else {
                spaceView.setVisibility(GONE);
            }
        }
        // The cursor follows the bound selection state, so a rebind of a selected item restarts
        // its animation.
        updateCursorAnimation(classifyTabItem.isSelected());
        adjustImageSize();
        if (null == titleView || null == cursorView) {
            return;
        }
        try {
            // The cursor is sized from the title text even in image mode, where the title is GONE
            // but may still hold earlier text.
            String title = titleView.getText().toString();
            android.graphics.Paint titlePaint = titleView.getPaint();
            float textWidth = titlePaint.measureText(title);
            LogUtils.d("ClassifyTabItemView", "adjustCursorSize() textWidth=" + textWidth
                    + ",item=" + tabItem);
            // 计算新的游标宽度（基于文字宽度 + padding）
            float newWidth = textWidth + titleView.getPaddingLeft() + titleView.getPaddingRight();
            // 更新游标宽度 - 适配 ConstraintLayout
            if (cursorView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams cursorLp =
                        (ConstraintLayout.LayoutParams) cursorView.getLayoutParams();
                int finalWidth = (int) (newWidth * 0.8f); // 游标宽度取文字宽度加内边距的 80%
                LogUtils.d("ClassifyTabItemView", "adjustCursorSize() finalWidth=" + finalWidth
                        + ",item=" + tabItem);
                cursorLp.width = finalWidth;
                int cursorHeight = resources.getDimensionPixelSize(R.dimen.dp3);
                int cursorTopMargin = resources.getDimensionPixelOffset(R.dimen.dp7);
                // Domestic style uses a taller dp9_5 cursor with a smaller dp3 top margin instead
                // of dp3 high with a dp7 margin.
                if (TorviRiaUtils.isDomesticStyle()) {
                    cursorHeight = resources.getDimensionPixelOffset(R.dimen.dp9_5);
                    cursorTopMargin = resources.getDimensionPixelOffset(R.dimen.dp3);
                }
                cursorLp.height = cursorHeight;
                cursorLp.topMargin = cursorTopMargin;
                cursorView.setLayoutParams(cursorLp);
            }
        } catch (Exception e) {
            // Any failure while measuring or resizing is logged and leaves the cursor at its
            // earlier size.
            LogUtils.e("ClassifyTabItemView", "adjustCursorSize error", e);
        }
    }

    public final void expand2() {
        LogUtils.d("ClassifyTabItemView", "expand()");
        if (tabItem == null) {
            return;
        }
        // 初始化展开动画
        setVisibility(VISIBLE); // 设置为可见
        // Measuring with the current width exactly and the height unspecified gives the full
        // content height even when the view is collapsed at the moment.
        measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 测量 View 的宽高
        final int targetHeight = getMeasuredHeight(); // 获取测量后的目标高度
        LogUtils.d("ClassifyTabItemView", "expand() targetHeight=" + targetHeight);
        // 设置 View 的高度为 0
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Height starts at 0 before the animator runs, so the view grows from nothing rather than
        // showing at full height first.
        layoutParams.height = 0;
        setLayoutParams(layoutParams);
        // Each frame over 300 ms writes the animated value as the layout height, triggering a new
        // layout pass.
        expandAnimator = ValueAnimator.ofInt(0, targetHeight);
        expandAnimator.setDuration(300); // 设置动画时长
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = animatedValue;
                setLayoutParams(layoutParams);
            }
        });

        // 动画结束后的处理
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后固定为目标高度
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Pins the exact target height at the end; since cancel also ends the animator, a
                // cancelled expansion jumps straight to full height.
                layoutParams.height = targetHeight;
                setLayoutParams(layoutParams);
            }
        });

        expandAnimator.start(); // 启动动画
    }

    public final ClassifyTabItem getTabItem() {
        return this.tabItem;
    }
}
