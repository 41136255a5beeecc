package com.vivo.space.branotro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.recycle.LoadState2;

/**
 * Opens the manual detail page for a tapped row and passes that row's flag as the detail_type
 * extra.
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
            // The row position indexes getItems directly. The list must therefore match the
            // adapter rows and hold LoadState2 items.
            intent.putExtra("detail_type", ((LoadState2) BranotroManualListActivity.getItems(branotroManualListActivity).get(i)).isExposed());
            branotroManualListActivity.startActivity(intent);
        }
    }
}
