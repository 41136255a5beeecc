/*
 * List adapter for SpecialItem rows whose binding is handed entirely to the static
 * ForumPlaySkillBlockFragment.bindItem, passing along the fragment it was built with, while the
 * superclass receives the context, list and layout id.
 */
package com.vivo.space.forum.playskill;

import android.content.Context;

import adapter.BaseListAdapter;
import adapter.ViewHolder;

import com.vivo.space.forum.playskill.data.SpecialItem;

import java.util.List;

final class BlockSpecialAdapter extends BaseListAdapter<SpecialItem> {
    final ForumPlaySkillBlockFragment fragment;

    BlockSpecialAdapter(ForumPlaySkillBlockFragment fragment, List list, Context context, int layoutId) {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    @Override
    public final void bindView(ViewHolder holder, int position, List<SpecialItem> items) {
        ForumPlaySkillBlockFragment.bindItem(fragment, holder, position, items);
    }
}
