/*
 * Click handler for one keyword row. It looks up the adapter's listener at click time, so a
 * listener set after binding still gets the tap. It then hands that listener the row text captured
 * at bind time.
 */
package com.vivo.space.service.adapter;

import android.view.View;

final class KeywordItemClickListener implements View.OnClickListener {
    final KeyWordDialogeRecycleViewAdapter adapter;
    final String keyword;

    KeywordItemClickListener(KeyWordDialogeRecycleViewAdapter keyWordDialogeRecycleViewAdapter, String keyword) {
        this.adapter = keyWordDialogeRecycleViewAdapter;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        KeyWordDialogeRecycleViewAdapter.KeywordSelectedListener listener = KeyWordDialogeRecycleViewAdapter.getListener(adapter);
        listener.onKeywordSelected(keyword);
    }
}
