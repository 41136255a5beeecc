/*
 * Builds a NewProductCoverData from one JSON object: scalar fields are read through
 * JsonParserUtil2, "bannerTitleInfo" becomes a TagInfoBean, "buttonInfo" becomes a LabelInfoBean,
 * and the parent RecommendBaseData is attached. The two nested parsers are public static and catch
 * their own errors, so the cover can be returned with one of those beans null. The beans store
 * JSON keys under setters with other names, so readers must use the mapped getters rather than
 * going by the names.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.LabelInfoBean;
import com.vivo.space.jsonparser.data.NewProductCoverData;
import com.vivo.space.jsonparser.data.TagInfoBean;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonParserUtil2;
import logging.LogHelper;

public final class MiddleAfterPicParser extends RecommendBaseParser {
    /**
     * Returns null for null or empty input and when the outer JSON cannot be parsed; otherwise
     * every field is set before the object is returned.
     */
    public static NewProductCoverData parseNewProductCover(@Nullable String jsonData, RecommendBaseData parentData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        LogHelper.logData("data ", jsonData, "MiddleAfterPicParser");
        NewProductCoverData middleAfterConfigData;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            middleAfterConfigData = new NewProductCoverData();
            String id = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            int resourceType = JsonParserUtil2.getInt("resourceType", jsonObject);
            int imageStyle = JsonParserUtil2.getInt("imageStyle", jsonObject);
            // containerSize falls back to "0", while the other string fields fall back to null.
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
            // A JSONException inside either nested block leaves that bean null without failing the
            // whole cover.
            TagInfoBean tagInfoBean = parseBannerTitle(jsonObject);
            LabelInfoBean labelInfoBean = parseButtonInfo(jsonObject);
            middleAfterConfigData.setId(id);
            middleAfterConfigData.setResourceType(resourceType);
            middleAfterConfigData.setImageStyle(imageStyle);
            middleAfterConfigData.setContainerSize(containerSize);
            middleAfterConfigData.setVersionCode(versionCode);
            middleAfterConfigData.setMaskColor(maskColor);
            middleAfterConfigData.setFloorBgColor(floorBgColor);
            middleAfterConfigData.setName(name);
            middleAfterConfigData.setJumpType(jumpType);
            middleAfterConfigData.setJumpUrl(jumpUrl);
            middleAfterConfigData.setStartTimeStamp(startTimeStamp);
            middleAfterConfigData.setEndTimeStamp(endTimeStamp);
            middleAfterConfigData.setImgUrl(imageUrl);
            middleAfterConfigData.setFoldImgUrl(foldImageUrl);
            middleAfterConfigData.setBannerTitleInfo(tagInfoBean);
            middleAfterConfigData.setButtonInfo(labelInfoBean);
            middleAfterConfigData.setRecommendBaseData(parentData);
            return middleAfterConfigData;
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("MiddleAfterPicParser", "parse MiddleAfterPicParser error", e);
        }
        // Reached only after a JSONException has been caught and logged.
        return null;
    }

    public static TagInfoBean parseBannerTitle(JSONObject jsonObject) {
        TagInfoBean tagInfoBean = null;
        try {
            // optJSONObject gives null when the key is absent or not an object, and that null is
            // then handed to the JsonParserUtil2 getters.
            JSONObject bannerTitleObj = jsonObject.optJSONObject("bannerTitleInfo");
            String title = JsonParserUtil2.getStringOrDefault("bannerTitle", bannerTitleObj, null);
            String titleColor = JsonParserUtil2.getStringOrDefault("bannerTitleColor", bannerTitleObj, null);
            String rank = JsonParserUtil2.getStringOrDefault("hotTitle", bannerTitleObj, null);
            String rankColor = JsonParserUtil2.getStringOrDefault("hotTitleColor", bannerTitleObj, null);
            ArrayList<String> tags = new ArrayList<>();

            JSONArray bannerRollTitleArr = JsonParserUtil2.getJsonArray("bannerRollTitle", bannerTitleObj);
            if (bannerRollTitleArr != null) {
                for (int i = 0; i < bannerRollTitleArr.length(); i++) {
                    // Only string elements become tags, so ["a", 1, "b"] yields [a, b].
                    if (bannerRollTitleArr.get(i) instanceof String) {
                        tags.add((String) bannerRollTitleArr.get(i));
                    }
                }
            }
            tagInfoBean = new TagInfoBean();
            tagInfoBean.setTitle(title);
            // The title colour is stored as the subtitle, hotTitle as the icon url and
            // hotTitleColor as the link url; readers must use those getters.
            tagInfoBean.setSubtitle(titleColor);
            tagInfoBean.setIconUrl(rank);
            tagInfoBean.setLinkUrl(rankColor);
            tagInfoBean.setTags(tags);
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("MiddleAfterPicParser", "parse bannerTitle data error", e);
        }
        return tagInfoBean;
    }

    public static LabelInfoBean parseButtonInfo(JSONObject jsonObject) {
        LabelInfoBean labelInfoBean = null;
        try {
            JSONObject bannerTitleObj = jsonObject.optJSONObject("buttonInfo");
            String title = JsonParserUtil2.getStringOrDefault("buttonContent", bannerTitleObj, null);
            String titleColor = JsonParserUtil2.getStringOrDefault("buttonContentColor", bannerTitleObj, null);
            String buttonColor = JsonParserUtil2.getStringOrDefault("buttonColor", bannerTitleObj, null);
            labelInfoBean = new LabelInfoBean();
            labelInfoBean.setName(title);
            // buttonContent goes to name, buttonContentColor to code and buttonColor to value.
            labelInfoBean.setCode(titleColor);
            labelInfoBean.setValue(buttonColor);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MiddleAfterPicParser", "parse buttonInfo data error", e);
        }

        return labelInfoBean;
    }
}
