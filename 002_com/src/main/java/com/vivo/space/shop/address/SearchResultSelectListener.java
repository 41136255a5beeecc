/*
 * When a searched result is tapped, it is passed straight to the target fragment's
 * onActivityResult with that fragment's request code and result code 6484. This search fragment is
 * then popped off the back stack.
 */
package com.vivo.space.shop.address;

import android.content.Intent;
import android.view.View;

import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.shop.address.data.SearchResultBean;

final class SearchResultSelectListener implements View.OnClickListener {
    final MapPositionSearchFragment fragment;
    final SearchResultBean result;

    SearchResultSelectListener(MapPositionSearchFragment fragment, SearchResultBean result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Intent safeIntent = new SafeIntent(intent);
        safeIntent.putExtra("com.vivo.space.ikey.MAP_SEARCH_RESULTBEAN", result);
        // The target fragment receives the bean before the pop, while this fragment is still on
        // the stack.
        fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), 6484, safeIntent);
        fragment.getFragmentManager().popBackStack();
    }
}
