/*
 * Draws a row or column of page-indicator dots, keeps the highlighted dot in step with a bound
 * ViewPager or ViewPager2, and lets touch and accessibility actions drive that pager. On attach,
 * remembered pagers are re-registered, then ancestors are searched by id, and bindPager installs
 * listener objects and pulls the pager's current item and count. The static onPageScrolled and
 * onPageSelect hooks take an instance and update its selection and scroll-driven alpha colors.
 * Touch maps the finger coordinate to a dot index and jumps the pager there, while a delayed
 * LongClickRunnable fades in a rounded highlight that release fades out. Colors come from
 * updateTypeColor and are copied into the fade fields by resetColors; onDraw picks each dot's
 * color and radius from the animation type and the fields the animators change.
 */
package com.torviria.widget.pageindicator;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSystemPropertiesUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.lang.reflect.Method;
import java.util.Arrays;

public class VPageIndicatorImp extends View {
    /**
     * Read once when the class loads; it gates the per-dot logging in the draw helpers and onDraw,
     * which would otherwise run on every frame.
     */
    static final boolean DEBUG_ENABLED = VLogUtils.sIsDebugOn;

    /**
     * 0 is horizontal and 1 is vertical, and setOrientation rejects any other value. It decides
     * which axis getIndicatorOffset lays dots along and which touch coordinate handleTouch reads.
     */
    private int orientation = 0;
    /**
     * -1 means no id. bindViewPager keeps climbing ancestors only while an id is set but its pager
     * has not been found, and bindPager overwrites these ids with the id of the pager it binds.
     */
    private int viewPagerId = -1;
    private int viewPager2Id = -1;

    /***
     * 通过颜色值自定义的选中、未选中颜色，保持默认值表示未自定义
     */
    private int selectedColorValue = 0x99000000;
    private int unselectedColorValue = 0x4C000000;
    /**
     * Color resource ids, -1 when unset. updateTypeColor uses them only when both are set, and
     * then they win over the color-type defaults and over the value-based colors.
     */
    private int customSelectedColorId = -1;
    private int customUnselectedColorId = -1;
    /**
     * When set, updateTypeColor replaces backgroundColor with this resource and always reports a
     * change, even if the dot colors stayed the same.
     */
    private int customLongClickBgColorId = -1;
    final VPageIndicator.IndicatorMarker stateListener = new VPageIndicator.IndicatorMarker() {
    };
    /**
     * Target color of the long-press highlight; its alpha is the end value of the fade-in animator
     * built by initFadeAnimator.
     */
    int backgroundColor;
    /**
     * Painted as the rounded long-press background in onDraw; its alpha is the start value of the
     * fade-out that runs on release.
     */
    int currentLongClickBgColor;
    /**
     * Drawable ids used only under the global theme; updateTypeColor needs both of them, otherwise
     * it falls back to the built-in selected and unselected drawables.
     */
    private int themeSelectedIconId = -1, themeUnselectedIconId = -1;
    /**
     * Under the global theme these bitmaps are drawn in place of circles; onDraw draws no dots at
     * all while either one is null.
     */
    private Bitmap selectedBitmap;
    private Bitmap unselectedBitmap;

    // 当前绑定的 ViewPager 和 ViewPager2
    private ViewPager viewPager = null;
    private ViewPager2 viewPager2 = null;

    /**
     * The pair describes a transition: on a page change lastSelectedPosition keeps the old dot and
     * selectedPosition the new one, and onDraw treats both as animating. updateState sets them
     * equal so no dot is drawn as leaving.
     */
    private int selectedPosition = 0;
    private int lastSelectedPosition = 0;
    /**
     * Counts onPageSelect calls made after the view has been measured. It only ever increases, and
     * accessibilityAction stays silent once it is above 1.
     */
    private int selectedTimes;
    /**
     * Number of dots; set from the layout attribute, from setCount, or from the bound pager's
     * adapter in updateState.
     */
    private int count = 0;
    private int indicatorSpacing;
    private float radius = 0;
    /**
     * Each dot's offset includes half of this value, while onMeasure adds twice this value per dot
     * to the needed length.
     */
    private int strokeWidth = 1;
    /**
     * Radius multiplier for dots that are neither selected nor last selected in SCALE mode, and
     * the small end of the scale holders; with radius 10 and 0.7 the small radius is 7.
     */
    private float scaleFactor = .7f;

    /**
     * Effective dot colors, written only by updateTypeColor; the static selectedColor and
     * unselectedColor are the working values it copies from.
     */
    private int selectedColorCurrent = 0x99000000;
    private int unselectedColorCurrent = 0x4C000000;
    /**
     * Only the worm animation reads this, halving it for each of its two phases; the scale
     * animator always runs for 350 ms.
     */
    private int animationDuration = 350;
    /**
     * One of the ANIMATION_TYPE constants (0 none, 1 fade, 2 scale, 3 worm), read from the layout
     * attribute.
     */
    private int animationType = 1;

    /**
     * One paint shared by every draw helper; each helper sets its own color before drawing, so
     * none may rely on the color a previous helper left.
     */
    private Paint paint = new Paint();

    //fade
    private ValueAnimator fadeInAnimator;
    /**
     * Long-press highlight animators, created lazily with a 150 ms duration; a new long press
     * cancels the fade-out and release cancels the fade-in so the two never run together.
     */
    private ValueAnimator fadeOutAnimator;
    private boolean isLongClickPressed; // 是否处于长按状态
    private static PathInterpolator fadeInterpolator = new PathInterpolator(0.33f, 0f, 0.36f, 1f);
    /**
     * Colors onDraw uses for the selected and last selected dot after a page change in FADE and
     * SCALE modes; resetColors and updateTypeColor set them back to the current colors.
     */
    int fadeColor = 0x99000000;
    int fadeReverseColor = 0x4C000000;

    //scale
    private ValueAnimator scaleAnimator = null;
    /**
     * Radii onDraw uses for the selected and last selected dot in SCALE mode; resetColors and
     * setRadius put both back to the full radius.
     */
    float scaleSelectedRadius = 0;
    float scaleOtherRadius = 0;

    //worm
    private AnimatorSet wormAnimatorSet = null;
    /**
     * Start and end of the worm rectangle along the main axis. initWormAnimator sets them to the
     * previous dot's extent before its animators move them.
     */
    float wormStart = 0;
    float wormEnd = 0;
    /**
     * True when the target dot's center has the larger coordinate, so the head edge is the end
     * edge and the tail edge the start edge.
     */
    boolean isWormForward = false;
    private RectF wormRect = new RectF();

    /**
     * 屏幕宽高
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Coordinate along the indicator axis of the latest touch event, y when vertical and x
     * otherwise.
     */
    private float touchDownX = 0;
    /**
     * Alpha of the selected color minus alpha of the unselected color, e.g. 0x99 - 0x4C = 153 - 76
     * = 77; onPageScrolled spreads this amount across the scroll.
     */
    private float fadeAlphaDiff;
    /**
     * Dot that a scroll or finger move is heading to; onDraw treats it like the last selected dot
     * while moving or after a same-position select.
     */
    private int intentPosition = selectedPosition;
    private int fadeReverseAlphaColor = 0x4C000000;
    private int fadeAlphaColor = 0x99000000;
    /**
     * When true, onDraw colors the selected and intended dots with the scroll-driven alpha colors
     * instead of the transition colors.
     */
    boolean isMoving;
    /**
     * Chooses the end colors of the fade holders: true after a real page change, false after a
     * select that kept the same position.
     */
    private boolean isPageSelectChanged;
    /**
     * Set when onPageSelect reports the position that was already selected; onDraw then draws the
     * selected and intended dots in their resting colors.
     */
    private boolean renderAnim;

    /**
     * Static, so the working colors are shared by every instance; updateTypeColor and its theme
     * callback write them and then copy them into the instance's current fields.
     */
    private static int selectedColor = 0x99000000;
    private static int unselectedColor = 0x4C000000;
    /**
     * Captured once at construction; updateTypeColor applies dynamic theme colors only when both
     * this flag and a fresh check are true.
     */
    private boolean isOverSeas = VReflectionUtils.isOverSeas();

    /**
     * RTL mirroring of dot positions and touch mapping needs both followRtl and isRtl;
     * onConfigurationChanged refreshes isRtl.
     */
    private boolean followRtl = false;
    private boolean isRtl = false;
    private boolean hapticEnabled = false;
    /**
     * 0 selects the BG_STATE color resources and 1 the LIGHT_STATE ones; setSelectedColorType
     * accepts only these two values.
     */
    private int selectedColorType = 0; //默认支持切换类型

    /**
     * Set in the constructor when a global theme applies and the ROM version is at least 14;
     * onDraw then draws bitmaps and renderAnimation skips all animators.
     */
    private boolean isApplyGlobalTheme = false;

    /**
     * 适配夜间模式
     */
    private boolean nightModeSupported = false;

    /**
     * Symmetric padding applied through setPadding; getPositionByX and getCenterX read the padding
     * back from the view, so the two must agree.
     */
    private int paddingStartEnd = 0;
    private int paddingTopBottom = 0;
    /**
     * Exposed through the getters only; this view never applies hot padding to itself.
     */
    private int hotPaddingStartEnd = 0;
    private int hotPaddingTopBottom = 0;
    /**
     * Corner radius of the long-press background drawn over the whole view.
     */
    private int longClickCorner = 0;


    public static final int DEFAULT_POSITION = 0;

    /**
     * One runnable reused for every press: ACTION_DOWN posts it, and ACTION_UP, ACTION_CANCEL or
     * the next ACTION_DOWN removes it if it has not run yet.
     */
    private final LongClickRunnable longClickHelper = new LongClickRunnable();

    private final class LongClickRunnable implements Runnable {
        /**
         * View-local coordinates of the last ACTION_DOWN; run() reads it, so handleTouch sets it
         * before posting.
         */
        PointF touchPoint;
        private boolean longClickEnabled;

        /**
         * Field initializers run after View's constructor has returned, so getContext() already
         * gives the context here.
         */
        LongClickRunnable() {
            // 根据当前地区和 ROM 版本决定是否默认开启长按
            boolean isOverSeas = VReflectionUtils.isOverSeas();
            float romVersion = VRomVersionUtils.getMergedRomVersion(VPageIndicatorImp.this.getContext());

            if (isOverSeas) {
                // 海外项目：ROM 版本达到 5.0 以上，默认开启 (true)
                longClickEnabled = romVersion >= 5.0f;
            } else {
                // 国内项目：ROM 版本达到 14.0 以上，默认开启 (true)
                longClickEnabled = romVersion >= 14.0f;
            }
        }

        /**
         * Pushes the stored flag onto the view's long-clickable state; bindPager calls it so the
         * state matches after every bind.
         */
        static void applyLongClickable(LongClickRunnable instance) {
            instance.getOuter().setLongClickable(instance.longClickEnabled);
        }

        /**
         * Changes the flag and the view state together. When disabled, handleTouch hands every
         * event straight to View's default handling, so no dot tracking and no highlight happen.
         */
        static void setLongClickEnabled(LongClickRunnable instance, boolean enabled) {
            instance.longClickEnabled = enabled;
            instance.getOuter().setLongClickable(enabled);
        }

        static boolean isLongClickEnabled(LongClickRunnable instance) {
            return instance.longClickEnabled;
        }

        @Override
        public void run() {
            // Runs half a long-press timeout after ACTION_DOWN. The view-local press point plus
            // the window location is tested against the visible rectangle, e.g. press (20, 10)
            // with location (100, 500) tests (120, 510); only a press inside starts the highlight.
            PointF pressPoint = touchPoint;

            VPageIndicatorImp outer = getOuter();

            /**
             * 获取指示器（或其父容器 VPageIndicator）在窗口中的位置和可见区域
             */
            View pageIndicator = outer;
            // Uses the wrapping VPageIndicator when it is the parent, so the test covers the
            // wrapper's area rather than this child only.
            if (outer.getParent() instanceof VPageIndicator) {
                pageIndicator = (VPageIndicator) outer.getParent();
            }
            int[] loc = new int[2];
            pageIndicator.getLocationInWindow(loc);
            Rect rect = new Rect();
            pageIndicator.getGlobalVisibleRect(rect);

            VLogUtils.i("vpageindicator_6.0.2.1", "touchInView loc:" + Arrays.toString(loc) +
                " rect:" + rect + "  contain:" + rect.contains((int) pressPoint.x, (int) (pressPoint.y)) +
                " clickX:" + (int) (pressPoint.x) + " clickY:" + pressPoint.y);

            if (rect.contains((int) pressPoint.x + loc[0], (int) pressPoint.y + loc[1])) {
                if (fadeOutAnimator != null) {
                    fadeOutAnimator.cancel();
                }
                // A pending exit check left from the previous release would otherwise clear the
                // pressed flag just after it is set.
                removeCallbacks(checkLongClickExit);
                isLongClickPressed = true;
                initFadeAnimator(outer);
                // Cancel before start so a second long press restarts the highlight from alpha 0
                // instead of continuing an earlier run.
                if (fadeInAnimator != null) {
                    if (fadeInAnimator.isRunning()) {
                        fadeInAnimator.cancel();
                    }
                    fadeInAnimator.start();
                }
                // Haptic support is re-read on each long press, so a changed system setting
                // applies without recreating the view.
                initHaptic(outer);
                outer.vibrate();
            }
        }

        private VPageIndicatorImp getOuter() {
            return VPageIndicatorImp.this;
        }
    }

    /**
     * 长按结束后复位长按状态
     */
    private CheckLongClickExit checkLongClickExit = new CheckLongClickExit();

    /**
     * Posted 150 ms after release, matching the fade-out duration; it clears the pressed flag so
     * onDraw stops painting the background, and invalidates only when the flag was still set.
     */
    private final class CheckLongClickExit implements Runnable {

        @Override
        public void run() {
            // 仍处于长按状态时，清除长按状态并重绘
            VLogUtils.i("vpageindicator_6.0.2.1", "CheckLongClickExit : " +  isLongClickPressed);
            if (isLongClickPressed) {
                isLongClickPressed = false;
                invalidate();
            }
        }
    }

    /**
     * View绑定了ViewPager，监听ViewPager屏幕滑动，滑动中停止或切屏回调
     */
    private ViewPager.OnPageChangeListener pageChangeListener = null;

    /**
     * 监听ViewPager的adapter改变
     */
    private ViewPager.OnAdapterChangeListener adapterChangeListener = null;

    /**
     * Created once by bindPager and reused across rebinds, which lets onDetachedFromWindow
     * unregister the same object.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = null;

    /**
     * Animation effects
     */
    private static final int ANIMATION_TYPE_NONE = 0;
    /**
     * Values match the animation type attribute and are compared against animationType throughout.
     */
    private static final int ANIMATION_TYPE_FADE = 1;
    private static final int ANIMATION_TYPE_SCALE = 2;
    private static final int ANIMATION_TYPE_WORM = 3;

    /**
     * View的orientation
     */
    private static final int ORIENTATION_HORIZONTAL = 0;
    private static final int ORIENTATION_VERTICAL = 1;
    /**
     * Passed to the night-mode setters for the view and for each canvas.
     */
    private static final int NIGHT_MODE_STATIC = 0;

    /**
     * 选中颜色类型
     */
    private static final int SELECTED_COLOR_TYPE_BG_STATE = 0;
    /**
     * Only these two values are accepted by setSelectedColorType; updateTypeColor ignores any
     * other.
     */
    private static final int SELECTED_COLOR_TYPE_LIGHT_STATE = 1;

    /**
     * Animation Constants
     */
    private static final String FADE = "FADE";
    /**
     * Property names for the holders in the scale animator; an update listener can read each value
     * back by name through getAnimatedValue.
     */
    private static final String FADE_REVERSE = "FADE_REVERSE";
    private static final String SCALE = "SCALE";
    private static final String SCALE_REVERSE = "SCALE_REVERSE";

    /**
     * vibrator
     */
    private Vibrator vibrator;

    /**
     * Order matters here: isApplyGlobalTheme and the theme icon ids are read before
     * updateTypeColor so it can build the bitmaps, and resetColors runs after it so the fade
     * fields start from the resolved colors.
     */
    public VPageIndicatorImp(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VPageIndicator);
        orientation = typedArray.getInt(R.styleable.VPageIndicator_indicatorOrientation, ORIENTATION_HORIZONTAL);
        viewPagerId = typedArray.getResourceId(R.styleable.VPageIndicator_indicatorViewPager, -1);
        viewPager2Id = typedArray.getResourceId(R.styleable.VPageIndicator_indicatorViewPager2, -1);
        selectedPosition = typedArray.getInt(R.styleable.VPageIndicator_indicatorSelect, 0);
        count = typedArray.getInt(R.styleable.VPageIndicator_indicatorCount, 0);
        // The attribute dimension is truncated to whole pixels before it is stored, so 10.6 px
        // becomes 10.
        radius = (int) typedArray.getDimension(R.styleable.VPageIndicator_indicatorRadius, context.getResources().getDimensionPixelSize(R.dimen.torviria_indicator_radius_rom13_0));
        indicatorSpacing = (int) typedArray.getDimension(R.styleable.VPageIndicator_indicatorSpacing, context.getResources().getDimensionPixelSize(R.dimen.torviria_indicator_spacing_rom13_0));
        followRtl = typedArray.getBoolean(R.styleable.VPageIndicator_followRtl, false);
        strokeWidth = (int) typedArray.getDimension(R.styleable.VPageIndicator_indicatorStrokeWidth, context.getResources().getDimensionPixelSize(R.dimen.torviria_indicator_stroke_width_rom13_0));
        scaleFactor = typedArray.getFloat(R.styleable.VPageIndicator_indicatorScaleFactor, 0.7f);
        paddingStartEnd = (int) typedArray.getDimension(R.styleable.VPageIndicator_indicatorPaddingStartEnd, context.getResources().getDimensionPixelSize(R.dimen.torviria_indicator_padding_start_end_rom14_0));
        paddingTopBottom = (int) typedArray.getDimension(R.styleable.VPageIndicator_indicatorPaddingTopBottom, context.getResources().getDimensionPixelSize(R.dimen.torviria_indicator_padding_top_bottom_rom14_0));
        // Hot padding defaults to the dimension resources only in overseas builds and to 0
        // otherwise, when the attribute is absent.
        hotPaddingStartEnd = (int) typedArray.getDimension(R.styleable.VPageIndicator_indicatorHotPaddingStartEnd, VReflectionUtils.isOverSeas()
                ? context.getResources().getDimensionPixelSize(R.dimen.torviria_indicator_hot_padding_start_end) : 0);
        hotPaddingTopBottom = (int) typedArray.getDimension(R.styleable.VPageIndicator_indicatorHotPaddingTopBottom, VReflectionUtils.isOverSeas()
                ? context.getResources().getDimensionPixelSize(R.dimen.torviria_indicator_hot_padding_top_bottom) : 0);
        setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingTopBottom);
        isApplyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context) && VRomVersionUtils.getMergedRomVersion(context) >= 14.0f;
        longClickCorner = (int) typedArray.getDimension(R.styleable.VPageIndicator_indicatorLongClickCorner, context.getResources().getDimensionPixelSize(R.dimen.torviria_indicator_corner_rom14_0));
        // Both scale radii start at full size, so SCALE mode draws every dot at full radius until
        // an animator changes them.
        scaleSelectedRadius = radius;
        scaleOtherRadius = radius;
        selectedColorType = typedArray.getInt(R.styleable.VPageIndicator_indicatorSelectedColorType, 0); //默认支持切换类型
        customSelectedColorId = typedArray.getResourceId(R.styleable.VPageIndicator_customSelectedColor, -1);
        customUnselectedColorId = typedArray.getResourceId(R.styleable.VPageIndicator_customUnselectedColor, -1);
        customLongClickBgColorId = typedArray.getResourceId(R.styleable.VPageIndicator_customLongClickBgColor, -1);
        themeSelectedIconId = typedArray.getResourceId(R.styleable.VPageIndicator_themeSelectedIcon, -1);
        themeUnselectedIconId = typedArray.getResourceId(R.styleable.VPageIndicator_themeUnselectedIcon, -1);
        //颜色复用处理
        updateTypeColor();
        VReflectionUtils.setNightMode(this, NIGHT_MODE_STATIC);
        // This reassignment replaces the backgroundColor updateTypeColor just stored, so right
        // after construction the long-press color is this resource until updateTypeColor runs
        // again.
        backgroundColor = getResources().getColor(R.color.torviria_vpageindicator_BackgroundColor_rom14_0);

        animationDuration = typedArray.getInt(R.styleable.VPageIndicator_indicatorAnimationDuration, 350);
        animationType = typedArray.getInt(R.styleable.VPageIndicator_indicatorAnimationType, 1);
        typedArray.recycle();

        resetColors();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // nightModeSupported becomes true before the reflective lookup, so it stays true even when
        // the lookup throws; afterwards onDraw and drawableToBitmap also set night mode on their
        // canvases.
        try {
            // 反射调用setNightMode解决夜间效果
            nightModeSupported = true;
            Class[] clsParam = new Class[1];
            clsParam[0] = int.class;
            Method viewMethod = View.class.getMethod("setNightMode", clsParam);
            viewMethod.invoke(this, NIGHT_MODE_STATIC);
            invalidate();
        } catch (Exception e) {
            VLogUtils.e("vpageindicator_6.0.2.1", "VPageIndicator supportVivoNightMode Exception: msg = " + e.getMessage());
        }

        /**
         * 这里设置true：该VPageIndicator就可以拦截并消费掉事件了
         */
        setClickable(true);

        //是否rtl
        isRtl = VDisplayUtils.isRtl();

        VLogUtils.d("vpageindicator_6.0.2.1", "initAttributeSet, mOrientation = " + orientation + ", mViewPagerId = " + viewPagerId
                + ", mViewPagerId2 = " + viewPager2Id + ", mSelectedPosition = " + selectedPosition + ", mCount = "
                + count + ", isFollowRtl = " + (isRtl && followRtl) + ", mRadius = " + radius + ", mIndicatorSpacing = "
                + indicatorSpacing + ", mStrokeWidth = " + strokeWidth + ", mScaleFactor = " + scaleFactor
                + ", mSelectedColor = " + Integer.toHexString(selectedColorCurrent) + ", mUnselectedColor = "
                + Integer.toHexString(unselectedColorCurrent) + ", mAnimationDuration = " + animationDuration
                + ", mAnimationType = " + animationType
                + ", mScreenWidth = " + screenWidth
                + ", mScreenHeight = " + screenHeight
                + ", mIndicatorLongClickCorner = " + longClickCorner
                + ", indicatorPaddingStartEnd = " + paddingStartEnd
                + ", indicatorPaddingTopBottom = " + paddingTopBottom
                + ", isApplyGlobalTheme = " + isApplyGlobalTheme
                + ", defaultSelectedBitmap = " + selectedBitmap
                + ", defaultUnselectedBitmap = " + unselectedBitmap
                + ", mThemeSelectedIcon = " + themeSelectedIconId
                + ", mThemeUnselectedIcon = " + themeUnselectedIconId);
        // The service may be null; initHaptic then turns haptics off, so vibrate never touches a
        // null vibrator.
        vibrator = getContext().getSystemService(Vibrator.class);
    }

    /**
     * 绘制 fade 动画结束是的状态
     *
     * @param canvas 画布
     * @param i      需要被绘制的indicator的位置
     * @param color  当前位置indicator应该被绘制的color
     */
    private void drawTypeFadeFinish(Canvas canvas, int i, int color) {
        // Always uses the full radius, so this helper never shows the SCALE shrink.
        paint.setColor(color);
        canvas.drawCircle(getCenterX(i), getCenterY(i), radius, paint);
        if (DEBUG_ENABLED) {
            VLogUtils.d("vpageindicator_6.0.2.1", "drawTypeFadeFinish, pos = " + i + ", x = " + getCenterX(i)
                    + ", y = " + getCenterY(i) + ", mRadius = " + radius + ", color = "
                    + Integer.toHexString(paint.getColor()) + ", mSelectedPosition = " + selectedPosition + ", mLastSelectedPosition = " + lastSelectedPosition
                    + new RuntimeException(" test : ").getStackTrace().toString());
        }
    }

    /**
     * In SCALE mode dots other than the selected and last selected one shrink, e.g. radius 12 with
     * factor 0.7 gives 8.4; only the selected dot gets the selected color.
     */
    private void drawNone(Canvas canvas, int i) {
        float drawRadius = radius;
        if (animationType == ANIMATION_TYPE_SCALE) {
            if (i != selectedPosition && i != lastSelectedPosition) {
                drawRadius *= scaleFactor;
            }
        }
        paint.setColor((i == selectedPosition) ? selectedColorCurrent : unselectedColorCurrent);
        canvas.drawCircle(getCenterX(i), getCenterY(i), drawRadius, paint);
        if (DEBUG_ENABLED) {
            VLogUtils.d("vpageindicator_6.0.2.1", "drawTypeNone, pos = " + i + ", x = " + getCenterX(i)
                    + ", y = " + getCenterY(i) + ", radius = " + drawRadius + ", color = "
                    + Integer.toHexString(paint.getColor()) + ", mStrokeWidth = " + strokeWidth
                    + ", mSelectedPosition = " + selectedPosition);
        }
    }

    /**
     * 根据绑定的 ViewPager 或 ViewPager2 刷新选中位置和个数
     *
     * @param isViewPager2 是否为ViewPager2
     */
    final void updateState(boolean isViewPager2) {
        // Without an adapter the position falls back to 0 and count keeps its previous value.
        final int selectedPos;
        // 根据类型分别从 ViewPager 或 ViewPager2 获取数据
        if (isViewPager2) {
            if (viewPager2 != null && viewPager2.getAdapter() != null) {
                selectedPos = viewPager2.getCurrentItem();
                this.count = viewPager2.getAdapter().getItemCount();
            } else {
                selectedPos = 0;
            }
        } else {
            if (viewPager != null && viewPager.getAdapter() != null) {
                selectedPos = viewPager.getCurrentItem();
                this.count = viewPager.getAdapter().getCount();
            } else {
                selectedPos = 0;
            }
        }

        this.selectedPosition = selectedPos;
        // Making both positions equal tells onDraw that no dot is leaving, so the bind shows a
        // resting state instead of a transition.
        this.lastSelectedPosition = selectedPos;

        // 停止当前动画
        if (animationType == ANIMATION_TYPE_SCALE) {
            if (scaleAnimator != null) {
                scaleAnimator.end();
            }
        } else if (animationType == ANIMATION_TYPE_WORM) {
            if (wormAnimatorSet != null) {
                wormAnimatorSet.end();
            }
        }

        VLogUtils.d("vpageindicator_6.0.2.1", "updateState, selectedPos = "
                + selectedPos + ", mCount = " + count);

        // The count may have changed, and onMeasure derives the size from it.
        requestLayout();
    }

    /**
     * The given color with its alpha replaced by alpha (0-255).
     */
    final int computeColor(int color, Integer alpha) {
        // Keeps RGB and replaces alpha, e.g. 0x4C000000 with alpha 153 gives 0x99000000. Alpha is
        // not clamped: only its low 8 bits survive the shift, so 256 gives alpha 0, and a null
        // alpha throws NullPointerException on unboxing.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted so the work runs after the configuration change has been applied to the
        // resources; each part invalidates only when its value actually changed.
        post(new Runnable() {
            @Override
            public void run() {
                boolean colorChanged = updateTypeColor();
                if (colorChanged) {
                    resetColors();
                    VLogUtils.d("onConfigurationChanged : " + Integer.toHexString(selectedColor) + " , " + Integer.toHexString(unselectedColor));
                    invalidate();
                }
                boolean isRtl = VDisplayUtils.isRtl();
                if (VPageIndicatorImp.this.isRtl != isRtl) {
                    VLogUtils.d("onConfigurationChanged isRtl : " + VPageIndicatorImp.this.isRtl + " to " + isRtl);
                    VPageIndicatorImp.this.isRtl = isRtl;
                    invalidate();
                }
            }
        });
    }

    @Override
    protected final void onAttachedToWindow() {
        // Pagers bound earlier are re-registered here because onDetachedFromWindow removed their
        // listeners; the ancestor search may find the same pager again, which is harmless since
        // bindPager unregisters before registering.
        super.onAttachedToWindow();
        if (viewPager != null) {
            bindPager(viewPager, false);
        }
        if (viewPager2 != null) {
            bindPager(viewPager2, true);
        }
        bindViewPager(getParent());
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Only the listeners are removed; the pager references stay so the next attach can rebind
        // them.
        super.onDetachedFromWindow();
        if (viewPager != null) {
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (adapterChangeListener != null) {
                viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
        if (viewPager2 != null && pageChangeCallback != null) {
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    /**
     * The pager must be a ViewPager2 when isViewPager2 is true and a ViewPager otherwise, or the
     * cast throws ClassCastException. The old pager of the same kind is unregistered first, so one
     * pager never holds two listeners from this view, and the id is recorded for later ancestor
     * searches.
     */
    public final void bindPager(ViewGroup pager, boolean isViewPager2) {
        if (isViewPager2) {
            if (null != viewPager2) {
                if (null != pageChangeCallback)
                    viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
                viewPager2 = null;
            }
        } else {
            if (null != viewPager) {
                if (null != pageChangeListener)
                    viewPager.removeOnPageChangeListener(pageChangeListener);
                if (null != adapterChangeListener)
                    viewPager.removeOnAdapterChangeListener(adapterChangeListener);
                viewPager = null;
            }
        }
        if (isViewPager2) {
            viewPager2 = (ViewPager2) pager;
            if (pageChangeCallback == null) {
                pageChangeCallback = new ImpPageChangeCallback(this);
            }
            viewPager2.registerOnPageChangeCallback(pageChangeCallback);
            viewPager2Id = viewPager2.getId();
        } else {
            viewPager = (ViewPager) pager;
            if (pageChangeListener == null) {
                pageChangeListener = new ImpPageChangeListener(this);
            }
            viewPager.addOnPageChangeListener(pageChangeListener);
            if (adapterChangeListener ==  null) {
                adapterChangeListener = new ImpAdapterChangeListener(this);
            }
            viewPager.addOnAdapterChangeListener(adapterChangeListener);
            viewPagerId = viewPager.getId();
        }
        // 同步长按可用状态
        LongClickRunnable.applyLongClickable(longClickHelper);
        // Pulls the pager's current item and adapter count at once, instead of waiting for the
        // first page event.
        updateState(isViewPager2);
    }

    /**
     * 从父容器开始逐级向上查找并绑定 ViewPager / ViewPager2
     */
    private void bindViewPager(ViewParent viewParent) {
        // Climbing stops at the first parent that is not a ViewGroup. With both ids at -1 nothing
        // is searched or bound; a pager found at one level is found and rebound again at each
        // higher level while the other id is still unresolved.
        if (viewParent instanceof ViewGroup) {
            ViewGroup wrapView = (ViewGroup) viewParent;
            if (wrapView.getChildCount() > 0) {
                // 先根据 vp 和 vp2 绑定的 Id 尝试查找
                View viewPager = findPager(wrapView, viewPagerId, false);
                View viewPager2 = findPager(wrapView, viewPager2Id, true);
                if (viewPager != null) {
                    bindPager((ViewGroup) viewPager, false);
                }
                if (viewPager2 != null) {
                    bindPager((ViewGroup) viewPager2, true);
                }
                // 只有指定了 id 但未找到对应 view 时，才继续向上查找父容器
                if ((-1 != viewPagerId && viewPager == null) ||
                    (-1 != viewPager2Id &&  viewPager2 == null)) {
                    bindViewPager(viewParent.getParent());
                }
            }
        }
    }

    /**
     * 在 wrapView 中按 id 查找对应类型的 ViewPager 或 ViewPager2
     */
    private static View findPager(ViewGroup wrapView, int id, boolean isVp2) {
        // findViewById covers the whole subtree of wrapView, siblings included; the type check
        // returns null when the id belongs to a view of the wrong pager type.
        if (-1 == id) return null;
        if (wrapView.getChildCount() > 0) {
            View pager = wrapView.findViewById(id);
            if (pager != null) {
                if (isVp2 && pager instanceof ViewPager2) {
                    return pager;
                } else if (!isVp2 && pager instanceof ViewPager) {
                    return pager;
                }
            }
        }
        return null;
    }

    /**
     * 是否 RTL 将会调整 pos 的值供draw 使用
     * Determine left and top offsets.
     * 获取每个指示器绘制的中心偏移距离
     */
    private int getIndicatorOffset(int pos) {
        // Walks the dots, each taking radius + strokeWidth / 2 (integer division) on both sides
        // plus the spacing between. With radius 10, stroke 2 and spacing 8, dot 0 is at 11 and dot
        // 1 at 11 + 11 + 8 + 11 = 41. In RTL mode, positions up to count - 1 are mirrored first; a
        // position past the last dot returns the offset after the last dot plus one spacing.
        int offset = 0;
        if (isRtl && followRtl) {
            if (pos <= count - 1) {
                pos = mirrorPosition(pos);
            }
        }
        for (int i = 0; i < count; i++) {
            float drawWidth = radius + strokeWidth / 2;
            offset = (int) (drawWidth + offset);
            if (pos == i) {
                return offset;
            }
            offset = (int) (drawWidth + indicatorSpacing + offset);
        }
        return offset;
    }

    /**
     * @param currentX 当前的x位置
     * @return 当前的位置
     * 根据x值算出position
     */
    private int getPositionByX(float currentX) {
        final int width = orientation == ORIENTATION_VERTICAL ? this.getMeasuredHeight() : this.getMeasuredWidth();
        final int lPadding = orientation == ORIENTATION_VERTICAL ? this.getPaddingTop() : this.getPaddingLeft();
        final int rPadding = orientation == ORIENTATION_VERTICAL ? this.getPaddingBottom() : this.getPaddingRight();
        // Maps x (y when vertical) to an equal slice of the content width (height when vertical):
        // width 200, paddings 10 and 10, count 5 gives slices of 36 px, so x = 100 gives
        // (90 * 5) / 180 = 2.5 → 2. The result is clamped to 0..count-1 before it is mirrored
        // for RTL.
        int pos = (int) ((currentX - lPadding) * count / (width - lPadding - rPadding));
        // Clamping also covers a zero content width, where the float division yields infinity
        // (cast to Integer.MAX_VALUE) or NaN (cast to 0). With count 0 the result is -1.
        if (pos > count - 1) {
            pos = count - 1;
        } else if (pos < 0) {
            pos = 0;
        }
        if (isRtl && followRtl) {
            pos = count - pos - 1;
        }
        VLogUtils.i("vpageindicator_6.0.2.1", "getPoxByX pos = " + pos + " currentX=" + currentX + " wm:" + width + " mStrokeWidth=" + strokeWidth + " mRadius=" + radius + " lPadding=" + lPadding + " rPadding=" + rPadding + " mIndicatorSpacing=" + indicatorSpacing);
        return pos;
    }

    /**
     * The bitmap takes the drawable's intrinsic size; opaque drawables get RGB_565, others
     * ARGB_8888. A drawable with no intrinsic size reports -1, and createBitmap throws
     * IllegalArgumentException for it.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        if (nightModeSupported) {
            VReflectionUtils.setCanvasNightMode(canvas, NIGHT_MODE_STATIC);
        }
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private float getCenterX(int index) {
        // The main axis uses the walked offset, the cross axis just the radius, so every dot sits
        // one radius from the top (or left) padding.
        float left = orientation == ORIENTATION_HORIZONTAL ? getIndicatorOffset(index) : radius;
        return getPaddingLeft() + left;
    }

    private float getCenterY(int index) {
        float top = orientation == ORIENTATION_HORIZONTAL ? radius : getIndicatorOffset(index);
        return getPaddingTop() + top;
    }

    /**
     * Picks one of four color pairs: the reverse holder goes from fadeAlphaColor to the unselected
     * color after a real change (to the selected color otherwise), and the forward holder from
     * fadeReverseAlphaColor to the selected color after a real change (to the unselected
     * otherwise). ArgbEvaluator blends each channel; a plain int evaluator would blend the packed
     * value and mix channels.
     */
    final PropertyValuesHolder createFadeHolder(boolean isReverse) {
        int startColor;
        int endColor;
        String colorName;
        if (isReverse) {
            if (!this.isPageSelectChanged) {
                colorName = FADE_REVERSE;
                startColor = fadeAlphaColor;
                endColor = selectedColorCurrent;
            } else {
                colorName = FADE_REVERSE;
                startColor = fadeAlphaColor;
                endColor = unselectedColorCurrent;
            }
        } else {
            if (!this.isPageSelectChanged) {
                colorName = FADE;
                startColor = fadeReverseAlphaColor;
                endColor = unselectedColorCurrent;
            } else {
                colorName = FADE;
                startColor = fadeReverseAlphaColor;
                endColor = selectedColorCurrent;
            }
        }
        PropertyValuesHolder fadeHolder = PropertyValuesHolder.ofInt(colorName, startColor, endColor);
        fadeHolder.setEvaluator(new ArgbEvaluator());
        return fadeHolder;
    }

    /**
     * The reverse holder shrinks from radius to radius * scaleFactor truncated to an int, and the
     * forward holder grows back, e.g. 10 to 7 and 7 to 10 for factor 0.7.
     */
    protected final PropertyValuesHolder createScaleHolder(boolean isReverse) {
        float targetW;
        String dimensionName;
        float startW;
        if (isReverse) {
            startW = radius;
            targetW = (int) (radius * scaleFactor);
            dimensionName = SCALE_REVERSE;
        } else {
            startW = (int) (radius * scaleFactor);
            targetW = radius;
            dimensionName = SCALE;
        }

        PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofFloat(dimensionName, startW, targetW);
        scaleHolder.setEvaluator(new FloatEvaluator());
        return scaleHolder;
    }

    /**
     * With count 5 this maps 0 to 4, 1 to 3 and 2 to itself.
     */
    private int mirrorPosition(int pos) {
        return count - pos - 1;
    }

    public final void accessibilityAction(int event) {
        // selectedTimes only grows, so announcements stop once onPageSelect has run twice after
        // measurement.
        if (selectedTimes > 1) {
            return;
        }
        try {
            AccessibilityManager ac = ((AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE));
            // Interrupting current spoken feedback first keeps the new position from queuing
            // behind older speech; the announced index is 1-based, e.g. event 2 of 5 reads as 3 of
            // 5.
            ac.interrupt();
            announceForAccessibility(VResUtils.getString(getContext(), R.string.torviria_page_indicator_accessibility_click, event + 1, count));
        } catch (Exception e) {
            VLogUtils.e("vpageindicator_6.0.2.1", "accessibilityAction exception = " + e.getMessage());
        }
    }


    /**
     * 按住事件处理
     */
    public final boolean handleTouch(MotionEvent event) {
        // With long click disabled, touch keeps only View's default click handling and never moves
        // the pager.
        if (!LongClickRunnable.isLongClickEnabled(longClickHelper)) return super.onTouchEvent(event);
        final int action = event.getAction();
        // This is updated on every event, not only on DOWN, so MOVE uses the current finger
        // position along the indicator.
        this.touchDownX = orientation == ORIENTATION_VERTICAL ? event.getY() : event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(longClickHelper);
                longClickHelper.touchPoint = new PointF(event.getX(), event.getY());
                // The long-press check fires at half the system timeout, e.g. after 200 ms for a
                // 400 ms timeout, and the pager jumps to the tapped dot immediately, without
                // vibration.
                postDelayed(longClickHelper, ViewConfiguration.getLongPressTimeout()/2);
                followFingerMove(getPositionByX(touchDownX), false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Vibrates only when the finger crosses into a different dot, because
                // followFingerMove returns early for the current one.
                int currentPos = getPositionByX(touchDownX);
                followFingerMove(currentPos, true);
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                VLogUtils.d("vpageindicator_6.0.2.1", " ACTION_UP or ACTION_CANCEL :  , event : " + event
                        + " , mCurrentLongClickBgColor : " + Integer.toHexString(currentLongClickBgColor));
                // Release before the runnable fires cancels the long press entirely, so a short
                // tap never shows the highlight.
                removeCallbacks(longClickHelper);
                // 每次按键抬起，直接处理掉长按渐变
                if (isLongClickPressed) {
                    if (fadeInAnimator != null) {
                        fadeInAnimator.cancel();
                    }
                    if (fadeOutAnimator == null) {
                        fadeOutAnimator = new ValueAnimator();
                        fadeOutAnimator.setDuration(150);
                        fadeOutAnimator.setInterpolator(fadeInterpolator);
                        fadeOutAnimator.addUpdateListener(new ColorAnimationListener(this));
                    }
                    // The fade-out starts from the highlight's present alpha, so releasing mid
                    // fade-in fades down from wherever it reached.
                    fadeOutAnimator.setIntValues(Color.alpha(currentLongClickBgColor), 0);
                    if (fadeOutAnimator != null) {
                        fadeOutAnimator.cancel();
                        fadeOutAnimator.start();
                    }
                    // 动画结束后清除长按状态
                    postDelayed(checkLongClickExit, 150);
                }

                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through handleTouch; the constructor's setClickable(true) makes
        // the default handling it returns claim the gesture, so later MOVE and UP events keep
        // arriving.
        return handleTouch(event);
    }

    /**
     * 滑动跟随
     * 移动到指定位置
     */
    public final void followFingerMove(int newPos, boolean doVibrate) {
        // Equal positions do nothing. selectedPosition is not changed here; it changes later
        // through onPageSelect or the other setters. Without a bound pager only intentPosition
        // changes before the redraw.
        if (newPos != selectedPosition) {
            VLogUtils.d("vpageindicator_6.0.2.1", "doFollowFingerMove mDiffX:" + 0f + "  mIndicatorSpacing:" + indicatorSpacing + "   mSelectedPosition:" + selectedPosition + " mCount:" + count + " newPosition:" + newPos);
            if (doVibrate) {
                vibrate();
            }
            intentPosition = newPos;
            if (viewPager != null) {
                viewPager.setCurrentItem(newPos, false);
            }
            // 滑动过程中将 ViewPager2 处理为立即切换
            if (viewPager2 != null) {
                // Any fake drag is ended before the jump so the pager lands on the new item
                // without a scroll.
                if (viewPager2.isFakeDragging()) {
                    viewPager2.endFakeDrag();
                }
                viewPager2.setCurrentItem(newPos, false);
            }
            invalidate();
        }
    }

    /**
     * 检查动画类型并启动动画
     * NONE、FADE 直接重绘，SCALE 启动缩放动画，WORM 启动滑动动画
     */
    private void renderAnimation() {
        // Under the global theme bitmaps are drawn with no transition, so every animator is
        // skipped.
        if (isApplyGlobalTheme) {
            invalidate();
            return;
        }
        switch (animationType) {
            case ANIMATION_TYPE_NONE:
                invalidate();
                break;
            case ANIMATION_TYPE_FADE:
                invalidate();
                break;
            case ANIMATION_TYPE_SCALE:
                // The scale animator is built once and reused, so its fade and scale holders keep
                // the colors, radius and change flag from the first time it was created.
                if (scaleAnimator == null) {
                    initScaleAnimator();
                }
                if (scaleAnimator != null) {
                    scaleAnimator.start();
                }
                break;
            case ANIMATION_TYPE_WORM:
                // The worm animator set is rebuilt on every selection because its start and end
                // edges depend on both positions.
                initWormAnimator();
                break;
            default:
                break;
        }

    }

    /**
     * Worked example, horizontal, radius 10, moving from center 30 to 60: forward, so the worm
     * starts at 20..40, the head edge animates 40 to 70 and then the tail edge 20 to 50, each for
     * half of animationDuration (350 >> 1 = 175 ms). Backward from 60 to 30, the worm starts at
     * 50..70, the head goes 50 to 20 and the tail 70 to 40.
     */
    private void initWormAnimator() {
        final float radiusReal = radius;
        int duration = animationDuration >> 1;
        final int fromPosition = lastSelectedPosition;

        float fromX = orientation == ORIENTATION_HORIZONTAL ? getCenterX(fromPosition) : getCenterY(fromPosition);
        final int toPosition = selectedPosition;

        float toX = orientation == ORIENTATION_HORIZONTAL ? getCenterX(toPosition) : getCenterY(toPosition);
        isWormForward = toX > fromX; //false 往左，true往右

        wormStart = fromX - radiusReal; //worm的形状起点
        wormEnd = fromX + radiusReal;  //worm的形状终点

        float head;
        float tail;
        if (isWormForward) {
            head = toX + radiusReal;  //往右移动
            tail = toX - radiusReal;
        } else {
            head = toX - radiusReal; //往左移动
            tail = toX + radiusReal;
        }
        float headStart = isWormForward ? wormEnd : wormStart;
        float tailStart = isWormForward ? wormStart : wormEnd;

        // 先移动头部边界，再移动尾部边界
        final ValueAnimator wormAnimatorHead = ValueAnimator.ofFloat(headStart, head);
        wormAnimatorHead.setInterpolator(new AccelerateDecelerateInterpolator());
        wormAnimatorHead.setDuration(duration);
        wormAnimatorHead.addUpdateListener(new WormAnimationUpdateListener(this, false));

        final ValueAnimator wormAnimatorTail = ValueAnimator.ofFloat(tailStart, tail);
        wormAnimatorTail.setInterpolator(new AccelerateDecelerateInterpolator());
        wormAnimatorTail.setDuration(duration);
        wormAnimatorTail.addUpdateListener(new WormAnimationUpdateListener(this, true));

        // Canceling the previous set before replacing it keeps two sets from writing the worm
        // edges at the same time.
        if (wormAnimatorSet != null) {
            wormAnimatorSet.cancel();
        }
        wormAnimatorSet = new AnimatorSet();
        wormAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        if (wormAnimatorSet != null) {
            wormAnimatorSet.playSequentially(wormAnimatorHead, wormAnimatorTail);
        }
        if (wormAnimatorSet != null) {
            wormAnimatorSet.start();
        }
    }

    /**
     * Must follow any change of the current colors: it copies them into the fade fields,
     * recomputes the alpha difference and resets both scale radii to full size.
     */
    private void resetColors() {
        fadeColor = selectedColorCurrent;
        fadeReverseColor = unselectedColorCurrent;

        fadeAlphaColor = selectedColorCurrent;
        fadeReverseAlphaColor = unselectedColorCurrent;

        fadeAlphaDiff = Color.alpha(fadeAlphaColor) - Color.alpha(fadeReverseAlphaColor);

        scaleOtherRadius = radius;
        scaleSelectedRadius = radius;
    }

    /**
     * The duration is fixed at 350 ms rather than animationDuration, and the holders are built
     * from the colors and radius at this moment.
     */
    private void initScaleAnimator() {
        scaleAnimator = new ValueAnimator();
        scaleAnimator.setDuration(350);
        scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimator.setValues(createFadeHolder(false), createFadeHolder(true), createScaleHolder(false), createScaleHolder(true));
        scaleAnimator.addUpdateListener(new ScaleAnimationUpdateListener(this));
    }

    /**
     * Position is the lower page of the scroll; when it is not the selected page the scroll goes
     * backward, so progress becomes 1 - offset. Example: diff 77, selected 2, position 1, offset
     * 0.25 gives 0.75 and 57 alpha, so the selected dot drops to 153 - 57 = 96 and dot 1 rises to
     * 76 + 57 = 133. Both colors keep the selected color's RGB, and setAlphaComponent clamps each
     * alpha to 0..255.
     */
    static void onPageScrolled(VPageIndicatorImp pager, int position, float positionOffset) {
        float offset = positionOffset;
        if (pager.selectedPosition != position) {
            offset = 1f - offset;
        }
        int offsetAlpha = (int) (Math.abs(pager.fadeAlphaDiff) * offset);
        pager.intentPosition = pager.selectedPosition == position ? position + 1 : position;
        //渐变
        if (pager.fadeAlphaDiff > 0) {
            pager.fadeAlphaColor = setAlphaComponent(pager.selectedColorCurrent,
                    Color.alpha(pager.selectedColorCurrent) - offsetAlpha);  // 选中点 Alpha 递减
            pager.fadeReverseAlphaColor = setAlphaComponent(pager.selectedColorCurrent,
                    Color.alpha(pager.unselectedColorCurrent) + offsetAlpha);  // 目标点 Alpha 递增
        } else {
            pager.fadeAlphaColor = setAlphaComponent(pager.selectedColorCurrent,
                    Color.alpha(pager.selectedColorCurrent) + offsetAlpha);
            pager.fadeReverseAlphaColor = setAlphaComponent(pager.selectedColorCurrent,
                    Color.alpha(pager.unselectedColorCurrent) - offsetAlpha);
        }
        pager.invalidate();
    }

    static void onPageSelect(VPageIndicatorImp pager, int position) {
        // Selections before the first measure are ignored: no count, no position change and no
        // animation.
        if (pager.getMeasuredHeight() != 0 || pager.getMeasuredWidth() != 0) {
            pager.selectedTimes++;
            VLogUtils.d("vpageindicator_6.0.2.1", "onPageSelect, position = " + position + " , selectedTime : " + pager.selectedTimes);
            if (pager.selectedPosition != position) {
                // position 发生变化时才执行动画
                pager.lastSelectedPosition = pager.selectedPosition;
                pager.selectedPosition = position;
                pager.isPageSelectChanged = true;
                pager.renderAnim = false;
                pager.renderAnimation();
            } else {
                // Reselecting the same page switches onDraw to the resting colors for the selected
                // and intended dots without an animator.
                pager.renderAnim = true;
                pager.isPageSelectChanged = false;
            }
        }
    }

    static void initFadeAnimator(VPageIndicatorImp instance) {
        if (instance.fadeInAnimator == null) {
            instance.fadeInAnimator = new ValueAnimator();
            instance.fadeInAnimator.setDuration(150);
            instance.fadeInAnimator.setInterpolator(fadeInterpolator);
            instance.fadeInAnimator.addUpdateListener(new ColorAnimationUpdateListener(instance));
        }
        // The end alpha is set on every call, so a changed backgroundColor is used by the next
        // fade-in, e.g. alpha 51 animates 0 to 51.
        instance.fadeInAnimator.setIntValues(0, Color.alpha(instance.backgroundColor));
    }

    static void initHaptic(VPageIndicatorImp instance) {
        // Haptics need a vibrator and a system property equal to "1" (default "0" when absent);
        // then the system haptic feedback setting decides, treating an absent setting as enabled.
        boolean supportHaptic = "1".equals(VSystemPropertiesUtils.get("persist.vivo.support.lra", "0"));
        if (instance.vibrator == null || !supportHaptic) {
            instance.hapticEnabled = false;
            return;
        }
        int hapticFeedbackSetting = Settings.System.getInt(instance.getContext().getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        if (hapticFeedbackSetting == 0) {
            instance.hapticEnabled = false;
        } else {
            instance.hapticEnabled = true;
        }
    }

    static int setAlphaComponent(int color, int alpha) {
        // ColorUtils.setAlphaComponent throws IllegalArgumentException outside 0..255, so values
        // are clamped first, e.g. 300 becomes 255 and -5 becomes 0.
        if (alpha < 0) {
            VLogUtils.d("setAlphaComponent alpha < 0 , : " + alpha);
            alpha = 0;
        }
        if (alpha > 255) {
            VLogUtils.d("setAlphaComponent alpha > 255 , : " + alpha);
            alpha = 255;
        }
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * Values come from the attributes or the overseas defaults; callers outside this view decide
     * how to use them.
     */
    public final int getHotPaddingStartEnd() {
        return hotPaddingStartEnd;
    }
    public final int getHotPaddingTopBottom() {
        return hotPaddingTopBottom;
    }

    public final boolean isLongClickEnabled() {
        return LongClickRunnable.isLongClickEnabled(longClickHelper);
    }
    public final void setLongClickEnabled(boolean enabled) {
        LongClickRunnable.setLongClickEnabled(longClickHelper, enabled);
    }
    /**
     * 设置选中颜色类型，仅支持 {@link #SELECTED_COLOR_TYPE_BG_STATE} 和 {@link #SELECTED_COLOR_TYPE_LIGHT_STATE}
     */
    public final void setSelectedColorType(int selectedColorType) {
        // Any other value is ignored, and the same value is a no-op; a change recomputes colors
        // and refreshes the fade fields before redrawing.
        if (selectedColorType != SELECTED_COLOR_TYPE_BG_STATE && selectedColorType != SELECTED_COLOR_TYPE_LIGHT_STATE) {
            return;
        }
        if (this.selectedColorType != selectedColorType) {
            this.selectedColorType = selectedColorType;
            updateTypeColor();
            resetColors();
            invalidate();
        }
    }

    /**
     * 设置indicator显示的个数，会重新布局
     *
     * @param count
     */
    public final void setCount(int count) {
        // Negative counts and unchanged counts are ignored. The selected position is clamped into
        // the new range, e.g. selected 4 with a new count of 3 becomes 2, and a count of 0 leaves
        // it at -1.
        if (count >= 0) {
            if (this.count != count) {
                this.count = count;
                int newSelectedPosition = selectedPosition;
                if (newSelectedPosition < 0) {
                    newSelectedPosition = 0;
                } else if (newSelectedPosition > (count - 1)) {
                    newSelectedPosition = count - 1;
                }
                this.selectedPosition = newSelectedPosition;
                requestLayout();
            }
        }
    }

    /**
     * 设置选中和未选中的自定义颜色
     *
     * @param selectColor 选中的颜色id
     * @param unSelectColor 未选中的颜色id
     */
    public final void setColors(int selectColor, int unSelectColor) {
        // Clearing the value-based colors back to their defaults makes the id pair the only custom
        // source; if either id is -1 the color-type defaults are used.
        this.customSelectedColorId = selectColor;
        this.customUnselectedColorId = unSelectColor;
        selectedColorValue = 0x99000000;
        unselectedColorValue = 0x4C000000;
        updateTypeColor();
        resetColors();
        invalidate();
    }

    /**
     * 设置左右、上下内边距
     *
     * @param paddingStartEnd 左右边距值
     * @param paddingTopBottom 上下边距值
     */
    public final void setIndicatorPadding(int paddingStartEnd, int paddingTopBottom) {
        this.paddingStartEnd = paddingStartEnd;
        this.paddingTopBottom = paddingTopBottom;
        // setPadding already triggers a new layout, and touch mapping and dot centers read the new
        // padding from the view.
        setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingTopBottom);
    }

    /**
     * setSpacing
     */
    public final void setSpacing(int spacing) {
        // Zero or negative spacing is ignored, so dots never overlap through this setter.
        if (spacing > 0) {
            indicatorSpacing = spacing;
            requestLayout();
            invalidate();
        }
    }

    /**
     * 设置indicator的方向，可以竖直布局
     *
     * @param or
     */
    public final void setOrientation(int or) {
        if (or == ORIENTATION_HORIZONTAL || or == ORIENTATION_VERTICAL) {
            // Any other value is ignored; the swap of axes changes the measured size, hence the
            // layout request.
            orientation = or;
            requestLayout();
        }
    }

    public final void setRadius(float radius) {
        // Non-positive radii are ignored. An existing scale animator keeps the radius it was built
        // with.
        if (radius > 0) {
            this.radius = radius;
            scaleSelectedRadius = radius;
            scaleOtherRadius = radius;
            requestLayout();
            invalidate();
        }
    }

    public final void setSelectedPosition(int pageIndex) {
        // Clamped into 0..count - 1; with count 0 this gives -1. Only the indicator changes and
        // animates; the bound pager is not moved.
        if (pageIndex < 0) {
            pageIndex = 0;
        } else if (pageIndex > (count - 1)) {
            pageIndex = count - 1;
        }
        final int newSelectedPosition = selectedPosition;
        if (pageIndex != newSelectedPosition) {
            lastSelectedPosition = newSelectedPosition;
            selectedPosition = pageIndex;
            isPageSelectChanged = true;
            renderAnim = false;
            renderAnimation();
        }
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle args) {
        // SCROLL_FORWARD targets selectedPosition - 1 and SCROLL_BACKWARD selectedPosition + 1;
        // out-of-range targets do nothing but are still reported as handled, e.g. forward at page
        // 0.
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            int event = selectedPosition - 1;
            VLogUtils.d("vpageindicator_6.0.2.1", "ACTION_SCROLL_FORWARD mCount : " + count + " , new position : " + event);
            if (event <= count - 1 && event >= 0) {
                accessibilityAction(event);
                followFingerMove(event, true);
            }
            return true;
        } else if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
            int event = selectedPosition + 1;
            VLogUtils.d("vpageindicator_6.0.2.1", "ACTION_SCROLL_BACKWARD mCount : " + count + " , new position : " + event);
            if (event <= count - 1 && event >= 0) {
                accessibilityAction(event);
                followFingerMove(event, true);
            }
            return true;
        }
        return super.performAccessibilityAction(action, args);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The description uses the 1-based selected position, e.g. page index 0 of 5 reads as 1 of
        // 5.
        info.setContentDescription(VResUtils.getString(getContext(), R.string.torviria_page_indicator_accessibility_click, selectedPosition + 1, count));
        String classObject = getResources().getString(R.string.torviria_page_indicator_accessibility_name);
        Bundle roleExtras = info.getExtras();
        roleExtras.putCharSequence("AccessibilityNodeInfo.roleDescription", classObject);
        // Reporting SeekBar as the class, with the role description and scroll actions, presents
        // the indicator to accessibility services as an adjustable control.
        info.setClassName(SeekBar.class.getName());
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure view size here
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int intrinsicWidth = (int) (radius * 2);
        int intrinsicHeight = intrinsicWidth;
        int desiredWidth = 0;
        int desiredHeight = 0;
        // drawable总(宽/高)
        if (count > 0) {
            // Each dot needs its diameter plus twice the stroke, with spacing between dots, e.g.
            // count 3, radius 10, stroke 2, spacing 8 gives 3 * (4 + 20) + 2 * 8 = 88; padding is
            // added afterwards. With count 0 only padding remains.
            int horizontalLengthNeeded = (count * (2 * strokeWidth + intrinsicWidth)) + ((count - 1) * indicatorSpacing);
            int verticalHeightNeeded = horizontalLengthNeeded;

            if (orientation == ORIENTATION_HORIZONTAL) {
                desiredWidth = horizontalLengthNeeded;
                desiredHeight = intrinsicHeight;
            } else {
                desiredHeight = verticalHeightNeeded;
                desiredWidth = intrinsicWidth;
            }
        }

        int measuredWidth = desiredWidth + getPaddingLeft() + getPaddingRight();
        int measuredHeight = desiredHeight + getPaddingTop() + getPaddingBottom();

        /**
         * Measure Width
         */
        switch (widthMode) {
            // AT_MOST caps the desired size at the limit, EXACTLY keeps the given size and
            // UNSPECIFIED takes the desired size.
            case MeasureSpec.AT_MOST:
                widthSize = Math.min(measuredWidth, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
                widthSize = measuredWidth;
                break;
            default:
                break;
        }

        /**
         * Measure Height
         */
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                heightSize = Math.min(measuredHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
                heightSize = measuredHeight;
                break;
            default:
        }

        setMeasuredDimension(Math.max(widthSize, 0), Math.max(heightSize, 0));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (DEBUG_ENABLED) {
            VLogUtils.d("vpageindicator_6.0.2.1", "onDraw, mCount = " + count
                    + " mSelectedColor: " + Integer.toHexString(selectedColorCurrent)
                    + " mUnselectedColor: " + Integer.toHexString(unselectedColorCurrent)
                    + " mSelectedPosition: " + selectedPosition
                    + " mLastSelectedPosition: " + lastSelectedPosition
                    + " mIntentPosition: " + intentPosition + " isMoving: "
                    + isMoving + " mIsLongPressed:" + isLongClickPressed + " renderAnim: "
                    + renderAnim + " mFadeColor: " + Integer.toHexString(fadeColor)
                    + " mFadeReverseColor: " + Integer.toHexString(fadeReverseColor)
                    + " mIntentFadeReverseAlphaColor: " + Integer.toHexString(fadeAlphaColor)
                    + " mIntentFadeAlphaColor: " + Integer.toHexString(fadeReverseAlphaColor));
        }
        // Night mode is set on each canvas so the drawing keeps its own colors.
        if (nightModeSupported) {
            // 反射调用setNightMode解决夜间效果
            VReflectionUtils.setCanvasNightMode(canvas, NIGHT_MODE_STATIC);
        }
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        // The highlight fills the whole view and is drawn before the dots so they stay on top; it
        // only appears in FADE mode.
        if (isLongClickPressed &&  animationType == ANIMATION_TYPE_FADE) {
            paint.setColor(currentLongClickBgColor);
            float cornerRadius = longClickCorner;
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);
        }
        if (isApplyGlobalTheme) {
            for (int i = 0; i < count; i++) {
                // Both bitmaps are needed; the selected one fills a square two radii wide around
                // the dot center.
                if (selectedBitmap != null && unselectedBitmap != null) {
                    float drawCenterX = getCenterX(i);
                    float drawCenterY = getCenterY(i);
                    Rect drawRect = new Rect((int) (drawCenterX - radius), (int) (drawCenterY - radius), (int) (drawCenterX + radius), (int) (drawCenterY + radius));
                    if (i == selectedPosition) {
                        canvas.drawBitmap(selectedBitmap, null, drawRect, null);
                    } else {
                        canvas.drawBitmap(unselectedBitmap, null, drawRect, null);
                    }
                }
            }
        } else {
            int color;
            for (int i = 0; i < count; i++) {
                if (!isMoving) {
                    // Resting state after a page change: the selected and last selected dots take
                    // the transition look for the animation type, and every other dot takes
                    // drawNone.
                    if ((i == selectedPosition || i == lastSelectedPosition) && !renderAnim) {
                        switch (animationType) {
                            case ANIMATION_TYPE_NONE:
                                drawNone(canvas, i);
                                break;
                            case ANIMATION_TYPE_FADE:
                                color = selectedColorCurrent;
                                // The selected dot takes fadeColor and the dot being left takes
                                // fadeReverseColor.
                                if (i == selectedPosition) {
                                    color = fadeColor;
                                } else if (i == lastSelectedPosition) {
                                    color = fadeReverseColor;
                                }
                                drawTypeFadeFinish(canvas, i, color);
                                break;
                            case ANIMATION_TYPE_SCALE:
                                float drawRadius = this.radius;
                                color = selectedColorCurrent;
                                // Radius and color both come from the fields the scale animator
                                // updates, so the selected dot grows while the previous one
                                // shrinks.
                                if (i == selectedPosition) {
                                    drawRadius = scaleSelectedRadius;
                                    color = fadeColor;
                                } else if (i == lastSelectedPosition) {
                                    drawRadius = scaleOtherRadius;
                                    color = fadeReverseColor;
                                }

                                paint.setColor(color);
                                canvas.drawCircle(getCenterX(i), getCenterY(i), drawRadius, paint);

                                if (DEBUG_ENABLED) {
                                    VLogUtils.d("vpageindicator_6.0.2.1", "drawTypeScale, pos = " + i + ", x = " + getCenterX(i)
                                            + ", y = " + getCenterY(i) + ", radius = " + drawRadius + ", color = "
                                            + Integer.toHexString(paint.getColor()) + ", mSelectedPosition = " + selectedPosition + ", mLastSelectedPosition = " + lastSelectedPosition);
                                }
                                break;
                            case ANIMATION_TYPE_WORM:
                                float left = getCenterX(i);
                                float top = getCenterY(i);

                                // The worm spans wormStart..wormEnd on the main axis and the dot's
                                // diameter on the cross axis; the dot underneath is drawn first in
                                // the unselected color, so the worm covers it.
                                if (orientation == ORIENTATION_HORIZONTAL) {
                                    wormRect.left = wormStart;
                                    wormRect.right = wormEnd;
                                    wormRect.top = top - radius;
                                    wormRect.bottom = top + radius;
                                } else {
                                    wormRect.left = left - radius;
                                    wormRect.right = left + radius;
                                    wormRect.top = wormStart;
                                    wormRect.bottom = wormEnd;
                                }
                                paint.setColor(unselectedColorCurrent);
                                canvas.drawCircle(left, top, radius, paint);
                                paint.setColor(selectedColorCurrent);
                                canvas.drawRoundRect(wormRect, radius, radius, paint);
                                if (DEBUG_ENABLED) {
                                    VLogUtils.d("vpageindicator_6.0.2.1", "drawTypeWorm, pos = " + i + ", xPos = " + left + ", yPos = " + top + ", mRadius = " + radius + ", mWormRect = " + wormRect);
                                }
                                break;
                            default:
                                break;
                        }
                    } else if ((i == selectedPosition || i == intentPosition) && renderAnim) {
                        if (animationType != ANIMATION_TYPE_FADE) {
                            drawNone(canvas, i);
                        } else {
                            color = selectedColorCurrent;
                            if (i != selectedPosition && i == intentPosition) {
                                color = unselectedColorCurrent;
                            }
                            drawTypeFadeFinish(canvas, i, color);
                        }
                    } else {
                        drawNone(canvas, i);
                    }
                } else {
                    if (i == selectedPosition || i == intentPosition) {
                        if (animationType == ANIMATION_TYPE_FADE) {
                            color = selectedColorCurrent;
                            // During a long press both dots keep the selected color, so
                            // scroll-driven alpha is not shown under the highlight.
                            if (!this.isLongClickPressed) {
                                if (i == selectedPosition) {
                                    color = fadeAlphaColor;
                                } else if (i == intentPosition) {
                                    color = fadeReverseAlphaColor;
                                }
                            }
                            drawTypeFadeFinish(canvas, i, color);
                        } else {
                            drawNone(canvas, i);
                        }
                    } else {
                        drawNone(canvas, i);
                    }
                }
            }
        }
    }

    private void vibrate() {
        // 不支持直接返回
        if (!hapticEnabled) return;

        Class<? extends Vibrator> vibratorClass = vibrator.getClass();
        try {
            Class[] parameterTypes = new Class[3];
            parameterTypes[0] = int.class;
            parameterTypes[1] = long.class;
            parameterTypes[2] = int.class;
            // getDeclaredMethod looks only at the vibrator's runtime class and throws when the
            // method is absent, so the null check never decides anything; the exception is logged
            // and no vibration happens.
            Method method = vibratorClass.getDeclaredMethod("vibratorPro", parameterTypes);
            if (method != null) {
                method.invoke(vibrator, 108, -1, -1);
            }
        } catch (Exception exception) {
            VLogUtils.e(exception.getMessage());
        }
    }

    /**
     * Resolves colors by priority: color-type resources first, then the custom id pair, then the
     * custom value pair, then, in overseas builds, dynamic theme colors that can override all of
     * them. It returns whether the current colors changed, or true whenever a custom long-press
     * color id is set. Under the global theme it decodes the bitmaps again on each call.
     */
    public final boolean updateTypeColor() {
        // 优先使用自定义色值颜色
        if (selectedColorType == SELECTED_COLOR_TYPE_LIGHT_STATE) {
            selectedColor = getResources().getColor(R.color.torviria_indicatorSelectedColor_black_rom13_0);
            unselectedColor = getResources().getColor(R.color.torviria_indicatorUnselectedColor_black_rom13_0);
            if (isApplyGlobalTheme) {
                if (themeSelectedIconId != -1 && themeUnselectedIconId != -1) {
                    selectedBitmap = drawableToBitmap(getResources().getDrawable(themeSelectedIconId));
                    unselectedBitmap = drawableToBitmap(getResources().getDrawable(themeUnselectedIconId));
                } else {
                    selectedBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.torviria_vpageindicator_black_indicator_selected));
                    unselectedBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.torviria_vpageindicator_black_indicator_unselected));
                }
            }
            backgroundColor = getResources().getColor(R.color.torviria_vpageindicator_BackgroundColor_rom14_0);
        } else if (selectedColorType == SELECTED_COLOR_TYPE_BG_STATE) {
            selectedColor = getResources().getColor(R.color.torviria_indicatorSelectedColor_white_rom13_0);
            unselectedColor = getResources().getColor(R.color.torviria_indicatorUnselectedColor_white_rom13_0);
            if (isApplyGlobalTheme) {
                if (themeSelectedIconId != -1 && themeUnselectedIconId != -1) {
                    selectedBitmap = drawableToBitmap(getResources().getDrawable(themeSelectedIconId));
                    unselectedBitmap = drawableToBitmap(getResources().getDrawable(themeUnselectedIconId));
                } else {
                    selectedBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.torviria_vpageindicator_white_indicator_selected));
                    unselectedBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.torviria_vpageindicator_white_indicator_unselected));
                }
            }
            backgroundColor = getResources().getColor(R.color.torviria_vpageindicator_BackgroundColor_rom14_0);
        }

        if (customSelectedColorId != -1 && customUnselectedColorId != -1) {
            VLogUtils.e("vpageindicator_6.0.2.1", "updateTyleColor mCustomSelectedColorId update ");
            selectedColor = getResources().getColor(customSelectedColorId);
            unselectedColor = getResources().getColor(customUnselectedColorId);
        } else if (selectedColorValue != 0x99000000 && unselectedColorValue != 0x4C000000) {
            VLogUtils.e("vpageindicator_6.0.2.1", "updateTyleColor mCustomSelectedColor update ");
            selectedColor = selectedColorValue;
            unselectedColor = unselectedColorValue;
        }

        if (customLongClickBgColorId != -1) {
            backgroundColor = getResources().getColor(customLongClickBgColorId);
        }
        // The dynamic colors apply only when both the fresh check and the flag captured at
        // construction say overseas.
        if (VReflectionUtils.isOverSeas() && isOverSeas) {
            VThemeIconUtils.setSystemColorOS4(getContext(), true, new VThemeIconUtils.ISystemColorRom14() {
                @Override
                public void setMyDynamicColor() {
                    VLogUtils.e("vpageindicator_6.0.2.1", "updateTyleColor setMyDynamicColor ");
                    // Alphas are scaled from the theme color's alpha: with alpha 255 the selected
                    // dot gets 153, the unselected 76 and the background 12, since the cast
                    // truncates before the shift.
                    int singleColor = VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
                    int rgb = singleColor & 0xffffff;
                    // 点亮状态为Neutral 10 60%透明度
                    selectedColor = (int) (Color.alpha(singleColor) * 0.6f) << 24 | rgb;
                    // 未点亮状态为Neutral 10 30%透明度
                    unselectedColor = (int) (Color.alpha(singleColor) * 0.3f) << 24 | rgb;
                    // 背景高亮宽时为Neutral 10 5%透明度
                    backgroundColor = (int) (Color.alpha(singleColor) * 0.05f) << 24 | rgb;
                }

                @Override
                public void setMyDynamicColorNightMode() {
                    VLogUtils.e("vpageindicator_6.0.2.1", "updateTyleColor setMyDynamicColorNightMode ");
                    // The selected dot uses the theme color as is; with alpha 255 the unselected
                    // dot gets 114 and the background 51.
                    int singleColor = VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
                    // 点亮状态为Neutral 90
                    selectedColor = singleColor;
                    int rgb = singleColor & 0xffffff;
                    // 未点亮状态为Neutral 90 45%透明度
                    unselectedColor = (int) (Color.alpha(singleColor) * 0.45f) << 24 | rgb;
                    // 背景高亮宽时为Neutral 90 20%透明度
                    backgroundColor = (int) (Color.alpha(singleColor) * 0.2f) << 24 | rgb;
                }

                @Override
                public void setViewDefaultColor() {
                    // 不改动
                }
            });
        }

        // When nothing changed and no custom long-press color is set, returning false lets callers
        // skip resetColors and the redraw.
        if (selectedColorCurrent == selectedColor && unselectedColorCurrent == unselectedColor &&
                fadeColor == selectedColor && fadeReverseColor == unselectedColor &&
                fadeReverseAlphaColor == unselectedColor && fadeAlphaColor == selectedColor &&
                // 当前颜色集没什么变化，若外部自定义了长按底色也更新一下。
                -1 == customLongClickBgColorId) {
            return false;
        }
        selectedColorCurrent = selectedColor;
        unselectedColorCurrent = unselectedColor;
        fadeColor = selectedColor;
        fadeReverseColor = unselectedColor;
        fadeReverseAlphaColor = unselectedColor;
        fadeAlphaColor = selectedColor;
        return true;
    }

}
