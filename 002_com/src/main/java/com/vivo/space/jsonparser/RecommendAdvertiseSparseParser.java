/*
 * Parses a recommend floor response into a SparseArray whose key 2 holds a list of AdvertiseBanner
 * objects of bannerType 2 or 5, each tagged with item view type 0 or 1 for static or video
 * display. Floor-level fields come from the inherited RecommendBaseParser via baseData and are
 * copied onto each banner. Each dataList entry adds its own links, images, video and an optional
 * time-limited activity, and the constructor flag decides whether banners carrying an activity are
 * dropped. Non-empty input always yields a SparseArray, empty when dataList is missing, no banner
 * qualifies or a parse error occurs before the list is stored.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.AdvertiseBanner;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.SpaceCommonUtil;
import app.json.JsonParserUtil2;
import app.util7.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecommendAdvertiseSparseParser extends RecommendBaseParser {
    /**
     * max 24 hours
     */
    private static final long MAX_BEGIN_TIME_DIFF = 1000 * 60 * 60 * 24;

    /**
     * max 48 hours
     */
    private static final long MAX_OVER_TIME_DIFF = 1000 * 60 * 60 * 48;

    /**
     * When true, every banner with an attached activity is skipped; when false, only those whose
     * activity count is not 1.
     */
    private boolean keepActivityBanners;

    public RecommendAdvertiseSparseParser(boolean keepActivityBanners){
        this.keepActivityBanners = keepActivityBanners;
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogUtils.debug("RecommendAdvertisBannerParser", "data " + data);
        // Created before parsing so every non-empty input returns a non-null, possibly empty,
        // array.
        SparseArray<Object> sparseArray = new SparseArray<>();
        List<AdvertiseBanner> bannerList = new ArrayList<>();
        try {
            JSONObject sourceJson = new JSONObject(data);
            JSONArray result = JsonParserUtil2.getJsonArray("dataList", sourceJson);
            if (null == result) {
                // A missing dataList gives an empty array rather than null.
                return sparseArray;
            }
            // The base call parses the JSON again and fills baseData with the floor fields that
            // are copied onto each banner below.
            baseData = (RecommendBaseData) super.parseData(data);
            // Comma-joined activity ids for buttonStatus 1 and 2; ids 4 then 6 give "4,6".
            StringBuffer presignActivityId = null;
            StringBuffer represignActivityId = null;
            JSONObject dataList;
            String strId;
            String strName;
            int intType;
            String strLinkUrlBot;
            String strGoodsLink;
            String strFoldImgUrl;
            String recommendIds;
            int showUser;
            int forwardType;
            int forwardType2;
            int layPostion;
            int top;
            int sourceType;
            int fullDoInAd;
            VideoData videoData;
            String requestId;
            for (int i = 0, len = result.length(); i < len; i++) {
                dataList = result.getJSONObject(i);

                strId = JsonParserUtil2.getStringOrDefault("id", dataList, null);
                strName = JsonParserUtil2.getStringOrDefault("name", dataList, null);
                intType = JsonParserUtil2.getInt("bannerType", dataList);
                String activityId = JsonParserUtil2.getStringOrDefault("id", dataList, null);
                String linkUrl = JsonParserUtil2.getStringOrDefault("linkUrl", dataList, null);
                String imageUrl = JsonParserUtil2.getStringOrDefault("imgUrl", dataList, null);
                strLinkUrlBot = JsonParserUtil2.getStringOrDefault("linkUrl2", dataList, null);
                strGoodsLink = JsonParserUtil2.getStringOrDefault("imgUrl2", dataList, null);
                strFoldImgUrl = JsonParserUtil2.getStringOrDefault("foldImgUrl", dataList, null);
                recommendIds = JsonParserUtil2.getStringOrDefault("recommendIds", dataList, null);
                showUser = JsonParserUtil2.getInt("showUser", dataList);
                forwardType = JsonParserUtil2.getInt("forwardType", dataList);
                forwardType2 = JsonParserUtil2.getInt("forwardType2", dataList);
                // Converts the server's position to start at 0, so layPosition 3 becomes 2.
                layPostion = JsonParserUtil2.getInt("layPosition", dataList) - 1;
                top = JsonParserUtil2.getInt("top", dataList);
                sourceType = JsonParserUtil2.getInt("sourceType",
                        dataList);
                fullDoInAd = JsonParserUtil2.getInt("livingLabel", dataList);
                videoData = CommonParserHelper.parseVideoObject(JsonParserUtil2.getJsonObject("video", dataList));

                if (null != videoData) {
                    // The entry id becomes the video id and the still image becomes its
                    // background. A null or non-numeric id throws, ending the loop before the list
                    // is stored, so the result is empty.
                    videoData.setVid(Integer.parseInt(strId));
                    videoData.setVideoBg(imageUrl);
                }

                // Only the exact string "1" for playMode counts; applied to videoData once the
                // banner exists.
                boolean isVideoBanner =
                        "1". equals(JsonParserUtil2.
                                getStringOrDefault("playMode", dataList, null));

                AdvertiseBanner.BannerActivity bannerActivity = null;
                JSONObject activityJsonObject = JsonParserUtil2.getJsonObject("activity", dataList);

                if (null != activityJsonObject) {
                    long beginTimeDiff = JsonParserUtil2.getLong("beginTimeDiff", activityJsonObject);
                    long overTimeDiff = JsonParserUtil2.getLong("overTimeDiff", activityJsonObject);
                    // Attached only if beginTimeDiff is at most 24 hours and is positive or paired
                    // with an overTimeDiff in (0, 48 hours]. Example: begin 0 and over 172,800,000
                    // passes; begin 0 and over 0 fails; begin 86,400,001 fails. A failing activity
                    // leaves bannerActivity null, so the skip check below ignores it.
                    boolean isActivity = beginTimeDiff <= MAX_BEGIN_TIME_DIFF &&
                            (beginTimeDiff > 0 || overTimeDiff <= MAX_OVER_TIME_DIFF && overTimeDiff > 0);
                    if (isActivity) {
                        int activity_id = JsonParserUtil2.getInt("activityId", activityJsonObject);
                        int status = JsonParserUtil2.getInt("status", activityJsonObject);
                        int originNum = JsonParserUtil2.getInt("originNum", activityJsonObject);
                        int presign = JsonParserUtil2.getInt("buttonStatus", activityJsonObject);
                        String brief = JsonParserUtil2.getStringOrDefault("brief", activityJsonObject, null);
                        if (presign == 1) {
                            // for vivo forum thread links the thread id is used as the activity id
                            String host = StringUtils2.getUrlHost(linkUrl);
                            // For hosts ending in the checked suffix, the activity id is replaced
                            // by a thread id. That id comes from a tid query value in a viewthread
                            // link, or else from getThreadIdFromDash.
                            if (!TextUtils.isEmpty(host) && host.endsWith(".vivo.com.cn")) {
                                String tidValue = SpaceCommonUtil.extractParamValue(
                                        linkUrl,"mod=viewthread", "tid=\\d{1,50}");
                                if (TextUtils.isEmpty(tidValue)) {
                                    tidValue = SpaceCommonUtil.getThreadIdFromDash(linkUrl);
                                }
                                if (!TextUtils.isEmpty(tidValue)) {
                                    // A value beyond int range or otherwise unparsable is logged
                                    // and the JSON activityId stays.
                                    try {
                                        activity_id = Integer.parseInt(tidValue);
                                    } catch (NumberFormatException e) {
                                        LogUtils.errorWithThrowable(
                                                "RecommendAdvertisBannerParser", "NumberFormatException", e);
                                    }
                                }
                            }
                        }
                        bannerActivity = new AdvertiseBanner.BannerActivity(activity_id, status,
                                beginTimeDiff, overTimeDiff, originNum, presign, brief);

                        // Only buttonStatus 1 and 2 are collected; other values still produce a
                        // BannerActivity.
                        if (presign == 1) {
                            if (presignActivityId == null) {
                                presignActivityId = new StringBuffer();
                                presignActivityId.append(activity_id);
                            } else {
                                presignActivityId.append(",").append(activity_id);
                            }
                        } else if (presign == 2) {
                            if (represignActivityId == null) {
                                represignActivityId = new StringBuffer();
                                represignActivityId.append(activity_id);
                            } else {
                                represignActivityId.append(",").append(activity_id);
                            }
                        }
                    }
                }
                requestId = JsonParserUtil2.getStringOrDefault("requestId", dataList, null);
                AdvertiseBanner advertiseBanner = new AdvertiseBanner(strName,
                        activityId, intType,
                        imageUrl,
                        linkUrl,
                        strGoodsLink,
                        strLinkUrlBot,
                        forwardType,
                        forwardType2,
                        layPostion,
                        sourceType,
                        bannerActivity, requestId);
                advertiseBanner.setId(strId);
                advertiseBanner.setTopValue(top);
                advertiseBanner.setVideoData(videoData);
                advertiseBanner.setFoldImgUrl(strFoldImgUrl);
                advertiseBanner.setRightDescript(strName);
                advertiseBanner.setDmpLabel(recommendIds);
                advertiseBanner.setShowUser(showUser);
                advertiseBanner.setLivingLabel(fullDoInAd);

                // Copies floor position, background colour, jump link, floor type, title and
                // subtitle from the base parse onto the banner.
                if (null != baseData) {
                    advertiseBanner.setFloorPosition(baseData.getFloorPosition());
                    advertiseBanner.setBackgroundcolor(baseData.getBackgroundcolor());
                    advertiseBanner.setJumplink(baseData.getJumplink());
                    advertiseBanner.setFloorType(baseData.getFloorType());
                    advertiseBanner.setTitle(baseData.getTitle());
                    advertiseBanner.setSubTitle(baseData.getSubTitle());
                }

                if (null != videoData) {
                    videoData.setBannerPlay(isVideoBanner);
                }

                // Only bannerType 2 or 5 reaches the list; other types are built and discarded.
                if (intType == 2 || intType == 5) {
                    // Example: with keepActivityBanners false, count 1 keeps the banner and count
                    // 3 skips it. With the flag true, any banner with an activity is skipped.
                    // Banners without an activity are kept in both cases.
                    if (null != bannerActivity && (bannerActivity.getCount() != 1 || keepActivityBanners)) {
                        continue;
                    }
                    // View type 0 for a static banner and 1 when isVideoBanner() reports video.
                    if (!advertiseBanner.isVideoBanner()){
                        advertiseBanner.setItemViewType(0);
                    } else {
                        advertiseBanner.setItemViewType(1);
                    }
                    bannerList.add(advertiseBanner);
                }
            }
            // Key 2 is added only when at least one banner qualified, so callers see an empty
            // array otherwise.
            if (!bannerList.isEmpty()) {
                sparseArray.append(2, bannerList);
            }
            return sparseArray;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("RecommendAdvertisBannerParser", "ex", e);
        }
        return sparseArray;
    }

}
