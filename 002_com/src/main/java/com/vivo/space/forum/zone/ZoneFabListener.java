/*
 * When the zone page's floating button is pressed down, opens the send-post result dialog for this
 * zone. It passes the fixed arguments "142" and 2, two empty strings, the forum id and the zone
 * name.
 */
package com.vivo.space.forum.zone;

import com.vivo.space.forum.entity.ForumZoneDto;
import com.vivo.space.forum.utils.ForumExtend;

public final class ZoneFabListener implements com.torviria.widget.button.fab.FabLightEffectHelper.FabTouchListener {
    final NewZoneDetailActivity activity;

    ZoneFabListener(NewZoneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchDown() {
        NewZoneDetailActivity activity = this.activity;
        String str = activity.forumId;
        // A null forum id becomes an empty string, and the zone name gets the same fallback below,
        // so the dialog receives empty text instead of null.
        String forumId = str == null ? "" : str;
        ForumZoneDto.ForumZoneContentBean zoneContent = NewZoneDetailActivity.getZoneContent(activity);
        String zoneName = zoneContent != null ? zoneContent.getName() : null;
        String zoneName2 = zoneName == null ? "" : zoneName;
        ForumExtend.showSendPostResultDialog(this.activity, "142", 2, "", "", forumId, zoneName2);
    }
}
