/*
 * On click, opens the custom service page with a bundle that carries the robot search key string
 * from resources.
 */
package com.vivo.space.branotro.activity;

import android.os.Bundle;
import android.view.View;

import com.vivo.space.branotro.R;

import app.router.PageNavigator;

public final class SearchRobotClickListener implements View.OnClickListener {

    final BranotroDetailBottomSheetDialog detailFragment;

    SearchRobotClickListener(BranotroDetailBottomSheetDialog detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View v) {
        // 跳转机器人
        BranotroDetailBottomSheetDialog fragment = detailFragment;
        // getActivity() is dereferenced twice, so the dialog must still be attached to an activity
        // when the click arrives.
        String searchKey = fragment.getActivity().getString(R.string.space_branotro_ctservice_robot_key_branotro);
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        // The key is supplied but marked as not to be shown.
        bundle.putBoolean("showSearchKey", false);
        bundle.putString("source", "1");
        bundle.putBoolean("intentBundle", true);
        PageNavigator.openCustomService(fragment.getActivity(), 106, bundle);
    }
}
