/*
 * When a nearby result is tapped, it is returned as the map activity's result under result code
 * 6482 and the activity finishes, so the starter receives the bean in its result callback.
 */
package com.vivo.space.shop.address;

import android.content.Intent;
import android.view.View;

import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.shop.address.data.SearchResultBean;

final class SearchResultClickListener implements View.OnClickListener {
    final MapPositionFragment fragment;
    final SearchResultBean result;

    SearchResultClickListener(MapPositionFragment fragment, SearchResultBean result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // The explicit component does not start anything; the intent only carries the extra back
        // through setResult.
        Intent intent = new Intent(fragment.getActivity(), CreateNewAddressActivity.class);
        Intent safeIntent = new SafeIntent(intent);
        safeIntent.putExtra("com.vivo.space.ikey.MAP_SEARCH_RESULTBEAN", result);
        fragment.getActivity().setResult(6482, safeIntent);
        fragment.getActivity().finish();
    }
}
