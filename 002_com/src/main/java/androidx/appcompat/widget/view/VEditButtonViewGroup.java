/*
 * Toolbar edit-button container that hosts one VEditLayoutButton child and forwards text, icon,
 * styling and loading-animation calls to it. The child is built by createChildView. Most setters
 * cast mChildView without a null check, so they rely on that child existing first. In UI modes 1
 * and 2 the child's start and end margins come from the toolbar's edit padding, which is fetched
 * once and cached. Visibility follows the content: the child hides for empty text, and both
 * container and child hide for an unusable icon id.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VEditLayoutButton;
import com.torviria.widget.toolbar.VToolbar;

import toolbar.icons.IconResourceRegistry;
import toolbar.icons.ToolbarUtils;

public class VEditButtonViewGroup extends VToolbarFrameLayoutMergVCheckBox<VEditLayoutButton> {
    /**
     * Null until first requested; after that the same instance is returned for every later layout
     * calculation.
     */
    private Rect originPaddingRect;

    public VEditButtonViewGroup(Context context, VToolbar vToolbar) {
        super(context, vToolbar, R.attr.vToolBarEditButtonStyle, 0);
        this.originPaddingRect = null;
    }

    @Override
    public VEditLayoutButton createChildView() {
        // Built with the same style attribute as the container. Size is WRAP_CONTENT (-2) in both
        // directions and gravity is 16 (CENTER_VERTICAL).
        this.mChildView = new VEditLayoutButton(this.mContext, R.attr.vToolBarEditButtonStyle, this.mVToolbar);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 16;
        addView(this.mChildView, layoutParams);
        return (VEditLayoutButton) this.mChildView;
    }

    @Override
    public FrameLayout.LayoutParams getChildViewLayoutPrams(View view) {
        // Copies this container's width and height and centres the child (gravity 17 is CENTER).
        // Only modes 1 and 2 add the cached padding as start and end margins; any other mode gets
        // no margins. The view argument is not read.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        layoutParams2.gravity = 17;
        int i = this.mViewGroupUIMode;
        if (i == 1) {
            Rect curChildPaddingRelative = getCurChildPaddingRelative();
            layoutParams2.setMarginStart(curChildPaddingRelative.left);
            layoutParams2.setMarginEnd(curChildPaddingRelative.right);
        } else if (i == 2) {
            Rect curChildPaddingRelative2 = getCurChildPaddingRelative();
            layoutParams2.setMarginStart(curChildPaddingRelative2.left);
            layoutParams2.setMarginEnd(curChildPaddingRelative2.right);
        }
        return layoutParams2;
    }

    /**
     * The first call copies the toolbar's edit padding. Every call returns that same cached Rect,
     * so a caller that changes it also changes later margins.
     */
    public Rect getCurChildPaddingRelative() {
        Rect rect = this.originPaddingRect;
        if (rect != null) {
            return rect;
        }
        Rect rect2 = new Rect(ToolbarUtils.getEditPadding(this.mVToolbar));
        this.originPaddingRect = rect2;
        return rect2;
    }

    /**
     * For example, left 16 and right 24 give 40.
     */
    public int getCurChildPaddingStartEndCount() {
        Rect curChildPaddingRelative = getCurChildPaddingRelative();
        return curChildPaddingRelative.left + curChildPaddingRelative.right;
    }

    public int getEditBtnViewUIMode() {
        return ((VEditLayoutButton) this.mChildView).getCurMenuViewUIMode();
    }

    @Override
    public int getPaddingLeft() {
        return super.getPaddingLeft();
    }

    public void finishButtonLoading(CharSequence charSequence) {
        ((VEditLayoutButton) this.mChildView).setTextWithAnimation(charSequence);
    }

    /**
     * Unlike most accessors here, this one returns null when there is no child.
     */
    public Drawable getImageDrawable() {
        VEditLayoutButton vEditLayoutButton = (VEditLayoutButton) this.mChildView;
        if (vEditLayoutButton == null) {
            return null;
        }
        return vEditLayoutButton.getIconDrawable();
    }

    public CharSequence getButtonText() {
        return ((VEditLayoutButton) this.mChildView).getText();
    }

    public boolean isButtonLoading() {
        return ((VEditLayoutButton) this.mChildView).isIconAnimating();
    }

    /**
     * A themed icon is looked up first; a result of 0 falls back to the given id. Container and
     * child become VISIBLE (0) when the resolved id is usable and GONE (8) otherwise. The child is
     * then given the original id.
     */
    public void setBtnIcon(int i) {
        int resolveIconRes = IconResourceRegistry.resolveIconRes(this.mContext, this.mVToolbar.getThemeType(), i);
        if (resolveIconRes == 0) {
            resolveIconRes = i;
        }
        VViewUtils.setVisibility(this, VResUtils.isAvailableResId(resolveIconRes) ? 0 : 8);
        VViewUtils.setVisibility(this.mChildView, VResUtils.isAvailableResId(resolveIconRes) ? 0 : 8);
        ((VEditLayoutButton) this.mChildView).setIconResource(i);
    }

    public void setButtonAppearance(int i) {
        ((VEditLayoutButton) this.mChildView).applyTextAppearance(i);
    }

    public void setButtonBackground(int i) {
        ((VEditLayoutButton) this.mChildView).setBackgroundResource(i);
    }

    public void setButtonIconColor(ColorStateList colorStateList) {
        ((VEditLayoutButton) this.mChildView).setIconTintList(colorStateList);
    }

    public void setButtonLoadingDrawableWidth(int i) {
        ((VEditLayoutButton) this.mChildView).setIconMaxWidth(i);
    }

    /**
     * Arguments are background, width dp, height dp, start shift dp and end shift dp, with -1 or
     * less meaning skip. The minimum size is lowered to the new size when that is smaller: a 100px
     * minimum with an 80px width becomes 80px. A start shift removes the container's start padding
     * and moves the child right. An end shift removes the end padding and moves it left. If both
     * are given, the end shift's translation wins.
     */
    public void setButtonStyle(int i, int i2, int i3, int i4, int i5) {
        ((VEditLayoutButton) this.mChildView).setBackgroundResource(i);
        ((VEditLayoutButton) this.mChildView).setGravity(17);
        ((VEditLayoutButton) this.mChildView).setPaddingRelative(0, 0, 0, 0);
        if (i2 > -1) {
            VEditLayoutButton vEditLayoutButton = (VEditLayoutButton) this.mChildView;
            VViewUtils.setMinimumWidth(vEditLayoutButton, Math.min(vEditLayoutButton.getMinimumWidth(), VPixelUtils.dp2Px(this.mContext, i2)));
            ((VEditLayoutButton) this.mChildView).setWidth(VPixelUtils.dp2Px(this.mContext, i2));
        }
        if (i3 > -1) {
            VEditLayoutButton vEditLayoutButton2 = (VEditLayoutButton) this.mChildView;
            VViewUtils.setMinimumHeight(vEditLayoutButton2, Math.min(vEditLayoutButton2.getMinimumHeight(), VPixelUtils.dp2Px(this.mContext, i3)));
            ((VEditLayoutButton) this.mChildView).setHeight(VPixelUtils.dp2Px(this.mContext, i3));
        }
        if (i4 > -1) {
            setPaddingRelative(0, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
            ((VEditLayoutButton) this.mChildView).setTranslationX(VPixelUtils.dp2Px(this.mContext, i4));
        }
        if (i5 > -1) {
            setPaddingRelative(getPaddingStart(), getPaddingTop(), 0, getPaddingBottom());
            ((VEditLayoutButton) this.mChildView).setTranslationX(-VPixelUtils.dp2Px(this.mContext, i5));
        }
    }

    /**
     * The child becomes GONE for null or empty text. The text and flag are passed on either way.
     */
    public void setButtonText(CharSequence charSequence, boolean z) {
        VViewUtils.setVisibility(this.mChildView, (charSequence == null || VStringUtils.isEmpty(String.valueOf(charSequence))) ? 8 : 0);
        ((VEditLayoutButton) this.mChildView).updateText(charSequence, z);
    }

    public void setButtonTextColor(ColorStateList colorStateList, boolean z) {
        ((VEditLayoutButton) this.mChildView).setTextColorState(colorStateList, z);
    }

    /**
     * Ignored when there is no child, or when the child is not a VEditLayoutButton.
     */
    public void setChildViewMaxWidth(int i) {
        View v = this.mChildView;
        if (!(v instanceof VEditLayoutButton)) {
            return;
        }
        VViewUtils.setMaxWidth((VEditLayoutButton) v, i);
    }

    public void setCurMenuViewUIMode(int i) {
        ((VEditLayoutButton) this.mChildView).setCurMenuViewUIMode(i);
    }

    public void setEditButtonMarqueeCount(int i) {
        ((VEditLayoutButton) this.mChildView).setMarqueeRepeatLimit(i);
    }

    public void setFontLimitedLevel(int i) {
        View v = this.mChildView;
        if (v == null) {
            return;
        }
        ((VEditLayoutButton) v).setFontLimitLevel(i);
    }

    public void setRightButtonLoadingDrawableHeight(int i) {
        ((VEditLayoutButton) this.mChildView).setMaxIconWidth(i);
    }

    /**
     * If the drawable is already the icon, a null is a no-op; otherwise the text is cleared and
     * the icon animation restarted. Any other drawable, including null replacing an icon, goes to
     * setIconWithAnimation.
     */
    public void startRightButtonLoading(Drawable drawable) {
        if (((VEditLayoutButton) this.mChildView).getIconDrawable() == drawable) {
            if (drawable == null) {
                return;
            }
            ((VEditLayoutButton) this.mChildView).updateText("", true);
            restartButtonLoading();
        } else {
            ((VEditLayoutButton) this.mChildView).setIconWithAnimation(drawable);
        }
    }

    public void stopButtonLoading() {
        ((VEditLayoutButton) this.mChildView).stopIconAnimation();
    }

    public void restartButtonLoading() {
        ((VEditLayoutButton) this.mChildView).startIconAnimation();
    }
}
