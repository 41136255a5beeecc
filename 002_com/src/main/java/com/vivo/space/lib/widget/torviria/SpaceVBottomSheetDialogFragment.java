/*
 * A base class for bottom sheet dialog fragments. Title, content view, subtitle container, cancel
 * flags and size mode are only stored in fields, and they reach the SpaceBottomSheetDialog when
 * onCreateDialog builds it, so they must be set before the dialog is created. Both dismiss methods
 * first try tryDismissWithAnimation: for a hideable sheet with dismiss animation, it drives the
 * behaviour to state 5, and SheetCallback finishes the dismiss once that state is reached.
 * allowStateLoss carries which dismiss variant the deferred path should finish with.
 */
package com.vivo.space.lib.widget.torviria;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.torviria.widget.sheet.BottomSheetDialog2;
import com.vivo.space.lib.utils.LogUtils;

import app.anim.SpaceBottomSheetDialog;

import app.device.NavigationUtils;

public abstract class SpaceVBottomSheetDialogFragment extends DialogFragment {
    private boolean cancelable = true;
    /**
     * By default, touching outside the sheet does not cancel it.
     */
    private boolean canceledOnTouchOutside = false;
    private SpaceBottomSheetDialog sheetDialog;
    private View contentView = null;
    private RelativeLayout containerView = null;
    /**
     * Set by tryDismissWithAnimation and read later by dismissAfterAnimation, which may run from
     * the sheet callback.
     */
    private boolean allowStateLoss;

    private String title = null;

    /**
     * Passed to setSizeMode as -1 unless setBehaviorState changed it.
     */
    private int behaviorState = -1;

    @Nullable
    protected SpaceBottomSheetDialog getSheetDialog() {
        return sheetDialog;
    }

    @Override
    @NonNull
    public SpaceBottomSheetDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A new dialog is created each time this runs, replacing the previous reference that
        // getSheetDialog and getSheet return.
        sheetDialog = new SpaceBottomSheetDialog(requireActivity());
        if (!TextUtils.isEmpty(title)) {
            sheetDialog.setSheetTitle(title);
        }
        if (contentView != null) {
            sheetDialog.setContentView(contentView);
        } else {
            // An empty LinearLayout stands in when no content was set, so the dialog always has a
            // content view.
            sheetDialog.setContentView(new LinearLayout(getActivity()));
        }
        if (containerView != null) {
            sheetDialog.setSubtitleContainer(containerView);
        }
        sheetDialog.setVisibleTitle(true);
        sheetDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        sheetDialog.setCancelable(cancelable);
        sheetDialog.setEdgeToEdge(NavigationUtils.isImmersiveV2Supported());
        sheetDialog.getBehavior().setEdgeToEdge(NavigationUtils.isImmersiveV2Supported());
        // The sheet can be dragged only under gesture navigation.
        boolean hasNav = NavigationUtils.isGestureNavigation(getContext());
        sheetDialog.getBehavior().setDraggable(hasNav);
        // buildContent runs after the title, content and flags above are set, and the size mode is
        // applied after it.
        sheetDialog.buildContent();
        sheetDialog.getBehavior().setSizeMode(behaviorState);
        return sheetDialog;
    }

    public final void enableCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public final void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public final void setBehaviorState(int behaviorState) {
        this.behaviorState = behaviorState;
    }

    public final void setContainerView(View containerView) {
        // The cast throws ClassCastException for any view that is not a RelativeLayout, so callers
        // must pass one.
        this.containerView = (RelativeLayout) containerView;
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void setTitleRes(int titleRes) {
        // Ids of 0 or below are ignored and leave any earlier title. requireContext throws if the
        // fragment is not attached.
        if (titleRes > 0)
            this.title = requireContext().getResources().getString(titleRes);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns false, so the caller dismisses at once, when the dialog is not an BottomSheetDialog2, its behaviour
     * is not hideable, or isDismissWithAnimation() is false. Otherwise the dismiss is deferred until the behaviour
     * reaches state 5.
     */
    private boolean tryDismissWithAnimation(boolean animate) {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog2) {
            BottomSheetDialog2 sheetDialog = (BottomSheetDialog2) dialog;
            VBottomSheetBehavior<LinearLayout> behavior = sheetDialog.getBehavior();
            if (!behavior.isHideable() || !sheetDialog.isDismissWithAnimation()) {
                return false;
            }
            // true for dismissAllowingStateLoss and false for dismiss, so the deferred finish uses
            // the same variant.
            allowStateLoss = animate;
            if (behavior.getState() == 5) {
                // When the sheet is already in state 5, the dismiss happens at once.
                dismissAfterAnimation();
            } else {
                if (getDialog() instanceof BottomSheetDialog2) {
                    ((BottomSheetDialog2) getDialog()).startExitAnimation();
                }
                // The callback is added before setState(5), so the transition to 5 triggers it.
                behavior.addCallback(new SheetCallback());
                behavior.setState(5);
            }
            return true;
        }
        return false;
    }

    private void dismissAfterAnimation() {
        // Any exception from the fragment dismiss is logged rather than propagated.
        try {
            if (allowStateLoss) {
                super.dismissAllowingStateLoss();
            } else {
                super.dismiss();
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(SpaceVBottomSheetDialogFragment.class.getSimpleName(), "dismissAfterAnimation ex=", e);
        }
    }

    @Override
    public final void dismiss() {
        // The plain dismiss is used only when the animated path declined.
        if (!tryDismissWithAnimation(false)) {
            super.dismiss();
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        if (!tryDismissWithAnimation(true)) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * A new instance is added each time an animated dismiss starts from a state other than 5.
     */
    private final class SheetCallback extends VBottomSheetBehavior.StateCallback {
        private SheetCallback() {
        }

        @Override
        public final void onStateChanged(int newState) {
            // Only state 5 finishes the dismiss; other state changes are ignored.
            if (newState == 5) {
                dismissAfterAnimation();
            }
        }

        @Override
        public final void onDividerVisibilityChanged(boolean isTableMode) {
        }

        @Override
        public final void onHandleBarVisibilityChanged(boolean softKeyboardShowing) {
        }

        @Override
        public final void onSlideStart() {

        }

        @Override
        public final void onDismissRequested() {
            // refreshSystemUi runs only when the dialog exists and is showing.
            if (getSheet(SpaceVBottomSheetDialogFragment.this) != null && getSheet(SpaceVBottomSheetDialogFragment.this).isShowing()) {
                getSheet(SpaceVBottomSheetDialogFragment.this).refreshSystemUi();
            }
        }
    }

    /**
     * Static access for SheetCallback; it returns null until onCreateDialog has run.
     */
    static SpaceBottomSheetDialog getSheet(SpaceVBottomSheetDialogFragment fragment) {
        return fragment.sheetDialog;
    }
}
