/*
 * Supplies the view-holder factories for the message detail list. Each call returns a new
 * read-only list of two new factories, in a fixed order: the detail info creator first, then the
 * office info creator.
 */
package com.vivo.space.message;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.message.viewholder.NormalMessageDetailOfficeInfoViewHolder;
import com.vivo.space.service.viewholder.NormalMessageDetailInfoViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class NormalMessageDetailViewHolders implements Function0 {
    @Override
    public final Object invoke() {
        int i10 = NormalMessageDetailActivity.STATIC_ZERO;
        return CollectionsKt.listOf(new SmartRecyclerViewBaseViewHolder.ViewHolderFactory[]{new NormalMessageDetailInfoViewHolder.Creator(), new NormalMessageDetailOfficeInfoViewHolder.ViewHolderCreator()});
    }
}
