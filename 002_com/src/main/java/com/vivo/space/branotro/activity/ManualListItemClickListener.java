package com.vivo.space.branotro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.recycle.LoadState2;

/**
 * Opens the manual detail page for a tapped row and passes that row's text as the detail_type
 * extra, which the detail page uses as its title and looks up in its guidance array.
 */
final class ManualListItemClickListener implements AdapterView.OnItemClickListener {
    final BranotroManualListActivity activity;

    ManualListItemClickListener(BranotroManualListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // positions 0 and 4 open no detail page
        if (i != 0 && i != 4) {
            BranotroManualListActivity branotroManualListActivity = activity;
            Intent intent = new Intent(branotroManualListActivity, BranotroManualDetailActivity.class);
            // The row position indexes getManualItems directly. The list must therefore match the
            // adapter rows and hold LoadState2 items.
            intent.putExtra("detail_type", ((LoadState2) BranotroManualListActivity.getManualItems(branotroManualListActivity).get(i)).getValue());
            branotroManualListActivity.startActivity(intent);
        }
    }
}
