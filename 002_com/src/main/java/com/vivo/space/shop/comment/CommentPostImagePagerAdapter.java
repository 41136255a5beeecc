/*
 * Pages over a fragment list held by CommentPostImagePreviewActivity and returns its existing
 * fragment instances instead of building new ones. getCount and getItem both read that list, so
 * page positions follow the list order.
 */
package com.vivo.space.shop.comment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

final class CommentPostImagePagerAdapter extends FragmentStatePagerAdapter {

    final CommentPostImagePreviewActivity activity;

    CommentPostImagePagerAdapter(CommentPostImagePreviewActivity activity,FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return CommentPostImagePreviewActivity.getFragments(this.activity).size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) CommentPostImagePreviewActivity.getFragments(this.activity).get(position);
    }
}
