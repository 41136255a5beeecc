/*
 * Callback contract with three notifications: a start, an effect start that passes two
 * LiveStreamActivity values, an optional cover holder, an optional TabAndTrailCallbackAdapter and
 * the effect view type, and an error given as a string.
 */
package live.effect;

import androidx.annotation.Nullable;

import com.vivo.dynamiceffect.bean.DynamicConfig;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.forum.share.activity.TabAndTrailCallbackAdapter;
import com.vivo.space.live.view.CoverageRefreshHolder;

public interface LiveEffectListener {

    void onStart();

    void onEffectStart(LiveStreamActivity liveStreamActivity, LiveStreamActivity liveStreamActivity9,
                       @Nullable CoverageRefreshHolder dynamicEffectCoverHolder,
                       @Nullable TabAndTrailCallbackAdapter dynamicEffectView, DynamicConfig.DynamicEffectViewType type);

    void onEffectError(String error);
}
