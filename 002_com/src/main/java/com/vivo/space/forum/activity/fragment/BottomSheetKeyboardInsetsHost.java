/*
 * Reacts to window-insets changes for a comment input sheet. It keeps the fragment's IME and
 * face-panel flags, the keyboard controller's panel state and the input layout's vertical offset
 * in step with whether the soft keyboard is shown. The entry point sends foldable multi-window
 * layouts to a separate path. Both paths sample the face panel when the keyboard starts to appear.
 * On show they open the panel and, if the face panel was open, replace the fragment's panel job;
 * on hide they close the panel, drop the job and reset the offset. The foldable path derives its
 * offset from the IME and navigation-bar insets and keeps the largest bar height seen on the
 * fragment.
 */
package com.vivo.space.forum.activity.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.vivo.space.component.widget.input.KeyBoardController;
import com.vivo.space.component.widget.input.KeyBoardPanel;
import com.vivo.space.component.widget.input.NoAnimKeyBoardController;
import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.component.widget.input.face.FaceViewPanel;
import com.vivo.space.lib.utils.LogUtils;

import app.device.NavigationUtils;

import kotlinx.coroutines.i1_2;

public interface BottomSheetKeyboardInsetsHost {

    /**
     * Holds no state of its own; every flag, job and height it reads or writes lives on the
     * CommentBaseFragment passed into each call.
     */
    final class KeyboardInsetsHelper {
        /**
         * Always returns the insets object it received, unchanged. Nothing else happens when the
         * fragment has no input view or the input view has no keyboard controller.
         */
        public static WindowInsetsCompat handleOnApplyWindowInsets(CommentBaseFragment fragment, View view, WindowInsetsCompat windowInsetsCompat) {
            KeyBoardController controller;
            if (fragment.isFoldableMultiWindow()) {
                handleFoldableMultiWindowInsets(fragment, view, windowInsetsCompat);
            } else {
                SmartInputView inputView = fragment.getSmartInputView();
                if (inputView != null && (controller = inputView.getKeyBoardController()) != null) {
                    boolean isVisible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
                    // The face panel is sampled only on the hidden-to-visible edge, so later inset
                    // passes while the keyboard stays up keep the value from just before the
                    // keyboard appeared.
                    if (isVisible && !fragment.isImeShowing()) {
                        fragment.setFacePanelShowing(isFacePanelVisible(fragment));
                        androidx.fragment.app.x_2.c("onApplyWindowInsets imeStart isFacePanelVisible=", "BSKeyboardInsetsHost", fragment.isFacePanelShowing());
                    }

                    // Must come after the edge check above, which reads the previous value of this
                    // flag.
                    fragment.setImeShowing(isVisible);
                    if (isVisible) {
                        LogUtils.debug("BSKeyboardInsetsHost", "handleOnApplyWindowInsetsShow isFacePanelVisible=" + fragment.isFacePanelShowing());
                        controller.updateInputBar(false);
                        controller.setPanelVisible(true);
                        if (fragment.isFacePanelShowing()) {
                            // Any job already held by the fragment is passed to a(null) before the
                            // new one is stored, so the fragment holds one panel job reference at
                            // a time.
                            i1_2 job = fragment.getPanelJob();
                            if (job != null) {
                                job.a(null);
                            }
                            fragment.setPanelJob(kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new BottomSheetKeyboardInsetsHost$handleOnApplyWindowInsetsShow$1(controller, windowInsetsCompat, fragment, null), 3));
                        }
                    } else {
                        LogUtils.debug("BSKeyboardInsetsHost", "handleOnApplyWindowInsetsHide isFacePanelVisible=" + isFacePanelVisible(fragment));
                        controller.setPanelVisible(false);
                        i1_2 job2 = fragment.getPanelJob();
                        if (job2 != null) {
                            job2.a(null);
                        }
                        // Cleared on every hide so the next show samples the face panel afresh.
                        fragment.setFacePanelShowing(false);
                        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
                        View inputLayout = fragment.getInputLayout();
                        if (inputLayout != null) {
                            float f = 0.0f;
                            // On Android 15 or above the layout is lifted by the navigation-bar
                            // inset: a 48 px bar gives translationY -48. Below that version the
                            // layout returns to 0.
                            if (NavigationUtils.isAndroid15OrAbove()) {
                                f = -insets.bottom;
                            }
                            inputLayout.setTranslationY(f);
                        }
                        // A NoAnimKeyBoardController whose isPendingHide flag is set when the IME
                        // is reported hidden is asked to openKeyboard.
                        if (controller instanceof NoAnimKeyBoardController) {
                            NoAnimKeyBoardController noAnimKeyBoardController = (NoAnimKeyBoardController) controller;
                            if (noAnimKeyBoardController.isPendingHide()) {
                                noAnimKeyBoardController.openKeyboard();
                            }
                        }
                    }
                }
            }
            return windowInsetsCompat;
        }

        /**
         * Returns false when the input view, controller or face panel is missing. Returns true
         * only when the face panel's visibility is 0, which is View.VISIBLE.
         */
        private static boolean isFacePanelVisible(CommentBaseFragment fragment) {
            boolean isVisible;
            SmartInputView inputView = fragment.getSmartInputView();
            if (inputView == null) {
                return false;
            }
            KeyBoardController controller = inputView.getKeyBoardController();
            if (controller == null) {
                return false;
            }
            KeyBoardPanel facePanel = controller.getFacePanel();
            if (facePanel != null && ((FaceViewPanel) facePanel).getVisibility() == 0) {
                isVisible = true;
            }else {
                isVisible = false;
            }
            return isVisible;
        }

        /**
         * Public entry into the foldable path that skips the isFoldableMultiWindow check made by
         * handleOnApplyWindowInsets.
         */
        public static void applyFoldableInsets(CommentBaseFragment fragment, FrameLayout frameLayout, WindowInsetsCompat windowInsetsCompat) {
            handleFoldableMultiWindowInsets(fragment, frameLayout, windowInsetsCompat);
        }

        /**
         * Does the same show and hide bookkeeping as the other path. On show, the offset is
         * computed from the insets and animated. On hide, the translation always returns to 0,
         * whatever the Android version.
         */
        private static void handleFoldableMultiWindowInsets(CommentBaseFragment fragment, View view, WindowInsetsCompat windowInsetsCompat) {
            KeyBoardController controller;
            SmartInputView inputView = fragment.getSmartInputView();
            if (inputView != null && (controller = inputView.getKeyBoardController()) != null) {
                boolean isVisible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
                LogUtils.debug("BSKeyboardInsetsHost", "handleFoldableMultiWindowInsets imeVisible=" + isVisible + " imeBottom=" + windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom);
                if (isVisible && !fragment.isImeShowing()) {
                    fragment.setFacePanelShowing(isFacePanelVisible(fragment));
                }
                fragment.setImeShowing(isVisible);
                if (isVisible) {
                    controller.updateInputBar(false);
                    controller.setPanelVisible(true);
                    // With the face panel open, the offset is left to the new panel job; otherwise
                    // the input layout slides to the computed offset.
                    if (fragment.isFacePanelShowing()) {
                        i1_2 job = fragment.getPanelJob();
                        if (job != null) {
                            job.a(null);
                        }
                        fragment.setPanelJob(kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new BottomSheetKeyboardInsetsHost$handleFoldableMultiWindowInsets$1(controller, fragment, view, windowInsetsCompat, null), 3));
                    } else {
                        // The animation runs linearly for 40 ms after a 160 ms delay, so the move
                        // ends about 200 ms after the insets arrive.
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(fragment.getInputLayout(), "translationY", computeKeyboardTranslation(fragment, view, windowInsetsCompat));
                        ofFloat.setDuration(40);
                        ofFloat.setStartDelay(160);
                        ofFloat.setInterpolator(new LinearInterpolator());
                        ofFloat.start();
                    }
                } else {
                    controller.setPanelVisible(false);
                    i1_2 job2 = fragment.getPanelJob();
                    if (job2 != null) {
                        job2.a(null);
                    }
                    fragment.setFacePanelShowing(false);
                    View inputLayout = fragment.getInputLayout();
                    if (inputLayout != null) {
                        inputLayout.setTranslationY(0.0f);
                    }
                    if (controller instanceof NoAnimKeyBoardController) {
                        NoAnimKeyBoardController noAnimKeyBoardController = (NoAnimKeyBoardController) controller;
                        if (noAnimKeyBoardController.isPendingHide()) {
                            noAnimKeyBoardController.openKeyboard();
                        }
                    }
                }
            }
        }

        /**
         * Returns minus the IME bottom inset, reduced by the navigation-bar height whenever that
         * height is subtracted. The host must be a CommentBaseFragment or the cast throws.
         */
        private static int computeKeyboardTranslation(BottomSheetKeyboardInsetsHost host, View view, WindowInsetsCompat windowInsetsCompat) {
            int i;
            Context context = view.getContext();
            int i2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
            CommentBaseFragment fragment = (CommentBaseFragment) host;
            // The stored bar height only grows: a smaller inset, including 0, never lowers it, so
            // the largest value seen so far is used.
            if (insets.bottom > fragment.getNavigationBarHeight()) {
                fragment.setNavigationBarHeight(insets.bottom);
            }
            // with gesture navigation and the raised indicator, only a large bar height is subtracted
            if (NavigationUtils.getNavigationBarGestureStatus(context) != 0 && NavigationUtils.isRaiseIndicatorOn(context)) {
                // Take an IME bottom of 900 and a stored bar height of 120. This branch gives
                // -900, because 120 is not above 150, while the else branch gives -780. With a
                // height of 160, both branches give -740.
                if (fragment.getNavigationBarHeight() > 150) {
                    i = fragment.getNavigationBarHeight();
                    i2 -= i;
                }
            } else {
                i = fragment.getNavigationBarHeight();
                i2 -= i;
            }
            return -i2;
        }

        /**
         * Exposes the private computation with identical results.
         */
        public static final int computeKeyboardOffset(BottomSheetKeyboardInsetsHost host, View view, WindowInsetsCompat windowInsetsCompat) {
            return computeKeyboardTranslation(host, view, windowInsetsCompat);
        }
    }
}
