/*
 * Click listener bound to one recommended zone. A click passes the fragment, the zone's index and
 * its bean to the static selectZone helper. Index and bean are captured at construction, so a
 * rebuilt zone list needs new listeners.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import com.vivo.space.forum.entity.ForumZoneDto;

public final class RecommendZoneClickListener implements View.OnClickListener {
    public final AbsShareFragment fragment;
    public final int zoneIndex;
    public final ForumZoneDto.ForumSendPostRecommendZoneBean zoneBean;

    public RecommendZoneClickListener(AbsShareFragment fragment, int zoneIndex, ForumZoneDto.ForumSendPostRecommendZoneBean forumSendPostRecommendZoneBean) {
        this.fragment = fragment;
        this.zoneIndex = zoneIndex;
        this.zoneBean = forumSendPostRecommendZoneBean;
    }

    @Override
    public final void onClick(View view) {
        AbsShareFragment.selectZone(this.fragment, this.zoneIndex, this.zoneBean);
    }
}
