/*
 * Turns a JSON payload for a top-of-page new product launch floor into a TopNewProductWrapperData
 * that holds up to four phase blocks: a picture before launch, a video before launch, a live
 * stream and a picture after launch. parseData reads the shared "dataList" object and runs the
 * four block parsers in a fixed order. It then resolves the current phase from the server
 * timestamp and each block's end time, and derives the tab index and the tick flag from that
 * phase. Along the way it writes shared singleton state: floor offset, preload, tab index and
 * check flags in RecommendFloorInfoUtils, the video map in NewProductVideoManager, and a request
 * time in RecommendPagePreferences that expires cached results after a day. switchItemType later
 * picks the wrapper's view type from the screen type.
 */
package com.vivo.space.jsonparser;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import app.json.JsonParserUtil2;
import app.screen.ScreenSizeUtil;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.ContentLinkBean;
import com.vivo.space.jsonparser.data.ItemInfoBean;
import com.vivo.space.jsonparser.data.NewProductVideoBean;
import com.vivo.space.jsonparser.data.ProductDetailBean;
import com.vivo.space.jsonparser.data.SpecInfoBean;
import com.vivo.space.jsonparser.data.TopLiveTimePhase;
import com.vivo.space.jsonparser.data.TopNewProductCoverData;
import com.vivo.space.jsonparser.data.TopNewProductOnLiveData;
import com.vivo.space.jsonparser.data.TopNewProductVideoData;
import com.vivo.space.jsonparser.data.TopNewProductWrapperData;
import com.vivo.space.jsonparser.data.TopPhaseTimeConfig;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PcModeUtils;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.NewProductVideoManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.RecommendPagePreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新品首发模板整体数据解析
 */
public final class TopImmersiveNewProductParser extends RecommendBaseParser {
    private static final String TAG = "TopImmersiveNewProductParser";
    /**
     * Copied onto the wrapper and onto every block built here. It also decides whether the
     * pending-data and popup flags and the stored request time are written, and whether the
     * one-day expiry check applies.
     */
    private boolean fromCache;

    public TopImmersiveNewProductParser(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * Returns null for empty input, a missing dataList, a JSONException, or cached data older than
     * a day; otherwise it returns the filled wrapper. Each block parser catches its own
     * exceptions, so a broken block only leaves that block null and does not fail the whole parse.
     */
    @Override
    public SortableItem parseData(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        LogUtils.d(TAG, "data " + json);
        TopNewProductWrapperData result = new TopNewProductWrapperData();
        try {
            JSONObject jsonData = new JSONObject(json);
            JSONObject dataList = jsonData.optJSONObject("dataList");
            if (dataList == null) {
                return null;
            }
            // The base parser reads the same JSON string. This one RecommendBaseData object is
            // then handed to every block parser, so the dmp label and showUser set here are
            // visible through each block.
            RecommendBaseData recommendBaseData =
                    (RecommendBaseData) super.parseData(json);
            String daMpLabel = JsonParserUtil2.getStringOrDefault("recommendIds", dataList, null);
            int showUser = JsonParserUtil2.getInt("showUser", dataList);
            recommendBaseData.setDmpLabel(daMpLabel);
            recommendBaseData.setShowUser(showUser);
            result.setRecommendBaseData(recommendBaseData);
            // The local timestamp starts out equal to the server time. preTimeStamp records
            // SystemClock.elapsedRealtime(), a monotonic clock that wall-clock changes do not
            // affect.
            long serverTimeStamp = JsonParserUtil2.getLong("timeStamp", dataList);
            result.setServerTimeStamp(serverTimeStamp);
            result.setLocalTimeStamp(serverTimeStamp);
            result.setFromCache(fromCache);
            result.setPreTimeStamp(SystemClock.elapsedRealtime());
            // Must be set before the block parsers run, because each of them copies
            // result.isAppointStatus() into its block.
            result.setAppointStatus(JsonParserUtil2.getBoolean("appointStatus", dataList));
            //beforePic-------------------------------------------------
            parseBeforeCoverData(dataList, recommendBaseData, result);
            //videoPic-------------------------------------------------
            NewProductVideoManager.getInstance().getVideoBeans().clear();
            // The shared video map is cleared just before this call, so after parsing it holds at
            // most the single entry that parseVideoData adds. It stays empty when there is no
            // beforeVideoData.
            parseVideoData(dataList, recommendBaseData, result);
            //onLive-------------------------------------------------
            parseLiveData(dataList, recommendBaseData, result);
            //afterPic-------------------------------------------------
            parseAfterCoverData(dataList, recommendBaseData, result);
            // Runs only after all four block parsers, because it reads each block's end time; a
            // block that was not parsed counts as end time 0.
            resolveTimePhase(result);
            // Default view type. switchItemType may later replace it based on the screen type.
            result.setItemViewType(33);

            // Only a fresh network result sets the pending-data flag, which is true only when the
            // resolved phase is ON_LIVE, and marks the popup data as loaded.
            if (!fromCache) {
                RecommendFloorInfoUtils.getInstance().setHasPendingData(
                        result.getTimePhase() == TopLiveTimePhase.ON_LIVE);
                NewProductPopupManager.getInstance().setNewProductDataLoaded(true);
            }

            // Works on the phase as first resolved, before the fallback below. For AFTER_PIC with
            // no after block, that case returns without touching the tab index.
            updateMaterialType(result);
            // 处于 afterPic 期，afterPic却无数据
            if (result.getTimePhase() == TopLiveTimePhase.AFTER_PIC
                    && result.getTopNewProductAfterData() == null) {
                // The phase drops back to BEFORE_PIC and a flag records that the change was
                // forced. This happens even when no before block was parsed either.
                LogUtils.d(TAG, "afterPic data is null and force to beforePic");
                result.setTimePhase(TopLiveTimePhase.BEFORE_PIC);
                result.setForceToBeforePicByException(true);
            }

            // Ticking is off only when a picture block stands without video or live data: a before
            // or after picture exists and both the video and live blocks are null. Example: before
            // plus live gives true; before plus after only gives false; no blocks at all gives
            // true, because neither half of the condition matches.
            if ((result.getTopNewProductBeforeData() != null && result.getTopNewProductVideoData() == null && result.getTopNewProductOnLiveData() == null)
                    || (result.getTopNewProductAfterData() != null && result.getTopNewProductVideoData() == null && result.getTopNewProductOnLiveData() == null)) {
                result.setNeedTick(false);
            } else {
                result.setNeedTick(true);
            }

            // Set on every parse, cached or not. It is true only when a live block was parsed.
            RecommendFloorInfoUtils.getInstance().setRecFloorChecked(result.getTopNewProductOnLiveData() != null);

            // Cached data is rejected when the last network parse was more than 24 * 3600 * 1000 =
            // 86,400,000 ms ago. With no stored time the default 0 makes the gap huge, so a cache
            // read before any network parse returns null. The shared state written above has
            // already changed by the time this null is returned.
            if (fromCache) {
                long lastRequestTime = RecommendPagePreferences.getInstance().getLong(
                        "IMMERSIVE_TOP_NEW_PRODUCT_REQUEST_TIME", 0L);
                if (System.currentTimeMillis() - lastRequestTime > 24 * 3600 * 1000) {
                    LogUtils.d(TAG, "cache data and exceed one day");
                    return null;
                }
            }
        } catch (JSONException e) {
            // A JSONException returns null before the stored request time is touched.
            LogUtils.e(TAG, "parse TopImmersiveNewProduct error", e);
            return null;
        }

        LogUtils.d(TAG, "mIsFromCache = " + fromCache + " and return result");
        // Written only for network results, not for cached ones. The one-day check above reads
        // this value.
        if (!fromCache) {
            RecommendPagePreferences.getInstance().putLong(
                    "IMMERSIVE_TOP_NEW_PRODUCT_REQUEST_TIME",
                    System.currentTimeMillis());
        }
        return result;
    }

    /**
     * Only the first TopNewProductWrapperData in the list is changed, because the loop returns
     * right after it. Screen types above 1 get view type 34 and all others get 33. An exception
     * from the screen lookup is logged and leaves the type as it was.
     */
    public void switchItemType(Context context, ArrayList<SortableItem> data) {
        if (data == null) {
            return;
        }
        try {
            for (SortableItem item : data) {
                if (item instanceof TopNewProductWrapperData) {
                    int screenType = ScreenSizeUtil.getScreenType(context);
                    if (screenType > 1) {
                        item.setItemViewType(34);
                        return;
                    }
                    item.setItemViewType(33);
                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "switchItemType error", e);
        }
    }

    /**
     * Maps the resolved phase to the floor tab index. In desk mode every branch that sets an index
     * uses -1. Otherwise the picture phases use their block's materialType, and the video and live
     * phases use 1. A null phase makes the switch throw, which is only logged and leaves the index
     * untouched.
     */
    private static void updateMaterialType(TopNewProductWrapperData data) {
        try {
            switch (data.getTimePhase()) {
                case AFTER_PIC: {
                    if (data.getTopNewProductAfterData() != null) {
                        if (PcModeUtils.isDeskModeDisplay(BaseApplication.getInstance().getApplicationContext())) {
                            RecommendFloorInfoUtils.getInstance().setRecFloorTabIndex(-1);
                        } else {
                            RecommendFloorInfoUtils.getInstance().setRecFloorTabIndex(
                                    data.getTopNewProductAfterData().getMaterialType());
                        }
                    }
                    // A picture phase whose block is missing returns here without setting any
                    // index.
                    return;
                }

                case BEFORE_PIC: {
                    if (data.getTopNewProductBeforeData() != null) {
                        if (PcModeUtils.isDeskModeDisplay(BaseApplication.getInstance().getApplicationContext())) {
                            RecommendFloorInfoUtils.getInstance().setRecFloorTabIndex(-1);
                        } else {
                            RecommendFloorInfoUtils.getInstance().setRecFloorTabIndex(
                                    data.getTopNewProductBeforeData().getMaterialType());
                        }
                    }
                    return;
                }

                case BEFORE_VIDEO:
                case ON_LIVE: {
                    boolean focusClearTabIndex = PcModeUtils.isDeskModeDisplay(BaseApplication.getInstance().getApplicationContext());
                    int appointTabIndex = focusClearTabIndex ? -1 : 1;
                    RecommendFloorInfoUtils.getInstance().setRecFloorTabIndex(appointTabIndex);
                    return;
                }

                default: {
                    RecommendFloorInfoUtils.getInstance().setRecFloorTabIndex(-1);
                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setCurrentMaterialType error", e);
        }
    }

    /**
     * Static and public, so it can be re-run on a wrapper that already exists. The offset is
     * cleared to 0 first and set again only for BEFORE_PIC. If an exception is logged, the wrapper
     * keeps its previous phase.
     */
    public static void resolveTimePhase(TopNewProductWrapperData item) {
        try {
            TopLiveTimePhase.resetPhase();
            item.setOffsetTime(0L);

            long beforePicEndTime = 0;
            if (item.getTopNewProductBeforeData() != null) {
                beforePicEndTime = item.getTopNewProductBeforeData().getEndTimeStamp();
            }
            long beforeVideoEndTime = 0;
            if (item.getTopNewProductVideoData() != null) {
                beforeVideoEndTime = item.getTopNewProductVideoData().getEndTimeStamp();
            }
            long onLiveEndTime = 0;
            if (item.getTopNewProductOnLiveData() != null) {
                onLiveEndTime = item.getTopNewProductOnLiveData().getEndTimeStamp();
            }
            long afterPicEndTime = 0;
            if (item.getTopNewProductAfterData() != null) {
                afterPicEndTime = item.getTopNewProductAfterData().getEndTimeStamp();
            }

            // The phase is judged against the server's timestamp from the payload, not the device
            // clock.
            long now = item.getServerTimeStamp();

            TopPhaseTimeConfig config = new TopPhaseTimeConfig(beforePicEndTime,
                    beforeVideoEndTime, onLiveEndTime, afterPicEndTime);
            TopLiveTimePhase currentPhase =
                    TopLiveTimePhase.currentPhase(now, config);
            // The offset is how long the before picture has left. Example: before end 1,000,000
            // and server time 400,000 resolve to BEFORE_PIC with an offset of 600,000.
            if (currentPhase == TopLiveTimePhase.BEFORE_PIC) {
                item.setOffsetTime(beforePicEndTime - now);
            }
            item.setTimePhase(currentPhase);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseTimeLineData error", e);
        }
    }

    /**
     * Without an afterPicData object, only the afterRefreshData string is kept, read from the same
     * dataList level. Otherwise parsing goes to TopAfterPicParser; if it returns null or any other
     * type, the after block stays unset.
     */
    public void parseAfterCoverData(JSONObject jsonObj, RecommendBaseData recommendBaseData,
                                    TopNewProductWrapperData result) {
        try {
            JSONObject afterPicData = jsonObj.optJSONObject("afterPicData");
            if (afterPicData == null) {
                try {
                    result.setAfterRefreshData(JsonParserUtil2.getStringOrDefault("afterRefreshData", jsonObj, null));
                } catch (Exception e) {
                    LogUtils.e(TAG, "parseAfterCoverRefreshData error", e);
                }
                return;
            }
            SortableItem item = new TopAfterPicParser().parseData(afterPicData.toString());
            if (item instanceof TopNewProductCoverData) {
                result.setTopNewProductAfterData((TopNewProductCoverData) item);
                // The nested parser's result gets this parser's fromCache flag, the shared base
                // data and the appointment status, matching the other blocks.
                result.getTopNewProductAfterData().setFromCache(fromCache);
                result.getTopNewProductAfterData().setRecommendBaseData(recommendBaseData);
                result.getTopNewProductAfterData().setAppointStatus(result.isAppointStatus());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parseAfterCoverData error", e);
        }
    }

    /**
     * Builds the before picture block field by field. The block is attached to the wrapper only at
     * the end, so an exception after the empty check leaves the before block null, even though the
     * floor offset and preload flags may already be set.
     */
    public void parseBeforeCoverData(JSONObject jsonObj, RecommendBaseData recommendBaseData,
                                     TopNewProductWrapperData result) {
        try {
            TopNewProductCoverData data = new TopNewProductCoverData();
            JSONObject beforePicData = jsonObj.optJSONObject("beforePicData");
            if (beforePicData == null) {
                return;
            }
            String id = JsonParserUtil2.getStringOrDefault("id", beforePicData, null);
            int resourceType = JsonParserUtil2.getInt("resourceType", beforePicData);
            String name = JsonParserUtil2.getStringOrDefault("name", beforePicData, null);
            String foldImgUrl = JsonParserUtil2.getStringOrDefault("foldImgUrl", beforePicData, null);
            String imgUrl = JsonParserUtil2.getStringOrDefault("imgUrl", beforePicData, null);
            int imgHeight = JsonParserUtil2.getInt("imgHeight", beforePicData);
            int jumpType = JsonParserUtil2.getInt("jumpType", beforePicData);
            long startTimeStamp = JsonParserUtil2.getLong("startTimeStamp", beforePicData);
            long endTimeStamp = JsonParserUtil2.getLong("endTimeStamp", beforePicData);
            String jumpUrl = JsonParserUtil2
                    .getStringOrDefault("jumpUrl", beforePicData, null);
            int materialType = JsonParserUtil2.getInt("materialType", beforePicData);
            int delayTime = JsonParserUtil2.getInt("delayTime", beforePicData);
            int timePeriod = JsonParserUtil2.getInt("timePeriod", beforePicData);
            String appointActivityId = JsonParserUtil2.getStringOrDefault("appointActivityId", beforePicData, null);
            data.setId(id);
            data.setResourceType(resourceType);
            data.setName(name);
            data.setFoldImgUrl(foldImgUrl);
            data.setImgUrl(imgUrl);

            data.setImgHeight(imgHeight);
            LogUtils.d(TAG, "parseBeforeCoverData and set imgHeight = " + imgHeight);
            // imgHeight feeds shared floor state: the offset equals the height, and the floor
            // counts as preloaded only for a positive height, so a height of 0 gives false.
            RecommendFloorInfoUtils.getInstance().setRecFloorOffset(imgHeight);
            RecommendFloorInfoUtils.getInstance().setRecFloorPreloaded(imgHeight > 0);

            data.setJumpType(jumpType);
            data.setStartTimeStamp(startTimeStamp);
            data.setEndTimeStamp(endTimeStamp);
            data.setJumpUrl(jumpUrl);
            data.setMaterialType(materialType);
            data.setDelayTime(delayTime);
            data.setTimePeriod(timePeriod);
            data.setAppointStatus(result.isAppointStatus());
            data.setAppointActivityId(appointActivityId);
            data.setRecommendBaseData(recommendBaseData);
            data.setFromCache(fromCache);
            ContentLinkBean contentLinkBean = new TopAfterPicParser().parseContent(beforePicData);
            data.setContent(contentLinkBean);
            ArrayList<ItemInfoBean> listPublicity =
                    new TopAfterPicParser().parseBubbles(beforePicData);
            // The flag ends true if any non-null bubble has level 1, and the loop stops there.
            // Otherwise it takes false from the last non-null bubble, and it keeps the block's
            // default when every entry is null. Example: levels [2, null, 1] set false, skip the
            // null, then set true and break.
            if (!ArouterLogger.isListEmpty(listPublicity)) {
                for (int i = 0; i < listPublicity.size(); i++) {
                    ItemInfoBean jsonItemInfo = listPublicity.get(i);
                    if (jsonItemInfo == null) {
                        continue;
                    }
                    //level 为 1 时需要请求预约人数
                    if (jsonItemInfo.getLevel() == 1) {
                        data.setNeedRequestAppointNumber(true);
                        break;
                    } else {
                        data.setNeedRequestAppointNumber(false);
                    }
                }
            }
            data.setBubbleList(listPublicity);
            ArrayList<ProductDetailBean> tsList =
                    new TopAfterPicParser().parseBottomPublicity(beforePicData);
            data.setBottomPublicityList(tsList);

            result.setTopNewProductBeforeData(data);
            // The dark material flag is true only when materialType is exactly 1.
            result.setMaterialDarkType(materialType == 1);

            result.setCommonButtonColor(contentLinkBean.getShareUrl());
        } catch (Exception e) {
            LogUtils.e(TAG, "parseBeforeCoverData error", e);
        }
    }

    /**
     * Builds the before video block, registers its URL and MD5 in the shared video map, and
     * mirrors both onto the wrapper. The wrapper's video block is set only near the end, so a
     * failure earlier leaves it null.
     */
    public void parseVideoData(JSONObject jsonObj, RecommendBaseData recommendBaseData,
                               TopNewProductWrapperData result) {
        try {
            TopNewProductVideoData data = new TopNewProductVideoData();
            JSONObject easData = jsonObj.optJSONObject("beforeVideoData");
            if (easData == null) {
                return;
            }

            String id = JsonParserUtil2.getStringOrDefault("id", easData, null);
            int resourceType = JsonParserUtil2.getInt("resourceType", easData);
            String name = JsonParserUtil2.getStringOrDefault("name", easData, null);
            String videoUrl = JsonParserUtil2.getStringOrDefault("videoUrl", easData, null);
            String videoMd5 = JsonParserUtil2.getStringOrDefault("videoMd5", easData, null);

            int jumpType = JsonParserUtil2.getInt("jumpType", easData);
            String jumpUrl = JsonParserUtil2
                    .getStringOrDefault("jumpUrl", easData, null);
            long startTimeStamp = JsonParserUtil2.getLong("startTimeStamp", easData);
            long endTimeStamp = JsonParserUtil2.getLong("endTimeStamp", easData);
            String appointActivityId = JsonParserUtil2.getStringOrDefault("appointActivityId", easData, null);
            int delayTime = JsonParserUtil2.getInt("delayTime", easData);
            int timePeriod = JsonParserUtil2.getInt("timePeriod", easData);

            String backgroundColour = JsonParserUtil2.getStringOrDefault("backgroundColour", easData, null);
            // In Android's ARGB ints, 0 means fully transparent black.
            int backgroundColor = 0;
            try {
                backgroundColor = Color.parseColor(backgroundColour);
            } catch (Exception e) {
                // missing or malformed colour keeps 0
            }
            data.setBackgroundColor(backgroundColor);

            data.setId(id);
            data.setResourceType(resourceType);
            data.setName(name);
            data.setVideoUrl(videoUrl);
            data.setVideoMd5(videoMd5);

            NewProductVideoBean videoBean = new NewProductVideoBean();
            videoBean.setVideoUrl(videoUrl);
            videoBean.setVideoMd5(videoMd5);
            // The entry is keyed by MD5 and added before the block is attached to the wrapper. A
            // later exception can therefore leave a map entry while the wrapper has no video
            // block.
            NewProductVideoManager.getInstance().getVideoBeans().put(videoMd5, videoBean);

            data.setJumpType(jumpType);
            data.setFromCache(fromCache);
            data.setJumpUrl(jumpUrl);
            data.setStartTimeStamp(startTimeStamp);
            data.setEndTimeStamp(endTimeStamp);
            data.setAppointActivityId(appointActivityId);
            data.setDelayTime(delayTime);
            data.setTimePeriod(timePeriod);
            data.setAppointStatus(result.isAppointStatus());
            data.setRecommendBaseData(recommendBaseData);
            ContentLinkBean contentLinkBean = new TopAfterPicParser().parseContent(easData);
            data.setContent(contentLinkBean);
            ArrayList<SpecInfoBean> tsList = parsePublicityList(easData);
            // Same scan rule as the bubble loop, keyed on type 1: the first non-null type-1 entry
            // sets true and stops; otherwise the last non-null entry leaves false.
            if (!ArouterLogger.isListEmpty(tsList)) {
                for (int i = 0; i < tsList.size(); i++) {
                    SpecInfoBean jsonTs = tsList.get(i);
                    if (jsonTs == null) {
                        continue;
                    }
                    //type 为 1 时需要请求预约人数
                    if (jsonTs.getType() == 1) {
                        data.setNeedRequestAppointNumber(true);
                        break;
                    } else {
                        data.setNeedRequestAppointNumber(false);
                    }
                }
            }
            data.setPublicityList(tsList);

            result.setTopNewProductVideoData(data);

            // The wrapper keeps its own copy of the video URL and MD5 alongside the block.
            result.setVideoUrl(videoUrl);
            result.setVideoMd5(videoMd5);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseVideoData error", e);
        }
    }

    /**
     * Returns an empty list when there is no publicityList array, and one SpecInfoBean per element
     * otherwise. If any element is not a JSON object, getJSONObject throws and the method returns
     * null, dropping the entries already read.
     */
    private static ArrayList<SpecInfoBean> parsePublicityList(JSONObject jsonObj) {
        try {
            ArrayList<SpecInfoBean> tsList = new ArrayList<>();
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("publicityList", jsonObj);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemInfo = jsonArray.getJSONObject(i);
                    // The keys go to differently named setters: title to name, subTitle to value,
                    // textColor to unit, appointNum to hint, popularValue to label and
                    // publicityType to type.
                    String name = JsonParserUtil2.getStringOrDefault("title", itemInfo, null);
                    String value = JsonParserUtil2.getStringOrDefault("subTitle", itemInfo, null);
                    String unit = JsonParserUtil2.getStringOrDefault("textColor", itemInfo, null);
                    String hint = JsonParserUtil2.getStringOrDefault("appointNum", itemInfo, null);
                    String label = JsonParserUtil2.getStringOrDefault("popularValue", itemInfo, null);
                    int type = JsonParserUtil2.getInt("publicityType", itemInfo);

                    SpecInfoBean spec = new SpecInfoBean();
                    spec.setName(name);
                    spec.setValue(value);
                    spec.setUnit(unit);
                    spec.setType(type);
                    spec.setHint(hint);
                    spec.setLabel(label);
                    tsList.add(spec);
                }
            }

            return tsList;
        } catch (JSONException e) {
            LogUtils.e(TAG, "parsePublicity error", e);
            return null;
        }
    }

    /**
     * Builds the live block. Besides its own fields it copies the title, plan id and test id from
     * the shared base data, so a null recommendBaseData throws here and the live block is dropped
     * through the caught exception.
     */
    public void parseLiveData(JSONObject jsonObj, RecommendBaseData recommendBaseData,
                              TopNewProductWrapperData result) {
        try {
            TopNewProductOnLiveData data = new TopNewProductOnLiveData();
            JSONObject onLiveData = jsonObj.optJSONObject("onLiveData");
            if (onLiveData == null) {
                return;
            }
            String id = JsonParserUtil2.getStringOrDefault("id", onLiveData, null);
            int resourceType = JsonParserUtil2.getInt("resourceType", onLiveData);
            String name = JsonParserUtil2.getStringOrDefault("name", onLiveData, null);
            String liveUrl = JsonParserUtil2.getStringOrDefault("liveUrl", onLiveData, null);
            String liveCoverImg = JsonParserUtil2.getStringOrDefault("liveCoverImg", onLiveData, null);
            long startTimeStamp = JsonParserUtil2.getLong("startTimeStamp", onLiveData);
            long endTimeStamp = JsonParserUtil2.getLong("endTimeStamp", onLiveData);
            int jumpType = JsonParserUtil2.getInt("jumpType", onLiveData);
            String jumpUrl = JsonParserUtil2
                    .getStringOrDefault("jumpUrl", onLiveData, null);
            int liveRoomId = JsonParserUtil2.getInt("liveRoomId", onLiveData);
            int liveTimesId = JsonParserUtil2.getInt("liveTimesId", onLiveData);
            // onLiveDelayTime becomes the request URL delay, and afterPicDelayTime becomes the
            // request key delay.
            int onLiveDelayTime = JsonParserUtil2.getInt("onLiveDelayTime", onLiveData);
            int requestKeyDelayTime = JsonParserUtil2.getInt("afterPicDelayTime", onLiveData);
            int requestHotPeriod = JsonParserUtil2.getInt("timePeriod", onLiveData);
            int timePeriod = JsonParserUtil2.getInt("timePeriod", onLiveData);
            String backgroundColour = JsonParserUtil2.getStringOrDefault("backgroundColour", onLiveData, null);
            int backgroundColor = 0;
            try {
                backgroundColor = Color.parseColor(backgroundColour);
            } catch (Exception e) {
                // missing or malformed colour keeps 0
            }
            data.setBackgroundColor(backgroundColor);
            data.setId(id);
            data.setResourceType(resourceType);
            data.setName(name);
            data.setLiveUrl(liveUrl);
            data.setLiveCoverImg(liveCoverImg);
            data.setStartTimeStamp(startTimeStamp);
            data.setEndTimeStamp(endTimeStamp);
            data.setJumpType(jumpType);
            data.setJumpUrl(jumpUrl);
            data.setFromCache(fromCache);
            data.setLiveRoomId(liveRoomId);
            data.setLiveTimesId(liveTimesId);
            data.setRequestUrlDelayTime(onLiveDelayTime);
            data.setRequestKeyDelayTime(requestKeyDelayTime);
            data.setRequestHotPeriod(requestHotPeriod);
            data.setTimePeriod(timePeriod);
            data.setFloorTitle(recommendBaseData.getTitle());

            data.setPlanId(recommendBaseData.getPlanId());
            data.setTestId(recommendBaseData.getTestId());
            data.setRecommendBaseData(recommendBaseData);
            data.setAppointStatus(result.isAppointStatus());
            ContentLinkBean contentLinkBean = new TopAfterPicParser().parseContent(onLiveData);
            data.setContent(contentLinkBean);
            ArrayList<SpecInfoBean> tsList = parsePublicityList(onLiveData);
            // Same scan as the other blocks, but for type 2 and the hot-value flag: the first
            // non-null type-2 entry sets true and stops; otherwise the last non-null entry leaves
            // false.
            if (!ArouterLogger.isListEmpty(tsList)) {
                for (int i = 0; i < tsList.size(); i++) {
                    SpecInfoBean jsonTs = tsList.get(i);
                    if (jsonTs == null) {
                        continue;
                    }
                    //type 为 2 时需要请求热度值
                    if (jsonTs.getType() == 2) {
                        data.setNeedRequestHotValue(true);
                        break;
                    } else {
                        data.setNeedRequestHotValue(false);
                    }
                }
            }
            data.setPublicityList(tsList);

            // Attached last, so any failure above leaves the wrapper without a live block. In
            // parseData that clears the floor-checked flag and can change the tick decision.
            result.setTopNewProductOnLiveData(data);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseLiveData error", e);
        }
    }

}
