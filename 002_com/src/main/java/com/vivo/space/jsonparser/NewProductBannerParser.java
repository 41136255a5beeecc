/*
 * Builds the new-product launch floor from a JSON payload. parseData reads the dataList object and
 * fills a NewProductWrapperData with timestamps. It then runs four section parsers for the
 * pre-sale picture, pre-sale video, live and after-sale sections, each filling its own slot and
 * catching its own errors. computeTimePhase must run after them because it reads their end
 * timestamps, and parseData then adjusts the phase, the tick flag and a flag on the
 * RecommendFloorInfoUtils singleton. switchItemType later picks the small- or large-screen view
 * type for the first such floor in a list.
 */
package com.vivo.space.jsonparser;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.json.JsonParserUtil2;
import app.screen.ScreenSizeUtil;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.LabelInfoBean;
import com.vivo.space.jsonparser.data.LiveTimeStamps;
import com.vivo.space.jsonparser.data.MiddleLiveTimePhase;
import com.vivo.space.jsonparser.data.NewProductCoverData;
import com.vivo.space.jsonparser.data.NewProductLiveData;
import com.vivo.space.jsonparser.data.NewProductVideoBean;
import com.vivo.space.jsonparser.data.NewProductVideoData;
import com.vivo.space.jsonparser.data.NewProductWrapperData;
import com.vivo.space.jsonparser.data.TagInfoBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.NewProductVideoManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新品首发 解析器
 */
public final class NewProductBannerParser extends RecommendBaseParser {

    /**
     * 是否为缓存数据
     * true:为缓存数据
     * false:为服务端请求的数据
     */
    private boolean fromCache;

    /**
     * The flag is copied into every section built by the instance section parsers; parseAfterData
     * is static and never receives it.
     */
    public NewProductBannerParser(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * Returns null for empty input or a missing dataList object. Any JSONException, including one
     * from malformed content, is logged, and the wrapper is returned as filled so far, possibly
     * with every slot empty.
     */
    @Override
    public SortableItem parseData(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        LogUtils.debug("MiddleNewProductParser", "data " + content);
        NewProductWrapperData dataParent = new NewProductWrapperData();
        try {
            JSONObject json = new JSONObject(content);
            JSONObject jsonObject = json.optJSONObject("dataList");
            if (jsonObject == null) {
                return null;
            }
            // Floor-level fields come from the base parser; the recommendIds and showUser values
            // from dataList are then stored on that same object, which every section below is also
            // given.
            RecommendBaseData recommendBaseData = (RecommendBaseData) super.parseData(content);
            String dmpLabel = JsonParserUtil2.getStringOrDefault("recommendIds", jsonObject, null);
            recommendBaseData.setDmpLabel(dmpLabel);
            int showUser = JsonParserUtil2.getInt("showUser", jsonObject);
            recommendBaseData.setDmpLabel(dmpLabel);
            recommendBaseData.setShowUser(showUser);
            dataParent.setRecommendBaseData(recommendBaseData);
            long timeStamp = JsonParserUtil2.getLong("timeStamp", jsonObject);
            // The server timestamp seeds both the server and the local time, and preTimeStamp
            // records the boot-relative clock at parse time, which does not move when the wall
            // clock is changed.
            dataParent.setServerTimeStamp(timeStamp);
            dataParent.setLocalTimeStamp(timeStamp);
            dataParent.setPreTimeStamp(SystemClock.elapsedRealtime());
            dataParent.setFromCache(fromCache);

            //设定楼层排序位置
            dataParent.setSortPosition(recommendBaseData.getFloorPosition() + 1);
            // All four sections must be parsed before computeTimePhase, which reads the end
            // timestamps they store on the wrapper.
            parseBeforeData(jsonObject, recommendBaseData, dataParent);
            parseVideoData(jsonObject, recommendBaseData, dataParent);
            parseLiveData(jsonObject, recommendBaseData, dataParent);
            parseAfterData(jsonObject, recommendBaseData, dataParent);
            computeTimePhase(dataParent);

            //处于开售后阶段但开售数据为空时，强制回到待发售阶段
            if (dataParent.getTimePhase() == MiddleLiveTimePhase.AFTER_PIC
                    && dataParent.getNewProductAfterData() == null) {
                // An after-sale phase without after-sale data, for example when afterPicData was
                // absent or its parser returned null, falls back to the pre-sale picture phase and
                // records that the fallback happened.
                LogUtils.debug("MiddleNewProductParser", "afterPic data is null and force to beforePic");
                dataParent.setTimePhase(MiddleLiveTimePhase.BEFORE_PIC);
                dataParent.setForceToBeforePicByException(true);
            }

            // Type 35 is the small-screen type; switchItemType may switch it to 36 later.
            dataParent.setItemViewType(35);
            // Ticking is off only when neither video nor live data exists and at least one of the
            // pre-sale or after-sale sections does. Example: pre-sale plus after-sale alone gives
            // false; pre-sale plus live gives true; no section at all also gives true, since both
            // halves of the condition fail.
            if ((dataParent.getNewProductBeforeData() != null && dataParent.getNewProductVideoData() == null
                    && dataParent.getNewProductLiveData() == null)
                    || (dataParent.getNewProductAfterData() != null && dataParent.getNewProductVideoData() == null
                    && dataParent.getNewProductLiveData() == null)) {
                //只有待发售或开售后数据时，无需tick
                dataParent.setNeedTick(false);
            } else {
                dataParent.setNeedTick(true);
            }
            // Sets shared state on the floor-info singleton: true exactly when this payload
            // produced a live section.
            RecommendFloorInfoUtils.getInstance().setRecFloorSelected(dataParent.getNewProductLiveData() != null);
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("MiddleNewProductParser", "ImmersiveNewProductParser", e);
        }
        return dataParent;
    }

    /**
     * 待发售
     * 跳转
     */
    public void parseBeforeData(JSONObject json, RecommendBaseData recommendBaseData,
            NewProductWrapperData dataParent) {
        // Fills the pre-sale cover slot from beforePicData. When that object is absent it returns
        // without touching the wrapper, and any exception is logged with the slot left unset.
        // containerSize defaults to the string "0" when missing.
        try {
            NewProductCoverData coverData = new NewProductCoverData();
            JSONObject jsonObject = json.optJSONObject("beforePicData");
            if (jsonObject == null) {
                return;
            }
            String id = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            int resourceType = JsonParserUtil2.getInt("resourceType", jsonObject);
            int imageStyle = JsonParserUtil2.getInt("imageStyle", jsonObject);
            String containerSize = JsonParserUtil2.getStringOrDefault("containerSize", jsonObject, "0");
            String versionCode = JsonParserUtil2.getStringOrDefault("versionCode", jsonObject, null);
            String maskColor = JsonParserUtil2.getStringOrDefault("maskColor", jsonObject, null);
            String floorBgColor = JsonParserUtil2.getStringOrDefault("floorBgColor", jsonObject, null);
            String name = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            int jumpType = JsonParserUtil2.getInt("jumpType", jsonObject);
            String jumpUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", jsonObject, null);
            long startTimeStamp = JsonParserUtil2.getLong("startTimeStamp", jsonObject);
            long endTimeStamp = JsonParserUtil2.getLong("endTimeStamp", jsonObject);
            String imageUrl = JsonParserUtil2.getStringOrDefault("imageUrl", jsonObject, null);
            String foldImageUrl = JsonParserUtil2.getStringOrDefault("foldImageUrl", jsonObject, null);
            // Title and button are parsed from the same section object by fresh
            // MiddleAfterPicParser instances, as in the video and live sections.
            TagInfoBean bannerTitleInfo = new MiddleAfterPicParser().parseBannerTitle(jsonObject);
            LabelInfoBean buttonInfo = new MiddleAfterPicParser().parseButtonInfo(jsonObject);

            coverData.setId(id);
            coverData.setResourceType(resourceType);
            coverData.setImageStyle(imageStyle);
            coverData.setContainerSize(containerSize);
            coverData.setVersionCode(versionCode);
            coverData.setMaskColor(maskColor);
            coverData.setFloorBgColor(floorBgColor);
            coverData.setName(name);
            coverData.setFromCache(fromCache);
            coverData.setJumpType(jumpType);
            coverData.setJumpUrl(jumpUrl);
            coverData.setStartTimeStamp(startTimeStamp);
            coverData.setEndTimeStamp(endTimeStamp);
            coverData.setImgUrl(imageUrl);
            coverData.setFoldImgUrl(foldImageUrl);
            coverData.setBannerTitleInfo(bannerTitleInfo);
            coverData.setButtonInfo(buttonInfo);
            coverData.setRecommendBaseData(recommendBaseData);
            dataParent.setNewProductBeforeData(coverData);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MiddleNewProductParser", "parseBeforeCoverData error", e);
        }
    }

    /**
     * 发售前视频
     * 跳转+视频
     */
    public void parseVideoData(JSONObject json, RecommendBaseData recommendBaseData,
            NewProductWrapperData dataParent) {
        // Reads beforeVideoData with the same common fields as the pre-sale picture, plus regular
        // and fold video URLs and MD5 strings; an absent object or a failure leaves the video slot
        // empty.
        try {
            NewProductVideoData videoData = new NewProductVideoData();
            JSONObject jsonObject = json.optJSONObject("beforeVideoData");
            if (jsonObject == null) {
                return;
            }
            String id = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            int resourceType = JsonParserUtil2.getInt("resourceType", jsonObject);
            int imageStyle = JsonParserUtil2.getInt("imageStyle", jsonObject);
            String containerSize = JsonParserUtil2.getStringOrDefault("containerSize", jsonObject, "0");
            String versionCode = JsonParserUtil2.getStringOrDefault("versionCode", jsonObject, null);
            String maskColor = JsonParserUtil2.getStringOrDefault("maskColor", jsonObject, null);
            String floorBgColor = JsonParserUtil2.getStringOrDefault("floorBgColor", jsonObject, null);
            String name = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            int jumpType = JsonParserUtil2.getInt("jumpType", jsonObject);
            String jumpUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", jsonObject, null);
            long startTimeStamp = JsonParserUtil2.getLong("startTimeStamp", jsonObject);
            long endTimeStamp = JsonParserUtil2.getLong("endTimeStamp", jsonObject);
            String videoMd5 = JsonParserUtil2.getStringOrDefault("videoMd5", jsonObject, null);
            String videoUrl = JsonParserUtil2.getStringOrDefault("videoUrl", jsonObject, null);
            String foldVideoMd5 = JsonParserUtil2.getStringOrDefault("foldVideoMd5", jsonObject, null);
            String foldVideoUrl = JsonParserUtil2.getStringOrDefault("foldVideoUrl", jsonObject, null);
            String imageUrl = JsonParserUtil2.getStringOrDefault("imageUrl", jsonObject, null);
            String foldImageUrl = JsonParserUtil2.getStringOrDefault("foldImageUrl", jsonObject, null);
            TagInfoBean bannerTitleInfo = new MiddleAfterPicParser().parseBannerTitle(jsonObject);
            LabelInfoBean buttonInfo = new MiddleAfterPicParser().parseButtonInfo(jsonObject);

            videoData.setId(id);
            videoData.setResourceType(resourceType);
            videoData.setImageStyle(imageStyle);
            videoData.setContainerSize(containerSize);
            videoData.setVersionCode(versionCode);
            videoData.setMaskColor(maskColor);
            videoData.setFloorBgColor(floorBgColor);
            videoData.setName(name);
            videoData.setFromCache(fromCache);
            videoData.setJumpType(jumpType);
            videoData.setJumpUrl(jumpUrl);
            videoData.setStartTimeStamp(startTimeStamp);
            videoData.setEndTimeStamp(endTimeStamp);

            videoData.setVideoMd5(videoMd5);
            videoData.setVideoUrl(videoUrl);
            NewProductVideoBean videoBean = new NewProductVideoBean();
            videoBean.setVideoUrl(videoUrl);
            videoBean.setVideoMd5(videoMd5);
            // Each video is also registered in the NewProductVideoManager singleton's map, keyed
            // by its MD5, so the registration outlives this wrapper. The fold entry is put second,
            // so if both MD5 strings are equal it replaces the regular one.
            NewProductVideoManager.getInstance().getVideoBeans().put(videoMd5, videoBean);

            videoData.setFoldVideoMd5(foldVideoMd5);
            videoData.setFoldVideoUrl(foldVideoUrl);
            NewProductVideoBean foldVideoBean = new NewProductVideoBean();
            foldVideoBean.setVideoUrl(foldVideoUrl);
            foldVideoBean.setVideoMd5(foldVideoMd5);
            NewProductVideoManager.getInstance().getVideoBeans().put(foldVideoMd5, foldVideoBean);

            videoData.setImgUrl(imageUrl);
            videoData.setFoldImgUrl(foldImageUrl);
            videoData.setBannerTitleInfo(bannerTitleInfo);
            videoData.setButtonInfo(buttonInfo);
            videoData.setRecommendBaseData(recommendBaseData);
            dataParent.setNewProductVideoData(videoData);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MiddleNewProductParser", "parseVideoData error", e);
        }
    }

    /**
     * Fills the live slot from onLiveData. Besides the common fields it keeps the live URL,
     * timePeriod, and afterPicDelayTime, which is stored under the name requestKeyDelayTime.
     */
    public void parseLiveData(JSONObject json, RecommendBaseData recommendBaseData,
            NewProductWrapperData dataParent) {
        try {
            NewProductLiveData liveData = new NewProductLiveData();
            JSONObject jsonObject = json.optJSONObject("onLiveData");
            if (jsonObject == null) {
                return;
            }
            String id = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            int resourceType = JsonParserUtil2.getInt("resourceType", jsonObject);
            int imageStyle = JsonParserUtil2.getInt("imageStyle", jsonObject);
            String containerSize = JsonParserUtil2.getStringOrDefault("containerSize", jsonObject, "0");
            String versionCode = JsonParserUtil2.getStringOrDefault("versionCode", jsonObject, null);
            String maskColor = JsonParserUtil2.getStringOrDefault("maskColor", jsonObject, null);
            String floorBgColor = JsonParserUtil2.getStringOrDefault("floorBgColor", jsonObject, null);
            String name = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            int jumpType = JsonParserUtil2.getInt("jumpType", jsonObject);
            String jumpUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", jsonObject, null);
            int requestKeyDelayTime = JsonParserUtil2.getInt("afterPicDelayTime", jsonObject);
            int timePeriod = JsonParserUtil2.getInt("timePeriod", jsonObject);
            long startTimeStamp = JsonParserUtil2.getLong("startTimeStamp", jsonObject);
            long endTimeStamp = JsonParserUtil2.getLong("endTimeStamp", jsonObject);
            String liveUrl = JsonParserUtil2.getStringOrDefault("liveUrl", jsonObject, null);
            String imageUrl = JsonParserUtil2.getStringOrDefault("imageUrl", jsonObject, null);
            String foldImageUrl = JsonParserUtil2.getStringOrDefault("foldImageUrl", jsonObject, null);
            TagInfoBean bannerTitleInfo = new MiddleAfterPicParser().parseBannerTitle(jsonObject);
            LabelInfoBean buttonInfo = new MiddleAfterPicParser().parseButtonInfo(jsonObject);

            liveData.setId(id);
            liveData.setResourceType(resourceType);
            liveData.setImageStyle(imageStyle);
            liveData.setContainerSize(containerSize);
            liveData.setVersionCode(versionCode);
            liveData.setMaskColor(maskColor);
            liveData.setFloorBgColor(floorBgColor);
            liveData.setName(name);
            liveData.setFromCache(fromCache);
            liveData.setJumpType(jumpType);
            liveData.setJumpUrl(jumpUrl);
            liveData.setRequestKeyDelayTime(requestKeyDelayTime);
            liveData.setTimePeriod(timePeriod);
            liveData.setStartTimeStamp(startTimeStamp);
            liveData.setEndTimeStamp(endTimeStamp);
            liveData.setLiveUrl(liveUrl);
            liveData.setImgUrl(imageUrl);
            liveData.setFoldImgUrl(foldImageUrl);
            liveData.setBannerTitleInfo(bannerTitleInfo);
            liveData.setButtonInfo(buttonInfo);
            liveData.setRecommendBaseData(recommendBaseData);
            dataParent.setNewProductLiveData(liveData);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MiddleNewProductParser", "parseLiveData error", e);
        }
    }

    /**
     * 开售后
     */
    public static void parseAfterData(JSONObject json, RecommendBaseData recommendBaseData,
            NewProductWrapperData dataParent) {
        // Static, so no fromCache flag is applied here. Without an afterPicData object it stores
        // the afterRefreshData string instead and returns, using its own catch so that a failure
        // there is logged under a separate message.
        try {
            JSONObject middleAfterPicData = json.optJSONObject("afterPicData");
            if (middleAfterPicData == null) {
                try {
                    dataParent.setAfterRefreshData(JsonParserUtil2.getStringOrDefault("afterRefreshData",
                            json, null));
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("MiddleNewProductParser", "parseAfterCoverRefreshData error", e);
                }
                return;
            }
            MiddleAfterPicParser picParser = new MiddleAfterPicParser();
            // The section is handed over as a JSON string and parsed again by
            // MiddleAfterPicParser. A null result leaves the after slot empty, which parseData may
            // then turn into a forced pre-sale phase.
            NewProductCoverData afterPicData = picParser.parseNewProductCover(
                    middleAfterPicData.toString(), recommendBaseData);
            if (afterPicData != null) {
                dataParent.setNewProductAfterData(afterPicData);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MiddleNewProductParser", "parseBeforeCoverData error", e);
        }
    }

    public static void computeTimePhase(NewProductWrapperData dataParent) {
        try {
            // resetPhase runs before every computation, and the phase is chosen from the server
            // time in dataList against the three section end timestamps.
            MiddleLiveTimePhase.resetPhase();
            // An absent section contributes an end timestamp of 0. For example, with only pre-sale
            // data ending at 1000, the timestamps passed on are 1000, 0 and 0.
            long beforePicEnd = dataParent.getNewProductBeforeData() != null ? dataParent.getNewProductBeforeData().getEndTimeStamp() : 0;
            long beforeVideoEnd = dataParent.getNewProductVideoData() != null ? dataParent.getNewProductVideoData().getEndTimeStamp() : 0;
            long onLiveEnd = dataParent.getNewProductLiveData() != null ? dataParent.getNewProductLiveData().getEndTimeStamp() : 0;
            long serverTime = dataParent.getServerTimeStamp();
            LogUtils.debug("MiddleNewProductParser", "serverTime: " + serverTime + ", beforePicEnd:" + beforePicEnd + ", beforeVideoEnd:" + beforeVideoEnd + ", onLiveEnd:" + onLiveEnd);
            LiveTimeStamps liveTimeStamps = new LiveTimeStamps(beforePicEnd, beforeVideoEnd, onLiveEnd);
            MiddleLiveTimePhase timePhase = MiddleLiveTimePhase.currentPhase(serverTime, liveTimeStamps);
            // On any exception nothing is assigned here, so the wrapper keeps whatever phase it
            // already had.
            dataParent.setTimePhase(timePhase);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MiddleNewProductParser", "parseTimeLineData error", e);
        }
    }

    /**
     * Updates, in place, only the first NewProductWrapperData in the list: a screen type above 1
     * selects view type 36, and otherwise 35, the same type parseData assigns. A null list, or a
     * list without such a floor, is left unchanged.
     */
    public void switchItemType(Context context, ArrayList<SortableItem> data) {
        if (data == null) {
            return;
        }
        try {
            for (int i = 0; i < data.size(); i++) {
                SortableItem item = data.get(i);
                if (item instanceof NewProductWrapperData) {
                    NewProductWrapperData mDataWrapper = (NewProductWrapperData) item;
                    if (ScreenSizeUtil.getScreenType(context) > 1) {
                        //大屏模式
                        mDataWrapper.setItemViewType(36);
                    } else {
                        //小屏模式
                        mDataWrapper.setItemViewType(35);
                    }
                    // 只处理第一个新品首发楼层
                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MiddleNewProductParser", "switchItemType error", e);
        }
    }
}
