/*
 * Kotlin Function0 that looks up a view on demand. Type 0 returns the ViewPager with id vp from
 * the message center activity, and any other type returns the RecyclerView out_gift_list from an
 * OutGiftLayout.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.ui.floatingwindow.OutGiftLayout;

import kotlin.jvm.functions.Function0;

public final class ViewLookupFunction implements Function0 {
    public final KeyEvent.Callback target;
    public final int type;

    public ViewLookupFunction(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    public final Object invoke() {
        KeyEvent.Callback callback = this.target;
        // findViewById runs on each invoke and returns null if the id is not in the current view
        // hierarchy.
        switch (type) {
            case 0:
                int i = NewForumMessageCenterActivity.DEFAULT_STATE;
                return (ViewPager) ((NewForumMessageCenterActivity) callback).findViewById(R.id.vp);
            default:
                return (RecyclerView) ((OutGiftLayout) callback).findViewById(R.id.out_gift_list);
        }
    }
}
