/*
 * Item click listener for the sort popup on the post detail list: it hands the popup, the
 * activity, the option list, the sort label view and the clicked position to the activity's static
 * handler.
 */
package com.vivo.space.forum.activity;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVListPopupWindow;

import java.util.ArrayList;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayList items;
    public final SpaceTextView sortTextView;
    public final ForumPostDetailListActivity activity;
    public final SpaceVListPopupWindow popupWindow;

    public PopupItemClickListener(SpaceVListPopupWindow spaceVListPopupWindow, ForumPostDetailListActivity forumPostDetailListActivity, ArrayList arrayList, SpaceTextView spaceTextView) {
        this.popupWindow = spaceVListPopupWindow;
        this.activity = forumPostDetailListActivity;
        this.items = arrayList;
        this.sortTextView = spaceTextView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Of the click data, only the position is forwarded; the clicked view and the row id are
        // not.
        ForumPostDetailListActivity.onSortItemSelected(this.popupWindow, this.activity, this.items, this.sortTextView, i);
    }
}
