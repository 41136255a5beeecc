/*
 * Sets up the sheet's entry once the sheet has been laid out. It removes itself, moves the sheet
 * below the visible area by translation, builds a spring to slide it in, and prepares the scrim
 * fade-in. It then posts StartEnterAnimation to start both together. The slide and settle
 * listeners report progress to the behavior.
 */
package com.torviria.widget.sheet;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.RefreshRateRequester;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import spring.SpringAnimationBuilder;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BottomSheetDialog2 dialog;

    LayoutListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        VLogUtils.i("VBottomSheetDialog", "bottomsheetdialog layout success");
        BottomSheetDialog2 sheet = this.dialog;
        // Removed on the first call, so later layouts don't restart the entry.
        sheet.sheetLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int y = ((View) sheet.sheetLayout.getParent()).getHeight();
        int top = sheet.sheetLayout.getTop();
        // The distance from the sheet's top to the parent's bottom. A parent 2000 px tall with the
        // sheet's top at 1200 gives 800, so translating by that places the sheet just below the
        // visible area.
        float offset = (float) (y - top);
        sheet.springDragHelper = new SpringAnimationBuilder(sheet.sheetLayout);
        sheet.springDragHelper.setStartValue(offset);
        sheet.springDragHelper.getSpring().setStiffness(800.0F);
        // A damping ratio above 1 is overdamped, so the slide settles without overshoot.
        sheet.springDragHelper.getSpring().setDampingRatio(1.1F);
        sheet.springDragHelper.addUpdateListener(new SlideListener(this));
        sheet.springDragHelper.addEndListener(new SettleListener(this));
        sheet.sheetLayout.setTranslationY((float) (y - top));
        float alpha = !sheet.nightModeAware ? sheet.defaultScrimAlpha : (VThemeIconUtils.isNightMode(sheet.themedContext) ? 0.6F : 0.3F);
        // Fades from the current alpha to the target: 76 for 0.3, or 153 at night when
        // nightModeAware.
        sheet.enterAnimator = ValueAnimator.ofInt(new int[]{sheet.scrimAlpha, (int) (alpha * 256.0F)});
        sheet.enterAnimator.setDuration(300L);
        sheet.enterAnimator.setInterpolator(new PathInterpolator(0.25F, 0.1F, 0.25F, 1.0F));
        sheet.enterAnimator.addUpdateListener(new EnterAlphaListener(this));
        sheet.enterAnimator.setStartDelay(50L);
        // Without ROM 15 and API 35 together, and without a true isGreaterThanVos6_0(), the start
        // is simply posted. Otherwise a refresh-rate request is acquired first; -1 means it was
        // refused, and any other id is released after 650 ms.
        if ((VRomVersionUtils.parseRomVersion(VRomVersionUtils.getCurrentRomVersion()) < 15.0F || Build.VERSION.SDK_INT < 35) && !VRomVersionUtils.isGreaterThanVos6_0(sheet.themedContext)) {
            sheet.sheetLayout.post(new StartEnterAnimation(this));
        } else {
            long lRequestId = RefreshRateRequester.acquire("Animation", "VSheetDialogEnter for SystemAnimation", -1, 0, 500, 0, 0, 0, 0, 600, Process.myPid(), 0, 0, 0);
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("VBottomSheetDialog", "RefreshRateRequester result =" + lRequestId);
            }

            if (lRequestId != -1L) {
                sheet.handler.postDelayed(new RefreshReleaseTask(lRequestId), 650L);
            }

            sheet.sheetLayout.post(new StartEnterAnimation(this));
        }

    }
}
