/*
 * Forwards each callback of three unrelated interfaces to the one target object it was built with,
 * casting that target to whatever the callback needs. An instance works only through the interface
 * that matches its target's type. Calling another interface's method throws ClassCastException.
 */
package androidx.webkit;

import app.realname.RealNameVerifier;
import com.vivo.space.forum.share.fragment.AbsSendPostDialogFragment;
import com.vivo.systemlighteffect.globallight.GlobalLightWithWarpingCanvasEffect;
import lighteffect.animation.AnimationConfig;

public final class e_2 implements WebViewCompat.WebViewStartUpCallback, RealNameVerifier.VerifyResultCallback, AnimationConfig.ValueListener {
    public final Object target;

    public e_2(Object obj) {
        target = obj;
    }

    @Override
    public final void onVerifyResult(int result) {
        // The result code is ignored, so every verification outcome leads to openSuggestShare on
        // the fragment.
        AbsSendPostDialogFragment.Companion.openSuggestShare((AbsSendPostDialogFragment) target);
    }

    @Override
    public final void onValueChanged2(float value) {
        GlobalLightWithWarpingCanvasEffect.updateWarp((GlobalLightWithWarpingCanvasEffect) target, value);
    }

    @Override
    public final void onSuccess(WebViewStartUpResult webViewStartUpResult) {
        ((WebViewCompat.WebViewStartUpCallback) target).onSuccess(webViewStartUpResult);
    }
}
