/*
 * An adapter that implements several callback interfaces at once, each casting target to the one
 * class it serves. Pull-to-refresh reloads a follow feed. accept either resets the privacy-click
 * flag and reports the stored agreement version, or hands a loaded response to a store view model.
 * The light-effect callbacks rotate a render node, resize a glow trail or end an outer-glow
 * animation. Only accept looks at type; the other methods ignore it, so each instance must be
 * registered only for the callback its target matches, or the cast throws ClassCastException.
 */
package com.vivo.space.forum.activity.fragment;

import android.text.TextUtils;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.shop.experiencestore.ExperienceBaseResponse;
import com.vivo.space.shop.experiencestore.ExperienceStoreViewModel;
import com.vivo.space.utils.AgreementVersionManager;
import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.edgelight.TrailFlowInnerGlowEffect;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowVibrancyEffect;

import lighteffect.animation.AnimationConfig;
import app.util.function.ValueConsumer;
import app.refresh.OnRefreshCallback;
import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import app.render2.RenderTree;

public final class AskHandler implements OnRefreshCallback, ValueConsumer, BaseLightEffect.RedrawListener, AnimationConfig.EndListener, AnimationConfig.ValueListener {
    public final Object target;
    public final int type;

    public AskHandler(Object object, int i) {
        type = i;
        target = object;
    }

    @Override
    public void onRefresh(VSmartRefreshLayout refreshLayout) {
        FollowFragment.onRefreshData((FollowFragment) this.target);
    }

    @Override
    public void accept(Object obj) {
        switch (type) {
            case 1:
                AgreementVersionManager manager = (AgreementVersionManager) this.target;
                // z ends up true only when the user is not new, and it becomes the second argument
                // of reportAgreement.
                boolean z = false;
                // The click flag is cleared before the version check, so it is reset even when no
                // version is stored.
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.PRIVATE_CLICK", false);
                String string = SettingPreferences.getInstance().getString("com.vivo.space.spkey.PRIVATE_VERSION", "");
                boolean isNewUser = PrivacyUtils.isNewUser();
                if (!isNewUser) {
                    z = true;
                }
                // An empty or missing stored version (the default is "") skips reporting; obj is
                // never used in this case.
                if (!TextUtils.isEmpty(string)) {
                    manager.reportAgreement(string, z);
                    return;
                }
                return;
            default:
                // Here obj must be the loaded ExperienceBaseResponse.
                ExperienceStoreViewModel.onLoadSuccess((ExperienceStoreViewModel) this.target, (ExperienceBaseResponse) obj);
                return;
        }
    }

    @Override
    public void onValueChanged2(float f) {
        RenderTree.RoundRectNode node = (RenderTree.RoundRectNode) this.target;
        // Maps f linearly onto a rotation: f = 0 gives -30, f = 0.5 gives -15, and f = 1 gives 0.
        node.setRotation((f * 30.0f) + -30.0f);
    }

    @Override
    public void onBoundsChanged() {
        TrailFlowInnerGlowEffect.updateTrailLength((TrailFlowInnerGlowEffect) target);
    }

    @Override
    public void onEnd() {
        ((FullFlowOuterGrowVibrancyEffect) target).onAnimationEnd();
    }
}
