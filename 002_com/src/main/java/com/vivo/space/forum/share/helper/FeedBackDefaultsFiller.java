/*
 * Prepares a fresh feedback share UI bean. After the base setup from BaseShareInitHelper, it fills
 * model, Android version and IMEI with the current device's values, without reading any draft or
 * edit wrapper.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;

import app.device.SystemInfoUtils;

public final class FeedBackDefaultsFiller extends BaseShareInitHelper<ForumShareSuggestActivity.FeedBackShareUIBean> {
    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean shareUIBean, ShareParams intent) {
        ForumShareSuggestActivity.FeedBackShareUIBean uiBean = (ForumShareSuggestActivity.FeedBackShareUIBean) shareUIBean;
        // The base setup runs first, so these device values are written last and are not
        // overwritten by it.
        super.initPostInfo(activity, uiBean, intent);
        uiBean.setFeedbackModel(SystemInfoUtils.getPhoneMarketName());
        uiBean.setAndroidVersion(SystemInfoUtils.getBuildBbkVersion());
        uiBean.setFeedbackImei(ShareInitHelper.getDeviceImei(activity));
        return uiBean;
    }
}
