/*
 * Same shape as the block special adapter: a SpecialItem list adapter that keeps the fragment it
 * was constructed with and forwards every bindView call, unchanged, to
 * ForumPlaySkillBlockFragment.bindItem for that fragment.
 */
package com.vivo.space.forum.playskill;

import android.content.Context;

import adapter.BaseListAdapter;
import adapter.ViewHolder;

import com.vivo.space.forum.playskill.data.SpecialItem;

import java.util.List;

final class BlockSpecialListAdapter extends BaseListAdapter<SpecialItem> {
    final ForumPlaySkillBlockFragment fragment;

    BlockSpecialListAdapter(ForumPlaySkillBlockFragment fragment, List list, Context context, int layoutId) {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    @Override
    public final void bindView(ViewHolder holder, int position, List<SpecialItem> items) {
        ForumPlaySkillBlockFragment.bindItem(fragment, holder, position, items);
    }
}
