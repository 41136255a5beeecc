/*
 * Binds zone rows for a zone picker. Each row gets day or night text colors and a hidden lead
 * icon. A click goes through openForum, which hands the zone's name and forum id to a
 * ForumZoneSelectCallback.
 */
package com.vivo.space.forum.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dimen.ResourceUtils;
import com.vivo.space.forum.db.ZoneListDto;
import com.vivo.space.forum.share.fragment.ForumZoneSelectCallback;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;

import forum.delegate.DispatchClickListener;

public final class ZoneListForumDelegate extends AbsZoneListItemDelegate {

    private final ForumZoneSelectCallback host;

    public ZoneListForumDelegate(ForumZoneSelectCallback host) {
        this.host = host;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ZoneListDto dto) {
        super.onBindViewHolder(holder, dto);


        LibExtendHelper.setViewNightMode(0, holder.getNameView());
        // Text colors are chosen from the context's night mode on every bind, because recycled
        // rows may keep colors from an earlier bind.
        if (LibExtendHelper.isContextNightMode(holder.itemView.getContext())) {
            holder.getNameView().setTextColor(ResourceUtils.getColor2(R.color.color_e6ffffff));
            holder.getLivesCountView().setTextColor(ResourceUtils.getColor2(R.color.color_80ffffff));
            holder.getPostCountView().setTextColor(ResourceUtils.getColor2(R.color.color_80ffffff));
        } else {
            holder.getNameView().setTextColor(ResourceUtils.getColor2(com.vivo.space.forum.R.color.space_forum_color_ff000000));
            holder.getLivesCountView().setTextColor(ResourceUtils.getColor2(R.color.color_999999));
            holder.getPostCountView().setTextColor(ResourceUtils.getColor2(R.color.color_999999));
        }
        // Hidden in every case, while still keeping its space.
        holder.getLeadIconView().setVisibility(View.INVISIBLE);
        holder.getRootView().setOnClickListener(new DispatchClickListener(0, this, dto));
    }

    /**
     * Null values are replaced before the callback: a missing name becomes an empty string and a
     * missing forum id becomes a single space, so the host never receives null.
     */
    public static void openForum(ZoneListForumDelegate delegate, ZoneListDto dto) {
        ForumZoneSelectCallback host = delegate.host;
        String name = dto.getName();
        if (name == null) {
            name = "";
        }

        String tid = dto.getForumId();
        if (tid == null) {
            tid = " ";
        }

        host.onZoneSelected(name, tid);
    }

}
