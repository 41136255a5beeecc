/*
 * Turns a recommendation-floor JSON payload into one navigation floor item. parseData reads the
 * dataList array, falling back to a bundled asset when the array is missing or too short. It
 * converts each entry through parseNavigationItem and wraps the results in a
 * RecommendNavigationItem. Floor-level fields from the base parser's RecommendBaseData, plus the
 * payload-wide navigationStyle and sliderBarColor, are copied into every entry. A separate
 * defaultNavigateBanner object is parsed the same way and attached to whichever entries share its
 * position; setCache must be called before parseData for the flag to reach the result.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import app.util7.StringUtils2;
import app.json.JsonParserUtil2;

import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.NavigationData;
import com.vivo.space.jsonparser.data.NavigationDataParent;
import com.vivo.space.jsonparser.data.RecommendNavigationItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NavigationParser extends RecommendBaseParser {

    /**
     * Copied into the produced item at the very end of parseData; it stays false unless setCache
     * is called first.
     */
    private Boolean cache = false;
    /**
     * Builds one NavigationData from a single JSON entry plus the floor-wide values passed in; it
     * returns null only when the entry itself is null, and it skips every floor field when
     * recommendBaseData is null.
     */
    private static NavigationData parseNavigationItem(JSONObject jsonObject, RecommendBaseData recommendBaseData,
                                               int navigationStyle, String mSliderBarColor) {
        NavigationData navigationData = null;
        if (jsonObject != null) {
            int id = JsonParserUtil2.getInt("id", jsonObject);
            int position = JsonParserUtil2.getInt("position", jsonObject);
            String imgUrl = JsonParserUtil2.getStringOrDefault("imgUrl", jsonObject, null);
            String darkImgUrl = JsonParserUtil2.getStringOrDefault("darkImgUrl", jsonObject, null);
            String airImgUrl = JsonParserUtil2.getStringOrDefault("airImagUrl", jsonObject, null);
            int forwardType = JsonParserUtil2.getInt("forwardType", jsonObject);
            String linkUrl = JsonParserUtil2.getStringOrDefault("linkUrl", jsonObject, null);
            String floorName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String dmpLabel = JsonParserUtil2.getStringOrDefault("recommendIds", jsonObject, null);
            int showUser = JsonParserUtil2.getInt("showUser", jsonObject);

            //显示air图
            if (!TextUtils.isEmpty(airImgUrl) && RecommendFloorInfoUtils.getInstance().isAllowBgDrawable()) {
                // The air image replaces imgUrl only when it is non-empty and the floor-info
                // singleton allows background drawables; otherwise the plain image URL is kept.
                imgUrl = airImgUrl;
            }
            navigationData = new NavigationData(id, position, imgUrl, darkImgUrl, forwardType,
                    linkUrl, floorName, navigationStyle);
            navigationData.setDmpLabel(dmpLabel);
            navigationData.setShowUser(showUser);
            navigationData.setRecommendLabels(JsonParserUtil2.getStringOrDefault("recommendLabels", jsonObject, null));
            if (recommendBaseData != null) {
                navigationData.setFloorPosition(recommendBaseData.getFloorPosition());
                navigationData.setBackgroundcolor(recommendBaseData.getBackgroundcolor());
                navigationData.setBackgroundType(recommendBaseData.getBackgroundType());
                navigationData.setJumplink(recommendBaseData.getJumplink());
                navigationData.setFloorType(recommendBaseData.getFloorType());
                navigationData.setTitle(recommendBaseData.getTitle());
                navigationData.setSubTitle(recommendBaseData.getSubTitle());
            }
            navigationData.setSliderBarColor(mSliderBarColor);
        }
        return navigationData;
    }

    public void setCache(Boolean cache) {
        this.cache = cache;
    }

    /**
     * Returns null for empty input, for a payload that yields no items, or when an exception
     * occurs before the first item is added.
     */
    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        logging.LogUtils.debugJoined("data ", data,
                "NavigationParser");
        ArrayList<NavigationDataParent> navigationDataList = null;
        try {
            NavigationData navigationDataNewBagDefaultIcon = null;
            JSONArray jsonArray = null;
            JSONObject jsonObject1 = new JSONObject(data);
            jsonArray = JsonParserUtil2.getJsonArray("dataList", jsonObject1);
            RecommendBaseData recommendBaseData = (RecommendBaseData) super.parseData(data);
            int navigationStyle = JsonParserUtil2.getInt("navigationStyle", jsonObject1);
            String sliderBarColor = JsonParserUtil2.getStringOrDefault("sliderBarColor", jsonObject1, null);
            //缓存容错，构造假数据
            if (jsonArray == null || jsonArray.length() < 7) {
                // Fewer than seven entries is treated as unusable, so the array is replaced by the
                // navigates array under value in the bundled recommendLocalData.json; if that
                // asset is empty the short array is kept, the length check below skips it, and the
                // method returns null.
                String localData = StringUtils2.readAssetFile(BaseApplication.getInstance(), "recommendLocalData.json");
                if (!TextUtils.isEmpty(localData)) {
                    JSONObject localJson = new JSONObject(localData);
                    localJson = JsonParserUtil2.getJsonObject("value", localJson);
                    jsonArray = JsonParserUtil2.getJsonArray("navigates", localJson);
                }
            }
            JSONObject queryDefaultIconObj = JsonParserUtil2.getJsonObject("defaultNavigateBanner", jsonObject1);
            // The default-icon entry is optional: a missing defaultNavigateBanner object yields
            // null here, and then no item is marked in the loop.
            navigationDataNewBagDefaultIcon = parseNavigationItem(queryDefaultIconObj, recommendBaseData, navigationStyle, sliderBarColor);

            if (jsonArray != null && jsonArray.length() >= 7) {
                int navigationSize;
                // Style 1 caps the scan at twelve entries, and other styles use the whole array.
                // Example: 15 entries with style 1 scan indices 2 to 11, giving ten items; 8
                // entries with style 0 scan indices 2 to 7, giving six items.
                if (navigationStyle == 1 && jsonArray.length() >= 12) {
                    navigationSize = 12;
                } else {
                    navigationSize = jsonArray.length();
                }
                navigationDataList = new ArrayList<NavigationDataParent>();
                // Starts at index 2, so the first two array entries never become navigation items.
                for (int i = 2; i < navigationSize; i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    if (jsonObject2 == null) {
                        continue;
                    }
                    NavigationData navigationDataNormal = parseNavigationItem(jsonObject2, recommendBaseData, navigationStyle, sliderBarColor);
                    // Only the entry at index 4 may carry insurImgList, and that list is read only
                    // when it has at least four elements.
                    if (i == 4) {
                        JSONArray insurImgListObj = JsonParserUtil2.getJsonArray("insurImgList", jsonObject2);
                        if (insurImgListObj != null && insurImgListObj.length() >= 4) {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            for (int k = 0; k < insurImgListObj.length(); k++) {
                                JSONObject obj = insurImgListObj.getJSONObject(k);
                                String insuImgUrl = JsonParserUtil2.getStringOrDefault("imgUrl", obj, null);
                                String insuAirImtUrl = JsonParserUtil2.getStringOrDefault("airImagUrl", obj, null);
                                String insuImgType = JsonParserUtil2.getStringOrDefault("type", obj, null);
                                if (!TextUtils.isEmpty(insuAirImtUrl) && RecommendFloorInfoUtils.getInstance().isAllowBgDrawable()) {
                                    insuImgUrl = insuAirImtUrl;
                                }
                                // Images are keyed by their type string, so a repeated type keeps
                                // the last URL seen.
                                hashMap.put(insuImgType, insuImgUrl);
                            }
                            navigationDataNormal.setInsurImgList(hashMap);
                        }
                    }
                    NavigationDataParent navigationDataParent = new NavigationDataParent();
                    //获取运营导航栏item
                    if (navigationDataNewBagDefaultIcon!=null && navigationDataNormal.getmPosition() == navigationDataNewBagDefaultIcon.getmPosition()){
                        // Matching is by position only; the matched item keeps its own data, gets
                        // the default-icon entry beside it in the parent wrapper, and is flagged
                        // as the new-bag icon.
                        navigationDataParent.setNavigationDataNewBagDefaultIcon(navigationDataNewBagDefaultIcon);
                        navigationDataNormal.setNewBagIcon(true);
                    }
                    navigationDataParent.setNavigationDataNormal(navigationDataNormal);
                    navigationDataList.add(navigationDataParent);
                }
            }
        } catch (Exception e) {
            // 解析中途出错时保留已解析出的导航项
            LogUtils.errorWithThrowable("NavigationParser", "json parse error", e);
        }
        if (navigationDataList == null || navigationDataList.size() == 0) {
            return null;
        }

        RecommendNavigationItem recommendNavigationItem = new RecommendNavigationItem();
        // Fewer than ten items selects view type 29, and ten or more selects 30. For example,
        // style 1 with a full array yields exactly ten items after the cap, which gives 30.
        if (navigationDataList.size() < 10) {
            recommendNavigationItem.setItemViewType(29);
        } else {
            recommendNavigationItem.setItemViewType(30);
        }
        recommendNavigationItem.setTitle(baseData.getTitle());
        // The sort position is one past the floor position; for example, floor 3 sorts at 4.
        recommendNavigationItem.setSortPosition(baseData.getFloorPosition() + 1);
        // The item receives its own copy of the list rather than the list built above.
        recommendNavigationItem.setNavigationList(new ArrayList<>(navigationDataList));
        recommendNavigationItem.setCache(cache);
        return recommendNavigationItem;
    }
}
