/*
 * Fills a feedback share UI bean from the edit wrapper of an existing post, on top of the base
 * setup from EditWrapperInitHelper. After super.initPostInfo runs, each feedback field is read
 * from the wrapper's FeedBackBean. Text fields with no value become empty strings, and the type id
 * becomes 0. Model, Android version and IMEI are handled differently: when missing or blank they
 * take the current device's values, so the bean still carries device details. If getEditWrapper
 * returns null, the bean comes back with only the base fields set.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;

import app.device.SystemInfoUtils;
import kotlin.text.StringsKt;

public final class FeedBackBeanLoader extends EditWrapperInitHelper<ForumShareSuggestActivity.FeedBackShareUIBean> {
    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity act, AbsShareActivity.ShareUIBean uiBean, ShareParams intent) {
        ForumShareSuggestActivity.FeedBackShareUIBean bean = (ForumShareSuggestActivity.FeedBackShareUIBean) uiBean;
        // The base setup runs before any feedback field is copied, and getEditWrapper is read only
        // after it.
        super.initPostInfo(act, bean, intent);

        ShareMomentEditWrapperBean wrapper = getEditWrapper();
        // With no wrapper, none of the feedback fields below are written, and they keep whatever
        // the bean already held.
        if (wrapper == null) return bean;
        String zoneId = wrapper.getZoneId();
        bean.setZoneId(zoneId == null ? "" : zoneId);
        // getFeedBackBean is read again for each field, and a null FeedBackBean yields that
        // field's default: "" for text, or 0 for the type id.
        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean = wrapper.getFeedBackBean();
        String frequencyText = feedBackBean != null ? feedBackBean.getFrequencyText() : null;
        if (frequencyText == null) frequencyText = "";
        bean.setFrequency(frequencyText);

        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean1 = wrapper.getFeedBackBean();
        // 0 is the type id stored when the wrapper has no feedback data.
        int feedBackType = feedBackBean1 != null ? feedBackBean1.getFeedBackType() : 0;
        bean.setFeedBackTypeId(feedBackType);
        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean2 = wrapper.getFeedBackBean();
        String feedBackTypeName = feedBackBean2 != null ? feedBackBean2.getFeedBackTypeName() : null;
        if (feedBackTypeName == null) feedBackTypeName = "";
        bean.setFeedBackTypeName(feedBackTypeName);

        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean3 = wrapper.getFeedBackBean();
        String logType = feedBackBean3 != null ? feedBackBean3.getLogType() : null;
        if (logType == null) logType = "";
        bean.setLogType(logType);


        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean4 = wrapper.getFeedBackBean();
        String feedBackModel = feedBackBean4 != null ? feedBackBean4.getFeedBackModel() : null;
        // Blank text counts as missing here. For example, a stored model of " " is replaced by the
        // phone's market name.
        if (feedBackModel == null ||
                StringsKt.isBlank(feedBackModel)) {
            feedBackModel = SystemInfoUtils.getPhoneMarketName();
        }
        if (feedBackModel == null) {
            feedBackModel = SystemInfoUtils.getPhoneMarketName();
        }
        bean.setFeedbackModel(feedBackModel);

        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean5 = wrapper.getFeedBackBean();
        String androidVersion = feedBackBean5 != null ? feedBackBean5.getAndroidVersion() : null;
        if (androidVersion == null ||
                StringsKt.isBlank(androidVersion)) {
            // As with the model, a blank stored version falls back to the device's build version.
            androidVersion = SystemInfoUtils.getBuildBbkVersion();
        }
        if (androidVersion == null) {
            androidVersion = SystemInfoUtils.getBuildBbkVersion();
        }
        bean.setAndroidVersion(androidVersion);

        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean6 = wrapper.getFeedBackBean();
        String feedBackTypeImei = feedBackBean6 != null ? feedBackBean6.getFeedBackTypeImei() : null;
        if (feedBackTypeImei == null ||
                StringsKt.isBlank(feedBackTypeImei)) {
            // Unlike the other two device fallbacks, the IMEI is looked up through the activity.
            feedBackTypeImei = ShareInitHelper.getDeviceImei(act);
        }
        if (feedBackTypeImei == null) {
            feedBackTypeImei = ShareInitHelper.getDeviceImei(act);
        }
        bean.setFeedbackImei(feedBackTypeImei);

        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean7 = wrapper.getFeedBackBean();
        String logId = feedBackBean7 != null ? feedBackBean7.getLogId() : null;
        // The log id and phone number fall back to "" rather than to a device value.
        if (logId == null) logId = "";
        bean.setLogId(logId);

        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean8 = wrapper.getFeedBackBean();
        String phoneNum = feedBackBean8 != null ? feedBackBean8.getPhoneNum() : null;
        if (phoneNum == null) phoneNum = "";
        bean.setPhoneNum(phoneNum);
        return bean;
    }
}
