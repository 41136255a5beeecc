/*
 * Holds the state of one view in a collapsing animation and derives sizes, scales, rounded values
 * and an anchor point from a collapse progress. The progress in collapsingPercent runs from 0 when
 * fully expanded down to -1 when fully collapsed, and the sentinel -9999 means it has not been
 * set. The init…Sizes methods record two-entry sizes once. getScale, getScaledSizes,
 * getLayoutSizes and the rounded getters then blend those values through interpolateSizes and
 * lerpByCollapsing at the current progress.
 */
package app.collapse;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Layout;
import android.util.LayoutDirection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.AutoSizeableTextView;

import com.torviria.core.utils.VAnimationUtils;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;

import anim.StepInterpolator;

public final class CollapseItem {
    /**
     * Marks a size, value or percent as not set; interpolation keeps such entries unset instead of
     * blending them.
     */
    private static final float UNSET_VALUE = -9999.0F;
    /**
     * Shared by every instance; lerpByCollapsing passes it to VAnimationUtils.lerp only for
     * positive percents.
     */
    public static final StepInterpolator interpolator = new StepInterpolator(0);
    private boolean autoVisible;
    private View view;
    private float[] baseSizes = new float[0];
    private float[] alternateSizes = new float[0];
    /**
     * initialSizes through endSizes are only written in place by the init methods and never
     * replaced, so they always hold two entries.
     */
    private float[] initialSizes = {UNSET_VALUE, UNSET_VALUE};
    private float[] finalSizes = {UNSET_VALUE, UNSET_VALUE};
    private float[] startSizes = {UNSET_VALUE, UNSET_VALUE};
    private float[] endSizes = {UNSET_VALUE, UNSET_VALUE};
    private float expandedValue = UNSET_VALUE;
    private float collapsedValue = UNSET_VALUE;
    private float startValue = UNSET_VALUE;
    private float endValue = UNSET_VALUE;
    private int collapseStyle = 0;
    private int index = -1;
    private boolean expanded = false;
    private int gravity;
    private boolean animatable = true;
    private CharSequence text;
    private CharSequence subtitle;
    private int sortOrder = 0;
    /**
     * Starts unset, so before setCollapsingPercent is called isFullyCollapsed is already true and
     * getCurrentSizes returns baseSizes.
     */
    private float collapsingPercent = UNSET_VALUE;
    private int alignment = 0;

    /**
     * 线性插值.
     *
     * @param start             起始值.
     * @param end               结束值.
     * @param collapsingPercent 压缩百分比.
     */
    private static float lerpByCollapsing(float start, float end, float collapsingPercent) {
        // A positive percent is scaled by 1.08 and capped at 1 before the step interpolator, so
        // 0.5 becomes 0.54 and 0.95 becomes 1; zero or negative percents are used unchanged.
        float minenFraction;
        float fraction;
        if (collapsingPercent > 0.0F) {
            minenFraction = Math.min(collapsingPercent * 1.0799999F, 1.0F);
            fraction = VAnimationUtils.lerp(0.0F, 1.0799999F, minenFraction, interpolator);
            if (DebugConfig.enabled) {
                VLogUtils.d("VCollapseItem", "lerpVarOverStartEnd: [collapsingPercent,fractionMinmus,fraction] = 【" + collapsingPercent + ", " + minenFraction + ", " + fraction + "】;");
            }
        } else {
            fraction = collapsingPercent;
        }

        // The fraction is handed to VAnimationUtils.lerp together with the 0 to -1 progress range.
        return VAnimationUtils.lerp(start, end, 0.0F, -1.0F, fraction, false);
    }

    /**
     * @return 当前是否是完全压缩的状态, collapsingPercent小于-1 或者在0.001内等于-1.
     **/
    public final boolean isFullyCollapsed() {
        // The unset value -9999 passes the first test, so an item with no percent counts as fully
        // collapsed; -0.9995 also counts through the tolerance.
        return this.collapsingPercent < -1.0F || Math.abs(this.collapsingPercent - -1.0F) < 0.001F;
    }

    /**
     * @return 当前是否是完全展开的状态, collapsingPercent大于0 或者在0.001内等于0.
     **/
    public final boolean isFullyExpanded() {
        // Any positive percent, or one within 0.001 of 0 such as -0.0005, counts as fully
        // expanded.
        return this.collapsingPercent > 0.0F || Math.abs(this.collapsingPercent - 0.0F) < 0.001F;
    }

    public final boolean isAutoVisible() {
        return this.autoVisible;
    }

    /**
     * 如果条目是展开状态并且支持动画，则返回true
     **/
    public final boolean isExpandedAnimatable() {
        return this.expanded && this.animatable;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final boolean isExpandedState() {
        return this.expanded;
    }

    /**
     * 设置展开状态的尺寸和压缩状态的尺寸.
     *
     * @param sizes          展开状态的尺寸
     * @param alternateSizes 压缩状态的尺寸
     **/
    public final void setSizes(float[] sizes, float[] alternateSizes) {
        this.baseSizes = sizes;
        this.alternateSizes = alternateSizes;
    }

    public final void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * 设置item的动态透明度.
     *
     * @param alpha 动态透明度.
     **/
    public final void applyAlpha(float alpha) {
        // Items that are not auto-visible keep their visibility and alpha untouched.
        if (!this.autoVisible) {
            return;
        }
        // This also hides the view while the percent is unset, since -9999 counts as fully
        // collapsed; alpha is still applied to a hidden view, and view must already be set.
        if (this.isFullyCollapsed()) {
            this.view.setVisibility(View.GONE);
        } else {
            this.view.setVisibility(View.VISIBLE);
        }
        this.view.setAlpha(alpha);
    }

    public final void setAutoVisible(boolean autoVisible) {
        this.autoVisible = autoVisible;
    }

    /**
     * 设置压缩方式.
     **/
    public final void setCollapseStyle(int collapseStyle) {
        this.collapseStyle = collapseStyle;
    }

    public final void disableAnimation() {
        this.animatable = false;
    }

    /**
     * 初始化初始值状态.
     *
     * @param sizes 需要初始化的值.
     **/
    public final void initInitialSizes(float[] sizes) {
        // The sizes are written only while both entries are still unset, so the first call wins
        // and later calls are ignored; sizes needs at least two entries.
        if (this.initialSizes[0] == UNSET_VALUE && this.initialSizes[1] == UNSET_VALUE) {
            this.initialSizes[0] = sizes[0];
            this.initialSizes[1] = sizes[1];
        }
    }

    /**
     * 初始化起始状态.
     *
     * @param sizes 需要初始化的值.
     **/
    public final void initStartSizes(float[] sizes) {
        if (this.startSizes[0] == UNSET_VALUE && this.startSizes[1] == UNSET_VALUE) {
            this.startSizes[0] = sizes[0];
            this.startSizes[1] = sizes[1];
        }
    }

    public final void setExpanded(boolean isExpanded) {
        this.expanded = isExpanded;
    }

    public final void setCollapsingPercent(float collapsingPercent) {
        this.collapsingPercent = collapsingPercent;
    }

    /**
     * 初始化范围状态.
     *
     * @param sizes 需要初始化的值.
     **/
    public final void initFinalSizes(float[] sizes) {
        if (this.finalSizes[0] == UNSET_VALUE && this.finalSizes[1] == UNSET_VALUE) {
            this.finalSizes[0] = sizes[0];
            this.finalSizes[1] = sizes[1];
        }
    }

    /**
     * 初始化结束状态.
     *
     * @param sizes 需要初始化的值.
     **/
    public final void initEndSizes(float[] sizes) {
        if (this.endSizes[0] == UNSET_VALUE && this.endSizes[1] == UNSET_VALUE) {
            this.endSizes[0] = sizes[0];
            this.endSizes[1] = sizes[1];
        }
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * 设置起始和结束值.
     **/
    public final void setValues(float end, float start) {
        // Parameter order is end before start.
        this.startValue = start;
        this.endValue = end;
    }

    public final void setTextGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 设置item中的标题.
     *
     * @param text 标题.
     **/
    public final void setText(CharSequence text) {
        // The check compares string forms, so a CharSequence with the same characters but
        // different spans does not replace the stored one, and null matches the text "null".
        String oldStr = this.text + "";
        String newStr = text + "";
        boolean flag = VStringUtils.equals(oldStr, newStr);
        if (flag) {
            return;
        }
        this.text = text;
    }

    /**
     * 设置item中的子标题.
     *
     * @param subtitle 子标题.
     **/
    public final void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final  float[] getBaseSizes() {
        return this.baseSizes;
    }

    public final void setCollapsedRange(float min, float max) {
        // max is stored as the expanded value and min as the collapsed value.
        this.expandedValue = max;
        this.collapsedValue = min;
    }

    public final float[] getAlternateSizes() {
        return this.alternateSizes;
    }

    public final float[] getCurrentSizes() {
        // Once a percent is set, only the fully collapsed state returns alternateSizes; the
        // expanded and partial states both return baseSizes.
        if (this.collapsingPercent == UNSET_VALUE) {
            return this.baseSizes;
        } else {
            return this.isFullyCollapsed() ? this.alternateSizes: (this.isFullyExpanded() ? this.baseSizes : this.baseSizes);
        }
    }

    public final float getCurrentValue() {
        if (this.collapsingPercent == UNSET_VALUE) {
            return UNSET_VALUE;
        } else {
            // The fully collapsed state returns expandedValue; any other set percent returns
            // collapsedValue.
            return this.isFullyCollapsed() ? this.expandedValue : (this.isFullyExpanded() ? this.collapsedValue : this.collapsedValue);
        }
    }

    public final int getAlignment() {
        return this.alignment;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getCollapseStyle() {
        return this.collapseStyle;
    }

    public final float getExpandedValue() {
        return this.expandedValue;
    }

    /**
     * 获取当前的动态压缩百分比.
     **/
    public final float getCollapsingPercent() {
        // NaN is reported as unset, so callers' unset checks treat it the same way.
        if (Float.isNaN(this.collapsingPercent)) {
            return UNSET_VALUE;
        }
        return collapsingPercent;
    }

    public final float[] getFinalSizes() {
        return this.finalSizes;
    }

    public final float getCollapsedValue() {
        return this.collapsedValue;
    }

    /**
     * 计算按钮或布局的缩放比例.
     **/
    public final float getScale() {
        // The scale target is the ratio of initial to final width: with final 200 and initial 100
        // the blend runs from 1 toward 0.5; either width unset gives 1.
        float width1 = this.finalSizes[0];
        float width2 = this.initialSizes[0];
        if(width1 == UNSET_VALUE || width2 == UNSET_VALUE) {
            return 1.0F;
        }
        return lerpByCollapsing(1.0F, width2 / width1, this.getCollapsingPercent());
    }

    /**
     * 计算缩放尺寸后的宽高.
     **/
    public final float[] getScaledSizes() {
        return this.interpolateSizes(true, this.finalSizes, this.initialSizes);
    }

    /**
     * 计算缩放比例.
     **/
    public final float computeScale(float newSizes, float minSizes) {
        // Returns 1 while fully collapsed, which includes an unset percent; a newSizes of 0 gives
        // an infinite or NaN ratio rather than an exception.
        if (newSizes == UNSET_VALUE || minSizes == UNSET_VALUE) {
            return 1.0F;
        } else if (this.isFullyCollapsed()) {
            return 1.0F;
        } else {
            return lerpByCollapsing(1.0F, minSizes / newSizes, this.getCollapsingPercent());
        }
    }

    /**
     * 获取按压缩进度插值并取整后的起止值.
     **/
    public final float getRoundedStart() {
        // Equal start and end values give 0, not the shared value.
        if (this.endValue != this.startValue) {
            // Blends from endValue to startValue and rounds to a whole number through "%.0f", so
            // 12.6 becomes 13; an unset percent yields -9999.
            float start = VStringUtils.parseFloat(VStringUtils.format("%.0f", this.interpolateSizes(false, new float[]{this.endValue}, new float[]{this.startValue})[0]));
            return start;
        } else {
            return 0.0F;
        }
    }

    /**
     * 获取按压缩进度插值并取整后的压缩范围值.
     **/
    public final float getRoundedCollapsed() {
        // Blends from collapsedValue to expandedValue, with the same rounding.
        return VStringUtils.parseFloat(VStringUtils.format("%.0f", this.interpolateSizes(false, new float[]{this.collapsedValue}, new float[]{this.expandedValue})[0]));
    }

    /**
     * 用于TextView或子类的自动调整字体大小.
     **/
    @SuppressLint({"RestrictedApi"})
    public final float getAutoSizeScale() {
        if (!(this.view instanceof AutoSizeableTextView) || !(this.view instanceof TextView) || !this.hasSizes()) {
            // Without an auto-sizing TextView or both size arrays, the scale target is
            // expandedValue divided by collapsedValue.
            return this.computeScale(this.collapsedValue, this.expandedValue);
        } else {
            TextView tv = (TextView) this.view;
            int[] availableSizes = ((AutoSizeableTextView)this.view).getAutoSizeTextAvailableSizes();
            // The int cast drops the fraction, so a 14.7 px paint size is matched as 14.
            int actualTextSize = (int)tv.getPaint().getTextSize();
            int index = 0;

            while (index < availableSizes.length) {
                if (Math.abs((float)actualTextSize - (float)availableSizes[index]) < 0.001F) {
                    break;
                }
                ++index;
            }
            // 未找到匹配的字号时使用第一项
            if (index >= availableSizes.length) {
                index = 0;
            }
            // Takes base and alternate sizes at the matched index, falling back to entry 0 and
            // then to unset; available {12,14,16}, text 14, base {30,40,50} and alternate
            // {20,24,28} give computeScale(40, 24), a blend from 1 toward 0.6.
            float scaleFrom = VCollectionUtils.getItem(this.baseSizes, index, VCollectionUtils.getItem(this.baseSizes, 0, UNSET_VALUE));
            float scaleTo = VCollectionUtils.getItem(this.alternateSizes, index, VCollectionUtils.getItem(this.alternateSizes, 0, UNSET_VALUE));
            return this.computeScale(scaleFrom, scaleTo);
        }
    }

    /**
     * 进行属性值(数值为数组)的插值计算.
     **/
    public final float[] interpolateSizes(boolean freezeIfMax, float[] start, float[] end) {
        // Arrays of differing length give null instead of a partial result.
        if (VCollectionUtils.size(start) != VCollectionUtils.size(end)) {
            return null;
        } else {
            float[] result = new float[start.length];
            float fraction = this.getCollapsingPercent();

            for (int i = 0; i < start.length; ++i) {
                if (start[i] != UNSET_VALUE && end[i] != UNSET_VALUE && fraction != UNSET_VALUE) {
                    // Entries equal to WRAP_CONTENT (-2) or MATCH_PARENT (-1) are not blended and
                    // the end value is copied, so a real size of -1 or -2 is treated as those
                    // constants too.
                    if (start[i] != ViewGroup.LayoutParams.WRAP_CONTENT && start[i] != ViewGroup.LayoutParams.MATCH_PARENT
                            && end[i] != ViewGroup.LayoutParams.WRAP_CONTENT && end[i] != ViewGroup.LayoutParams.MATCH_PARENT) {
                        result[i] = lerpByCollapsing(start[i], end[i], fraction);
                    } else {
                        result[i] = end[i];
                    }
                    continue;
                }
                // An unset endpoint or an unset percent leaves the entry unset.
                result[i] = UNSET_VALUE;
            }
            return result;
        }
    }

    public final float[] getLayoutSizes() {
        // endSizes is the start and startSizes the end of this blend; both always have two
        // entries, so the result is never null.
        float[] sizes = this.interpolateSizes(false, this.endSizes, this.startSizes);
        if (this.view != null && this.view.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            float[] result = new float[]{(float)layoutParams.width, (float)layoutParams.height};
            // Unset entries keep the width or height already in the LayoutParams.
            if (sizes[0] != UNSET_VALUE) {
                result[0] = sizes[0];
            }
            if (sizes[1] != UNSET_VALUE) {
                result[1] = sizes[1];
            }
            return result;
        } else {
            // With no view or no LayoutParams the blend is returned as is and may contain -9999.
            return sizes;
        }
    }

    /**
     * 获取锚点.
     **/
    public final float[] getAnchorPoint() {
        float[] sizes = new float[]{0.0F, 0.0F};
        if (this.view == null) {
            return sizes;
        } else {
            // Uses the alignment field, not the text gravity field.
            int gravity = this.alignment;
            int[] widthHeight = VViewUtils.getViewWidthHeight(this.view);
            float paddingLeftCompatible;
            float contentWidth;
            float cy;
            if (this.view instanceof TextView && VStringUtils.isNotEmpty("" + ((TextView)this.view).getText()) && ((TextView)this.view).getLayout() != null) {
                TextView tvObj = (TextView) this.view;
                Layout layout = tvObj.getLayout();
                // For laid-out non-empty text, the horizontal bounds come from the first line and
                // the vertical anchor is half the font height; integer division turns a 33 px font
                // into 16.
                paddingLeftCompatible = layout.getLineLeft(0);
                contentWidth = layout.getLineRight(0);
                Paint.FontMetricsInt metrics = tvObj.getPaint().getFontMetricsInt();
                if (metrics != null) {
                    cy = (float)((metrics.bottom - metrics.top) / 2);
                } else {
                    cy = (float)widthHeight[1] * 1.0F / 2.0F;
                }
            } else {
                // Other views use the left padding and the width minus the right padding as
                // bounds, and half the view height.
                paddingLeftCompatible = (float)this.view.getPaddingLeft();
                contentWidth = (float)(widthHeight[0] - this.view.getPaddingRight());
                cy = (float)widthHeight[1] * 1.0F / 2.0F;
            }

            // Alignment 0 anchors at the start edge, honouring right-to-left layout; 1 to 3 anchor
            // at the horizontal center; 4 anchors at the end edge; any other value leaves (0, 0).
            if (gravity == 0) {
                sizes[0] = this.view.getLayoutDirection() == LayoutDirection.LTR ? paddingLeftCompatible : contentWidth;
                sizes[1] = cy;
            } else if (gravity == 1) {
                sizes[0] = (float)widthHeight[0] * 1.0F / 2.0F;
                sizes[1] = cy;
            } else if (gravity == 2) {
                sizes[0] = (float)widthHeight[0] * 1.0F / 2.0F;
                sizes[1] = cy;
            } else if (gravity == 3) {
                sizes[0] = (float)widthHeight[0] * 1.0F / 2.0F;
                sizes[1] = cy;
            } else if (gravity == 4) {
                sizes[0] = this.view.getLayoutDirection() != LayoutDirection.LTR ? paddingLeftCompatible : contentWidth;
                sizes[1] = cy;
            }

            return sizes;
        }
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final int getTextGravity() {
        return this.gravity;
    }

    public final CharSequence getText() {
        return this.text;
    }

    public final CharSequence getSubtitle() {
        return this.subtitle;
    }

    public final View getView() {
        return this.view;
    }

    public final boolean hasSizes() {
        // Both size arrays must be non-empty for getAutoSizeScale to match the auto-size steps.
        return VCollectionUtils.size(this.baseSizes) > 0 && VCollectionUtils.size(this.alternateSizes) > 0;
    }
}
