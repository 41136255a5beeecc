/*
 * Dialog that shows a caller-supplied view and, in the bottom style (config.style 1), animates its
 * own enter and exit with value animators instead of a window animation. Builder collects context,
 * container, cancelable flag, dismiss listener and gravity, creates a DialogConfig with style 1,
 * then calls initAnimators so the animators exist before show. show plays the enter set; onDismiss
 * either dismisses at once for a non-bottom style or plays the exit set, and
 * DialogAnimatorListener dismisses when that set ends or is cancelled. onCreate installs the view
 * and sets dim, background, window animation and gravity.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.PathInterpolator;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;

public final class WrapperDialog extends SlidingDialog implements DismissListener {
    private ViewGroup contentView;
    private DialogConfig config;
    private AnimatorSet animatorSet;
    private ValueAnimator alphaAnimator;

    /**
     * The three scale animators split the motion: scaleUp overshoots, scaleSettle returns to full
     * size after a delay, and scaleDown shrinks on exit; all stay null unless initAnimators ran
     * with the bottom style.
     */
    private ValueAnimator scaleUpAnimator;
    private ValueAnimator scaleSettleAnimator;
    private ValueAnimator scaleDownAnimator;

    public WrapperDialog(final Context context, final ViewGroup contentView) {
        super(context);
        this.contentView = contentView;
    }

    /**
     * Static access to the wrapped view for other code in the package; the value may be null.
     */
    static ViewGroup getContentView(WrapperDialog dialog) {
        return dialog.contentView;
    }

    /**
     * Reuses the animators from initAnimators but builds a new AnimatorSet on each call, so
     * initAnimators must have run under the same bottom config or the fields are null. Enter:
     * scale goes 0.6 to 1.02 over 250 ms, then 1.02 to 1.0 over 300 ms starting at 250 ms, ending
     * at 550 ms, while alpha goes 0 to 1 over 350 ms. Exit: scale goes 1.0 to 0.6 over 300 ms and
     * alpha 1 to 0 over 250 ms, so the set ends at 300 ms.
     */
    private void playAnimation(boolean isEnterAnim) {
        if (isBottomStyle()) {
            if (isEnterAnim) {
                scaleUpAnimator.setFloatValues(0.6f, 1.02f);
                scaleSettleAnimator.setFloatValues(1.02f, 1.f);
                // The delay equals scaleUp's 250 ms duration, so the settle begins exactly when
                // the overshoot peaks.
                scaleSettleAnimator.setStartDelay(250);
                alphaAnimator.setFloatValues(0f, 1.f);
                alphaAnimator.setDuration(350);
            } else {
                scaleDownAnimator.setFloatValues(1.f, 0.6f);
                alphaAnimator.setFloatValues(1.f, 0f);
                alphaAnimator.setDuration(250);
            }

            animatorSet = new AnimatorSet();
            if (!isEnterAnim) {
                animatorSet.playTogether(scaleDownAnimator, alphaAnimator);
            } else {
                animatorSet.playTogether(scaleUpAnimator, scaleSettleAnimator, alphaAnimator);
            }
            // The exit listener is what finally dismisses the dialog, so an exit set that never
            // starts leaves the dialog shown.
            animatorSet.addListener(new DialogAnimatorListener(this, isEnterAnim));
            animatorSet.start();
        }
    }

    private boolean isBottomStyle() {
        // A null config counts as not bottom; Builder always sets style 1.
        return config != null && config.style == 1;
    }

    /**
     * Must run after setConfig, because with no config or a non-bottom style it creates nothing.
     * Each animator gets its own cubic-bezier PathInterpolator and an update listener bound to
     * this dialog; alpha has no fixed duration here because playAnimation sets 350 or 250 ms per
     * direction.
     */
    public final void initAnimators() {
        if (isBottomStyle()) {
            alphaAnimator = ValueAnimator.ofFloat();
            alphaAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));

            scaleUpAnimator = ValueAnimator.ofFloat();
            scaleUpAnimator.setInterpolator(new PathInterpolator(0.14f, 0.89f, 0.56f, 1f));
            scaleUpAnimator.setDuration(250);

            scaleSettleAnimator = ValueAnimator.ofFloat();
            scaleSettleAnimator.setInterpolator(new PathInterpolator(0.13f, 0f, 0.33f, 1f));
            scaleSettleAnimator.setDuration(300);

            scaleDownAnimator = ValueAnimator.ofFloat();
            scaleDownAnimator.setInterpolator(new PathInterpolator(0.56f, 0.24f, 0.62f, 1f));
            scaleDownAnimator.setDuration(300);

            scaleUpAnimator.addUpdateListener(new CenterScaleListener(this));
            scaleSettleAnimator.addUpdateListener(new ScaleListener(this));
            alphaAnimator.addUpdateListener(new AlphaListener(this));
            scaleDownAnimator.addUpdateListener(new ScaleUpdateListener(this));
        }
    }

    public final void setConfig(DialogConfig config) {
        this.config = config;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null wrapped view skips setContentView.
        if (contentView != null) {
            setContentView(contentView);
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Dim is 0.6 in night mode and 0.3 otherwise.
            if (LibExtendHelper.isContextNightMode(getContext())) {
                dialogWindow.setDimAmount(0.6f);
            } else {
                dialogWindow.setDimAmount(0.3f);
            }
            // A transparent window background means only the wrapped view draws.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            if (this.config != null) {
                // The window animation is used only for a non-bottom style, since the bottom style
                // animates itself; with no config neither animation nor gravity is applied.
                if (!isBottomStyle()) {
                    dialogWindow.setWindowAnimations(R.style.space_lib_DialogBottom);
                }
                // -1 is the Builder default and leaves the window gravity unchanged;
                // setCenterGravity replaces it with Gravity.CENTER.
                if (this.config.gravity != -1) {
                    dialogWindow.setGravity(this.config.gravity);
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
        // A non-bottom config dismisses at once; playAnimation then does nothing, because its
        // style check fails.
        if (config != null && !isBottomStyle()) {
            dismiss();
        }
        playAnimation(false);
    }

    @Override
    public final void show() {
        // super.show() comes first so the window exists before the enter set starts.
        super.show();
        playAnimation(true);
    }

    /**
     * Setters return void, so calls cannot be chained; build always sets canceledOnTouchOutside to
     * false, whatever cancelable is.
     */
    public static final class Builder {
        private Context context;
        private ViewGroup container;
        private boolean cancelable;
        private DialogInterface.OnDismissListener dismissListener;
        private int gravity = -1;

        public final void setContext(Context context) {
            this.context = context;
        }

        public final void setContainer(ViewGroup viewGroup) {
            this.container = viewGroup;
        }

        public final void setCancelable() {
            this.cancelable = true;
        }

        public final void setCenterGravity() {
            this.gravity = Gravity.CENTER;
        }

        public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.dismissListener = onDismissListener;
        }

        public final WrapperDialog build() {
            WrapperDialog dialog = new WrapperDialog(context, container);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            DialogConfig config = new DialogConfig();
            config.gravity = gravity;
            // Style is always 1, so every dialog built here takes the self-animated bottom path.
            config.style = 1;
            dialog.setConfig(config);
            // Must follow setConfig, since initAnimators checks the style.
            dialog.initAnimators();
            return dialog;
        }
    }

    private static final class DialogConfig {
        public int gravity;
        public int style;

        public DialogConfig() {
        }
    }
}
