/*
 * Draws one tab item: a FrameLayout around a TextView (looked up by R.id.tab_text in
 * onFinishInflate) whose colour, size and underline indicator follow a selection progress from 0
 * to 1. setSelected either jumps selectProgress to 0 or 1, or runs a ValueAnimator that changes it
 * frame by frame. Each new progress value goes to updateProgressState, which recolours and scales
 * the text and requests layout. The select animation also calls updateIndicator, which moves the
 * optional light-effect drawables. onDraw then places the indicator through getIndicatorY, and
 * draws it with drawIndicator or drawLine. updateTextLayout measures the text widths that all of
 * these read, and onFinishInflate must run before any method that touches textView.
 */
package com.torviria.widget.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import app.lighteffect.LightEffectDrawable;

import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLightEffectUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import colorstate.TabSelectListener;
import tabstyle.TabItemStyleListener;

/**
 * Implements TabItemStyleListener, but several of its setters store indicator or animation
 * settings rather than what their names say; each override below states what it actually changes.
 */
public class VTabItemStartOverImpl extends FrameLayout implements TabItemStyleListener {
    /**
     * Text widths measured at the select and normal text sizes and capped at the TextView's max
     * width. currentTextWidth is derived from both by selectProgress in updateProgressState.
     */
    float selectedTextWidth;
    float normalTextWidth;
    float currentTextWidth;
    /**
     * Equals 1 at progress 0 and selectTextSize / normalTextSize at progress 1. onDraw also reads
     * it for the unselected indicator length.
     */
    private float currentScale; // 当前文本缩放比例

    /**
     * Each animator is created lazily on first use in setSelected and reused afterwards.
     * selectAnimator and unselectAnimator cancel each other so that only one writes selectProgress
     * at a time.
     */
    private ValueAnimator selectAnimator;
    private ValueAnimator unselectAnimator;
    /**
     * Despite their names, these two animate shadowRadius: the first grows it from 0 to
     * indicatorShadow, the second shrinks it back to 0.
     */
    private ValueAnimator indicatorWidthAnimator;
    private ValueAnimator indicatorShrinkAnimator;
    /**
     * Written by drawIndicator with the width left after trimming and capping, and read by
     * updateIndicator for the light bounds, so the lights use the width from the most recent draw.
     */
    private float indicatorWidth;

    /**
     * At 0 the item looks unselected and at 1 selected; values in between occur only while an
     * animator runs. It drives text colour, scale, indicator length and indicator alpha.
     */
    private float selectProgress = 0;
    /**
     * onDraw only draws an indicator for modes 0 and 1. Text scaling and width changes apply only
     * to mode 0, and mode 1 gets a fixed height in onMeasure.
     */
    private int mode = 0; // 0: 主标题, 1: 副标题
    private final Paint paint; // 指示器画笔
    /**
     * False by default and set through setBold. While false, setSelected snaps selectProgress to
     * its end value without animating.
     */
    private boolean animationEnabled;

    // 动画时长常量
    private final int selectDuration = 350;      // 主动画时长（展开/收缩）
    /**
     * Values are in milliseconds. indicatorDelay is used both as the shadow grow duration and as
     * the shrink start delay, so the shrink begins just as growth ends: the peak comes at 350 and
     * zero again at 750.
     */
    private final int indicatorDelay = 350;            // 指示器延迟时长
    private final int indicatorDuration = 400;         // 指示器收缩时长

    // 动画插值器
    public final Interpolator selectInterpolator = PathInterpolatorCompat.create(0.36f, 0.3f, 0.1f, 1f);
    /**
     * Cubic-bezier control points; the first curve times the shadow growth and the second times
     * the shadow shrink.
     */
    private final Interpolator indicatorInterpolator = PathInterpolatorCompat.create(0.25f, 0.35f, 0.25f, 1f);
    private final Interpolator indicatorShrinkInterpolator = PathInterpolatorCompat.create(0.01f, 0.01f, 0.25f, 1f);
    /**
     * 是否应用了全局主题
     */
    private boolean globalThemeApplied = false;
    //默认指示器高度
    private int indicatorHeight = 0;
    //指示器样式
    protected int indicatorStyle = 100;
    //整体的文字颜色
    private int normalColor;
    /**
     * The two end colours of the text blend in updateProgressState. They are set in
     * onFinishInflate and replaced by setTextColor.
     */
    private int selectedColor;
    //整体设置的文字大小
    private float normalTextSize;
    /**
     * Pixel sizes whose ratio sets the maximum text scale. For example, normal 40 and select 50
     * give a scale of 1.25 at full progress. normalTextSize is a divisor there, so it must be
     * non-zero.
     */
    private float selectTextSize;
    //指示器圆角
    private float indicatorRadius;
    /**
     * Used as the paint colour and copied into both entries of lightCoords for the ambient light.
     */
    private int indicatorColor;
    //指示器跟文字下面的间距
    private int indicatorOffset;
    /**
     * Pixel size that is reserved as bottom padding in the constructor, added to the measured
     * height, and used as the peak of the shadowRadius animation.
     */
    private float indicatorShadow;
    /**
     * Applied as the paint's shadow layer in drawIndicator, but only when newAmbientLight is
     * false.
     */
    float shadowRadius;
    /**
     * While false, onMeasure replaces the computed height with a fixed dimension; see
     * setExpandHeight.
     */
    private boolean expandHeight = true;


    /**
     * Null until onFinishInflate. Most methods here dereference it without a null check, so they
     * must not run before inflation finishes.
     */
    private TextView textView;

    // 灯光开关是否打开
    private boolean lightEffectEnabled = VLightEffectUtils.getGlobalLightEffectEnabled(getContext());
    // 是否支持新环境光效
    private boolean newAmbientLight = VLightEffectUtils.isSupportNewAmbientLight();
    // 文本光效相关变量
    private float lightCenterX, lightCenterY;
    /**
     * Holds two colour ints, both set to indicatorColor, which are passed as the light colours to
     * ambientLight.setLightColors.
     */
    private final int[] lightCoords = new int[2];
    /**
     * Points at one of the two arrays below, chosen by the night-mode bits in the constructor and
     * in onConfigurationChanged; the array itself is shared, not copied.
     */
    private float[] currentLightColors = new float[]{0.3f, 0.2f};
    protected final float[] lightColorsLight = new float[]{0.5f, 0.3f};
    protected final float[] lightColorsDark = new float[]{0.3f, 0.2f};
    /**
     * Gradient stops at 0 and 1 that go with the two colours in lightCoords.
     */
    private final float[] lightPositionsFloat = new float[]{0.0f, 1.0f};
    /**
     * Set in setTextAppearance and scaled by 0.75 when mode is not 0; used as the ambient light's
     * bounds height.
     */
    private float ambientLightHeight;
    /**
     * Holds only the UI_MODE_NIGHT_MASK bits, compared against the new configuration in
     * onConfigurationChanged.
     */
    protected int uiMode;
    /**
     * Stored array reference passed to indicatorLight.setGradientPositions in updateIndicator.
     */
    private int[] lightPositions;
    /**
     * Identifies this item's light inside ambientLight for colours, bounds, startLight and
     * stopLight.
     */
    private int lightId;
    /**
     * Both drawables stay null until their setters are called, and every use below null-checks
     * them.
     */
    private LightEffectDrawable ambientLight;
    private LightEffectDrawable indicatorLight;
    /**
     * Offsets added to the ambient light centre in updateIndicator, scaled with mode in
     * setTextAppearance.
     */
    private float transitionX = 0;
    private float transitionY = 0;
    /**
     * Resource context chosen by ResMapManager.byRomVer; it is used for most dimension, colour and
     * integer lookups.
     */
    private ContextBridge contextBridge;
    /**
     * Computed once in the constructor, and true only when isDomesticStyle16 is false and
     * isOverSeas is true.
     */
    private final boolean overSeasLayout; // 海外布局

    public VTabItemStartOverImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: paint and contextBridge must exist before the dimension, colour and
     * stroke setup below, and overSeasLayout is final, so it is computed here once.
     */
    public VTabItemStartOverImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        contextBridge = ResMapManager.byRomVer(context);
        overSeasLayout = !VRomVersionUtils.isDomesticStyle16(contextBridge) && VReflectionUtils.isOverSeas();
        // Masks the night-mode bits and picks the initial light colour pair from them.
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
            this.currentLightColors = lightColorsLight;
        } else {
            this.currentLightColors = lightColorsDark;
        }
        // Under a global theme the light effect is turned off, which also disables the shadow
        // animation in setSelected.
        globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(context);
        contextBridge = ResMapManager.byRomVer(context);
        if (globalThemeApplied) {
            lightEffectEnabled = false;
        }
        // Default sizes from resources; setTextOffset replaces them later.
        normalTextSize = getResources().getDimensionPixelOffset(R.dimen.torviria_vtablayout_item_normal_text_size);
        selectTextSize = getResources().getDimensionPixelOffset(R.dimen.torviria_vtablayout_item_select_text_size);
        indicatorRadius = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_item_indicator_radius_rom16_0);
        indicatorShadow = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_item_indicator_shadow_rom16_0);
        // expandHeight still holds its default true here, so under isDomesticStyle16 the bottom
        // padding always reserves room for the shadow; on other styles the light effect is
        // disabled instead.
        if (VRomVersionUtils.isDomesticStyle16(context)) {
            if (expandHeight) {
                setPadding(0, 0, 0, (int) (indicatorShadow));
            }
        } else {
            lightEffectEnabled = false;
        }
        // The indicator height also becomes the stroke width that drawLine uses in onDraw.
        indicatorHeight = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_item_indicator_height_rom13_0);
        paint.setStrokeWidth(indicatorHeight);
        indicatorColor = ContextCompat.getColor(contextBridge, R.color.torviria_vtablayout_item_indicator_color_rom13_0);
        paint.setColor(indicatorColor);
        indicatorOffset = getResources().getDimensionPixelOffset(R.dimen.torviria_vtablayout_item_indicator_offset);
        // 启用onDraw绘制
        setWillNotDraw(false);
        // The overseas layout gets a minimum height taken from a dp integer resource converted to
        // pixels.
        if (overSeasLayout) {
            setMinimumHeight(VPixelUtils.dp2Px(contextBridge, VResUtils.getInteger(contextBridge, R.integer.tab_sub_height_vos5_0)));
        }
    }

    /**
     * Measures the text twice with the TextView's own Paint, at select size and then at normal
     * size. The normal size is left set, so the TextView draws at normal size and reaches the
     * selected look only by scaling. For example, text measuring 120 px at select size with max
     * width 100 gives selectedTextWidth 100. requestLayout runs in every mode.
     */
    private void updateTextLayout() {
        VTabLayout.disableFLayout2(contextBridge, textView);
        if (mode == 0) {
            // On merged versions above 15 outside overseas builds, the weight is set to 60 before
            // measuring, so the widths match that weight.
            if (VRomVersionUtils.getMergedRomVersion(contextBridge) > 15 && !VRomVersionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightRom14(textView, 60);
            }
            textView.getPaint().setTextSize(selectTextSize);
            float v = textView.getPaint().measureText(textView.getText().toString());
            selectedTextWidth = Math.min(v, textView.getMaxWidth());
            textView.getPaint().setTextSize(normalTextSize);
            float currTextWidth = textView.getPaint().measureText(textView.getText().toString());
            normalTextWidth = Math.min(currTextWidth, textView.getMaxWidth());
            // The min width matches the current state, so the layout reserves the selected width
            // while selected.
            float currWidth = isSelected() ? selectedTextWidth : normalTextWidth;
            textView.setMinWidth((int) currWidth);
        }
        requestLayout();
    }

    // 设置为不剪切子View
    static void applyClipToParent(VTabItemStartOverImpl vTabLayout) {
        // Turns off clipping on this item and on its direct parent, if that parent is a ViewGroup,
        // so the indicator, shadow and scaled text can draw outside the item's bounds.
        vTabLayout.superSetClipToPadding(false);
        vTabLayout.superSetClipChildren(false);
        ViewParent parent = vTabLayout.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) parent;
            parentViewGroup.setClipToPadding(false);
            parentViewGroup.setClipChildren(false);
        }
    }

    // 更新指示器
    static void updateIndicator(VTabItemStartOverImpl vTabLayout) {
        // Called on each select-animation frame. It recolours the ambient light, then recentres it
        // on the indicator span and refreshes the indicator light's gradient and corners.
        LightEffectDrawable ambientLight = vTabLayout.ambientLight;
        float[] lightPositionsFloat = vTabLayout.lightPositionsFloat;
        int[] lightCoords = vTabLayout.lightCoords;
        if (ambientLight != null) {
            lightCoords[0] = vTabLayout.indicatorColor;
            lightCoords[1] = vTabLayout.indicatorColor;
            ambientLight.setLightColors(vTabLayout.lightId, lightCoords, vTabLayout.currentLightColors, lightPositionsFloat);
        }
        View textView = vTabLayout.textView;
        // 更新光效位置
        if (textView != null) {
            float left = textView.getLeft();
            // The span starts at the text's left edge and ends at selectProgress times
            // selectedTextWidth. For example, left 20, progress 0.5 and width 200 give [20, 100].
            float currTextWidth = vTabLayout.selectProgress * vTabLayout.selectedTextWidth;
            float[] textX = new float[]{left, currTextWidth};
            // Continuing the example: 10% of 80 is 8, giving [28, 92]. If mode 0 caps the width at
            // 40, the excess 24 is halved to 12, giving [40, 80].
            if (VRomVersionUtils.isDomesticStyle16(vTabLayout.contextBridge)) {
                // 获取ROM5.0下长度
                float distance = textX[1] - textX[0];
                // 两端各缩短 10%
                float distance2 = distance * 0.1F;
                textX[0] = textX[0] + distance2;
                textX[1] = textX[1] - distance2;
                // 主标题限制指示器最大宽度
                if (vTabLayout.mode == 0) {
                    int lineMaxWidth = VResUtils.getDimensionPixelSize(vTabLayout.contextBridge, R.dimen.torviria_vtablayout_item_subtitle_indicator_max_width_rom16_0);
                    float dis = textX[1] - textX[0];
                    if (dis > lineMaxWidth) {
                        float dis2 = (dis - lineMaxWidth) / 2.0f;
                        // 左侧缩进，右侧取最大宽度
                        textX[0] += dis2;
                        textX[1] = textX[0] + lineMaxWidth;
                    }
                }
            }
            // 长度异常时取最小长度
            if (textX[1] < textX[0]) {
                // Forces a span of at least 0.5 px, so the distance used for the centre is never
                // negative.
                textX[1] = textX[0] + 0.5f;
            }
            //指示线长度
            float distance = textX[1] - textX[0];
            //更新环境灯效
            if (vTabLayout.ambientLight != null) {
                float indicatorY = vTabLayout.getIndicatorY();
                // 计算中心坐标
                vTabLayout.lightCenterX = (textX[0] + (distance / 2.0f)) + vTabLayout.transitionX;
                vTabLayout.lightCenterY = indicatorY + (vTabLayout.indicatorHeight / 2.0f) + vTabLayout.transitionY;
                LightEffectDrawable ambientLight1 = vTabLayout.ambientLight;
                ambientLight1.setLightColors(vTabLayout.lightId, lightCoords, vTabLayout.currentLightColors, lightPositionsFloat);
                // The width passed here is indicatorWidth from the last drawIndicator call, not
                // the local distance computed above.
                ambientLight1.setLightBounds(vTabLayout.lightId, vTabLayout.indicatorWidth, vTabLayout.ambientLightHeight, vTabLayout.lightCenterX, vTabLayout.lightCenterY);
            }
            //主指示器光效
            if (vTabLayout.indicatorLight != null) {
                // Gradient positions are recomputed from the current indicator width and height on
                // every frame.
                float[] computePositions = VLightEffectUtils.calculatePositions(vTabLayout.indicatorWidth, vTabLayout.indicatorHeight);
                LightEffectDrawable indicatorLight1 = vTabLayout.indicatorLight;
                indicatorLight1.setGradientPositions(computePositions, vTabLayout.lightPositions);
                indicatorLight1.setCornerRadius(vTabLayout.indicatorRadius, vTabLayout.indicatorRadius);
            }
        }
    }

    /**
     * 绘制背景条
     */
    private void drawIndicator(Canvas canvas, float startX, float endX, float indicatorY) {
        float left;
        float right;
        // Trims 10% from each end, then caps the width at a dimension by shifting the start right
        // and setting the end to start plus the cap. For example, [10, 110] trims to [20, 100],
        // width 80; with a cap of 60 the start moves 10 to give [30, 90].
        if (VRomVersionUtils.isDomesticStyle16(this.contextBridge)) {
            // 获取ROM5.0下长度
            float distance = endX - startX;
            // 两端各缩短10%
            float distance2 = distance * (float) 0.1;
            left = startX + distance2;
            right = endX - distance2;

            // 限制指示器最大宽度
            int maxWidth = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_item_subtitle_indicator_max_width_rom16_0);
            float dis = right - left;
            indicatorWidth = dis;
            // 如果指示线宽度大于限制则显示限定值
            if (dis > maxWidth) {
                float dis2 = (dis - maxWidth) / 2.0f;
                // 左侧缩进
                left += dis2;
                // 结尾距计算
                right = left + maxWidth;
                indicatorWidth = maxWidth;
            }
            // 如果文字判断右侧是小于左侧, 直接返回不显示指示器
            if (right <= left) {
                return;
            }

            LightEffectDrawable ambientLight = this.ambientLight;
            boolean isNewAmbientLight = this.newAmbientLight;
            // 绘制光效
            if (ambientLight != null && isSelected() && isNewAmbientLight) {
                this.ambientLight.draw(canvas);
            }

            // Without the new ambient light, the animated shadowRadius becomes a shadow layer. A
            // radius of 0 removes that layer.
            if (!isNewAmbientLight) {
                paint.setShadowLayer(this.shadowRadius, 0, 0, indicatorColor);
            }
            float halfIndicatorHeight = indicatorHeight / 2.0f;
            canvas.drawRoundRect(left, indicatorY - halfIndicatorHeight, right, indicatorY + halfIndicatorHeight, indicatorRadius, indicatorRadius, paint);
            // 自绘灯效
            if (indicatorLight != null && isSelected() && isNewAmbientLight) {
                // Translates to the bar's top-left corner so the indicator light draws from (0, 0)
                // at the bar's size. restoreToCount then undoes the translation.
                int save = canvas.save();
                canvas.translate(left, indicatorY - (indicatorHeight / 2.0f));
                int iWidth = (int) indicatorWidth;
                LightEffectDrawable indicatorLight = this.indicatorLight;
                indicatorLight.setSize(iWidth, indicatorHeight);
                indicatorLight.draw(canvas);
                canvas.restoreToCount(save);
            }
        } else {
            // 绘制普通的线型指示器
            float indicatorHeight2 = indicatorHeight / 2.0f;
            canvas.drawRoundRect(startX, indicatorY - indicatorHeight2, endX, indicatorHeight2 + indicatorY, indicatorRadius, indicatorRadius, paint);
        }
    }

    /**
     * 主副标题全局处理动画进度
     */
    private void updateProgressState() {
        /* 关键颜色渐变 */
        float fraction = selectProgress;
        // The colour blend always goes from normalColor at progress 0 to selectedColor at progress
        // 1.
        int startColor = normalColor;
        int endColor = selectedColor;
        float fraction2 = 0f;
        // The fraction is clamped to [0, 1] for the colour only; the scale below uses
        // selectProgress unclamped.
        if (fraction < 0f) { // 限制范围
            fraction = 0f;
        }
        if (fraction > 1f) {
            fraction = 1f;
        }
        // Splits both colours into alpha, red, green and blue bytes. The mask after each shift
        // removes the sign bits that a set alpha byte carries in.
        float startInt = startColor >> 24 & 0xff;
        float startInt2 = startColor >> 16 & 0xff;
        float startInt3 = startColor >> 8 & 0xff;
        float startInt4 = startColor & 0xff;
        float endInt = endColor >> 24 & 0xff;
        float endInt2 = endColor >> 16 & 0xff;
        float endInt3 = endColor >> 8 & 0xff;
        float endInt4 = endColor & 0xff;
        // Each channel pair is combined with the fraction by a_2.a, rounded, and shifted back to
        // its byte position. OR-ing the four bytes rebuilds one ARGB int.
        float a = androidx.appcompat.graphics.drawable.a_2.a(endInt, startInt, fraction, startInt);
        float a2 = androidx.appcompat.graphics.drawable.a_2.a(endInt2, startInt2, fraction, startInt2);
        int round = Math.round(a) << 24;
        int round2 = Math.round(a2) << 16;
        int round3 = Math.round(androidx.appcompat.graphics.drawable.a_2.a(endInt3, startInt3, fraction, startInt3)) << 8;
        int round4 = Math.round(androidx.appcompat.graphics.drawable.a_2.a(endInt4, startInt4, fraction, startInt4));
        int i6 = round | round2 | round3 | round4;
        // 更新文字颜色
        textView.setTextColor(i6);
        if (mode == 0) {
            // For example, normal 40, select 50 and progress 0.5 give 1 + 10 / 40 × 0.5 = 1.125.
            currentScale = 1 + ((selectTextSize - normalTextSize) / normalTextSize * selectProgress);
            //更新放大基线
            int baseline = textView.getBaseline();
            // Scaling about the baseline keeps the text sitting on the same line as it grows.
            // getBaseline is not positive before layout, so the pivot is left alone then.
            if (baseline > 0) {
                textView.setPivotY(baseline);
            }
            textView.setScaleX(currentScale);
            textView.setScaleY(currentScale);
            // 设置水平缩放中心
            currentTextWidth = androidx.appcompat.graphics.drawable.a_2.a(selectedTextWidth, normalTextWidth, selectProgress, normalTextWidth);
            // The pivot stays at 0 for left-to-right text, so growth extends rightward. For RTL
            // text or layout it moves to the current width, so the text grows leftward instead.
            if (VStringUtils.isTextRtl(textView) || VDisplayUtils.isRtl()) {
                fraction2 = currentTextWidth;
            }
            textView.setPivotX(fraction2);
            textView.setMinWidth((int) currentTextWidth);
        }
        requestLayout();
    }

    /**
     * 返回指示器的纵坐标
     */
    private float getIndicatorY() {
        float indicatorY;
        // Three placements; example values are bottom 80, offset 6, height 4. Under
        // isDomesticStyle16 the result is text bottom plus offset, 86. With style 100 it is bottom
        // plus offset plus half the height plus 1, 89. Otherwise it is this view's bottom minus
        // half the height, 78.
        if (indicatorStyle == 100 || VRomVersionUtils.isDomesticStyle16(contextBridge)) {
            if (VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                float bottom = textView.getBottom();
                float indicatorOffset = this.indicatorOffset;
                indicatorY = bottom + indicatorOffset;
            } else {
                float bottom2 = textView.getBottom();
                float indicatorOffset2 = this.indicatorOffset;
                float indicatorHeight = this.indicatorHeight / 2.0f;
                indicatorY = bottom2 + indicatorOffset2 + indicatorHeight + 1.0f;
            }
        } else {
            float bottom = getBottom();
            float indicatorHeight2 = this.indicatorHeight / 2.0f;
            indicatorY = bottom - indicatorHeight2;
        }
        return indicatorY;
    }

    /**
     * 设置环境光效对象
     */
    public final void setAmbientLight(LightEffectDrawable lightEffectDrawable) {
        this.ambientLight = lightEffectDrawable;
    }

    protected final void setLightId(int lightId) {
        this.lightId = lightId;
    }

    /**
     * The varargs array is kept as passed, not copied.
     */
    protected final void setLightPositions(int... lightPositions) {
        this.lightPositions = lightPositions;
    }

    /**
     * 设置指示器灯效对象
     */
    public final void setIndicatorLight(LightEffectDrawable lightEffectDrawable) {
        this.indicatorLight = lightEffectDrawable;
    }

    /**
     * Ignored before inflation. Otherwise the TextWatcher added in onFinishInflate remeasures the
     * widths.
     */
    public final void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 获取 TextView
     */
    @Override
    public final TextView getTextView() {
        return textView;
    }

    /**
     * 设置主副标题模式及光效尺寸
     */
    @Override
    public final void setTextAppearance(int mode) {
        // Only stores the mode and the light sizes; it neither remeasures nor redraws. A mode
        // other than 0 scales the light height and offsets to 75%, so a height of 40 becomes 30.
        this.mode = mode;

        float scale = 1.0f;
        if (mode != 0) {
            scale = 0.75f;
        }

        ambientLightHeight = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_ambient_light_height) * scale;
        transitionX = VResUtils.getInteger(contextBridge, R.integer.tab_effect_transition_x) * scale;
        transitionY = VResUtils.getInteger(contextBridge, R.integer.tab_effect_transition_y) * scale;
    }

    /**
     * 设置普通和选中的文字颜色
     */
    @Override
    public final void setTextColor(ColorStateList textCl) {
        // Both colours fall back to the current text colour if the list has no entry for that
        // state. updateProgressState applies the blend at once, so textView must already be set.
        normalColor = textCl.getColorForState(ENABLED_STATE_SET, textView.getCurrentTextColor());
        selectedColor = textCl.getColorForState(ENABLED_SELECTED_STATE_SET, textView.getCurrentTextColor());
        updateProgressState();
    }

    /**
     * 设置是否进行动画
     */
    @Override
    public final void setBold(boolean bold) {
        // Stores whether setSelected animates; it has no effect on font weight.
        this.animationEnabled = bold;
    }

    /**
     * 设置指示器样式
     */
    @Override
    public final void setTextSize2(int textSize) {
        // Stores the indicator style; onDraw and getIndicatorY compare it with 100 and 200.
        indicatorStyle = textSize;
    }

    /**
     * 设置普通和选中的文字大小
     */
    @Override
    public final void setTextOffset(float textOffset, float textOffset2) {
        // Stores the normal and select text sizes. The widths are remeasured first because
        // updateProgressState reads them for the scale and min width.
        normalTextSize = textOffset;
        selectTextSize = textOffset2;
        updateTextLayout();
        updateProgressState();
    }

    /**
     * 设置指示器的颜色
     */
    @Override
    public final void setIconPadding(int padding) {
        // Takes an indicator colour, not a padding. It is pushed into the ambient light colours
        // and the paint, then the item redraws.
        indicatorColor = padding;
        if (ambientLight != null) {
            int[] lightCoord = lightCoords;
            lightCoord[1] = padding;
            lightCoord[0] = padding;
            LightEffectDrawable lightEffectDrawable = ambientLight;
            lightEffectDrawable.setLightColors(lightId, lightCoord, currentLightColors, lightPositionsFloat);
        }
        paint.setColor(indicatorColor);
        invalidate();
    }

    /**
     * 用来调整指示器高度
     */
    @Override
    public final void setMaxLines(int maxLines) {
        // Takes the indicator height in pixels. It also sets the stroke width, which the drawLine
        // path uses as the line thickness.
        indicatorHeight = maxLines;
        paint.setStrokeWidth(maxLines);
        invalidate();
    }

    /**
     * 设置指示器Y轴的偏移
     */
    @Override
    public final void setGravity(int gravity) {
        // Takes the vertical gap between the text bottom and the indicator, which getIndicatorY
        // adds.
        indicatorOffset = gravity;
        invalidate();
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ambientLight != null) {
            int uiModeValue = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (this.uiMode != uiModeValue) {
                if (uiModeValue == Configuration.UI_MODE_NIGHT_YES) {
                    currentLightColors = lightColorsLight;
                } else {
                    currentLightColors = lightColorsDark;
                }
                uiMode = uiModeValue;
                ambientLight.setLightColors(lightId, lightCoords, currentLightColors, lightPositionsFloat);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The indicator is drawn here, before super.onDraw.
        float bottom = getIndicatorY();
        float i2 = 255f;
        if (mode == 0) {
            // A main-title indicator appears only with style 100, or with style 200 when
            // isGreaterThanVos6_0 holds.
            if (indicatorStyle == 100 || (indicatorStyle == 200 && VRomVersionUtils.isGreaterThanVos6_0(contextBridge))) {
                float left = textView.getLeft();
                float selectedProgress;
                if (isSelected()) {
                    // While selected, the end grows with progress at full alpha. While
                    // deselecting, the end is the text content width or the scaled selected width,
                    // whichever is smaller, and the bar fades out: at progress 0.4 alpha is 102.
                    selectedProgress = selectProgress * selectedTextWidth;
                    paint.setAlpha(255);
                } else {
                    float min = Math.min((textView.getWidth() - textView.getPaddingLeft()) - textView.getPaddingRight(), currentScale * selectedTextWidth);
                    selectedProgress = min;
                    paint.setAlpha((int) (selectProgress * 255.0f));
                }
                if (VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                    drawIndicator(canvas, left, selectedProgress, bottom);
                } else {
                    // Off isDomesticStyle16 the indicator is a plain stroked line, so its
                    // thickness comes from the paint's stroke width.
                    canvas.drawLine(left, bottom, selectedProgress, bottom, paint);
                }
            }
        } else if (mode == 1) {
            // The subtitle bar starts so it centres the normal text width, or at 0 in the overseas
            // layout. For example, width 200 with a normal width of 120 starts at 40. Selected at
            // progress 0.5, it ends at 40 + 60 = 100. Unselected, it ends at 160 with alpha
            // progress × 255.
            float width = overSeasLayout ? 0.0f : (textView.getWidth() - normalTextWidth) / 2;
            float measureText;
            if (isSelected()) {
                float selectedProgress = selectProgress * normalTextWidth;
                measureText = width + selectedProgress;
            } else {
                measureText = normalTextWidth + width;
            }
            if (!isSelected()) {
                i2 = selectProgress * 255.0f;
            }
            paint.setAlpha((int) i2);
            if (VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                drawIndicator(canvas, width, measureText, bottom);
            } else {
                canvas.drawLine(width, bottom, measureText, bottom, paint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected final void onFinishInflate() {
        // Reads the start colours from the TextView's colour list. The normalColor read here is
        // always replaced by the resource colour below, and a global theme replaces all three
        // colours and the paint.
        super.onFinishInflate();

        textView = findViewById(R.id.tab_text);
        normalColor = textView.getTextColors().getColorForState(ENABLED_STATE_SET, textView.getCurrentTextColor());
        selectedColor = textView.getTextColors().getColorForState(ENABLED_SELECTED_STATE_SET, textView.getCurrentTextColor());
        if (VRomVersionUtils.isDomesticStyle16(contextBridge)) {
            selectedColor = VResUtils.getColor(contextBridge, R.color.torviria_vtablayout_item_select_color_rom16_0);
            setClipChildren(false);
        }
        normalColor = VResUtils.getColor(contextBridge, R.color.torviria_vtablayout_item_normal_color_rom13_0);
        if (globalThemeApplied) {
            selectedColor = VResUtils.getColor(contextBridge, VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "text_menu_color", "color", "vivo"));
            normalColor = VResUtils.getColor(contextBridge, VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_tmbsel_text_color_light", "color", "vivo"));
            indicatorColor = VResUtils.getColor(contextBridge, VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "title_btn_text_defualt_normal_light", "color", "vivo"));
            paint.setColor(indicatorColor);
        }
        // 设置文字字重
        VTextWeightUtils.setTextWeight65(textView);

        // 文本变化监听器
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change remeasures both widths, so the indicator and min width follow
                // the new text.
                updateTextLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 文本省略号处理
        textView.setEllipsize(TextUtils.TruncateAt.END);
        //为Tab设计不剪切子View
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs later, when getParent can return the container holding this
                // item.
                applyClipToParent(VTabItemStartOverImpl.this);
            }
        });
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height becomes text scaleY times the measured height, plus offset, indicator height and
        // shadow. For example, 1.125 × 80 + 6 + 4 + 10 = 110. A false expandHeight, and then mode
        // 1, replace it with fixed heights; mode 1 is checked last, so it wins. The width is
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textView != null) {
            int measuredHeight = (int) (textView.getScaleY() * getMeasuredHeight()) + indicatorOffset + indicatorHeight + ((int) indicatorShadow);
            if (!expandHeight) {
                measuredHeight = VResUtils.getDimensionPixelSize(getContext(), R.dimen.torviria_vtablayout_coordinator_main_height_rom16_0);
            }
            // 副标题使用固定高度
            if (mode == 1) {
                measuredHeight = VPixelUtils.dp2Px(contextBridge, VResUtils.getInteger(contextBridge, R.integer.tab_sub_height_rom16_0));
            }
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        }
        // In the overseas layout every measure pass remeasures the text, which requests another
        // layout.
        if (overSeasLayout) {
            updateTextLayout();
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Reapplies the current progress so the scale, pivots and min width match the new size.
        super.onSizeChanged(w, h, oldw, oldh);
        updateProgressState();
    }

    @Override
    public final void setSelected(boolean selected) {
        // 如果状态没有改变，不执行动画
        if (selected == isSelected()) {
            // A repeat of the current state does nothing, not even a call to super.setSelected.
            return;
        }

        // 通知选中状态变化
        TabSelectListener tabSelectListener = this.tabSelectListener;
        if (tabSelectListener != null) {
            // The listener runs before the state changes, so isSelected inside it still returns
            // the old value.
            tabSelectListener.onTabSelectChanged(this);
        }

        // The width is remeasured at weight 60, then selection applies weight 70 and deselection
        // weight 60.
        if (VRomVersionUtils.getMergedRomVersion(contextBridge) > 15 && mode == 0 && !VRomVersionUtils.isOverSeas()) {
            updateTextLayout();
            if (selected) {
                VTextWeightUtils.setTextWeightRom14(textView, 70);
            } else {
                VTextWeightUtils.setTextWeightRom14(textView, 60);
            }
        }
        textView.setSelected(selected);

        // Without animation, any running select or unselect animator is cancelled, progress jumps
        // to its end value and is applied, and the method returns.
        if (!animationEnabled) {
            Animator[] animators = {selectAnimator, unselectAnimator};
            for (Animator anim : animators) {
                if (anim != null && (anim.isStarted() || anim.isRunning())) {
                    anim.cancel();
                }
            }
            selectProgress = selected ? 1.0f : 0.0f;
            updateProgressState();
            super.setSelected(selected);
            return;
        }
        final int duration = selectDuration;
        final Interpolator motionInterpolator = selectInterpolator;

        if (selected) {
            // 指示器阴影动画
            if (indicatorHeight > 0 && indicatorShadow > 0 && lightEffectEnabled) {
                // 阴影从0增长
                if (indicatorWidthAnimator == null) {
                    // Both shadow animators are built once, with the indicatorShadow value current
                    // at that moment as their fixed endpoint.
                    indicatorWidthAnimator = ValueAnimator.ofFloat(0f, indicatorShadow);
                    indicatorWidthAnimator.setInterpolator(indicatorInterpolator);
                    indicatorWidthAnimator.addUpdateListener(animation -> {
                        shadowRadius = (float) animation.getAnimatedValue();
                    });
                }
                // 阴影收缩到0
                if (indicatorShrinkAnimator == null) {
                    indicatorShrinkAnimator = ValueAnimator.ofFloat(indicatorShadow, 0f);
                    indicatorShrinkAnimator.setInterpolator(indicatorShrinkInterpolator);
                    indicatorShrinkAnimator.addUpdateListener(animation -> {
                        shadowRadius = (float) animation.getAnimatedValue();
                    });
                }
            }
            // 初始化动画实例(单例重用)
            if (selectAnimator == null) {
                // Built once, so its listeners are added only once no matter how often the tab is
                // selected.
                selectAnimator = new ValueAnimator();
                selectAnimator.setInterpolator(motionInterpolator);
                // 选中时: 0 -> 1.0f
                selectAnimator.addUpdateListener(animation -> {
                    // The property name must match the "progress" holder set before start, or the
                    // value would not be found.
                    selectProgress = (float) animation.getAnimatedValue("progress");

                    updateProgressState();
                    // Only the select animation moves the lights; the unselect animation updates
                    // just the text and progress.
                    updateIndicator(VTabItemStartOverImpl.this);
                });
                // 监听器
                selectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        if (ambientLight != null) {
                            // The lights run only during the select animation: they start with it
                            // and stop when it ends or is cancelled.
                            ambientLight.startLight(lightId);
                        }
                        if (indicatorLight != null) {
                            indicatorLight.startEffect();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        if (ambientLight != null) {
                            ambientLight.stopLight(lightId);
                        }
                        if (indicatorLight != null) {
                            indicatorLight.stopEffect();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        if (ambientLight != null) {
                            ambientLight.stopLight(lightId);
                        }
                        if (indicatorLight != null) {
                            indicatorLight.stopEffect();
                        }
                    }
                });
            }
            // 停止相对动画(如果存在)
            if (unselectAnimator != null && unselectAnimator.isRunning()) {
                // Cancelling the reverse animation keeps two animators from writing selectProgress
                // at the same time.
                unselectAnimator.cancel();
            }
            // 配置并启动动画
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("progress", 0f, 1.0f);
            // A new holder is set on each selection, always starting from 0, so an interrupted
            // deselection restarts from 0.
            selectAnimator.setValues(holder);
            selectAnimator.setDuration(duration);
            selectAnimator.start();
            // 启动阴影动画
            if (indicatorHeight > 0 && indicatorShadow > 0 && lightEffectEnabled) {
                if (indicatorWidthAnimator != null) {
                    // Both animators start together: growth lasts 350 ms, and shrinking waits 350
                    // ms and then lasts 400 ms.
                    indicatorWidthAnimator.setDuration(indicatorDelay);
                    indicatorWidthAnimator.start();
                }
                if (indicatorShrinkAnimator != null) {
                    indicatorShrinkAnimator.setStartDelay(indicatorDelay);
                    indicatorShrinkAnimator.setDuration(indicatorDuration);
                    indicatorShrinkAnimator.start();
                }
            }
        } else {
            // 选中 -> 未选中
            // 初始化动画实例(单例重用)
            if (unselectAnimator == null) {
                // Created once; its only update listener writes progress and refreshes the text.
                unselectAnimator = new ValueAnimator();
                unselectAnimator.setInterpolator(motionInterpolator);
                // 更新监听器(只创建一次)
                unselectAnimator.addUpdateListener(animation -> {
                    selectProgress = (float) animation.getAnimatedValue("progress");
                    updateProgressState();
                });
            }
            // 1. 停止同组互斥动画
            if (selectAnimator != null && selectAnimator.isRunning()) {
                // Deselection stops the select animation and both shadow animators, resetting
                // shadowRadius so no shadow remains.
                selectAnimator.cancel();
            }
            if (indicatorWidthAnimator != null && indicatorWidthAnimator.isRunning()) {
                indicatorWidthAnimator.cancel();
                shadowRadius = 0;
            }
            if (indicatorShrinkAnimator != null) {
                indicatorShrinkAnimator.cancel();
                shadowRadius = 0;
            }
            // 2. 配置并启动本次动画(更新PropertyValuesHolder)
            // 未选中时: 1.0f -> 0
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("progress", 1.0f, 0.0f);
            // Runs from 1 to 0, independent of where an interrupted select animation had reached.
            unselectAnimator.setValues(holder);
            unselectAnimator.setDuration(duration);
            unselectAnimator.start();
        }

        // The view's selected state is set only after the animators start; onDraw reads it to
        // choose its indicator branch.
        super.setSelected(selected);
    }

    public final LightEffectDrawable getAmbientLight() {
        return ambientLight;
    }

    public final LightEffectDrawable getIndicatorLight() {
        return indicatorLight;
    }

    protected final void setExpandHeight(boolean expandHeight) {
        // Only false changes anything. It sets the indicator height from a dimension, sets bottom
        // padding to 0 or an overseas dp value, and applies the height through setMaxLines.
        // updateProgressState then needs textView to be set.
        this.expandHeight = expandHeight;
        if (!expandHeight) {
            indicatorHeight = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_item_indicator_expand_height_rom_16_0);
            int i = 0;
            if (VReflectionUtils.isOverSeas() && VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                i = VPixelUtils.dp2Px(contextBridge, VResUtils.getInteger(contextBridge, R.integer.tab_main_title_start_over_padding_bottom));
            }
            setPadding(0, 0, 0, i);
            indicatorHeight = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_item_indicator_expand_height_rom_16_0);
            setMaxLines(indicatorHeight);
            updateProgressState();
        }
    }

    /**
     * Notified from setSelected on each real state change; it may be null.
     */
    private TabSelectListener tabSelectListener;

    public final void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    // 直接调用父类实现
    private void superSetClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
    }

    // 直接调用父类实现
    private void superSetClipChildren(boolean clipChildren) {
        super.setClipChildren(clipChildren);
    }
}
