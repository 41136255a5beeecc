/*
 * Shows a popup toast beside an index bar with the text of the entry under the finger, and
 * colours, sizes and hides it. Touch events reach handleTouch, which stores the touched positions
 * and then either opens the popup through showPopup or moves it through updatePopupPosition. Both
 * refresh the text with updateContent, get offsets from computePopupPosition and store the y
 * offset in popupY. On release the popup slides from popupY to its new offset through
 * ThumbAnimatorListener, and with autoDismiss set a DismissRunnable posted on handler hides it
 * after dismissDelay. Most methods return early when isCompatible(bridge) fails, leaving the work
 * to fallbackThumb.
 */
package com.torviria.widget.components.indexbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.view.e_2;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import compat.ThumbSelectorCompat;
import compat.ToastThumbCompat;

public class VToastThumb extends VThumbSelector {
    private static final String TAG = "vindexbar_6.0.0.5_VToastThumb";
    /**
     * Touched row index stored by handleTouch; updateContent checks it against the header and
     * content counts.
     */
    private int alphabetPos = 0;
    private int backgroundColorRes;
    private VRoundedCornerDrawable backgroundDrawable;
    private ContextBridge bridge = null;
    private ToastTextView contentView = null;
    /**
     * Index used to fetch the text from getSourceContents(), after the header count is subtracted.
     */
    private int contentIndex = 0;
    private FrameLayout popupLayout = null;
    private PopupWindow popupWindow = null;
    /**
     * Defaults in pixels; the constructor replaces both with density-scaled values when the bridge
     * is supported.
     */
    private int popupOffsetX = 30;
    private int popupOffsetY = 40;
    /**
     * Height of this view, taken in onLayout. showAsDropDown and update measure y from the view's
     * bottom edge, so subtracting a row's y from this moves the popup up to that row.
     */
    private int viewHeight = 0;
    /**
     * Set by updateContent once the text view is placed in the popup; without it the popup is
     * neither shown nor moved.
     */
    private boolean hasContent = false;
    private boolean autoDismiss = true;
    private Handler handler = new Handler();
    private DismissRunnable dismissRunnable = new DismissRunnable();
    /**
     * Milliseconds from the last show or move after release until the popup is dismissed.
     */
    private long dismissDelay = 2000;
    /**
     * True from a down or move until an up or cancel; while it is set no dismissal is scheduled.
     */
    private boolean touching = false;
    private ToastTextView toastText = null;
    /**
     * Loaded on the first animated release and reused after that.
     */
    private PathInterpolator positionInterpolator = null;
    private ValueAnimator positionAnimator = null;
    /**
     * Last y offset applied or computed, which is the start value of the release animation.
     */
    private int popupY = 0;
    // Delegate used when the resource bridge is not supported
    protected ToastThumbCompat fallbackThumb;
    /**
     * Popup placement: fixed at the top offset, centred on the active row, or (both false) on the
     * touched row.
     */
    private boolean fixedPosition = false;
    private boolean followItem = false;
    /** A colour the thumb was given in place of the theme's, used when hasCustomColor is set. */
    private boolean hasCustomColor = false;
    private int customColor = 0;

    public VToastThumb(Context context, AttributeSet attrs) {
        super(context, attrs);
        VReflectionUtils.setNightMode(this, 0);
        ContextBridge bridge = ResMapManager.byRomVer(context);
        this.bridge = bridge;
        // With an unsupported bridge, the base class's fallback is reused when it is a
        // ToastThumbCompat. Setup then stops, leaving the popup, its layout and toastText null.
        if (!isCompatible(bridge)) {
            ThumbSelectorCompat chain = this.fallback;
            if (chain instanceof ToastThumbCompat) {
                this.fallbackThumb = (ToastThumbCompat) chain;
            } else {
                this.fallbackThumb = new ToastThumbCompat(0);
            }
            return;
        }
        // Resources are switched to the device default density while offsets and sizes are
        // resolved, then restored at the end of the constructor. Anything sized after the restore
        // uses the app density. The callback keeps density in step for later dpToPx calls.
        int densityDpi = DensityUtils.updateDensityDpi(bridge, new DensityUtils.DensityCallback() {
            @Override
            public final void onDensityChanged(float density) {
                VToastThumb.this.density = density;
            }
        });
        this.fixedPosition = false;
        if (VRomVersionUtils.isOverSeas()) {
            // Offsets scale with getDefaultDensity(); at a scale of 3.0 this gives 33 px overseas or 24 px
            // otherwise, and popupOffsetY becomes 120 px.
            this.popupOffsetX = (int) (getDefaultDensity() * 11.0f);
        } else {
            this.popupOffsetX = (int) (getDefaultDensity() * 8.0f);
        }
        this.popupOffsetY = (int) (getDefaultDensity() * 40.0f);
        // The popup content sits in a FrameLayout built on the bridge context, and the PopupWindow
        // wraps that content in both directions.
        FrameLayout frameLayout = new FrameLayout(bridge);
        this.popupLayout = frameLayout;
        PopupWindow popupWindow = new PopupWindow(frameLayout, -2, -2);
        this.popupWindow = popupWindow;
        popupWindow.setAnimationStyle(R.style.Vigour_Widget_VToastThumb_PopupAnimation);
        ToastTextView toastTextView = new ToastTextView(bridge);
        this.toastText = toastTextView;
        // Starts with 13 dp corners and the default background colour resource.
        this.backgroundDrawable = new VRoundedCornerDrawable(VResUtils.dp2Px(13), R.color.torviria_vindexbar_tmbtoast_bground_color);
        toastTextView.setBackground(this.backgroundDrawable);
        frameLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        toastTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        VReflectionUtils.setNightMode(toastTextView, 0);
        if (!isCompatible(bridge)) {
            this.fallbackThumb.getClass();
        } else {
            // contentView and toastText are the same view; updateContent fills contentView and
            // attaches it.
            this.contentView = toastTextView;
        }
        if (VRomVersionUtils.isOverSeas()) {
            toastTextView.setTypeface(Typeface.create("Roboto", Typeface.NORMAL));
            VTextWeightUtils.setTextWeightCustom(toastTextView, 500);
        } else if (romVersion >= 13.0f) {
            VTextWeightUtils.setTextWeight60(toastTextView);
        }
        // Colours and corner level are applied while the default density is still in place, before
        // the restore.
        applySystemColors();
        applyFilletLevel();
        DensityUtils.restoreDensityDpi(bridge, densityDpi);
    }

    /**
     * i10 is the touched row, i11 the content index and f10 the touch y. Down and move store the
     * positions and show the popup or make it follow the finger. Up and cancel end touching and
     * then dismiss, show, jump or animate the popup to its final place.
     */
    @Override
    protected final void handleTouch(MotionEvent motionEvent, int i10, int i11, float f10) {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        if (VLogUtils.sIsDebugOn) {
            e_2.a(TAG, new StringBuilder("event.getAction() ").append(motionEvent.getAction()).append("alphabetPos ")
                    .append(i10).append(" ,isShow() "), isPopupShowing());
        }
        int action = motionEvent.getAction();
        // Actions 0 and 2 are ACTION_DOWN and ACTION_MOVE; 1 and 3, checked below, are ACTION_UP
        // and ACTION_CANCEL.
        if (action == 0 || action == 2) {
            // A negative row leaves both the state and the popup untouched.
            if (i10 < 0) {
                return;
            }
            this.alphabetPos = i10;
            this.contentIndex = i11;
            this.touching = true;
            // Any pending dismissal is dropped, so the popup stays while the finger is down.
            this.handler.removeCallbacks(this.dismissRunnable);
            if (!isPopupShowing()) {
                showPopup(f10);
                return;
            } else {
                updatePopupPosition(f10, -10000);
                return;
            }
        }
        if (action != 1 && action != 3) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "event.getAction() nothing");
                return;
            }
            return;
        }
        if (VLogUtils.sIsDebugOn) {
            e_2.a(TAG, new StringBuilder("event.getAction() ").append(motionEvent.getAction()).append("alphabetPos ")
                    .append(i10).append(" ,isShow() "), isPopupShowing());
        }
        this.touching = false;
        // Without autoDismiss the popup closes as soon as the finger lifts, because dismissPopup
        // acts only in that mode.
        if (!this.autoDismiss) {
            dismissPopup();
            return;
        }
        // Showing it now, with touching already cleared, also posts the dismissal timer.
        if (!isPopupShowing()) {
            showPopup(f10);
            return;
        }
        // A fixed popup does not follow the finger, so it is repositioned without animation.
        if (this.fixedPosition) {
            updatePopupPosition(f10, -10000);
            return;
        }
        int[] iArr = new int[2];
        computePopupPosition(iArr, f10);
        int i12 = this.popupY;
        // The touch y stays fixed for the whole animation; each frame recomputes x and the content
        // from it and replaces only y.
        final int i13 = (int) f10;
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        if (this.positionInterpolator == null) {
            this.positionInterpolator = (PathInterpolator) AnimationUtils.loadInterpolator(getContext(), R.anim.torviria_indexbar_popup_translate_interpolar_rom14_0);
        }
        // Animate the popup from its current y offset to the new one
        ValueAnimator ofFloat = ValueAnimator.ofFloat(i12, iArr[1]);
        this.positionAnimator = ofFloat;
        ofFloat.setInterpolator(this.positionInterpolator);
        // Every frame goes through updatePopupPosition, which reposts the dismissal while touching
        // is false, so the timer counts from the last frame.
        this.positionAnimator.setDuration(250L);
        this.positionAnimator.addUpdateListener(new ThumbAnimatorListener(this, i13));
        this.positionAnimator.start();
    }

    /**
     * Closes the popup in either dismiss mode, unlike dismissPopup, after dropping any pending
     * DismissRunnable.
     */
    public final void hidePopup() {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
        } else {
            if (this.popupWindow.isShowing()) {
                if (this.autoDismiss && this.handler != null) {
                    DismissRunnable dismissRunnable = this.dismissRunnable;
                    if (dismissRunnable != null) {
                        this.handler.removeCallbacks(dismissRunnable);
                    }
                }
                this.popupWindow.dismiss();
            }
        }
    }

    /**
     * After the base class handles the new state, a visible popup is closed and the timer dropped,
     * but only when autoDismiss is on.
     */
    @Override
    protected final void onIndexStateChanged(int i10) {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        super.onIndexStateChanged(i10);
        if (this.autoDismiss) {
            this.handler.removeCallbacks(this.dismissRunnable);
            if (this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }
    }

    /**
     * Before the base detach runs, the timer is cancelled and a visible popup is closed when
     * autoDismiss is on.
     */
    @Override
    protected final void onDetachedFromWindow() {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        if (this.autoDismiss) {
            this.handler.removeCallbacks(this.dismissRunnable);
            if (this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Records the view height before laying out, then re-places the popup at the last touch y so
     * its offsets match the new size. A hidden popup only gets its content and popupY refreshed.
     */
    @Override
    protected final void onLayout(boolean z10, int i10, int i11, int i12, int i13) {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
        } else {
            this.viewHeight = i13 - i11;
            super.onLayout(z10, i10, i11, i12, i13);
            updatePopupPosition(this.touchY, -10000);
        }
    }

    /**
     * Text view styled by toastTextStyle. It uses the older background colour for a global theme,
     * a ROM below OS 5.0 or an unsupported bridge, and the rom_15_0 colour otherwise. It tints any
     * style background with that colour, though the thumb's constructor then replaces the
     * background with backgroundDrawable.
     */
    public final class ToastTextView extends TextView {
        ToastTextView(ContextBridge bridge) {
            super(bridge, null, R.attr.toastTextStyle);
            if (VToastThumb.this.applyGlobalTheme || VRomVersionUtils.isRomLessThanOS5_0(VToastThumb.this.romVersion) || !isCompatible(VToastThumb.this.bridge)) {
                VToastThumb vToastThumb = VToastThumb.this;
                vToastThumb.backgroundColorRes = R.color.torviria_vindexbar_tmbtoast_bground_color;
            } else {
                VToastThumb vToastThumb2 = VToastThumb.this;
                vToastThumb2.backgroundColorRes = R.color.torviria_vindexbar_tmbtoast_bground_color_rom_15_0;
            }
            if (getBackground() != null) {
                getBackground().setColorFilter(new PorterDuffColorFilter(VResUtils.getColor(bridge, VToastThumb.this.backgroundColorRes), PorterDuff.Mode.SRC_ATOP));
            }
            VReflectionUtils.setNightMode(this, 0);
        }
    }

    /**
     * Posted on handler with dismissDelay. It closes the popup only if the popup is still showing
     * and autoDismiss is still on.
     */
    public final class DismissRunnable implements Runnable {
        @Override
        public final void run() {
            if (!isCompatible(VToastThumb.this.bridge)) {
                VToastThumb.this.fallbackThumb.getClass();
                throw null;
            }
            if (VToastThumb.this.popupWindow.isShowing() && VToastThumb.this.autoDismiss) {
                VToastThumb.this.popupWindow.dismiss();
            }
        }
    }

    /**
     * Writes x and y offsets for showAsDropDown and PopupWindow.update into iArr, relative to this
     * view's bottom-left corner. f10 is the touch y and is used only when neither fixedPosition
     * nor followItem is set.
     */
    private void computePopupPosition(int[] iArr, float f10) {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        int layoutDirection = getLayoutDirection();
        int i10 = this.popupOffsetX;
        FrameLayout frameLayout = this.popupLayout;
        // In right-to-left layout (direction 1) x is +popupOffsetX. Otherwise x is minus the
        // offset minus the popup's measured width, so a 60 px wide popup with a 24 px offset gets
        // -84.
        if (layoutDirection == 1) {
            iArr[0] = Math.abs(i10);
        } else {
            // measure(0, 0) uses UNSPECIFIED specs, which gives the popup its natural size.
            frameLayout.measure(0, 0);
            iArr[0] = (-Math.abs(i10)) - frameLayout.getMeasuredWidth();
        }
        // Either branch puts the popup's top popupOffsetY + contentOffset below the view's top.
        // With viewHeight 1000, offset 120 and contentOffset 0 the y is -880; when the view is
        // shorter than that sum, the offset turns positive.
        if (this.fixedPosition) {
            int i11 = this.viewHeight;
            float f11 = i11;
            int i12 = this.popupOffsetY;
            float f12 = this.contentOffset + i12;
            if (f11 >= f12) {
                iArr[1] = (int) (-((i11 - i12) - this.contentOffset));
            } else {
                iArr[1] = (int) (f12 - f11);
            }
        } else if (this.followItem) {
            // Clamp the position to the centers of the first and last items
            float f11 = getActiveCenterY();
            float paddingTop = this.contentOffset + getPaddingTop();
            float f13 = paddingTop + (this.itemHeight / 2.0f);
            if (f11 < f13) {
                f11 = f13;
            }
            // With contentOffset plus padding of 20, itemHeight 40 and 26 items, the centre is
            // held between 40 and 1040.
            float lastItemTop = paddingTop + ((getItemCount() - 1) * this.itemHeight);
            float f15 = this.itemHeight / 2.0f;
            if (f11 > lastItemTop + f15) {
                f11 = lastItemTop + f15;
            }
            if (frameLayout != null) {
                frameLayout.measure(0, 0);
                // Subtracting half the measured height centres the popup on the chosen y.
                iArr[1] = (int) (-((this.viewHeight - f11) + (frameLayout.getMeasuredHeight() / 2)));
            } else {
                iArr[1] = (int) (-(this.viewHeight - f11));
            }
        } else if (frameLayout != null) {
            frameLayout.measure(0, 0);
            iArr[1] = (int) (-((this.viewHeight - f10) + (frameLayout.getMeasuredHeight() / 2)));
        } else {
            iArr[1] = (int) (-(this.viewHeight - f10));
        }
    }

    /**
     * Places the text for the touched row in the popup and sets hasContent. Rows before the header
     * count, or at or beyond headers plus contents, give no text. With 2 headers and 26 contents,
     * rows 2 to 27 show the content at contentIndex - 2.
     */
    private void updateContent() {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        this.hasContent = false;
        TextView textView = this.contentView;
        if (textView != null) {
            int i10 = this.alphabetPos;
            int i11 = this.contentIndex;
            if (i10 >= getHeaderBitmaps().size()) {
                int size = getSourceContents().size();
                if (i10 < getHeaderBitmaps().size() + size) {
                    try {
                        textView.setText(((VIndexBarContent) getSourceContents().get(i11 - getHeaderBitmaps().size())).getContent());
                    } catch (Exception e6) {
                        VLogUtils.e(TAG, "getView exception=", e6);
                    }
                } else {
                    textView = null;
                }
            } else {
                textView = null;
            }
            if (textView != null) {
                FrameLayout frameLayout = this.popupLayout;
                // Clearing first lets the same text view be added again, since addView refuses a
                // child that still has a parent.
                frameLayout.removeAllViews();
                frameLayout.addView(textView, -2, -2);
                this.hasContent = true;
            }
        }
    }

    /**
     * Called by handleTouch, onLayout and each ThumbAnimatorListener frame. It refreshes the
     * content and offsets, then moves the popup only if it is already showing; it never opens it.
     */
    final void updatePopupPosition(float f10, int i10) {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        int[] iArr = new int[2];
        updateContent();
        computePopupPosition(iArr, f10);
        // -10000 keeps the computed vertical offset
        if (i10 != -10000) {
            iArr[1] = i10;
        }
        this.popupY = iArr[1];
        // Without content, dismissPopup hides the popup only when autoDismiss is off; otherwise
        // the popup stays until the timer fires.
        if (!this.hasContent) {
            dismissPopup();
            return;
        }
        if (isPopupShowing()) {
            // A width and height of -1 keep the popup's current size.
            this.popupWindow.update(this, iArr[0], this.popupY, -1, -1);
            // After release, every move restarts the full dismissDelay.
            if (this.autoDismiss && !this.touching) {
                Handler handler = this.handler;
                DismissRunnable dismissRunnable = this.dismissRunnable;
                handler.removeCallbacks(dismissRunnable);
                this.handler.postDelayed(dismissRunnable, this.dismissDelay);
            }
        }
    }

    /**
     * Dark mode tints the toast background and drawable with the primary dynamic colour at index
     * 40 and colours the text with index 100. Nothing changes if toastText, its background or the
     * drawable is missing.
     */
    @Override
    protected final void applyDarkColors() {
        super.applyDarkColors();
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        int myDynamicColorByType = VThemeIconUtils.getMyDynamicColorByType(this.bridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
        int myDynamicColorByType2 = VThemeIconUtils.getMyDynamicColorByType(this.bridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_100);
        ToastTextView toastTextView = this.toastText;
        if (toastTextView == null || toastTextView.getBackground() == null) {
            return;
        }
        VRoundedCornerDrawable vRoundedCornerDrawable = this.backgroundDrawable;
        if (vRoundedCornerDrawable == null) {
            return;
        }
        this.toastText.getBackground().setColorFilter(new PorterDuffColorFilter(myDynamicColorByType, PorterDuff.Mode.SRC_ATOP));
        this.toastText.setTextColor(myDynamicColorByType2);
        vRoundedCornerDrawable.setColor(myDynamicColorByType);
    }

    /**
     * Light-mode counterpart, using index 80 for the background and index 20 for the text.
     */
    @Override
    protected final void applyLightColors() {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        super.applyLightColors();
        int myDynamicColorByType = VThemeIconUtils.getMyDynamicColorByType(this.bridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
        int myDynamicColorByType2 = VThemeIconUtils.getMyDynamicColorByType(this.bridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_20);
        ToastTextView toastTextView = this.toastText;
        if (toastTextView == null || toastTextView.getBackground() == null) {
            return;
        }
        VRoundedCornerDrawable vRoundedCornerDrawable = this.backgroundDrawable;
        if (vRoundedCornerDrawable == null) {
            return;
        }
        this.toastText.getBackground().setColorFilter(new PorterDuffColorFilter(myDynamicColorByType, PorterDuff.Mode.SRC_ATOP));
        this.toastText.setTextColor(myDynamicColorByType2);
        vRoundedCornerDrawable.setColor(myDynamicColorByType);
    }

    /**
     * From ROM 15.0 on, the radius comes from getFilletByStyle. Earlier ROMs map level 0 to 4 dp,
     * levels 2 and 3 to 17 dp and any other level to 13 dp, converted with density; 17 dp at 3.0
     * becomes 52 px.
     */
    @Override
    protected final void updateCornerRadius(int i10) {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        super.updateCornerRadius(i10);
        if (VRomVersionUtils.getMergedRomVersion(this.bridge) >= 15.0f) {
            this.backgroundDrawable.setRadius(VThemeIconUtils.getFilletByStyle(this.bridge, 100, this.followSystemRadius));
            return;
        }
        if (this.toastText == null) {
            return;
        }
        if (i10 != 0) {
            if (i10 != 2 && i10 != 3) {
                this.backgroundDrawable.setRadius(DensityUtils.dpToPx(13.0f, this.density));
                return;
            }
            this.backgroundDrawable.setRadius(DensityUtils.dpToPx(17.0f, this.density));
            return;
        }
        this.backgroundDrawable.setRadius(DensityUtils.dpToPx(4.0f, this.density));
    }

    /**
     * The third array entry colours both the text and the background. It is read before the null
     * checks, so the array needs at least three entries.
     */
    @Override
    protected final void applyColorFromArray(int[] iArr) {
        int color = iArr[2];
        if (this.toastText == null || this.backgroundDrawable == null) {
            return;
        }
        applyTextColor(color, false);
        this.backgroundDrawable.setColor(color);
    }

    /**
     * The text takes the second entry, or black when isBlackSystemColor holds; the background
     * takes the third entry passed through overlayColorWhite.
     */
    @Override
    protected final void applyOverlayColor(int[] iArr) {
        int overlayColorWhite = VThemeIconUtils.overlayColorWhite(iArr[2]);
        int themeMainColor = iArr[1];
        ToastTextView toastTextView = this.toastText;
        if (toastTextView != null && this.backgroundDrawable != null) {
            applyTextColor(themeMainColor, VThemeIconUtils.isBlackSystemColor(iArr));
            this.backgroundDrawable.setColor(overlayColorWhite);
        }
    }

    /**
     * A system primary colour of -1 leaves the toast unchanged; any other value colours both the
     * text and the background.
     */
    @Override
    protected final void applySystemColor() {
        int systemPrimaryColor = VThemeIconUtils.getSystemPrimaryColor();
        if (systemPrimaryColor == -1) {
            return;
        }
        ToastTextView toastTextView = this.toastText;
        if (toastTextView == null || this.backgroundDrawable == null) {
            return;
        }
        applyTextColor(systemPrimaryColor, false);
        this.backgroundDrawable.setColor(systemPrimaryColor);
    }

    /**
     * Colours are chosen in this order: the fixed resource colours under a global theme, then the
     * custom colour, then the theme main colour when it is set and not -1. Last comes the rom_15_0
     * background colour, replaced on non-overseas OS 4.0 by the older colour adjusted for night.
     */
    @Override
    protected final void applyThemeColors() {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        super.applyThemeColors();
        TextView textView = this.toastText;
        if (textView == null) {
            return;
        }
        VRoundedCornerDrawable vRoundedCornerDrawable = this.backgroundDrawable;
        if (vRoundedCornerDrawable == null) {
            return;
        }
        if (this.applyGlobalTheme) {
            this.backgroundColorRes = R.color.torviria_vindexbar_tmbtoast_bground_color;
            vRoundedCornerDrawable.setColor(VResUtils.getColor(this.bridge, R.color.torviria_vindexbar_tmbtoast_bground_color));
            textView.setTextColor(VResUtils.getColor(this.bridge, R.color.torviria_vindexbar_tmbtoast_text_color));
            return;
        }
        if (this.hasCustomColor) {
            applyTextColor(this.customColor, false);
            vRoundedCornerDrawable.setColor(this.customColor);
            return;
        }
        if (VThemeIconUtils.themeMainColorSet && VThemeIconUtils.getThemeMainColor(this.bridge) != -1) {
            applyTextColor(VThemeIconUtils.getThemeMainColor(this.bridge), false);
            vRoundedCornerDrawable.setColor(VThemeIconUtils.getThemeMainColor(this.bridge));
            return;
        }
        int color = VResUtils.getColor(this.bridge, R.color.torviria_vindexbar_tmbtoast_bground_color_rom_15_0);
        if (!VReflectionUtils.isOverSeas() && VRomVersionUtils.isOS4_0(this.romVersion)) {
            color = adjustNightColor(this.bridge, VResUtils.getColor(this.bridge, R.color.torviria_vindexbar_tmbtoast_bground_color));
        }
        applyTextColor(color, false);
        vRoundedCornerDrawable.setColor(color);
    }

    /**
     * Reports false when the bridge is unsupported, since the constructor builds no popup in that
     * case.
     */
    private boolean isPopupShowing() {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return false;
        }
        return this.popupWindow.isShowing();
    }

    /**
     * Works like updatePopupPosition, but also opens a hidden popup with showAsDropDown and plays
     * the show animation. During a touch no timer is posted; after release the dismissal is
     * scheduled.
     */
    private void showPopup(float f10) {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        int[] iArr = new int[2];
        updateContent();
        computePopupPosition(iArr, f10);
        this.popupY = iArr[1];
        if (!this.hasContent) {
            dismissPopup();
            return;
        }
        if (!isPopupShowing()) {
            this.popupWindow.showAsDropDown(this, iArr[0], iArr[1]);
            FrameLayout frameLayout = this.popupLayout;
            if (frameLayout != null) {
                frameLayout.startAnimation(AnimationUtils.loadAnimation(this.bridge, R.anim.torviria_indexbar_popup_view_show_rom14_0));
            }
        }
        if (this.autoDismiss && !this.touching) {
            Handler handler = this.handler;
            DismissRunnable dismissRunnable = this.dismissRunnable;
            handler.removeCallbacks(dismissRunnable);
            this.handler.postDelayed(dismissRunnable, this.dismissDelay);
        }
    }

    /**
     * Acts only when autoDismiss is off. In autoDismiss mode, closing is left to DismissRunnable,
     * hidePopup, onIndexStateChanged and onDetachedFromWindow.
     */
    private void dismissPopup() {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow.isShowing() && !this.autoDismiss) {
            popupWindow.dismiss();
        }
    }

    /** The toast that shows the touched index, null until the thumb has built it. */
    public final TextView getToastTextView() {
        return toastText;
    }

    /** Sets the toast's text size in pixels. */
    public final void setToastTextSize(float size) {
        if (toastText != null) {
            toastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * The text is black when z10 is set and white on ROMs other than OS 4.0. On OS 4.0, an i10
     * equal to the night-adjusted compare colour gets the light text colour resource, and any
     * other colour gets white.
     */
    private void applyTextColor(int i10, boolean z10) {
        if (!isCompatible(this.bridge)) {
            this.fallbackThumb.getClass();
            return;
        }
        TextView textView = this.toastText;
        if (z10) {
            textView.setTextColor(Color.parseColor("#000000"));
            return;
        }
        if (!VRomVersionUtils.isOS4_0(this.romVersion)) {
            textView.setTextColor(Color.parseColor("#ffffff"));
            return;
        }
        int compareColor = adjustNightColor(this.bridge, VResUtils.getColor(this.bridge, R.color.torviria_vindexbar_tmbtoast_bground_color_compare));
        int color = Color.parseColor("#ffffff");
        if (isCompatible(this.bridge)) {
            color = i10 == compareColor ? VResUtils.getColor(this.bridge, R.color.vigour_tmbtoast_text_color_light) : Color.parseColor("#ffffff");
        } else {
            this.fallbackThumb.getClass();
        }
        textView.setTextColor(color);
    }
}
