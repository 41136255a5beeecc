/*
 * Runs one of four click actions, picked by the type code given at construction. Type 0 reloads
 * the zone detail. Type 1 asks the prize fragment for the second prize. Type 2 opens network
 * settings using the video overlay's context. Any other code sets the play-skill activity's title
 * bar back to home.
 */
package com.vivo.space.forum.zone;

import android.content.Context;
import android.view.View;

import app.componentutil.ComponentCommonUtil;
import app.obveto.NetConnectUtil;

import com.vivo.space.forum.playskill.ForumPlaySkillActivity;
import com.vivo.space.live.fragment.GetPrizeInfoFragment;
import com.vivo.space.ui.vpick.showpost.VideoOverlayView;

public final class ZoneActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target comes first, then the type. The target must be an instance of the class that the
     * chosen branch casts to.
     */
    public ZoneActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object itemType = this.target;
        switch (type) {
            case 0:
                NewZoneDetailActivity.reloadZoneDetail((NewZoneDetailActivity) itemType);
                break;
            case 1:
                GetPrizeInfoFragment.requestSecondPrize((GetPrizeInfoFragment) itemType);
                break;
            case 2:
                Context context = ((VideoOverlayView) itemType).getContext();
                boolean logControlEnabled = ComponentCommonUtil.logControlEnabled;
                NetConnectUtil.openNetworkSettings(context);
                break;
            default:
                int i = ForumPlaySkillActivity.DEFAULT_TAB_INDEX;
                ((ForumPlaySkillActivity) itemType).setTiTleBackToHome();
                break;
        }
    }
}
