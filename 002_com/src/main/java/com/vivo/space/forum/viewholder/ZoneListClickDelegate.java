/*
 * Binds zone list rows whose click either picks a zone or opens it, depending on whether the
 * fragment is in tag selection mode. A click reaches trackAndOpenForum, which reports a trace
 * event with the row's category, forum id, position and name. In selection mode it then records
 * the zone as commonly used and posts a zone event; otherwise it opens the "/forum/newZone" path
 * with the forum id.
 */
package com.vivo.space.forum.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.stats.VivoDataReportUtils;
import com.vivo.space.forum.activity.fragment.ZoneFragment;
import com.vivo.space.forum.db.ZoneListDto;
import com.vivo.space.forum.utils.ForumZoneListHelper;

import forum.delegate.ItemClickListener;

import java.util.HashMap;

public final class ZoneListClickDelegate extends AbsZoneListItemDelegate {

    private final ZoneFragment fragment;

    public ZoneListClickDelegate(ZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ZoneListDto dto) {
        super.onBindViewHolder(holder, dto);

        // INVISIBLE keeps the icon's space, so rows line up the same way in both modes.
        if (fragment.isSelectTag()) {
            holder.getLeadIconView().setVisibility(View.INVISIBLE);
        } else {
            holder.getLeadIconView().setVisibility(View.VISIBLE);
        }
        holder.getRootView().setOnClickListener(new ItemClickListener(dto, this, holder, 0));
    }

    public static void trackAndOpenForum(
                                         ZoneListDto dto,
                                         ZoneListClickDelegate delegate,
                                         ViewHolder holder) {
        // A null or empty name or forum id ends the click with no report and no navigation.
        if (dto.getName() == null || dto.getName().length() == 0 ||
            dto.getForumId() == null || dto.getForumId().length() == 0) {
            return;
        }

        String categoryString = dto.getClassName();
        String forumIdString1 = dto.getForumId();
        // Uses the layout position at click time, so it reflects the row's current place.
        String positionString = String.valueOf(holder.getLayoutPosition());
        String nameString = dto.getName();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("category", categoryString);
        map.put("forum_id", forumIdString1);
        map.put("position", positionString);
        map.put("forum_name", nameString);
        VivoDataReportUtils.reportTraceImmediateEvent(1,
                "001|019|01|077",
                map);

        ZoneFragment fragment = delegate.fragment;

        // The mode is read again at click time rather than taken from bind.
        if (fragment.isSelectTag()) {
            ForumZoneListHelper.updateCommonUsedDb(dto.getForumId());
            String name = dto.getName();
            String forumId = dto.getForumId();
            fragment.postZoneEvent(dto.getForumType(), name, forumId);
        } else {
            androidx.constraintlayout.core.a_2.a("/forum/newZone").withString("forumId", dto.getForumId()).navigation();
        }
    }
}
