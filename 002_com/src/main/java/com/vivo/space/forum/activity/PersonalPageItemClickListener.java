/*
 * Item click listener for a personal page menu list that forwards the captured list, the activity
 * and the clicked position to the activity's static menu selection handler.
 */
package com.vivo.space.forum.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class PersonalPageItemClickListener implements AdapterView.OnItemClickListener {
    public final PersonalPageWithTabActivity activity;
    public final ArrayList list;

    public PersonalPageItemClickListener(ArrayList arrayList, PersonalPageWithTabActivity personalPageWithTabActivity) {
        this.list = arrayList;
        this.activity = personalPageWithTabActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i10, long j10) {
        // The row id is ignored; selection goes by position in the list given at construction.
        PersonalPageWithTabActivity.onMenuItemSelected(this.list, this.activity, i10);
    }
}
