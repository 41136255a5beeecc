/*
 * Makes a header back control act like the system back key by calling onBackPressed on the
 * header's context, which must be an Activity.
 */
package com.vivo.space.search.widget;

import android.app.Activity;
import android.view.View;

final class SearchHeaderBackListener implements View.OnClickListener {
    final SearchHeader searchHeader;

    SearchHeaderBackListener(SearchHeader searchHeader) {
        this.searchHeader = searchHeader;
    }

    @Override
    public void onClick(View v) {
        ((Activity) searchHeader.getContext()).onBackPressed();
    }
}
