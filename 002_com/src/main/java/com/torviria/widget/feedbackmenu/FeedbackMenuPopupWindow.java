/*
 * Shows a grouped feedback menu in a PopupWindow, as a fast-scrolling list next to an anchor view,
 * with an arrow that points at the anchor or at a finger position inside it. Callers set the
 * anchor, data, orientation, arrow gravity, adaptive mode, avoid heights or range view, then call
 * show. showInternal measures the adapter's rows, works out the room on each side of the anchor,
 * and picks the arrow gravity and final size; calculateShowPosition then turns these into
 * drop-down offsets. mArrowGravity, mPopupOrientation, mCanScrollVertically and mArrowTopOffset
 * are written while sizing and read later by the positioning, pivot and scrollbar code. The entry
 * animation starts from a window-attach listener, and dismiss runs a shrink-and-fade before the
 * framework dismissal.
 */
package com.torviria.widget.feedbackmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;


import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VNavigationBarUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VStatusBarUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.scrollbar.VFastListView;

import widget.popup.ForceDarkUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the color callback in the constructor and again on each show, so
 * VThemeIconUtils can call the setSystemColor and setMyDynamicColor methods at the end of the
 * class at either time.
 */
public class FeedbackMenuPopupWindow extends PopupWindow implements VThemeIconUtils.ISystemColorRom14 {
    private static final String TAG = "VFeedbackMenu";

    /**
     * 纵向弹出
     */
    public static final int ORIENTATION_VERTICAL = 0;
    /**
     * 横向弹出
     */
    public static final int ORIENTATION_HORIZONTAL = 1;
    /**
     * 对勾高亮
     */
    public static final int HIGHLIGHT_WITH_TICK = 1;
    /**
     * 文本高亮
     */
    public static final int HIGHLIGHT_WITH_TEXT = 2;
    /**
     * 不高亮
     */
    public static final int HIGHLIGHT_NONE = 0;
    Context mContext;
    /**
     * One adapter serves both the list view and measureContentWidthHeight, which asks it for row
     * views off-screen to size the window; every color and width setter forwards to it.
     */
    FeedbackMenuAdapter mAdapter;
    // default width and height
    private int mItemMaxWidth = 0;
    /**
     * Lower bound on the popup width. measureContentWidthHeight returns less only when the range
     * minus margins is narrower. When the final width falls below it, showInternal lowers the
     * adapter's item max width.
     */
    private int mItemMinWidth = 0;
    private int mItemMinHeight = 0;
    private int mPopupWindowMarginScreenVer;//箭头与屏幕最上方最小距离（防止重叠）
    private int mPopupWindowMarginScreenHor;//弹窗距离屏幕左右的直线距离
    private int mArrowOffset;//箭头距弹窗边缘的距离
    /**
     * Row budget, read as a float from resources on each show. Once the rows counted reach this
     * value minus one, the next row adds only half its height and scrolling is enabled.
     */
    private float mMaxShowCount;
    private int mDefaultMaxHeight = 0;
    private int mPopupMenuHeight;//菜单内容高度
    /**
     * 是否跟随系统变色规则更新主题色
     */
    private boolean mFollowSystemColor = true;
    /**
     * Arrow side used for the current show. showInternal and calculateAdaptive rewrite it, while
     * mOriginArrowGravity keeps the caller's request, so each show makes the choice again from
     * that request.
     */
    private int mArrowGravity = Gravity.BOTTOM;
    private int mOriginArrowGravity = Gravity.BOTTOM;
    /**
     * Gap in px between anchor and menu. calculateShowPosition adds it along the popup direction:
     * vertical offset for vertical menus, horizontal for side menus. showInternal forces it to
     * zero while following a finger.
     */
    private int mDefaultOffsetY;
    private int mArrowHeight = 0;
    private int mArrowWidth = 0;
    /**
     * Margin in px taken off every available-space figure, so the menu stops short of the range
     * edges.
     */
    private int mBottomSafeSpace;
    /**
     * Zero means unset. These are used only when no range view is given; without either, the
     * anchor's root view size or the screen size is used.
     */
    private int mCustomPopupRangeHeight;
    private int mCustomPopupRangeWidth;
    /**
     * -1 is the unset sentinel. getPopupWindowMarginScreenHor then falls back to
     * mPopupWindowMarginScreenHor, so any other value set through
     * setCustomPopupWindowMarginScreenHor, 0 included, wins.
     */
    private int mCustomPopupWindowMarginScreenHor = -1;
    /**
     * In adaptive mode without a finger, calculateAdaptive may rewrite this to vertical. The
     * change stays for later shows until setPopupOrientation is called again.
     */
    private int mPopupOrientation = ORIENTATION_VERTICAL;
    private LayoutInflater mLayoutInflater;
    private View mContentView;
    private VFastListView mListView;
    private VFeedbackMenuLayout mVFeedbackMenuLayout;
    /**
     * A new attach listener is created on every showAsDropDown. It starts the entry animation on
     * attach and removes itself on detach.
     */
    private ViewTreeObserver mObserver = null;
    private ViewTreeObserver.OnWindowAttachListener mOnWindowAttachListener = null;
    /**
     * Window-level view chosen on attach: the content view's parent when that is a View, else the
     * content view. Below Android 13 this is the view that gets scaled and faded.
     */
    private View backgroundView;//获取到父view
    /**
     * Entry and exit animators are built once in initAnimator and reused. Each show or dismiss
     * wraps them in a new AnimatorSet with fresh listeners.
     */
    private ValueAnimator mShowScaleAnimator;
    private ValueAnimator mShowAlphaAnimator;
    private ValueAnimator mShowScaleSpringAnimator;
    private ValueAnimator mDismissScaleAnimator;
    private ValueAnimator mDismissAlphaAnimator;
    private ValueAnimator mAnchorViewAnimator;
    /**
     * Press animators read from tags on the anchor in menuIconAlphaAnim, kept with the listeners
     * this class added, so those listeners can be removed before new ones are added.
     */
    private ValueAnimator mAnchorViewDownAnimator;
    private AnimatorListenerAdapter mAnchorViewDownAnimatorListener;
    private ValueAnimator mAnchorViewUpAnimator;
    private AnimatorListenerAdapter mAnchorViewUpAnimatorListener;
    private View mAnchorView;
    private FeedbackMenuMarker mOnMenuItemClickListener;
    /**
     * dismiss ignores calls while the exit runs, and showAsDropDown ignores calls while the entry
     * runs.
     */
    private boolean mIsEnterAnimating = false;
    private boolean mIsExitAnimating = false;
    private boolean mNeedAnchorViewAnim = true;
    private int mMaxFilletLevel = 2;
    /**
     * Raised by attachDataSource when any group has child items, which makes getMaxShowCount use
     * the second-item dimension. Only attachDataSource writes it, and only to true.
     */
    private boolean mHasSecondItem = false;
    private boolean mIsRtlDisabled = false;
    /**
     * True from the start of the entry animation until the start of the exit animation or
     * dismissImmediately. dismiss does nothing while it is false, so a dismiss before the window
     * attaches has no effect.
     */
    private boolean mIsShowing = false;
    /**
     * Size passed to the last show or update. The next update compares against it to decide
     * whether to nudge the height by one pixel.
     */
    private int mLastWidth;
    private int mLastHeight;
    private boolean mLastPlusOne = false;
    /**
     * Cleared at the start of showInternal and raised by any sizing step that cuts the content;
     * refreshSpringEffect passes it to the list.
     */
    private boolean mCanScrollVertically = false;
    private boolean mIsAdaptive = false;
    /**
     * -1 is the unset sentinel. Any other value replaces the final vertical offset computed in
     * calculateShowPosition.
     */
    private float mCustomOffsetY = -1;
    /**
     * In finger mode, mFingerX and mFingerY are a point in px inside the anchor, and -1 when
     * unset. The two percentages store that point as fractions of the anchor size, so showInternal
     * can rescale it if the anchor was resized.
     */
    private boolean mIsFollowFinger = false;
    private float mFingerX = -1;
    private float mFingerY = -1;
    private float mFingerXPercentInScreen;
    private float mFingerYPercentInScreen;
    private View mCustomPopupRangeView;


    private boolean mIsImmersion;
    private int mCustomBackgroundColor;
    /**
     * Heights kept clear at the top and bottom of the range. They are taken off the available
     * space, and a non-zero top value replaces the status bar deduction.
     */
    private int mTopAvoidHeight = 0;
    private int mBottomAvoidHeight = 0;
    /**
     * Sideways shift of the arrow from its default place. calculateShowPosition writes it, and
     * getArrowTopPoint adds it to the pivot x so scaling grows from the arrow tip.
     */
    private int mArrowTopOffset = 0;

    /**
     * 构造函数。
     *
     * @param context 上下文对象
     */
    public FeedbackMenuPopupWindow(Context context) {
        mContext = context;
        // Outside touches are delivered to the popup, which takes focus. The framework's own
        // dismissal paths then go through the overridden dismiss, which animates.
        setOutsideTouchable(true);
        setFocusable(true);
        // Arrow inset along its edge, minimum vertical gap and default left/right margin, each
        // converted from dp.
        mArrowOffset = VPixelUtils.dp2Px(mContext, 32);
        mPopupWindowMarginScreenVer = VPixelUtils.dp2Px(mContext, 4);
        mPopupWindowMarginScreenHor = VPixelUtils.dp2Px(mContext, 20);
        mLayoutInflater = LayoutInflater.from(mContext);
        mContentView = mLayoutInflater.inflate(R.layout.torviria_vfeedback_menu_layout_rom13_5, null);
        setContentView(mContentView);
        // API 33 and later set the window elevation here. Older versions get a shadow background
        // and elevation in refreshShadowEffectLessThanRom13 on each show.
        if (!isAndroidLessThan13()) {
            setElevation(200);
        }
        // Style 0 turns off the framework window animation, leaving the scale and fade animators
        // as the only motion.
        setAnimationStyle(0);
        // Safe space, arrow height and arrow width come from dimensions. The arrow height later
        // becomes list padding on the arrow's edge and is added to the window size.
        mBottomSafeSpace = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vfeedback_menu_bottom_safe_space_rom13_5);
        mArrowHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_menu_arrow_height_rom13_5);
        mArrowWidth = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_menu_arrow_width_rom13_5);
        mAdapter = new FeedbackMenuAdapter(mContext);
        initView();
        // The animators must exist before the first show, because startShowAnimation and
        // startDismissAnimation use them directly.
        initAnimator();
        // 设置菜单项宽度最大值
        int[] widths = ItemWidthHelper.getItemWidths(mContext);
        mItemMaxWidth = widths[1];
        mItemMinWidth = widths[0];

        // Overseas builds on non-pad devices use separate vos7_0 dimensions for row height and for
        // the anchor gap.
        mItemMinHeight = VResUtils.getDimensionPixelSize(mContext, VReflectionUtils.isOverSeas() && !VDeviceUtils.isPad() ? R.dimen.torviria_vfeedback_menu_item_minHeight_vos7_0 : R.dimen.torviria_vfeedback_menu_item_minHeight_rom13_5);
        mMaxShowCount = VResUtils.getDimensionNoMetrics(mContext, R.dimen.torviria_vfeedback_menu_maxshowitemcount_rom13_5);
        mDefaultMaxHeight = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vlistpopupwindow_tabletpad_maxheight_rom13_5);
        mDefaultOffsetY = VResUtils.getDimensionPixelSize(mContext, VReflectionUtils.isOverSeas() && !VDeviceUtils.isPad() ? R.dimen.torviria_vfeedback_menu_default_offset_y_vos7_0 : R.dimen.torviria_vfeedback_menu_default_offset_y_rom13_5);
        // First theme pass, with system colors followed. showInternal repeats it with
        // mFollowSystemColor.
        VThemeIconUtils.setSystemColorOS4(mContext, true, this);
    }

    private View getAnchorView() {
        return mAnchorView;
    }

    /**
     * 设置菜单的文字颜色。
     *
     * @param color 菜单的文字颜色
     */
    public void setMainDefaultTextColor(int color) {
        if (mAdapter != null) {
            mAdapter.setMainDefaultTextColor(color);
        }
    }

    /**
     * The custom color variants only pass through to the adapter; the theme callbacks at the end
     * set only the default variants.
     */
    public void setMainCustomTextColor(int color) {
        if (mAdapter != null) {
            mAdapter.setMainCustomTextColor(color);
        }
    }

    /**
     * 设置菜单的分割线颜色。
     *
     * @param color 分隔线颜色
     */
    public void setDefaultDividerColor(int color) {
        if (mAdapter != null) {
            mAdapter.setDefaultDividerColor(color);
        }
    }

    public void setCustomDividerColor(int color) {
        if (mAdapter != null) {
            mAdapter.setCustomDividerColor(color);
        }
    }

    /**
     * 设置菜单的高亮颜色。
     *
     * @param color 菜单的高亮颜色
     */
    public void setDefaultHighlightColor(int color) {
        if (mAdapter != null) {
            mAdapter.setDefaultHighlightColor(color);
        }
    }

    public void setCustomHighlightColor(int color) {
        if (mAdapter != null) {
            mAdapter.setCustomHighlightColor(color);
        }
    }

    /**
     * 设置高亮的模式。
     *
     * @param highlightType HIGHLIGHT_WITH_TICK 高亮并显示对勾；HIGHLIGHT_WITH_TEXT 高亮并高亮文本；
     *                      HIGHLIGHT_NONE 不高亮
     */
    public void setHighlightType(int highlightType) {
        if (mAdapter != null) {
            mAdapter.setHighlightType(highlightType);
        }
    }

    /**
     * 设置菜单的弹出方向。
     *
     * @param orientation ORIENTATION_VERTICAL 或  ORIENTATION_HORIZONTAL
     */
    public void setPopupOrientation(int orientation) {
        // Stores the direction and passes it to the menu layout. calculateAdaptive also calls this
        // when it changes the direction.
        mPopupOrientation = orientation;
        if (mVFeedbackMenuLayout != null) {
            mVFeedbackMenuLayout.setDirection(orientation);
        }
    }

    /**
     * Stores the requested side, mirrored for RTL: BOTTOM|START becomes BOTTOM|END in both fields,
     * while plain TOP or BOTTOM is kept. isRtl reports false when RTL is disabled.
     */
    public void setArrowGravity(int arrowGravity) {
        mArrowGravity = arrowGravity;
        mOriginArrowGravity = arrowGravity;

        if (isRtl(mContext)) {
            if ((mArrowGravity & Gravity.START) == Gravity.START) {
                mArrowGravity = (mArrowGravity & ~Gravity.START) | Gravity.END;
                mOriginArrowGravity =
                        (mArrowGravity & ~Gravity.START) | Gravity.END;
            } else if ((mArrowGravity & Gravity.END) == Gravity.END) {
                mArrowGravity = (mArrowGravity & ~Gravity.END) | Gravity.START;
                mOriginArrowGravity =
                        (mArrowGravity & ~Gravity.END) | Gravity.START;
            }
        }
    }

    private void initView() {
        // Configuration changes reported by the menu layout close the window at once, without the
        // exit animation.
        mVFeedbackMenuLayout = mContentView.findViewById(R.id.feedback_menu_layout);
        mVFeedbackMenuLayout.setListener(new VFeedbackMenuLayout.ConfigurationListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // The anchor's place and the room around it change with the configuration.
                dismissImmediately();
            }
        });
        // List setup: no dividers, a transparent selector, and the adapter that is also used for
        // measuring.
        mListView = (VFastListView) (mContentView.findViewById(R.id.list_view));
        mListView.setScrollBarThumbColor(VResUtils.getColor(mContext, R.color.torviria_vfeedback_menu_scrollbar_thumbDrawable_color_rom13_5));
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setDivider(null);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Passing false calls setUseItemCountRatio(true) on the list.
        setUseListViewNewCalculationAlgo(false);
        if (Build.VERSION.SDK_INT >= 29) {
            //全面屏默认滚动条
            ForceDarkUtils.disableForceDark(mListView);
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A row whose group has child items neither selects nor closes the menu. Any other
                // row becomes the selected position, and the menu closes with the exit animation.
                if (!VCollectionUtils.isEmpty(((FeedbackMenuGroup) mAdapter.getItem(position)).getItems())) {
                    return;
                }
                if (mAdapter != null) {
                    mAdapter.setSelectedPosition(position);
                }
                dismiss();
            }
        });
    }

    private void setVerticalScrollBarThumbDrawable(ColorStateList mainColor) {
        if (Build.VERSION.SDK_INT >= 29 && mListView != null) {
            ForceDarkUtils.disableForceDark(mListView);
            Drawable verticalScrollBarThumbDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vfeedback_menu_scroller_handle_vertical_rom13_0);
            VViewUtils.tintDrawableColor(verticalScrollBarThumbDrawable, mainColor, PorterDuff.Mode.SRC_IN);
            mListView.setVerticalScrollbarThumbDrawable(verticalScrollBarThumbDrawable);
            mListView.setOnTouchListener(new ScrollbarTouchListener());
        }
    }

    /**
     * Uses reflection to look up View.setLightSourceGeometry and setLightSourceAlpha. When both
     * exist, it raises the menu layout's elevation to 208 and passes 0, 0, 10000 and 2650 as
     * geometry and 0 and 0.13 as alpha. Any exception, such as a missing method, goes to the catch
     * block, which uses the dimension elevation instead.
     */
    private void refreshShadowEffect(View _popupWindowView) {
        try {
            Class<?> fromClass = Class.forName("android.view.View");
            Method setLightSourceGeometry = fromClass.getMethod("setLightSourceGeometry", float.class, float.class, float.class, float.class);
            Method setLightSourceAlpha = fromClass.getMethod("setLightSourceAlpha", float.class, float.class);
            mVFeedbackMenuLayout.setElevation(208);
            setLightSourceGeometry.setAccessible(true);
            setLightSourceAlpha.setAccessible(true);
            setLightSourceGeometry.invoke(mVFeedbackMenuLayout, 0f, 0f, 10000f, 2650f);
            setLightSourceAlpha.invoke(mVFeedbackMenuLayout, 0, 0.13f);
            mVFeedbackMenuLayout.invalidate();
        } catch (Exception e) {
            // From Android 13 on, the fallback targets the menu layout. Below that, it uses the
            // view passed in, which is the window-level view from the layout listener.
            if (!isAndroidLessThan13()) {
                _popupWindowView = mVFeedbackMenuLayout;
            }
            if (_popupWindowView != null) {
                _popupWindowView.setElevation(VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vfeedback_menu_elevation_rom13_5));
                int color = VResUtils.getColor(mContext, R.color.torviria_vfeedback_menu_background_shadow_color_rom15_0);
                if (Build.VERSION.SDK_INT >= 28) {
                    com.google.android.material.snackbar.b_2.a(color, _popupWindowView);
                }
            }
            VLogUtils.e(TAG, "setLightSourceGeometry: " + e);
        }
    }

    // Android 13 以下的阴影实现
    private void refreshShadowEffectLessThanRom13() {
        // Reads the size set by setWidth and setHeight in showInternal. Those run before
        // showAsDropDown, so the rounded shadow rectangle matches the window.
        RectF shadowRect = new RectF(0, 0, getWidth(), getHeight());
        RoundRectColorDrawable drawable = new RoundRectColorDrawable(mContext.getResources().getColor(R.color.torviria_vfeedback_menu_background_shadow_color_rom15_0), shadowRect);
        setBackgroundDrawable(drawable);
        setElevation(VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vfeedback_menu_elevation_rom13_5));
    }

    public void show() {
        showInternal(false);
    }


    public void showInternal(boolean isUpdate) {
        // Without an anchor nothing is measured or shown, so setAnchorView has to come first.
        if (mAnchorView == null) {
            return;
        }

        // A fresh show scrolls back to the top. An update keeps the scroll position but restores
        // the adapter's item max width, which an earlier pass may have lowered when the popup came
        // out narrower than mItemMinWidth.
        if (!isUpdate) {
            mListView.scrollTo(0, 0);
        } else {
            // 更新时重新设置菜单项最大宽度
            mAdapter.setItemMaxWidth(mItemMaxWidth);
        }
        mListView.resetScrollBar();
        mCanScrollVertically = false;

        // The width cache and theme colors are reset before measuring, so rows are sized with the
        // current colors and widths.
        ItemWidthCache.getInstance(mContext).reset();
        VThemeIconUtils.setSystemColorOS4(mContext, mFollowSystemColor, this);
        mMaxShowCount = getMaxShowCount();
        // Index 0 is the content width, already capped at the range width minus both margins.
        // Index 1 is the height of the rows up to the show limit, without the arrow.
        int[] widthHeight = measureContentWidthHeight();
        int[] anchorViewLoc = new int[2];
        int popupWidth;
        int popupHeight;
        // The custom range view, the custom size or the anchor's root view defines the area the
        // menu has to fit in.
        View popupRangeView = getPopRangeView();
        int popupRangeHeight = getPopRangeViewHeight();
        int popupRangeWidth = getPopRangeViewWidth();
        int popupWindowMarginScreenHor = getPopupWindowMarginScreenHor();
        int statusBarHeight = getStatusBarHeight();
        View anchorView = mAnchorView;
        // Both locations are in window coordinates. Without a range view popViewLoc stays (0, 0),
        // so anchorViewLoc minus popViewLoc is the anchor's offset inside the range either way.
        anchorView.getLocationInWindow(anchorViewLoc);
        int[] popViewLoc = new int[2];
        if (popupRangeView != null) {
            popupRangeView.getLocationInWindow(popViewLoc);
        }
        // Rebuilds the finger point from its stored fractions of the anchor size and drops the
        // anchor gap, so the arrow tip lands on the finger.
        if (mIsFollowFinger) {
            mDefaultOffsetY = 0;
            mFingerX = getAnchorView().getMeasuredWidth() * mFingerXPercentInScreen;
            mFingerY = getAnchorView().getMeasuredHeight() * mFingerYPercentInScreen;
        }
        // In adaptive mode calculateAdaptive chooses direction, arrow and size; its height and
        // width already include the arrow.
        if (mIsAdaptive) {
            widthHeight = calculateAdaptive(popupRangeWidth, popupRangeHeight, popViewLoc, anchorViewLoc, widthHeight);
            popupWidth = widthHeight[0];
            popupHeight = widthHeight[1];
        } else {
            int mCurrentDirection = mPopupOrientation;
            // Vertical placement applies only when the requested gravity holds TOP or BOTTOM.
            // Anything else falls through to side placement, including a vertical request with
            // only START or END.
            if (mCurrentDirection == ORIENTATION_VERTICAL && ((mOriginArrowGravity & Gravity.BOTTOM) == Gravity.BOTTOM || (mOriginArrowGravity & Gravity.TOP) == Gravity.TOP)) {
                // 上下弹效果
                int availableHeightBottom = popupRangeHeight - (anchorViewLoc[1] - popViewLoc[1]) - mAnchorView.getMeasuredHeight() - mDefaultOffsetY - mBottomSafeSpace - mArrowHeight - (!VNavigationBarUtils.getLauncherTaskBarShow(mContext) ? VNavigationBarUtils.getNavigationBarHeightV2(mContext) : VNavigationBarUtils.getLauncherTaskbarHeight(mContext));
                availableHeightBottom -= mBottomAvoidHeight;
                // Room above the anchor, minus the top avoid height and the status bar.
                int availableHeightTop = anchorViewLoc[1] - popViewLoc[1] - mDefaultOffsetY - mBottomSafeSpace - mArrowHeight - mTopAvoidHeight - statusBarHeight;
                // With a finger point, both figures are measured from the finger rather than the
                // anchor edges, and neither the status bar nor the navigation bar is taken off in
                // them.
                if (mIsFollowFinger) {
                    availableHeightTop = (int) (anchorViewLoc[1] - popViewLoc[1] + mFingerY - mArrowHeight - mDefaultOffsetY - mBottomSafeSpace - mTopAvoidHeight);
                    availableHeightBottom = (int) (popupRangeHeight - (anchorViewLoc[1] - popViewLoc[1] + mFingerY) - mDefaultOffsetY - mBottomSafeSpace - mArrowHeight - mBottomAvoidHeight);
                }
                int currentOrientation = mContext.getResources().getConfiguration().orientation;
                // BOTTOM here means the arrow on the menu's top edge with the menu under the
                // anchor, as the padding below shows; TOP puts the menu above the anchor.
                if ((mOriginArrowGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    // Overseas builds also take off the bottom system-bar inset, read only on API
                    // 30 and later, in portrait or when the navigation bar is reported hidden.
                    if (VReflectionUtils.isOverSeas()) {
                        int bottomNaviBar = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (mAnchorView.getRootWindowInsets() != null) {
                                // 获取系统栏的inset属性
                                Insets navBars = mAnchorView.getRootWindowInsets().getInsets(WindowInsets.Type.systemBars());
                                int bottomInset = navBars.bottom;
                                bottomNaviBar = bottomInset;
                            }
                        }
                        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT || !VNavigationBarUtils.isNavigationBarShowV2(mContext)) {
                            //减掉底栏高度
                            availableHeightBottom -= bottomNaviBar;
                        }
                    }
                    // When the content fits on neither side, the side with more room wins, and a
                    // tie goes below. When it fits somewhere, below is kept if it fits there, else
                    // the menu flips above. After a flip availableHeightBottom takes the top
                    // figure, so from here on it means the room on the chosen side.
                    if (widthHeight[1] > availableHeightTop && widthHeight[1] > availableHeightBottom) {
                        if (availableHeightTop <= availableHeightBottom) {
                            mArrowGravity = mOriginArrowGravity;
                        } else {
                            mArrowGravity = mArrowGravity & ~Gravity.BOTTOM | Gravity.TOP;
                            availableHeightBottom = availableHeightTop;
                        }
                    } else {
                        if (availableHeightBottom >= widthHeight[1]) {
                            mArrowGravity = mOriginArrowGravity;
                        } else {
                            mArrowGravity = mArrowGravity & ~Gravity.BOTTOM | Gravity.TOP;
                            availableHeightBottom = availableHeightTop;
                        }
                    }
                } else {
                    // Mirror rule for a TOP request: above is kept when the content fits there,
                    // otherwise the menu goes below. With no fit on either side the larger side
                    // wins, and a tie goes below.
                    if (widthHeight[1] > availableHeightTop && widthHeight[1] > availableHeightBottom) {
                        if (availableHeightTop <= availableHeightBottom) {
                            mArrowGravity = mArrowGravity & ~Gravity.TOP | Gravity.BOTTOM;
                        } else {
                            mArrowGravity = mArrowGravity & ~Gravity.BOTTOM | Gravity.TOP;
                            availableHeightBottom = availableHeightTop;
                        }
                    } else {
                        if (availableHeightTop < widthHeight[1]) {
                            mArrowGravity = mArrowGravity & ~Gravity.TOP | Gravity.BOTTOM;
                        } else {
                            mArrowGravity = mOriginArrowGravity;
                            availableHeightBottom = availableHeightTop;
                        }
                    }
                }
                // The list is padded by the arrow height on the arrow's edge, so rows stay clear
                // of the arrow drawn by the layout.
                if ((mArrowGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    VViewUtils.setPaddingTopBottom(mListView, mArrowHeight, 0);
                } else {
                    VViewUtils.setPaddingTopBottom(mListView, 0, mArrowHeight);
                }
                mVFeedbackMenuLayout.setArrowGravity(mArrowGravity);
                if (widthHeight[1] > availableHeightBottom) {
                    mCanScrollVertically = true;
                }
                // The height is capped at the room on the chosen side. The arrow height is added
                // back at the end, because the padding above sits inside the window.
                popupHeight = Math.min(widthHeight[1], availableHeightBottom);
                // On API 30 and later, a 90 or 270 degree rotation also takes the navigation bar
                // height off the width; older versions count as rotation 0. For example, 1080 -
                // 2*60 - 0 = 960 in portrait, so a 300 px content width stays 300.
                int rotation = 0;
                if (Build.VERSION.SDK_INT >= 30){
                    rotation = mContext.getDisplay().getRotation();
                }
                int navigationBarHeight = (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) ? VNavigationBarUtils.getNavigationBarHeightV2(mContext) : 0;
                popupWidth = popupRangeWidth - 2 * popupWindowMarginScreenHor - navigationBarHeight;
                popupWidth = Math.min(widthHeight[0], popupWidth);
                popupHeight = popupHeight + mArrowHeight;
            } else {
                // Side placement. The padding goes on the list's left for an END request and on
                // its right otherwise, leaving room for the arrow.
                int availableWidthRight;
                if ((mOriginArrowGravity & Gravity.END) == Gravity.END) {
                    VViewUtils.setPaddingLeftRight(mListView, mArrowHeight, 0);
                } else {
                    mListView.setPadding(mListView.getPaddingLeft(), mListView.getPaddingTop(), mArrowHeight, mListView.getPaddingBottom());
                }

                // 上下可用高度
                int availableHeight;
                // With BOTTOM in the request the arrow sits near the bottom edge, so the menu
                // grows upward from the anchor's centre. The room runs from the centre to the
                // range top, minus safe space and status bar, plus the mArrowOffset the menu
                // reaches below the centre.
                if ((mOriginArrowGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    availableHeight = anchorViewLoc[1] - popViewLoc[1] + mAnchorView.getMeasuredHeight() / 2 - mBottomSafeSpace - statusBarHeight + mArrowOffset;
                } else if ((mOriginArrowGravity & Gravity.TOP) != Gravity.TOP) {
                    int availableHeightTop = anchorViewLoc[1] - popViewLoc[1] + mAnchorView.getMeasuredHeight() / 2 - statusBarHeight - mBottomSafeSpace;
                    int availableHeightBottom = popupRangeHeight - (anchorViewLoc[1] - popViewLoc[1]) - mAnchorView.getMeasuredHeight() / 2 - mBottomSafeSpace;
                    if (widthHeight[1] / 2 <= availableHeightTop && availableHeightBottom >= widthHeight[1] / 2) {
                        availableHeight = popupRangeHeight - 2 * mBottomSafeSpace - statusBarHeight;
                        mArrowGravity = mOriginArrowGravity;
                    } else if (availableHeightTop > availableHeightBottom) {
                        availableHeight = anchorViewLoc[1] - popViewLoc[1] + mAnchorView.getMeasuredHeight() / 2 - statusBarHeight + mArrowOffset - mBottomSafeSpace;
                        mArrowGravity |= Gravity.BOTTOM;
                    } else {
                        availableHeight = popupRangeHeight - (anchorViewLoc[1] - popViewLoc[1]) - mAnchorView.getMeasuredHeight() / 2 + mArrowOffset - mBottomSafeSpace;
                        mArrowGravity |= Gravity.TOP;
                    }
                } else {
                    // TOP in the request puts the arrow near the top edge, so the room runs from
                    // the anchor's centre down to the range bottom, plus mArrowOffset.
                    availableHeight = popupRangeHeight - (anchorViewLoc[1] - popViewLoc[1]) - mAnchorView.getMeasuredHeight() / 2 - mBottomSafeSpace + mArrowOffset;
                }

                // 左右弹效果
                if ((mArrowGravity & Gravity.END) == Gravity.END) {
                    availableWidthRight = popupRangeWidth - (anchorViewLoc[0] - popViewLoc[0]) - mAnchorView.getMeasuredWidth() - mDefaultOffsetY - popupWindowMarginScreenHor - mArrowHeight;
                } else if ((mArrowGravity & Gravity.START) != Gravity.START) {
                    availableWidthRight = Integer.MAX_VALUE;
                } else {
                    availableWidthRight = anchorViewLoc[0] - popViewLoc[0] - mDefaultOffsetY - popupWindowMarginScreenHor - mArrowHeight;
                }

                mVFeedbackMenuLayout.setArrowGravity(mArrowGravity);
                if (widthHeight[1] > availableHeight) {
                    mCanScrollVertically = true;
                }
                // The arrow height is added to the width, matching the side padding.
                popupWidth = Math.min(widthHeight[0], availableWidthRight);
                popupHeight = Math.min(widthHeight[1], availableHeight);
                popupWidth = popupWidth + mArrowHeight;
            }
        }
        // 强制更新自动省略项宽度
        if (mAdapter != null && popupWidth < mItemMinWidth) {
            mAdapter.setItemMaxWidth(mPopupOrientation == ORIENTATION_HORIZONTAL ? popupWidth - mArrowHeight : popupWidth);
        }
        // Passes the scroll flag gathered during sizing to the list.
        refreshSpringEffect();

        // The first show fixes the window size here; an update passes the size to update instead.
        if (!isUpdate) {
            setWidth(popupWidth);
            setHeight(popupHeight);
        }
        // Must come after sizing: it reads the mArrowGravity and mPopupOrientation chosen above
        // and stores the arrow shift used for the pivot.
        Point point = calculateShowPosition(popupWidth, popupHeight);

        // On an update with an unchanged size, the height is nudged by one pixel. mLastHeight
        // keeps the nudged value, so repeated updates alternate: a 400 px result is sent as 401,
        // then as 400.
        if (isUpdate) {
            if (mLastWidth == popupWidth && mLastHeight == popupHeight) {
                if (!mLastPlusOne) {
                    popupHeight = popupHeight + 1;
                } else {
                    popupHeight = popupHeight - 1;
                }
            }
            update(mAnchorView, point.x, point.y, popupWidth, popupHeight);
        } else {
            // The three-argument framework call forwards to the four-argument showAsDropDown
            // overridden in this class, which adds the attach listener.
            showAsDropDown(mAnchorView, point.x, point.y);
        }
        mLastWidth = popupWidth;
        mLastHeight = popupHeight;
    }

    /**
     * Creates a new attach listener for this show. On attach it picks the window-level view, hides
     * it below Android 13, sets up the scrollbar, hooks shadow refresh to layout changes and
     * starts the entry animation. On detach it closes at once and removes itself.
     */
    private void addViewTreeObserver() {

        mObserver = mContentView.getViewTreeObserver();
        mOnWindowAttachListener = new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
                //取内容view的父view作为背景view
                backgroundView = mContentView;
                if (mContentView.getParent() instanceof View) {
                    backgroundView = (View) mContentView.getParent();
                }
                // Hidden at first, so the window does not appear at full opacity before the scale
                // and fade begin.
                if (backgroundView != null && isAndroidLessThan13()) {
                    backgroundView.setAlpha(0);
                }

                enableVerticalScrollBar();
                backgroundView.addOnLayoutChangeListener(layoutChangeListener);
                startShowAnimation();
            }

            @Override
            public void onWindowDetached() {
                dismissImmediately();
                mContentView.getViewTreeObserver().removeOnWindowAttachListener(mOnWindowAttachListener);
            }
        };
        mObserver.addOnWindowAttachListener(mOnWindowAttachListener);
    }

    /**
     * Fast-scroll padding is 15 dp at each end, plus the arrow height at the end where a vertical
     * menu has its arrow. At density 3 with a 12 px arrow on top, that gives 57 at the top and 45
     * at the bottom.
     */
    private void enableVerticalScrollBar() {
        int scrollBarTopOffset = VPixelUtils.dp2Px(mContext, 15f);
        int scrollBarBottomOffset = VPixelUtils.dp2Px(mContext, 15f);
        if (mPopupOrientation == ORIENTATION_VERTICAL) {
            if ((mArrowGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                scrollBarTopOffset = scrollBarTopOffset + mArrowHeight;
            } else {
                scrollBarBottomOffset = scrollBarBottomOffset + mArrowHeight;
            }
        }
        mListView.setFastScrollPadding(scrollBarTopOffset, scrollBarBottomOffset);

        mListView.post(new Runnable() { // 延后刷新滚动条
            @Override
            public void run() {
                mListView.updateFastScroll();
            }
        });
    }

    /**
     * Re-applies the shadow whenever the window-level view is laid out again, passing that view to
     * refreshShadowEffect.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            refreshShadowEffect(v);
        }
    };

    /**
     * Dims the anchor to 0.3 alpha while the menu is shown and restores 1 on close, reusing the
     * press animators stored as tags on the anchor. When a tag holds no ValueAnimator, the alpha
     * is set directly and nothing else happens.
     */
    private void menuIconAlphaAnim(boolean isShow) {
        if (getAnchorView() == null) {
            return;
        }
        // Closing: the old up-listener is replaced by one that sets alpha 1 when the up animator
        // starts. The duration tag is cleared, and the down listener that pins 0.3 is removed. The
        // up animator then runs for 250 ms unless it is already running.
        if (!isShow) {
            if (VViewUtils.getTag(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_up_animator_rom14) instanceof ValueAnimator) {
                mAnchorViewUpAnimator = (ValueAnimator) VViewUtils.getTag(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_up_animator_rom14);
            } else {
                getAnchorView().setAlpha(1f);
                return;
            }
            if (mAnchorViewUpAnimatorListener != null) {
                mAnchorViewUpAnimator.removeListener(mAnchorViewUpAnimatorListener);
            }
            if (mAnchorViewUpAnimator.isRunning()) {
                getAnchorView().setAlpha(1f);
            }
            mAnchorViewUpAnimatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    getAnchorView().setAlpha(1f);
                }
            };
            mAnchorViewUpAnimator.addListener(mAnchorViewUpAnimatorListener);
            VViewUtils.setTag(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14, null);

            if (mAnchorViewDownAnimator != null && mAnchorViewDownAnimatorListener != null) {
                mAnchorViewDownAnimator.removeListener(mAnchorViewDownAnimatorListener);
                mAnchorViewDownAnimatorListener = null;
                mAnchorViewDownAnimator = null;
            }
            if (!mAnchorViewUpAnimator.isRunning()) {
                mAnchorViewUpAnimator.setDuration(250);
                mAnchorViewUpAnimator.start();
            }
        } else {
            // Opening: a listener on the down animator forces 0.3 when it ends or is cancelled.
            // Alpha is also set to 0.3 at once when the animator is not running or has not
            // started, and the duration tag is set to 0.
            if (VViewUtils.getTag(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_down_animator_rom14) instanceof ValueAnimator) {
                mAnchorViewDownAnimator = (ValueAnimator) VViewUtils.getTag(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_down_animator_rom14);
            } else {
                getAnchorView().setAlpha(0.3f);
                return;
            }
            if (mAnchorViewDownAnimatorListener != null) {
                mAnchorViewDownAnimator.removeListener(mAnchorViewDownAnimatorListener);
            }
            mAnchorViewDownAnimatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    getAnchorView().setAlpha(0.3f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    getAnchorView().setAlpha(0.3f);
                }
            };
            mAnchorViewDownAnimator.addListener(mAnchorViewDownAnimatorListener);
            if (!mAnchorViewDownAnimator.isRunning()) {
                getAnchorView().setAlpha(0.3f);
            }
            if (!mAnchorViewDownAnimator.isStarted() && mAnchorViewDownAnimator.getAnimatedFraction() == 0) {
                getAnchorView().setAlpha(0.3f);
            }
            VViewUtils.setTag(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14, 0);
        }
    }


    /**
     * Exit: the pivot goes to the arrow tip, and scale 1 to 0.6 runs with a fade from 1 to 0 over
     * 300 ms. mIsShowing clears as the animation starts, and super.dismiss runs only at its end,
     * which skips the overridden dismiss. A cancel only hides the layout.
     */
    private void startDismissAnimation() {
        setPivotXY();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsShowing = false;
                mIsExitAnimating = true;
                mIsEnterAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                FeedbackMenuPopupWindow.super.dismiss();
                mVFeedbackMenuLayout.setVisibility(View.INVISIBLE);
                mIsExitAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsEnterAnimating = false;
                mVFeedbackMenuLayout.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.play(mDismissScaleAnimator).with(mDismissAlphaAnimator);
        if (mNeedAnchorViewAnim) {
            menuIconAlphaAnim(false);
        }
        animatorSet.start();
    }

    /**
     * Entry: scale runs 0.6 to 1.02 in 200 ms while the fade runs 0 to 1. The 1.02 to 1.0 settle
     * has a 200 ms start delay, so it follows within the same set, and the whole entry takes 400
     * ms. Below Android 13 the window-level view becomes fully opaque at the end or on cancel.
     */
    private void startShowAnimation() {
        // show后设置pivot中心点
        setPivotXY();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsShowing = true;
                mIsEnterAnimating = true;
                mIsExitAnimating = false;
                mVFeedbackMenuLayout.setVisibility(View.VISIBLE);
                if (backgroundView != null && isAndroidLessThan13()) {
                    backgroundView.setAlpha(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsEnterAnimating = false;
                if (backgroundView != null && isAndroidLessThan13()) {
                    backgroundView.setAlpha(1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsEnterAnimating = false;
                mVFeedbackMenuLayout.setVisibility(View.VISIBLE);
                if (backgroundView != null && isAndroidLessThan13()) {
                    backgroundView.setAlpha(1);
                }
            }
        });
        animatorSet.play(mShowScaleAnimator).with(mShowScaleSpringAnimator).with(mShowAlphaAnimator);
        if (mNeedAnchorViewAnim) {
            menuIconAlphaAnim(true);
        }
        animatorSet.start();

    }


    /**
     * Target of the scale and fade: below Android 13 the whole window-level view, which carries
     * the shadow background; from 13 on, only the menu layout.
     */
    private View getView() {
        if (isAndroidLessThan13()) {
            return backgroundView;
        }
        return mVFeedbackMenuLayout;
    }

    /**
     * Arrow tip plus the sideways shift set by calculateShowPosition, used as the scale pivot.
     */
    private PointF getArrowTopPoint() {
        PointF center = obtainArrowPoint();
        center.x += mArrowTopOffset;
        return center;
    }


    /**
     * Closes without animation. The anchor's alpha is restored only when the menu was marked
     * showing.
     */
    public void dismissImmediately() {
        if (mIsShowing && mNeedAnchorViewAnim) {
            menuIconAlphaAnim(false);
        }
        mIsShowing = false;
        super.dismiss();
    }

    private View getPopRangeView() {
        return mCustomPopupRangeView;
    }

    /**
     * Height of the area the menu must fit in, by priority: the range view's measured height, the
     * custom height when non-zero, the anchor's root view height, then the screen height. -1 marks
     * the case with no anchor.
     */
    private int getPopRangeViewHeight() {
        if (mCustomPopupRangeView != null) {
            return mCustomPopupRangeView.getMeasuredHeight();
        }

        if (mCustomPopupRangeHeight != 0) {
            return mCustomPopupRangeHeight;
        }

        int screenHeight = mAnchorView != null && mAnchorView.getRootView() != null ? mAnchorView.getRootView().getMeasuredHeight(): -1;
        if (screenHeight == -1) {
            screenHeight = VDeviceUtils.getScreenHeight(mContext);
        }
        return screenHeight;
    }

    /**
     * Same priority as the height: range view, custom width, the anchor's root view, then the
     * screen width.
     */
    private int getPopRangeViewWidth() {
        if (mCustomPopupRangeView != null) {
            return mCustomPopupRangeView.getMeasuredWidth();
        }

        if (mCustomPopupRangeWidth != 0) {
            return mCustomPopupRangeWidth;
        }

        int screenWidth = mAnchorView != null && mAnchorView.getRootView() != null ? mAnchorView.getRootView().getMeasuredWidth(): -1;
        if (screenWidth == -1) {
            screenWidth = VDeviceUtils.getScreenWidth(mContext);
        }
        return screenWidth;
    }

    private int getPopupWindowMarginScreenHor() {
        if (mCustomPopupWindowMarginScreenHor != -1) {
            return mCustomPopupWindowMarginScreenHor;
        } else {
            return mPopupWindowMarginScreenHor;
        }
    }

    /**
     * No status bar is taken off when a range view or a top avoid height is set; those define the
     * top of the usable area instead.
     */
    private int getStatusBarHeight() {
        if (mCustomPopupRangeView != null) {
            return 0;
        }

        if (mTopAvoidHeight != 0) {
            return 0;
        }

        return VStatusBarUtils.getStatusBarHeight(mContext);
    }


    /**
     * SDK 33 is Android 13. The shadow setup, the animation target and the arrow tip position all
     * split on it.
     */
    private boolean isAndroidLessThan13() {
        return Build.VERSION.SDK_INT < 33;
    }


    /**
     * Builds rows off-screen through the adapter and returns width and height. The width is the
     * widest row, raised to the groups width and mItemMinWidth, then capped at the range width
     * minus both margins. Rows of 300, groups 280 and minimum 360 give 360, under a cap of 1080 -
     * 2*60 = 960. The height is not capped here.
     */
    private int[] measureContentWidthHeight() {
        int[] widthHeightCount = {0, 0};
        if (mAdapter == null) {
            return widthHeightCount;
        }
        int menuItemWidth;
        int menuItemHeight = 0;
        int popupWindowWidth = 0;
        int menuItemsCount = mAdapter.getCount();
        View itemView = null;
        FrameLayout parentView = null;
        int previousItemViewType = 0;
        int recyclableItemCount = 0;

        measureLoop:
        for (int itemIndex = 0; itemIndex < menuItemsCount; itemIndex++) {
            // A view is reused for the next row only while the view type stays the same; a type
            // change drops it, so the adapter builds a matching view.
            int itemViewType = mAdapter.getItemViewType(itemIndex);
            if (itemViewType != previousItemViewType) {
                previousItemViewType = itemViewType;
                itemView = null;
            }
            // One FrameLayout is the parent for every getView call.
            if (parentView == null) {
                parentView = new FrameLayout(mContext);
            }

            itemView = mAdapter.getView(itemIndex, itemView, parentView);
            // 更新菜单容器宽度
            int[] itemViewWidthHeight = measureViewWidthHeight(itemView);
            menuItemWidth = itemViewWidthHeight[0];
            if (menuItemWidth > popupWindowWidth) {
                popupWindowWidth = menuItemWidth;
            }

            // recyclableItemCount counts rows already added, flow layout rows included. Once it
            // reaches mMaxShowCount - 1, this row adds half its height, less the adapter's visible
            // flow layout, and the loop stops. With a limit of 5 and 48 px rows, that is four full
            // rows and a half: 4*48 + 24 = 216.
            if (recyclableItemCount >= mMaxShowCount - 1) {
                // 超出最大显示数时，最后一项只显示一半（不含二级菜单部分）
                int flowLayoutHeight = mAdapter.getFeedbackMenuFlowLayout() != null && mAdapter.getFeedbackMenuFlowLayout().getVisibility() == View.VISIBLE
                        ? mAdapter.getFeedbackMenuFlowLayout().getMeasuredHeight() : 0;
                menuItemHeight += (itemViewWidthHeight[1] - flowLayoutHeight) / 2;
                mCanScrollVertically = true;
                break;
            }
            // 更新菜单容器高度
            menuItemHeight += itemViewWidthHeight[1];
            recyclableItemCount++;
            // When the adapter's flow layout is visible, its height is replaced row by row. Index
            // 2 gives the row count, and each row counts toward the limit. When the limit is hit
            // partway, half of that row less the vertical spacing is added, and both loops end.
            VFeedbackMenuFlowLayout flowLayout = mAdapter.getFeedbackMenuFlowLayout();
            if (flowLayout != null && flowLayout.getVisibility() == View.VISIBLE) {
                menuItemHeight -= flowLayout.getMeasuredHeight();
                int rowCount = itemViewWidthHeight[2];
                if (rowCount != 0) {
                    ArrayList<Integer> rowCountArray = flowLayout.getMeasuredRowHeights();
                    for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                        if (recyclableItemCount >= mMaxShowCount - 1) {
                            menuItemHeight += (rowCountArray.get(rowIndex) - flowLayout.getVerticalSpacing()) / 2;
                            mCanScrollVertically = true;
                            break measureLoop;
                        }
                        menuItemHeight += rowCountArray.get(rowIndex);
                        recyclableItemCount++;
                    }
                }
            }
        }
        int groupsWidth = mAdapter.getGroupsWidth();
        mPopupMenuHeight = menuItemHeight;
        popupWindowWidth = Math.max(groupsWidth, popupWindowWidth);
        popupWindowWidth = Math.max(popupWindowWidth, mItemMinWidth);
        int popupWindowWidth2 = getPopRangeViewWidth() - 2 * getPopupWindowMarginScreenHor();
        popupWindowWidth = Math.min(popupWindowWidth, popupWindowWidth2);
        widthHeightCount[0] = popupWindowWidth;
        widthHeightCount[1] = mPopupMenuHeight;
        return widthHeightCount;
    }

    /**
     * Measures a row with no size limit, then again with an AT_MOST spec at mItemMaxWidth when it
     * comes out wider. It returns width, height and the row count, which is read from the
     * adapter's flow layout after the first measure and is 0 when there is none.
     */
    private int[] measureViewWidthHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Rows without layout params get WRAP_CONTENT params before measuring.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(layoutParams);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int rowCount = 0;
        if (mAdapter.getFeedbackMenuFlowLayout() != null) {
            rowCount = mAdapter.getFeedbackMenuFlowLayout().getRowCount();
        }

        int menuItemWidth;
        if (view.getMeasuredWidth() > mItemMaxWidth) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(mItemMaxWidth, View.MeasureSpec.AT_MOST);
            view.measure(widthSpec, heightSpec);
        }
        menuItemWidth = view.getMeasuredWidth();
        int menuItemHeight = view.getMeasuredHeight();
        int[] itemViewWidthHeight = {menuItemWidth, menuItemHeight, rowCount};
        return itemViewWidthHeight;
    }

    /***
     * @param popRangeWidth 可显示范围的宽
     * @param popRangeHeight 可显示范围的高
     * @param popViewLoc 可显示范围控件在窗口中的位置
     * @param anchorViewLoc 触发控件在窗口中的位置
     * @param widthHeight 菜单内容的宽高
     *
     * return adaptiveWidthHeight[0]：宽,adaptiveWidthHeight[1]：高
     */
    private int[] calculateAdaptive(int popRangeWidth, int popRangeHeight, int[] popViewLoc, int[] anchorViewLoc, int[] widthHeight) {
        // Both start at Integer.MAX_VALUE. In side placement the height keeps that value unless an
        // arrow-anchored cap is set, so the final min leaves the content height.
        int[] adaptiveWidthHeight = {Integer.MAX_VALUE, Integer.MAX_VALUE};
        int statusBarHeight = getStatusBarHeight();
        // Space around the anchor in range coordinates. Without a finger these are the gaps beyond
        // each anchor edge. With a finger, left and top run to the finger point, and right and
        // bottom to the far edges. An anchor at x 100, 80 wide, in a 1080 range gives left 100 and
        // right 900.
        int leftSpace = mIsFollowFinger ? (int) (anchorViewLoc[0] - popViewLoc[0] + mFingerX) : (anchorViewLoc[0] - popViewLoc[0]);
        int rightSpace = mIsFollowFinger ? (popRangeWidth - leftSpace) : (popRangeWidth - (anchorViewLoc[0] - popViewLoc[0] + mAnchorView.getMeasuredWidth()));
        int topSpace = mIsFollowFinger ? (int) (anchorViewLoc[1] - popViewLoc[1] - statusBarHeight + mFingerY) : (anchorViewLoc[1] - popViewLoc[1] - statusBarHeight);
        int bottomSpace = mIsFollowFinger ? (popRangeHeight - statusBarHeight - topSpace) : (popRangeHeight - (anchorViewLoc[1] - popViewLoc[1] + mAnchorView.getMeasuredHeight()));
        int offsetY = 0;

        topSpace = topSpace - mTopAvoidHeight;
        bottomSpace = bottomSpace - mBottomAvoidHeight;


        int paddingXOffset = getPopupWindowMarginScreenHor();
        VLogUtils.d(TAG, "leftSpace=" + leftSpace + ",rightSpace=" + rightSpace + ",topSpace=" + topSpace + ",bottomSpace=" + bottomSpace +
                ",widthHeight[0]=" + widthHeight[0] + ",widthHeight[1]=" + widthHeight[1] +
                ",anchorViewLoc[1]=" + anchorViewLoc[1] + ",popViewLoc[1]=" + popViewLoc[1] + ",mFingerY=" + mFingerY + ",popRangeWidth" + popRangeWidth +
                ",popRangeHeight=" + popRangeHeight + ",mBottomSafeSpace=" + mBottomSafeSpace + ",arrowHeight=" + mArrowHeight + ",statusBarHeight=" + getStatusBarHeight() + ",mTopAvoidHeight=" + mTopAvoidHeight + ",mBottomAvoidHeight=" + mBottomAvoidHeight);

        // Without a finger, a horizontal request falls back to vertical when neither side has room
        // for the content plus arrow. It also falls back when the anchor's centre lies closer than
        // mArrowOffset plus safe space to the nearer of the top and bottom edges. A vertical
        // request stays vertical.
        if (!mIsFollowFinger) {
            if (mPopupOrientation == ORIENTATION_HORIZONTAL) {
                if (leftSpace - paddingXOffset < widthHeight[0] + mArrowHeight && rightSpace - paddingXOffset < widthHeight[0] + mArrowHeight) {
                    mPopupOrientation = ORIENTATION_VERTICAL;
                } else if (topSpace > bottomSpace) {
                    if (bottomSpace + mAnchorView.getMeasuredHeight() / 2 < mArrowOffset + mBottomSafeSpace) {
                        mPopupOrientation = ORIENTATION_VERTICAL;
                    }
                } else if (topSpace + mAnchorView.getMeasuredHeight() / 2 < mArrowOffset + mBottomSafeSpace) {
                    mPopupOrientation = ORIENTATION_VERTICAL;
                }
                setPopupOrientation(mPopupOrientation);
            }
        } else {
            if ((topSpace - mBottomSafeSpace) < widthHeight[1] && (bottomSpace - mBottomSafeSpace) < widthHeight[1]) {
                if (leftSpace - paddingXOffset <= widthHeight[0] + mArrowHeight && rightSpace - paddingXOffset <= widthHeight[0] + mArrowHeight) {
                    mPopupOrientation = ORIENTATION_VERTICAL;
                } else {
                    mPopupOrientation = ORIENTATION_HORIZONTAL;
                }
            } else {
                mPopupOrientation = ORIENTATION_VERTICAL;
            }
            setPopupOrientation(mPopupOrientation);
        }
        // Vertical: the arrow is centred when half the content width fits on both sides of the
        // anchor centre (or the finger) inside the margins. Otherwise it moves to the end when
        // there is more room on the left, and to the start when there is more on the right.
        if (mPopupOrientation == ORIENTATION_VERTICAL) {
            boolean isHorizontalMiddle = false;
            if (mIsFollowFinger) {
                isHorizontalMiddle = leftSpace - paddingXOffset > widthHeight[0] / 2 && widthHeight[0] / 2 < rightSpace - paddingXOffset;
            } else {
                isHorizontalMiddle = leftSpace + mAnchorView.getMeasuredWidth() / 2 - paddingXOffset > widthHeight[0] / 2 && (rightSpace + mAnchorView.getMeasuredWidth() / 2) - paddingXOffset > widthHeight[0] / 2;
            }
            // The menu goes toward the larger of top and bottom: above with TOP gravity and bottom
            // padding, below with BOTTOM and top padding. Its height is the smaller of that space
            // less safe space and gap, and the content plus arrow. Top 900, safe 20, gap 8 and
            // content 400 + 12 give 412.
            if (topSpace > bottomSpace) {
                VViewUtils.setPaddingTopBottom(mListView, 0, mArrowHeight);
                //箭头和popuwindow底部对齐
                if (isHorizontalMiddle) {
                    mArrowGravity = Gravity.TOP;
                } else {
                    if (leftSpace > rightSpace) {
                        mArrowGravity = Gravity.TOP | Gravity.END;
                    } else {
                        mArrowGravity = Gravity.TOP | Gravity.START;
                    }
                }
                adaptiveWidthHeight[0] = widthHeight[0];
                adaptiveWidthHeight[1] = Math.min((topSpace - mBottomSafeSpace - mDefaultOffsetY), (widthHeight[1] + mArrowHeight));
            } else {
                VViewUtils.setPaddingTopBottom(mListView, mArrowHeight, 0);
                //箭头和popuwindow顶部对齐
                if (isHorizontalMiddle) {
                    mArrowGravity = Gravity.BOTTOM;
                } else {
                    if (leftSpace > rightSpace) {
                        mArrowGravity = Gravity.BOTTOM | Gravity.END;
                    } else {
                        mArrowGravity = Gravity.BOTTOM | Gravity.START;
                    }
                }
                adaptiveWidthHeight[0] = widthHeight[0];
                adaptiveWidthHeight[1] = Math.min((bottomSpace - mBottomSafeSpace - mDefaultOffsetY), (widthHeight[1] + mArrowHeight));
            }

        } else {
            // Side placement: the arrow is vertically centred when half of the content height
            // minus the anchor height fits past safe space both above and below. With a finger,
            // half of the full content height must fit each way instead.
            boolean isVerticalMiddle = false;
            if (mIsFollowFinger) {
                isVerticalMiddle = ((topSpace - mBottomSafeSpace) > widthHeight[1] / 2 && (bottomSpace - mBottomSafeSpace) > widthHeight[1] / 2);
            } else {
                isVerticalMiddle = (widthHeight[1] - mAnchorView.getMeasuredHeight()) / 2 < topSpace - mBottomSafeSpace && (widthHeight[1] - mAnchorView.getMeasuredHeight()) / 2 < bottomSpace - mBottomSafeSpace;
            }
            // More room on the left puts the menu there with START gravity and padding on the
            // list's right; the other branch mirrors this for the right side.
            if (leftSpace > rightSpace) {
                mListView.setPadding(mListView.getPaddingLeft(), mListView.getPaddingTop(), mArrowHeight, mListView.getPaddingBottom());
                //箭头和popuwindow右部对齐
                if (!isVerticalMiddle) {
                    // Off-centre without a finger, the height is capped at the room from the range
                    // edge on the growing side to the anchor centre, plus mArrowOffset and half
                    // the arrow width. With top 800, safe 20, anchor 100, arrow width 24 and
                    // offset 32: 12 + 780 + 50 + 32 = 874.
                    if (topSpace > bottomSpace) {
                        if (!mIsFollowFinger) {
                            offsetY = -(topSpace - mBottomSafeSpace + mAnchorView.getMeasuredHeight() / 2);
                            offsetY = mArrowWidth / 2 - offsetY + mArrowOffset;
                            adaptiveWidthHeight[1] = offsetY;
                        }
                        mArrowGravity = Gravity.START | Gravity.BOTTOM;
                    } else {
                        if (!mIsFollowFinger) {
                            offsetY = -(bottomSpace - mBottomSafeSpace + mAnchorView.getMeasuredHeight() / 2);
                            offsetY = mArrowWidth / 2 - offsetY + mArrowOffset;
                            adaptiveWidthHeight[1] = offsetY;
                        }
                        mArrowGravity = Gravity.START | Gravity.TOP;
                    }
                } else {
                    mArrowGravity = Gravity.START;
                }
                // The width is the smaller of the room on that side after margin and gap, and the
                // content plus arrow; the right-hand branch does the same with the right side.
                adaptiveWidthHeight[0] = Math.min(leftSpace - paddingXOffset - mDefaultOffsetY, widthHeight[0] + mArrowHeight);
                adaptiveWidthHeight[1] = Math.min(adaptiveWidthHeight[1], widthHeight[1]);

            } else {
                //箭头和popuwindow左部对齐
                VViewUtils.setPaddingLeftRight(mListView, mArrowHeight, 0);
                if (!isVerticalMiddle) {
                    if (topSpace > bottomSpace) {
                        if (!mIsFollowFinger) {
                            offsetY = -(topSpace - mBottomSafeSpace + mAnchorView.getMeasuredHeight() / 2);
                            offsetY = mArrowWidth / 2 - offsetY + mArrowOffset;
                            adaptiveWidthHeight[1] = offsetY;
                        }
                        mArrowGravity = Gravity.END | Gravity.BOTTOM;
                    } else {
                        if (!mIsFollowFinger) {
                            offsetY = -(bottomSpace - mBottomSafeSpace + mAnchorView.getMeasuredHeight() / 2);
                            offsetY = mArrowWidth / 2 - offsetY + mArrowOffset;
                            adaptiveWidthHeight[1] = offsetY;
                        }
                        mArrowGravity = Gravity.END | Gravity.TOP;
                    }
                } else {
                    mArrowGravity = Gravity.END;
                }
                adaptiveWidthHeight[0] = Math.min(rightSpace - paddingXOffset - mDefaultOffsetY, widthHeight[0] + mArrowHeight);
                adaptiveWidthHeight[1] = Math.min(adaptiveWidthHeight[1], widthHeight[1]);

            }
        }

        // Any cut in height enables scrolling; the chosen gravity is then pushed to the layout.
        if (adaptiveWidthHeight[1] < widthHeight[1]) {
            mCanScrollVertically = true;
        }
        mVFeedbackMenuLayout.setArrowGravity(mArrowGravity);           //set popup arrow direction

        return adaptiveWidthHeight;
    }


    /**
     * Returns the x and y offsets for showAsDropDown, which the framework measures from the
     * anchor's bottom edge on its start side. It also sets rtlRight, the arrow's sideways shift,
     * on the layout and in mArrowTopOffset.
     */
    private Point calculateShowPosition(int popupWindowWidth, int popupWindowHeight) {
        int[] anchorViewLoc = {0, 0};
        int[] popViewLoc = {0, 0};
        View popupRangeView = getPopRangeView();
        if (popupRangeView != null) {
            popupRangeView.getLocationInWindow(popViewLoc);
        }
        int[] anchorViewSize = {mAnchorView.getMeasuredWidth(), mAnchorView.getMeasuredHeight()};

        mAnchorView.getLocationInWindow(anchorViewLoc);
        int offsetX = 0;
        int offsetY = 0;
        int rtlRight = 0;
        int paddingXOffset = getPopupWindowMarginScreenHor();
        int popupRangeWidth = getPopRangeViewWidth();

        // Free width on each side of the anchor inside the margins; the right figure also loses
        // the root window's stable right inset.
        int pointViewInWindowLeft = anchorViewLoc[0] - paddingXOffset;
        int pointViewInWindowRight = popupRangeWidth - anchorViewLoc[0] - anchorViewSize[0] - paddingXOffset;

        //横向全面屏细分
        if (mAnchorView.getRootWindowInsets() != null) {
            pointViewInWindowRight = pointViewInWindowRight - mAnchorView.getRootWindowInsets().getStableInsetRight();
        }

        if (mAnchorView.getRootWindowInsets() != null) {
            int stableInsetRight = mAnchorView.getRootWindowInsets().getStableInsetRight();
            int stableInsetLeft = mAnchorView.getRootWindowInsets().getStableInsetLeft();
        }

        // In RTL the two side figures swap, and START and END swap in a local copy of the gravity.
        // The cases below are worked in left-to-right terms, and the x results are negated at the
        // end.
        boolean isRtl = isRtl(mContext);
        if (isRtl) {
            int ifNeedChangeLeftRight = pointViewInWindowLeft;
            pointViewInWindowLeft = pointViewInWindowRight;
            pointViewInWindowRight = ifNeedChangeLeftRight;
        }
        int arrowGravity = mArrowGravity;
        if (isRtl) {
            if ((arrowGravity & Gravity.START) == Gravity.START) {
                arrowGravity = (arrowGravity & ~Gravity.START) | Gravity.END;
            } else if ((arrowGravity & Gravity.END) == Gravity.END) {
                arrowGravity = (arrowGravity & ~Gravity.END) | Gravity.START;
            }
        }
        // True when the framework's own drop-down placement would put a window of this size above
        // the anchor; several y offsets below depend on it. It stays false when the reflective
        // call fails.
        boolean isDropDownGravity = getAboveAnchor(popupWindowWidth, popupWindowHeight, mDefaultOffsetY);
        VLogUtils.i(TAG, "calculateShowPosition-anchorLoc[0]=" + anchorViewLoc[0] + ",anchorSize[0]=" + anchorViewSize[0] + ",pointViewInWindowLeft=" + pointViewInWindowLeft + ",pointViewInWindowRight=" + pointViewInWindowRight + ",contentWidth=" + popupWindowWidth + ",yOffset=" + mDefaultOffsetY + ",anchorSize[1]=" + anchorViewSize[1] + ",aboveAnchor=" + isDropDownGravity + ",contentHeight=" + popupWindowHeight + ",arrowGravity=" + arrowGravity + ",mFingerX=" + mFingerX + ",fingerY=" + mFingerY);

        switch (arrowGravity) {
            case Gravity.TOP:
            case Gravity.BOTTOM: {
                // TOP or BOTTOM alone: contentWidth is the widest popup that can be centred on the
                // anchor, twice the smaller side plus the anchor width. A wider popup is pinned to
                // one margin, and the arrow shifts back over the anchor. Left 100, right 400 and
                // anchor 80 give 280; a 360 popup gets offsetX -100 and rtlRight -(140 - 100) =
                // -40.
                int contentWidth = Math.min(pointViewInWindowLeft, pointViewInWindowRight) * 2 + anchorViewSize[0];
                // With a finger, the popup is centred on the finger and pushed in from any edge it
                // would cross. The arrow shift is limited to half the width less the corner radius
                // and 10 dp, so the arrow stays clear of the rounded corners.
                if (mIsFollowFinger) {
                    int halfWidth = popupWindowWidth / 2;
                    float halfWidthFloat = halfWidth;
                    int fingerOffsetX = (int) (mFingerX - halfWidthFloat);
                    int fingerLeftSpace = (int) (anchorViewLoc[0] - popViewLoc[0] + mFingerX);
                    int fingerRightSpace = popupRangeWidth - fingerLeftSpace;
                    if (halfWidth > fingerRightSpace) {
                        offsetX = fingerOffsetX - (halfWidth - fingerRightSpace + paddingXOffset);
                        rtlRight = (int) (mFingerX - offsetX - halfWidthFloat);
                        if (rtlRight > halfWidthFloat - mVFeedbackMenuLayout.getCornerRadius() - VPixelUtils.dp2Px(mContext, 10f)) {
                            rtlRight = (int) (halfWidthFloat - mVFeedbackMenuLayout.getCornerRadius() - VPixelUtils.dp2Px(mContext, 10f));
                        }
                    } else if (fingerLeftSpace < halfWidth) {
                        offsetX = paddingXOffset;
                        rtlRight = (int) -(halfWidth + paddingXOffset - mFingerX);
                        if (Math.abs(rtlRight) > halfWidthFloat - mVFeedbackMenuLayout.getCornerRadius() - VPixelUtils.dp2Px(mContext, 10f)) {
                            rtlRight = (int) -(halfWidthFloat - mVFeedbackMenuLayout.getCornerRadius() - VPixelUtils.dp2Px(mContext, 10f));
                        }
                    } else {
                        offsetX = fingerOffsetX;
                        rtlRight = 0;
                    }
                } else {
                    int centerOffsetX = (popupWindowWidth - anchorViewSize[0]) / 2;
                    offsetX = -centerOffsetX;
                    if (popupWindowWidth > contentWidth) {
                        if (pointViewInWindowRight < pointViewInWindowLeft) {
                            offsetX = -(popupWindowWidth - pointViewInWindowRight - anchorViewSize[0]);
                            rtlRight = centerOffsetX - pointViewInWindowRight;
                        } else {
                            offsetX = -pointViewInWindowLeft;
                            rtlRight = -(centerOffsetX - pointViewInWindowLeft);
                        }
                    } else {
                        rtlRight = 0;
                    }
                }

                // Vertical offset: a TOP menu moves up by the anchor plus popup height unless the
                // framework already placed it above. A BOTTOM menu moves down by the same amount
                // when the framework placed it above. Finger mode uses the finger y in place of
                // the anchor edge.
                if (arrowGravity == Gravity.TOP) {
                    if (mIsFollowFinger) {
                        if (isDropDownGravity) {
                            offsetY = (int) mFingerY;
                        } else {
                            offsetY = (int) -(anchorViewSize[1] - mFingerY + popupWindowHeight);
                        }
                    } else {
                        if (isDropDownGravity) {
                            offsetY = 0;
                        } else {
                            offsetY = -(anchorViewSize[1] + popupWindowHeight);
                        }
                    }
                } else {
                    if (isDropDownGravity) {
                        if (mIsFollowFinger) {
                            offsetY = (int) (mFingerY + popupWindowHeight);
                        } else {
                            offsetY = anchorViewSize[1] + popupWindowHeight;
                        }
                    } else {
                        if (mIsFollowFinger) {
                            offsetY = (int) -(anchorViewSize[1] - mFingerY);
                        } else {
                            offsetY = 0;
                        }
                    }
                }
                break;
            }
            // START alone: the x offset is minus the anchor width and right-side room, or minus
            // the popup width when the popup is wider. The y offset centres the popup on the
            // anchor: -(popup/2 + anchor/2) from the position below, or the positive value when
            // the framework placed it above.
            case Gravity.START: {
                int contentWidth = anchorViewSize[0] + pointViewInWindowRight;
                offsetX = -contentWidth;
                if (popupWindowWidth > contentWidth) {
                    offsetX = -popupWindowWidth;
                }
                if (isDropDownGravity) {
                    offsetY = (int) (popupWindowHeight / 2f + anchorViewSize[1] / 2f);
                } else {
                    offsetY = (int) -(popupWindowHeight / 2f + anchorViewSize[1] / 2f);
                }
                rtlRight = 0;
                break;
            }
            // END alone: the popup starts at the anchor's right edge and is centred vertically the
            // same way.
            case Gravity.END:
                offsetX = anchorViewSize[0];
                if (isDropDownGravity) {
                    offsetY = (int) (popupWindowHeight / 2f + anchorViewSize[1] / 2f);
                } else {
                    offsetY = (int) -(popupWindowHeight / 2f + anchorViewSize[1] / 2f);
                }
                rtlRight = 0;
                break;
            // In side placement the arrow sits mArrowOffset plus half the arrow width from the top
            // or bottom edge, and the y offset lines that point up with the anchor centre. For
            // START|TOP without a flip, -(anchor/2 + offset + arrow/2) puts the popup top that far
            // above the anchor bottom.
            case Gravity.START | Gravity.TOP:
            case Gravity.START | Gravity.BOTTOM: {
                if (mPopupOrientation == ORIENTATION_HORIZONTAL) {
                    int contentWidth = anchorViewSize[0] + pointViewInWindowRight;
                    offsetX = -contentWidth;
                    if (popupWindowWidth > contentWidth) {
                        offsetX = -popupWindowWidth;
                    }
                    if (arrowGravity == (Gravity.START | Gravity.TOP)) {
                        if (isDropDownGravity) {
                            offsetY = anchorViewSize[1] / 2 + (popupWindowHeight - mArrowOffset - mArrowWidth / 2);
                        } else {
                            offsetY = (int) -(anchorViewSize[1] / 2f + mArrowOffset + mArrowWidth / 2);
                        }
                    } else {
                        if (isDropDownGravity) {
                            offsetY = mArrowWidth / 2 + (anchorViewSize[1] / 2 + mArrowOffset);
                        } else {
                            offsetY = -(anchorViewSize[1] / 2 + (popupWindowHeight - mArrowOffset - mArrowWidth / 2));
                        }
                    }
                    rtlRight = 0;
                    break;
                }
                // Vertical, arrow near the start edge. If the part right of the arrow would pass
                // the right margin, the popup is right-aligned to it and the arrow shifts. If half
                // the anchor covers the arrow's inset, the popup starts at the anchor's left edge.
                // Otherwise it moves left until the arrow meets the anchor centre, but not past
                // the left margin. For anchor 40, popup 300, arrow 24 and offset 32, that shift is
                // -(300 - 256 - 20) = -24.
                if (!mIsFollowFinger) {
                    int halfArrowWidth = mArrowWidth / 2;
                    int arrowRightSpace = popupWindowWidth - halfArrowWidth - mArrowOffset;
                    int halfAnchorWidth = anchorViewSize[0] / 2;
                    if (arrowRightSpace > halfAnchorWidth + pointViewInWindowRight) {
                        offsetX = anchorViewSize[0] + pointViewInWindowRight - popupWindowWidth;
                        rtlRight = popupWindowWidth - pointViewInWindowRight - halfAnchorWidth - mArrowOffset - halfArrowWidth;
                    } else if (halfAnchorWidth - mArrowOffset - halfArrowWidth >= 0) {
                        rtlRight = 0;
                        offsetX = 0;
                    } else {
                        int leftOffsetX = -(popupWindowWidth - arrowRightSpace - halfAnchorWidth);
                        offsetX = anchorViewLoc[0] - paddingXOffset < Math.abs(leftOffsetX) ? -(anchorViewLoc[0] - paddingXOffset) : leftOffsetX;
                        rtlRight = 0;
                    }
                } else {
                    // Finger mode puts the arrow at the finger x, then shifts the popup right to
                    // clear the left margin or left to clear the right one.
                    int halfArrowWidth = mArrowWidth / 2;
                    offsetX = (int) (mFingerX - halfArrowWidth - mArrowOffset);
                    int fingerLeftSpace = anchorViewLoc[0] - popViewLoc[0] + offsetX;
                    if (fingerLeftSpace < paddingXOffset) {
                        offsetX = paddingXOffset - fingerLeftSpace + offsetX;
                    } else {
                        float fingerRightSpace = getPopRangeViewWidth() - (anchorViewLoc[0] - popViewLoc[0] + mFingerX);
                        float paddingXOffsetFloat = paddingXOffset;
                        if (popupWindowWidth - halfArrowWidth - mArrowOffset > fingerRightSpace - paddingXOffsetFloat) {
                            offsetX = (int) (offsetX - (popupWindowWidth - mArrowWidth / 2 - mArrowOffset - (getPopRangeViewWidth() - (anchorViewLoc[0] - popViewLoc[0] + mFingerX) - paddingXOffsetFloat)));
                        }
                    }
                    rtlRight = 0;
                }

                // The y offsets follow the same rule as the plain TOP and BOTTOM case.
                if (arrowGravity == (Gravity.START | Gravity.TOP)) {
                    if (mIsFollowFinger) {
                        offsetY = (int) (isDropDownGravity ? mFingerY : -(anchorViewSize[1] - mFingerY + popupWindowHeight));
                    } else if (!isDropDownGravity) {
                        offsetY = -(popupWindowHeight + anchorViewSize[1]);
                    } else {
                        offsetY = 0;
                    }
                } else {
                    if (isDropDownGravity) {
                        offsetY = mIsFollowFinger ? (int) (mFingerY + popupWindowHeight) : anchorViewSize[1] + popupWindowHeight;
                    } else if (mIsFollowFinger) {
                        offsetY = (int) -(anchorViewSize[1] - mFingerY);
                    } else {
                        offsetY = 0;
                    }
                }
                break;
            }
            case Gravity.END | Gravity.TOP:
            case Gravity.END | Gravity.BOTTOM: {
                if (mPopupOrientation == ORIENTATION_HORIZONTAL) {
                    offsetX = anchorViewSize[0];
                    if (arrowGravity == (Gravity.END | Gravity.TOP)) {
                        if (isDropDownGravity) {
                            offsetY = anchorViewSize[1] / 2 + (popupWindowHeight - mArrowOffset - mArrowWidth / 2);
                        } else {
                            offsetY = (int) -(anchorViewSize[1] / 2f + mArrowOffset + mArrowWidth / 2);
                        }
                    } else {
                        if (isDropDownGravity) {
                            offsetY = mArrowWidth / 2 + (anchorViewSize[1] / 2 + mArrowOffset);
                        } else {
                            offsetY = -(anchorViewSize[1] / 2 + (popupWindowHeight - mArrowOffset - mArrowWidth / 2));
                        }
                    }
                    rtlRight = 0;
                    break;
                }
                // END-side arrow with a finger: the popup is first placed so the arrow reaches the
                // finger. It is pulled back when the finger is too close to the right margin, or
                // when the popup is wider than the anchor plus the room to its right.
                if (mIsFollowFinger) {
                    offsetX = (int) Math.abs(popupWindowWidth - mArrowWidth / 2 - mArrowOffset - mFingerX);
                    if (popupWindowWidth <= pointViewInWindowRight + anchorViewSize[0]) {
                        float fingerRightSpace = getPopRangeViewWidth() - (anchorViewLoc[0] - popViewLoc[0] + mFingerX);
                        float arrowSpace = mArrowWidth / 2f + mArrowOffset + paddingXOffset;
                        if (fingerRightSpace < arrowSpace) {
                            offsetX = (int) (offsetX - (arrowSpace - (getPopRangeViewWidth() - (anchorViewLoc[0] - popViewLoc[0] + mFingerX))));
                        }
                    } else {
                        offsetX = -(popupWindowWidth - anchorViewSize[0] - pointViewInWindowRight);
                        if (getPopRangeViewWidth() - (anchorViewLoc[0] - popViewLoc[0] + mFingerX) > mArrowWidth / 2f + mArrowOffset + paddingXOffset) {
                            int halfArrowWidth = mArrowWidth / 2;
                            if (popupWindowWidth - halfArrowWidth - mArrowOffset > pointViewInWindowLeft + mFingerX) {
                                offsetX = -pointViewInWindowLeft;
                            } else {
                                offsetX = (int) (offsetX - (anchorViewSize[0] - mFingerX - halfArrowWidth - (mArrowOffset - pointViewInWindowRight)));
                            }
                        }
                    }
                    rtlRight = 0;
                } else {
                    // Without a finger: if the popup fits in the anchor width plus right room, the
                    // first offset stays. Otherwise it is right-aligned when the anchor centre is
                    // too near the margin for the arrow. It is left-aligned with a shifted arrow
                    // when the part before the arrow exceeds the room left of the anchor centre.
                    // Failing both, the arrow is placed at the anchor centre.
                    int halfAnchorWidth = anchorViewSize[0] / 2;
                    int anchorRightSpace = halfAnchorWidth + pointViewInWindowRight;
                    int halfArrowWidth = mArrowWidth / 2;
                    int arrowRightSpace = popupWindowWidth - halfArrowWidth - mArrowOffset;
                    int anchorLeftSpace = halfAnchorWidth + pointViewInWindowLeft;
                    offsetX = -(anchorRightSpace - mArrowOffset + halfArrowWidth);
                    if (popupWindowWidth > anchorViewSize[0] + pointViewInWindowRight) {
                        if (anchorRightSpace < halfArrowWidth + mArrowOffset) {
                            offsetX = -(popupWindowWidth - anchorViewSize[0] - pointViewInWindowRight);
                            rtlRight = 0;
                        } else if (arrowRightSpace > anchorLeftSpace) {
                            offsetX = -pointViewInWindowLeft;
                            rtlRight = -(popupWindowWidth - pointViewInWindowLeft - halfAnchorWidth - mArrowOffset - halfArrowWidth);
                        } else {
                            offsetX = -(popupWindowWidth - halfAnchorWidth - mArrowOffset - halfArrowWidth);
                            rtlRight = 0;
                        }
                    } else {
                        rtlRight = 0;
                    }
                }

                if (arrowGravity == (Gravity.END | Gravity.TOP)) {
                    if (mIsFollowFinger) {
                        offsetY = (int) (isDropDownGravity ? mFingerY : -(anchorViewSize[1] - mFingerY + popupWindowHeight));
                    } else if (!isDropDownGravity) {
                        offsetY = -(popupWindowHeight + anchorViewSize[1]);
                    } else {
                        offsetY = 0;
                    }
                } else {
                    if (isDropDownGravity) {
                        offsetY = mIsFollowFinger ? (int) (mFingerY + popupWindowHeight) : anchorViewSize[1] + popupWindowHeight;
                    } else if (mIsFollowFinger) {
                        offsetY = (int) -(anchorViewSize[1] - mFingerY);
                    } else {
                        offsetY = 0;
                    }
                }
                break;
            }
            default:
                offsetX = 0;
                offsetY = 0;
                rtlRight = 0;
                break;
        }
        // The anchor gap comes last, along the popup's direction. Vertically it is added to y for
        // a BOTTOM arrow (menu below) and taken off otherwise. In side placement it is added to x
        // for END and taken off for START.
        if (mPopupOrientation == ORIENTATION_VERTICAL) {
            if ((arrowGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                offsetY = offsetY + mDefaultOffsetY;
            } else {
                offsetY = offsetY - mDefaultOffsetY;
            }
        } else {
            if ((arrowGravity & Gravity.END) == Gravity.END) {
                offsetX = offsetX + mDefaultOffsetY;
            } else {
                offsetX = offsetX - mDefaultOffsetY;
            }
        }

        // In RTL both the x offset and the arrow shift change sign, undoing the left-to-right
        // working.
        if (isRtl) {
            offsetX = -offsetX;
            rtlRight = -rtlRight;
        }


        mArrowTopOffset = rtlRight;
        mVFeedbackMenuLayout.setOffset(rtlRight);   //set popup arrow left-right offset

        // A custom offset replaces the whole y result, gap included.
        if (mCustomOffsetY != -1) {
            offsetY = (int) mCustomOffsetY;
        }
        VLogUtils.d(TAG, "final xOffset=" + offsetX + ",yOffset=" + offsetY + ",arrowOffset=" + rtlRight);
        return new Point(offsetX, offsetY);
    }

    /**
     * Calls PopupWindow's private findDropDownPosition through reflection, with zero offsets and
     * gravity 0, on a throwaway LayoutParams. API 26 and later take the extra boolean argument.
     * Any failure is logged and reported as false.
     */
    private boolean getAboveAnchor(int width, int height, int yOffset) {
        boolean isDown = false;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        try {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                Class<?> _c = Class.forName("android.widget.PopupWindow");
                Method _find_m = _c.getDeclaredMethod("findDropDownPosition", View.class, WindowManager.LayoutParams.class, int.class, int.class, int.class, int.class, int.class, boolean.class);
                _find_m.setAccessible(true);
                isDown = (boolean) _find_m.invoke(FeedbackMenuPopupWindow.this, mAnchorView, layoutParams, 0, 0, width, height, 0, true);
            } else {
                Class<?> _c = Class.forName("android.widget.PopupWindow");
                Method _find_m = _c.getDeclaredMethod("findDropDownPosition", View.class, WindowManager.LayoutParams.class, int.class, int.class, int.class, int.class, int.class);
                _find_m.setAccessible(true);
                isDown = (boolean) _find_m.invoke(FeedbackMenuPopupWindow.this, mAnchorView, layoutParams, 0, 0, width, height, 0);
            }
            VLogUtils.i(TAG, "findDropDownPosition");
        } catch (Exception e) {
            VLogUtils.e(TAG, "findDropDownPosition error", e);
        }
        return isDown;
    }

    /**
     * Row limit from resources: the pad or phone value, replaced by the second-item value once any
     * group has children. It is returned as a float, so it can be fractional.
     */
    private float getMaxShowCount() {
        int maxShowCountId = VDeviceUtils.isPad() ? R.dimen.torviria_vfeedback_menu_maxshowitemcount_pad_rom13_5 : R.dimen.torviria_vfeedback_menu_maxshowitemcount_rom13_5;
        if (mHasSecondItem) {
            maxShowCountId = R.dimen.torviria_vfeedback_menu_maxshowitemcount_with_second_item_rom13_5;
        }
        return VResUtils.getDimensionNoMetrics(mContext, maxShowCountId);
    }

    /**
     * Calls setSpringEffect on the list by reflection, passing the scroll flag gathered while
     * sizing.
     */
    private void refreshSpringEffect() {
        VReflectionUtils.invokeMethod(mListView, "setSpringEffect", new Class[]{boolean.class}, new Object[]{mCanScrollVertically});
    }

    public void setOnMenuItemClickListener(FeedbackMenuMarker listener) {

    }

    /**
     * RTL comes from the context's layout direction; a null context or mIsRtlDisabled gives false.
     */
    private boolean isRtl(Context context) {
        if (context == null) {
            return false;
        }
        if (this.mIsRtlDisabled) {
            return false;
        }
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Sizes in px kept clear at the range's top and bottom; they take effect on the next show.
     */
    public void setAvoidHeight(int topAvoidHeight, int bottomAvoidHeight) {
        mTopAvoidHeight = topAvoidHeight;
        mBottomAvoidHeight = bottomAvoidHeight;

    }

    /**
     * Arrow tip in popup coordinates for the current gravity and orientation, using the window
     * size set in showInternal. Gravity values outside the cases give (0, 0). Below Android 13,
     * tips on the bottom edge move up by the arrow height.
     */
    private PointF obtainArrowPoint() {
        PointF arrow = new PointF(0, 0);
        int mWidth = getWidth();
        int mHeight = getHeight();

        switch (mArrowGravity) {
            case Gravity.TOP:
                arrow.x = mWidth / 2f;
                arrow.y = mHeight;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    arrow.y = mHeight - mArrowHeight;
                }
                break;
            case Gravity.BOTTOM:
                arrow.x = mWidth / 2f;
                arrow.y = 0;
                break;
            case Gravity.START:
                arrow.x = mWidth;
                arrow.y = mHeight / 2f;
                break;
            case Gravity.END:
                arrow.x = 0;
                arrow.y = mHeight / 2f;
                break;
            case Gravity.START | Gravity.TOP:
                if (mPopupOrientation == ORIENTATION_HORIZONTAL) {
                    arrow.x = mWidth;
                    arrow.y = mArrowWidth / 2f + mArrowOffset;
                } else {
                    arrow.x = mArrowWidth / 2f + mArrowOffset;
                    arrow.y = mHeight;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        arrow.y = mHeight - mArrowHeight;
                    }
                }
                break;
            case Gravity.END | Gravity.TOP:
                if (mPopupOrientation == ORIENTATION_HORIZONTAL) {
                    arrow.x = 0;
                    arrow.y = mArrowWidth / 2f + mArrowOffset;
                } else {
                    arrow.x = mWidth - mArrowOffset - mArrowWidth / 2f;
                    arrow.y = mHeight;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        arrow.y = mHeight - mArrowHeight;
                    }
                }
                break;
            case Gravity.START | Gravity.BOTTOM:
                if (mPopupOrientation == ORIENTATION_HORIZONTAL) {
                    arrow.x = mWidth;
                    arrow.y = mHeight - mArrowOffset - mArrowWidth / 2f;
                } else {
                    arrow.x = mArrowWidth / 2f + mArrowOffset;
                    arrow.y = 0;
                }
                break;
            case Gravity.END | Gravity.BOTTOM:
                if (mPopupOrientation == ORIENTATION_HORIZONTAL) {
                    arrow.x = 0;
                    arrow.y = mHeight - mArrowOffset - mArrowWidth / 2f;
                } else {
                    arrow.x = mWidth - mArrowOffset - mArrowWidth / 2f;
                    arrow.y = 0;
                }
                break;
            default:
                break;
        }


        return arrow;
    }

    private PointF getWindowOffset() {
        PointF offset = new PointF(0, 0);
        if (mAnchorView == null) {
            return offset;
        }
        int[] anchorViewLoc = new int[2];
        mAnchorView.getLocationInWindow(anchorViewLoc);

        return offset;
    }

    /**
     * Puts the scale pivot of the animated view on the arrow tip. Both animations call it at their
     * start, after the window is attached and sized.
     */
    private void setPivotXY() {
        PointF pivotPoint = getArrowTopPoint();
        if (getView() != null) {
            getView().setPivotX(pivotPoint.x);
            getView().setPivotY(pivotPoint.y);
        }
    }

    /**
     * Ignored while the window is showing or still animating in. Below Android 13 the shadow
     * background is set first, and the attach listener is added before the framework call that
     * attaches the window.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (isShowing() || mIsEnterAnimating) {
            return;
        }
        if (isAndroidLessThan13()) {
            refreshShadowEffectLessThanRom13();
        }
        addViewTreeObserver();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Builds the entry animators once. Their update listeners write scale and alpha to getView,
     * which is looked up again on each frame.
     */
    private void initShowAnimator() {
        PathInterpolator enterInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
        mShowAlphaAnimator = ValueAnimator.ofFloat(0, 1f);
        mShowAlphaAnimator.setInterpolator(enterInterpolator);
        mShowAlphaAnimator.setDuration(200);

        enterInterpolator = new PathInterpolator(0.14f, 0.89f, 0.56f, 1f);
        mShowScaleAnimator = ValueAnimator.ofFloat(0.6f, 1.02f);
        mShowScaleAnimator.setInterpolator(enterInterpolator);
        mShowScaleAnimator.setDuration(200);

        enterInterpolator = new PathInterpolator(0.13f, 0.0f, 0.33f, 1f);
        mShowScaleSpringAnimator = ValueAnimator.ofFloat(1.02f, 1.0f);
        mShowScaleSpringAnimator.setInterpolator(enterInterpolator);
        mShowScaleSpringAnimator.setDuration(200);
        mShowScaleSpringAnimator.setStartDelay(200);
        mShowScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (getView() != null) {
                    getView().setScaleX(progress);
                    getView().setScaleY(progress);
                }
            }
        });
        mShowScaleSpringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (getView() != null) {
                    getView().setScaleX(progress);
                    getView().setScaleY(progress);
                }
            }
        });
        mShowAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (getView() != null) {
                    getView().setAlpha(progress);
                }
            }
        });
    }

    /**
     * Exit animators of 300 ms each, a fade from 1 to 0 and a scale from 1 to 0.6, both driving
     * getView.
     */
    private void initDismissAnimator() {
        mDismissAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0);
        PathInterpolator exitInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
        mDismissAlphaAnimator.setInterpolator(exitInterpolator);
        mDismissAlphaAnimator.setDuration(300);

        mDismissScaleAnimator = ValueAnimator.ofFloat(1.0f, 0.6f);
        exitInterpolator = new PathInterpolator(0.56f, 0.24f, 0.62f, 1f);
        mDismissScaleAnimator.setInterpolator(exitInterpolator);
        mDismissScaleAnimator.setFloatValues(1f, 0.6f);
        mDismissScaleAnimator.setDuration(300);
        mDismissAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (getView() != null) {
                    getView().setAlpha(progress);
                }
            }
        });
        mDismissScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (getView() != null) {
                    getView().setScaleX(progress);
                    getView().setScaleY(progress);
                }
            }
        });
    }

    private void initAnchorViewAnimator() {
        PathInterpolator exitInterpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
        mAnchorViewAnimator = ValueAnimator.ofFloat();
        mAnchorViewAnimator.setDuration(200);
        mAnchorViewAnimator.setInterpolator(exitInterpolator);
        mAnchorViewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                if (mAnchorView != null) {
                    mAnchorView.setAlpha(alpha);
                }
            }
        });
    }

    private void initAnimator() {
        initShowAnimator();
        initDismissAnimator();
        initAnchorViewAnimator();
    }

    /**
     * 设置菜单项宽度最大值
     *
     * @param maxWidth 宽度
     */
    public void setItemMaxWidth(int maxWidth) {
        mItemMaxWidth = maxWidth;
        if (mAdapter != null) {
            mAdapter.setItemMaxWidth(maxWidth);
        }
    }

    /**
     * 设置菜单项最小宽度值，单位px。如果计算出来的菜单整体浮层宽度小于该最小值，则浮层宽度取该最小值
     *
     * @param minWidth 宽度
     */
    public void setItemMinWidth(int minWidth) {
        // Also read by showInternal and measureContentWidthHeight, which raise the popup width to
        // it.
        mItemMinWidth = minWidth;
        if (mAdapter != null) {
            mAdapter.setItemMinWidth(minWidth);
        }
    }

    /**
     * Scans for any group with child items before handing the list to the adapter. The flag is
     * only ever raised and changes the row limit from the next show on.
     */
    public void attachDataSource(List<FeedbackMenuGroup> dataList) {
        for (FeedbackMenuGroup group : dataList) {
            if (!VCollectionUtils.isEmpty(group.getItems())) {
                mHasSecondItem = true;
                break;
            }
        }
        mAdapter.setDataList(dataList);
    }

    /**
     * Animated close. It runs only while the menu is marked showing and not already closing, so
     * repeat calls during the exit do nothing.
     */
    @Override
    public void dismiss() {
        if (mIsShowing && !mIsExitAnimating) {
            startDismissAnimation();
        }
    }

    /**
     * 菜单与触发view之间的纵向距离，单位：px
     * @param distance
     */
    public void setMenuOffsetY(int distance) {
        // Overwritten with 0 on the next show while finger following is on.
        mDefaultOffsetY = distance;
    }

    /**
     * -1 brings back the default margin.
     */
    public void setCustomPopupWindowMarginScreenHor(int margin){
        mCustomPopupWindowMarginScreenHor = margin;
    }

    /**
     * When false, the anchor's alpha is left alone on show and close.
     */
    public void setNeedAnchorViewAnim(boolean need) {
        mNeedAnchorViewAnim = need;
    }

    /**
     * If a finger point was set first, its fractions of this anchor's size are computed here, from
     * the anchor's measured size at this moment.
     */
    public void setAnchorView(View anchor) {
        mAnchorView = anchor;
        if (mFingerX != -1 && mFingerY != -1) {
            mFingerXPercentInScreen = mFingerX / getAnchorView().getMeasuredWidth();
            mFingerYPercentInScreen = mFingerY / getAnchorView().getMeasuredHeight();
        }
    }

    /**
     * 设置自适应模式，根据弹窗可显示范围自动计算显示方向与大小
     */
    public void setAdaptive(boolean isAdaptive) {
        // Adaptive mode replaces the gravity handling in showInternal with calculateAdaptive,
        // which may also change the orientation.
        mIsAdaptive = isAdaptive;
    }

    /**
     * offset=-1为默认值，以menuOffsetY配置值为准，不为-1时使用定制值
     */
    public void setCustomOffsetY(float offset) {
        mCustomOffsetY = offset;
    }
    /**
     * Turns on finger following and stores the point in px relative to the anchor. With an anchor
     * already set, the point is also kept as fractions: x 150 on a 300 px wide anchor is 0.5, so
     * if the anchor is 400 px wide at the next show the finger x becomes 200.
     */
    public void setFollowFinger(float fingerX, float fingerY) {
        mIsFollowFinger = true;
        mFingerX = fingerX;
        mFingerY = fingerY;
        if (getAnchorView() != null) {
            mFingerXPercentInScreen = mFingerX / getAnchorView().getMeasuredWidth();
            mFingerYPercentInScreen = mFingerY / getAnchorView().getMeasuredHeight();
        }
    }

    /**
     * 设置沉浸式模式
     */
    public void setFitImmersion(boolean isImmersion) {
        mIsImmersion = isImmersion;
    }

    public void setFollowSystemRadius(boolean isSystemRadius) {
        if (mVFeedbackMenuLayout != null) {
            mVFeedbackMenuLayout.setNightMode(isSystemRadius);
        }
    }

    /**
     * 直接改背景色
     */
    public void setBackgroundColor(int color) {
        mCustomBackgroundColor = color;
        mVFeedbackMenuLayout.setBackgroundColor(color);
    }

    public void setListViewEditingMode(boolean enable) {
        if (mListView != null) {
            mListView.setEditingMode(enable);
        }
    }

    //设置listview使用新计算方法
    private void setUseListViewNewCalculationAlgo(boolean enable) {
        if (mListView != null) {
            mListView.setUseItemCountRatio(!enable);
        }
    }

    /**
     * 0 means unset, and the value is ignored while a range view is set.
     */
    public void setCustomPopupRangeHeight(int height) {
        mCustomPopupRangeHeight = height;
    }

    public void setCustomPopupRangeWidth(int width) {
        mCustomPopupRangeWidth = width;
    }

    /**
     * With a range view, its measured size replaces the custom size and the root view, positions
     * are taken relative to it, and no status bar height is taken off.
     */
    public void setPopupRangeView(View view) {
        mCustomPopupRangeView = view;
    }

    /**
     * Theme callback for older systems; it applies the default colors.
     */
    @Override
    public void setSystemColorRom13AndLess(float version) {
        setViewDefaultColor();
    }

    /**
     * Day mode: resource background and divider, with the highlight taken from colorArr[2].
     */
    @Override
    public void setSystemColorByDayModeRom14(int[] colorArr) {
        if (mVFeedbackMenuLayout != null) {
            mVFeedbackMenuLayout.setBackgroundColor(VResUtils.getColor(mContext, R.color.torviria_vfeedback_menu_background_rom15_0));
        }
        if (mAdapter != null) {
            mAdapter.setDefaultDividerColor(VResUtils.getColor(mContext, VGlobalThemeUtils.isApplyGlobalTheme(mContext) ? R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0 : R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0));
            mAdapter.setDefaultHighlightColor(colorArr[2]);
        }
    }

    /**
     * Night mode: the same as day, except the highlight comes from colorArr[1].
     */
    @Override
    public void setSystemColorNightModeRom14(int[] colorArr) {
        if (mVFeedbackMenuLayout != null) {
            mVFeedbackMenuLayout.setBackgroundColor(VResUtils.getColor(mContext, R.color.torviria_vfeedback_menu_background_rom15_0));
        }
        if (mAdapter != null) {
            mAdapter.setDefaultDividerColor(VResUtils.getColor(mContext, VGlobalThemeUtils.isApplyGlobalTheme(mContext) ? R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0 : R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0));
            mAdapter.setDefaultHighlightColor(colorArr[1]);
        }
    }

    /**
     * Dynamic color: text, highlight and background come from VThemeIconUtils tones. Night mode
     * uses other tones for text and highlight and the resource background.
     */
    @Override
    public void setMyDynamicColor() {
        if (mAdapter != null) {
            mAdapter.setMainDefaultTextColor(VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10));
            mAdapter.setDefaultHighlightColor(VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40));
            mAdapter.setDefaultDividerColor(VResUtils.getColor(mContext, VGlobalThemeUtils.isApplyGlobalTheme(mContext) ? R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0 : R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0));
        }
        if (mVFeedbackMenuLayout != null) {
            mVFeedbackMenuLayout.setBackgroundColor(VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_99));
        }
    }

    @Override
    public void setMyDynamicColorNightMode() {
        if (mAdapter != null) {
            mAdapter.setMainDefaultTextColor(VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90));
            mAdapter.setDefaultDividerColor(VResUtils.getColor(mContext, VGlobalThemeUtils.isApplyGlobalTheme(mContext) ? R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0 : R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0));
            mAdapter.setDefaultHighlightColor(VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80));
        }
        if (mVFeedbackMenuLayout != null) {
            mVFeedbackMenuLayout.setBackgroundColor(VResUtils.getColor(mContext, R.color.torviria_vfeedback_menu_background_rom15_0));
        }
    }

    /**
     * Default colors: divider from resources, highlight from the theme main color, and background
     * from the custom color when one was set.
     */
    @Override
    public void setViewDefaultColor() {
        if (mAdapter != null) {
            mAdapter.setDefaultDividerColor(VResUtils.getColor(mContext, VGlobalThemeUtils.isApplyGlobalTheme(mContext) ? R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0 : R.color.torviria_vfeedback_menu_linearlayout_divider_color_rom15_0));
            mAdapter.setDefaultHighlightColor(VThemeIconUtils.getThemeMainColor(mContext));
        }

        if (mVFeedbackMenuLayout != null) {
            if (mCustomBackgroundColor != 0) {
                mVFeedbackMenuLayout.setBackgroundColor(mCustomBackgroundColor);
            } else {
                mVFeedbackMenuLayout.setBackgroundColor(VResUtils.getColor(mContext, R.color.torviria_vfeedback_menu_background_rom15_0));
            }
        }
    }

    private static class ScrollbarTouchListener implements View.OnTouchListener {
        private int lastY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = (int) event.getY();
                    break;
                default:
                    break;
            }
            return false;
        }
    }

}
