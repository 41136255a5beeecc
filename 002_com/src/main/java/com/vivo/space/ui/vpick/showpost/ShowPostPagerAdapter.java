package com.vivo.space.ui.vpick.showpost;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;

import java.util.ArrayList;

/**
 * The header pager of a show post: one page per picture of the post. When the post's first entry
 * is a video, page 0 is the header video fragment; every other page shows its picture at its
 * height-to-width ratio (0.6 when the entry has no size).
 */
final class ShowPostPagerAdapter extends FragmentStatePagerAdapter {
    private final VpickShowPostDetailFragment fragment;
    private final VPickShowPostDetailBean.DataBean detailBean;

    ShowPostPagerAdapter(VpickShowPostDetailFragment fragment, FragmentManager fm,
            VPickShowPostDetailBean.DataBean detailBean) {
        super(fm);
        this.fragment = fragment;
        this.detailBean = detailBean;
    }

    @Override
    public Fragment getItem(int position) {
        VpickShowHeaderVideoFragment videoFragment = VpickShowPostDetailFragment.getHeaderVideoFragment(fragment);
        if (position == 0 && videoFragment != null) {
            return videoFragment;
        }
        ArrayList<VPickShowPostDetailBean.DataBean.ImageDtosBean> images = VpickShowPostDetailFragment.getImageList(fragment);
        VPickShowPostDetailBean.DataBean.ImageDtosBean image = images.get(position);
        float ratio;
        if (image.getHeight() > 0 && image.getWidth() > 0) {
            ratio = image.getHeight() * 1f / image.getWidth();
        } else {
            ratio = 0.6f;
        }
        Bundle args = new Bundle();
        args.putString("image", image.getBestOriginUrl());
        args.putFloat("ratio", ratio);
        args.putInt("index", position);
        args.putParcelable("imagesBean", detailBean);
        VpickShowPostPhotoFragment photoFragment = new VpickShowPostPhotoFragment();
        photoFragment.setArguments(args);
        return photoFragment;
    }

    @Override
    public int getCount() {
        return VpickShowPostDetailFragment.getImageList(fragment).size();
    }
}
