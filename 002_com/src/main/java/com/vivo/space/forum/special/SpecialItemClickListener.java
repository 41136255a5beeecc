/*
 * Click listener for a special list item: it opens SpecialDetailActivity and passes the item's sid
 * and url as extras.
 */
package com.vivo.space.forum.special;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vivo.space.forum.entity.SpecialListBean;

public final class SpecialItemClickListener implements View.OnClickListener {
    public final AbsSpecialPicDelegate delegate;
    public final SpecialListBean listBean;
    public final AbsSpecialPicDelegate.ViewHolder viewHolder;
    public final Context context;

    public SpecialItemClickListener(AbsSpecialPicDelegate delegate, SpecialListBean listBean, AbsSpecialPicDelegate.ViewHolder viewHolder, Context context) {
        this.delegate = delegate;
        this.listBean = listBean;
        this.viewHolder = viewHolder;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.viewHolder.getLayoutPosition();
        this.delegate.getClass();
        // The explicit intent targets SpecialDetailActivity and is started from the context passed
        // in at construction, not from the clicked view's context.
        Intent intent = new Intent(this.context, SpecialDetailActivity.class);
        intent.putExtra("com.vivo.space.ikey.SPECIAL_SID", this.listBean.getSid());
        intent.putExtra("com.vivo.space.ikey.SPECIAL_BANNER", this.listBean.getUrl());
        // The source extra is true on every click from this path, while sid and url are read from
        // the bean at click time.
        intent.putExtra("com.vivo.space.ikey.SPECIAL_SOURCE", true);
        this.context.startActivity(intent);
    }
}
