/*
 * Pager adapter for the image preview screen. It reads the activity's image list on every call,
 * reports that list's size as the page count, and builds a fresh preview fragment for each page.
 * Each fragment carries that page's BigImageObject as a parcelable argument.
 */
package com.vivo.space.forum.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.forum.utils.ForumImagePreviewFragment;

final class ForumImagePagerAdapter extends FragmentStatePagerAdapter {
    final ForumImagePreViewActivity activity;

    ForumImagePagerAdapter(ForumImagePreViewActivity forumImagePreViewActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = forumImagePreViewActivity;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of throwing.
        return ForumImagePreViewActivity.getImageList(this.activity) == null ? 0 : ForumImagePreViewActivity.getImageList(this.activity).size();
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public final Fragment getItem(int i10) {
        // The pager asks only for positions below getCount, so the list is non-null here unless it
        // changes between the two calls.
        BigImageObject bigImageObject = (BigImageObject) ForumImagePreViewActivity.getImageList(this.activity).get(i10);
        ForumImagePreviewFragment forumImagePreviewFragment = new ForumImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("OBJECT_DATA_KEY", bigImageObject);
        forumImagePreviewFragment.setArguments(bundle);
        // Each new fragment gets its own ImagePreviewFullCallback built around this adapter.
        forumImagePreviewFragment.setFullPreviewListener(new ImagePreviewFullCallback(this));
        return forumImagePreviewFragment;
    }
}
