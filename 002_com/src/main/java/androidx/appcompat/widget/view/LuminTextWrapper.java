/*
 * Wraps a TextView with two animated text effects: a generated-text animation run by a
 * GenerateTextEffectHelper, and a loading-then-replace animation run by a ReplaceTextEffectHelper.
 * Each helper is created the first time it is needed. The public overloads take Object arguments,
 * cast them, and hand off to private typed versions. Both start paths log an error and return
 * early if the other helper is still loading, so the two effects never start together. When
 * DebugUtils reports effects disabled, text goes straight onto the TextView. The owning view must
 * forward its drawing to draw, and resetTask tears down whichever effect is still loading.
 */
package androidx.appcompat.widget.view;

import android.graphics.Canvas;
import android.widget.TextView;

import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VLogUtils;
import com.torviria.widget.motiontext.callback.GeneratedTextStateCallback;
import com.torviria.widget.motiontext.callback.LoadingInterceptor;
import com.torviria.widget.motiontext.callback.ReplacingInterceptor;
import com.torviria.widget.motiontext.callback.ReplacingTextStateCallback;
import com.torviria.widget.motiontext.config.GenerateTextEffectConfig;
import com.torviria.widget.motiontext.config.LoadingTextEffectConfig;
import com.torviria.widget.motiontext.helper.GenerateTextEffectHelper;
import com.torviria.widget.motiontext.helper.ReplaceTextEffectHelper;
import com.torviria.widget.motiontext.task.GenerateEffectAnimateTask;
import com.torviria.widget.motiontext.task.PerTextGenerateEffectAnimateTask;
import com.torviria.widget.motiontext.util.DebugUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class LuminTextWrapper {
    private static final String TAG = "LuminTextWrapper";
    /**
     * Created on the first set or append call and dropped by resetTask only if it was still
     * loading at that moment.
     */
    private GenerateTextEffectHelper mGenerateTextEffectHelper;
    private TextView mLuminTextView;
    /**
     * Created on the first setTextLoading call and, like the generate helper, dropped by resetTask
     * only while it is loading.
     */
    private ReplaceTextEffectHelper mReplaceTextEffectHelper;
    /**
     * Interceptor returned by the most recent setTextLoading call. It is kept so that resetTask
     * can end the loading phase.
     */
    private LoadingInterceptor mVToolbarLoadingInterceptor;

    public LuminTextWrapper(TextView textView) {
        this.mLuminTextView = textView;
    }

    // Untyped overload: casts the arguments and delegates to the typed version.
    public void appendGeneratedText(CharSequence charSequence, Object config, Object callback) {
        appendGeneratedText(charSequence, (GenerateTextEffectConfig) config, (GeneratedTextStateCallback) callback);
    }

    /**
     * Draws the generate effect first and the replace effect second, so the replace effect paints
     * over it on the same canvas. A helper that was never created is skipped.
     */
    public void draw(Canvas canvas) {
        GenerateTextEffectHelper generateTextEffectHelper = this.mGenerateTextEffectHelper;
        if (generateTextEffectHelper != null) {
            generateTextEffectHelper.onDraw(canvas);
        }
        ReplaceTextEffectHelper replaceTextEffectHelper = this.mReplaceTextEffectHelper;
        if (replaceTextEffectHelper != null) {
            replaceTextEffectHelper.onDraw(canvas);
        }
    }

    // Untyped overload: casts the handler and delegates to the typed version.
    public boolean interruptCurrentTask(Object handler, boolean z) {
        return interruptCurrentTask((GenerateEffectAnimateTask.IGenerateInterruptHandler) handler, z);
    }

    /**
     * Only a helper that is still loading is stopped and set to null, so the next request builds a
     * fresh one. An idle helper stays in place.
     */
    public void resetTask() {
        ReplaceTextEffectHelper replaceTextEffectHelper = this.mReplaceTextEffectHelper;
        if (replaceTextEffectHelper != null && replaceTextEffectHelper.isLoading()) {
            LoadingInterceptor loadingInterceptor = this.mVToolbarLoadingInterceptor;
            if (loadingInterceptor != null) {
                // Ends the loading with the text the view already shows. The callback cuts off any
                // replacing animation at once and does nothing when replacing finishes.
                loadingInterceptor.interceptLoading(this.mLuminTextView.getText(), new ReplacingTextStateCallback() {
                    public void onStartReplacing(ReplacingInterceptor replacingInterceptor) {
                        replacingInterceptor.interceptorReplacing();
                    }

                    @Override
                    public void onReplacingTextFinished() {
                    }
                });
                // Cleared so that a later reset cannot hand the same interceptor to
                // interceptLoading a second time.
                this.mVToolbarLoadingInterceptor = null;
            }
            this.mReplaceTextEffectHelper = null;
        }
        GenerateTextEffectHelper generateTextEffectHelper = this.mGenerateTextEffectHelper;
        if (generateTextEffectHelper != null && generateTextEffectHelper.isLoading()) {
            // The running generate task is interrupted without a handler before the helper is
            // discarded.
            this.mGenerateTextEffectHelper.interruptCurrentTask(null, true);
            this.mGenerateTextEffectHelper = null;
        }
    }

    // Untyped overload: casts the arguments and delegates to the typed version.
    public void setGeneratedText(CharSequence charSequence, Object config, Object callback) {
        setGeneratedText(charSequence, (GenerateTextEffectConfig) config, (GeneratedTextStateCallback) callback);
    }

    /**
     * Until the first set or append call creates the helper, the value is simply dropped.
     */
    public void setPerTextEffectValidStart(int i) {
        GenerateTextEffectHelper generateTextEffectHelper = this.mGenerateTextEffectHelper;
        if (generateTextEffectHelper != null) {
            generateTextEffectHelper.setPerTextEffectValidStart(i);
        }
    }

    // Untyped overload: casts the config and delegates to the typed version.
    public Object setTextLoading(Object config) {
        return setTextLoading((LoadingTextEffectConfig) config);
    }

    /**
     * Returns false when no generated text has ever been started. With effects disabled there is
     * no animation to stop. The handler is told at once that interruption happened at the full
     * current length (12 for a 12-character text), and true is returned.
     */
    private boolean interruptCurrentTask(final GenerateEffectAnimateTask.IGenerateInterruptHandler iGenerateInterruptHandler, final boolean z) {
        if (this.mGenerateTextEffectHelper == null) {
            return false;
        }
        if (DebugUtils.isApplyEffect()) {
            return this.mGenerateTextEffectHelper.interruptCurrentTask(iGenerateInterruptHandler, z);
        }
        iGenerateInterruptHandler.onInterrupting(this.mLuminTextView.getText().length());
        return true;
    }

    /**
     * Adds a task whose first constructor argument is 0. Unlike setGeneratedText, it does not
     * check DebugUtils, so the task is added even when effects are off.
     */
    private void appendGeneratedText(CharSequence charSequence, GenerateTextEffectConfig generateTextEffectConfig, GeneratedTextStateCallback generatedTextStateCallback) {
        ReplaceTextEffectHelper replaceTextEffectHelper = this.mReplaceTextEffectHelper;
        if (replaceTextEffectHelper != null && replaceTextEffectHelper.isLoading()) {
            VLogUtils.e("Can't loading two text at same time");
            return;
        }
        if (this.mGenerateTextEffectHelper == null) {
            this.mGenerateTextEffectHelper = new GenerateTextEffectHelper(this.mLuminTextView);
        }
        this.mGenerateTextEffectHelper.addGeneratedTask(new GenerateEffectAnimateTask(0, charSequence, generateTextEffectConfig, this.mLuminTextView, generatedTextStateCallback));
    }

    private void setGeneratedText(CharSequence charSequence, GenerateTextEffectConfig generateTextEffectConfig, GeneratedTextStateCallback generatedTextStateCallback) {
        ReplaceTextEffectHelper replaceTextEffectHelper = this.mReplaceTextEffectHelper;
        if (replaceTextEffectHelper != null && replaceTextEffectHelper.isLoading()) {
            VLogUtils.e("Can't loading two text at same time");
            return;
        }
        if (this.mGenerateTextEffectHelper == null) {
            this.mGenerateTextEffectHelper = new GenerateTextEffectHelper(this.mLuminTextView);
        }
        // A config whose generate type is 2 takes the per-text path. That path has its own debug
        // switch and is applied through applyPerTextGenerateTask rather than queued with
        // addGeneratedTask.
        if (generateTextEffectConfig.getGenerateType() == 2) {
            if (DebugUtils.isApplyPerTextEffect()) {
                this.mGenerateTextEffectHelper.applyPerTextGenerateTask(new PerTextGenerateEffectAnimateTask(charSequence, generateTextEffectConfig, this.mLuminTextView, generatedTextStateCallback));
                return;
            } else {
                VLogUtils.d("LuminTextWrapper", "PerText effect disabled");
                this.mLuminTextView.setText(charSequence);
                return;
            }
        }
        // Every other generate type adds a task whose first constructor argument is 1, or falls
        // back to plain setText when effects are off.
        if (DebugUtils.isApplyEffect()) {
            this.mGenerateTextEffectHelper.addGeneratedTask(new GenerateEffectAnimateTask(1, charSequence, generateTextEffectConfig, this.mLuminTextView, generatedTextStateCallback));
        } else {
            VLogUtils.d("LuminTextWrapper", "Lumin effect disabled");
            this.mLuminTextView.setText(charSequence);
        }
    }

    /**
     * Returns null, after logging, when either helper is already loading. Otherwise it returns the
     * interceptor the caller later uses to supply the final text.
     */
    private LoadingInterceptor setTextLoading(LoadingTextEffectConfig loadingTextEffectConfig) {
        if (this.mReplaceTextEffectHelper == null) {
            this.mReplaceTextEffectHelper = new ReplaceTextEffectHelper(this.mLuminTextView);
        }
        // With effects off, a plain interceptor is returned at once, before any busy check, so
        // repeated calls always succeed.
        if (!DebugUtils.isApplyEffect()) {
            VLoadingInterceptor vLoadingInterceptor = new VLoadingInterceptor();
            this.mVToolbarLoadingInterceptor = vLoadingInterceptor;
            return vLoadingInterceptor;
        }
        if (this.mReplaceTextEffectHelper.isLoading()) {
            VLogUtils.e("Can't loading two text at same time");
            return null;
        }
        GenerateTextEffectHelper generateTextEffectHelper = this.mGenerateTextEffectHelper;
        if (generateTextEffectHelper != null && generateTextEffectHelper.isLoading()) {
            VLogUtils.e("Can't loading two text at same time");
            return null;
        }
        // Stored so that resetTask can finish this loading with the view's current text.
        LoadingInterceptor startLoading = this.mReplaceTextEffectHelper.startLoading(loadingTextEffectConfig);
        this.mVToolbarLoadingInterceptor = startLoading;
        return startLoading;
    }

    /**
     * Fallback interceptor used when effects are disabled. It sets the new text immediately and
     * then reports finished. A null text does nothing, not even the callback.
     */
    class VLoadingInterceptor implements LoadingInterceptor {
        @Override
        public void interceptLoading(CharSequence charSequence, ReplacingTextStateCallback replacingTextStateCallback) {
            if (charSequence != null) {
                LuminTextWrapper.this.mLuminTextView.setText(charSequence);
                if (replacingTextStateCallback != null) {
                    replacingTextStateCallback.onReplacingTextFinished();
                }
            }
        }
    }
}
