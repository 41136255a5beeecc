/*
 * State-saving fragment pager adapter that shows the preview activity's big-image list one page
 * per image. It reads the list from the activity on each call instead of copying it, so the count
 * follows the activity's current list.
 */
package com.vivo.space.forum.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.forum.utils.ForumImagePreviewFragment;

final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    ImagePagerAdapter(ForumNewImagePreViewActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        ForumNewImagePreViewActivity activity = this.activity;
        // A missing list counts as zero pages rather than failing.
        if (ForumNewImagePreViewActivity.getBigImageObjects(activity) == null) {
            return 0;
        }
        return ForumNewImagePreViewActivity.getBigImageObjects(activity).size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Relies on the pager requesting only positions below getCount, so the list is non-null
        // and the index is in range here.
        BigImageObject imageObject = (BigImageObject) ForumNewImagePreViewActivity.getBigImageObjects(this.activity).get(position);
        ForumImagePreviewFragment fragment = new ForumImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("OBJECT_DATA_KEY", imageObject);
        fragment.setArguments(bundle);
        // Each page gets its own callback wrapping this adapter, which ties full-preview events
        // back to the pager's activity.
        fragment.setFullPreviewListener(new FullPreviewCallback(this));
        return fragment;
    }

    /**
     * Source of the image list for both getCount and getItem.
     */
    final ForumNewImagePreViewActivity activity;
}
