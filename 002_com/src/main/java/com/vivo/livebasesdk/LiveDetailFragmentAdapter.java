/*
 * Pager adapter that builds one LiveBaseVideoDetailFragment per room in a list it shares with
 * LiveStreamActivity. Changes the activity makes to that list decide the count and items the pager
 * sees after notifyDataSetChanged. Each new fragment receives its room item and index as
 * arguments, and LiveManager is told of the stream switch before the fragment is built.
 */
package com.vivo.livebasesdk;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vivo.live.baselibrary.livebase.ui.BaseFragmentStatePagerAdapter;
import com.vivo.livebasesdk.bean.BaseLiveItem;

import java.util.ArrayList;

import liveroom.LiveManager;

public class LiveDetailFragmentAdapter extends BaseFragmentStatePagerAdapter {
    private final LiveStreamActivity activity;
    /**
     * Returned for every item from getItemPosition. -1 is PagerAdapter.POSITION_UNCHANGED, so
     * notifyDataSetChanged never marks an existing page as removed.
     */
    private int positionInvalid = -1;
    private final ArrayList<BaseLiveItem> liveItems;

    public LiveDetailFragmentAdapter(LiveStreamActivity liveStreamActivity, FragmentManager fragmentManager, ArrayList<BaseLiveItem> arrayList) {
        super(fragmentManager);
        this.liveItems = arrayList;
        this.activity = liveStreamActivity;
    }

    public final void clearItems() {
        ArrayList<BaseLiveItem> arrayList = this.liveItems;
        // The list is the activity's own liveItems, so this empties that list as well.
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public final int getCount() {
        return this.liveItems.size();
    }

    @Override
    public final Fragment getItem(int i) {
        BaseLiveItem baseLiveItem = this.liveItems.get(i);
        LiveManager.getInstance().onStreamSwitch(this.activity, baseLiveItem.roomId, i);
        Fragment liveBaseVideoDetailFragment = new LiveBaseVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("live_base_item", baseLiveItem);
        bundle.putSerializable("cur_pos", Integer.valueOf(i));
        liveBaseVideoDetailFragment.setArguments(bundle);
        return liveBaseVideoDetailFragment;
    }

    @Override
    public final int getItemPosition(@NonNull Object obj) {
        return this.positionInvalid;
    }
}
