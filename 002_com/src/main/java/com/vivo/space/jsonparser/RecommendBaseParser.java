/*
 * Reads the floor-level fields of a recommend response into a fresh RecommendBaseData, stores it
 * in the package-visible baseData field and returns it; subclasses copy that data onto their
 * items. Each call replaces baseData, so a subclass must call this before reading the field. A
 * JSONException is logged and the partly filled object is still returned, so the result is never
 * null.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.lib.utils.LogUtils;
import app.json.JsonParserUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendBaseParser extends BaseJsonParser {

    /**
     * Set by each parseData call and read by subclasses in this package after calling
     * super.parseData.
     */
    RecommendBaseData baseData;

    @Override
    public Object parseData(String data) {
        // Created before parsing so the method returns an object even when the JSON fails to
        // parse.
        baseData = new RecommendBaseData();
        try {
            // The top-level object is parsed again here even when a subclass has already parsed
            // the same string.
            JSONObject obj = new JSONObject(data);
            String floorType = JsonParserUtil2.getStringOrDefault("floorType", obj, null);
            baseData.setFloorType(floorType);
            int floorPos = JsonParserUtil2.getInt("position", obj);
            // Negative positions are clamped, so -3 becomes 0 and 5 stays 5.
            floorPos = floorPos < 0 ? 0 : floorPos;
            baseData.setFloorPosition(floorPos);

            String title = JsonParserUtil2.getStringOrDefault("title", obj, null);
            baseData.setTitle(title);

            baseData.setTitleDark(JsonParserUtil2.getStringOrDefault("titleDark", obj, null));
            baseData.setTitleTextColor(JsonParserUtil2.getStringOrDefault("titleTextColor", obj, null));

            String subTitle = JsonParserUtil2.getStringOrDefault("subTitle", obj, null);
            baseData.setSubTitle(subTitle);

            int style = JsonParserUtil2.getInt("style", obj);
            baseData.setStyle(style);

            int floorStyleVersion = JsonParserUtil2.getInt("floorStyleVersion", obj);
            baseData.setFloorStyleVersion(floorStyleVersion);

            // Style version 1 or one of the three listed floor types selects view type -9992;
            // everything else gets -2.
            if (floorStyleVersion == 1 || TextUtils.equals(floorType, "crossProduct")
                    || TextUtils.equals(floorType, "channelTapInfoList")
                    || TextUtils.equals(floorType, "recommendedAccessoriesList")) {
                baseData.setItemViewType(-9992);
            } else {
                baseData.setItemViewType(-2);
            }

            String jumpLink = JsonParserUtil2.getStringOrDefault("jumpLink", obj, null);
            baseData.setJumplink(jumpLink);

            String jumpImage = JsonParserUtil2.getStringOrDefault("jumpImg", obj, null);
            baseData.setJumpImage(jumpImage);

            String jumpTitle = JsonParserUtil2.getStringOrDefault("jumpTitle", obj, null);
            baseData.setJumpTitle(jumpTitle);

            String jumpTitleColor = JsonParserUtil2.getStringOrDefault("jumpTitleColor", obj, null);
            baseData.setJumpTitleColor(jumpTitleColor);

            int jumpType = JsonParserUtil2.getInt("jumpType", obj);
            // A channelTapInfoList floor with jumpType 0 is treated as jumpType 1; other floors
            // keep 0.
            if (jumpType == 0 && TextUtils.equals(floorType, "channelTapInfoList")) {
                jumpType = 1;
            }
            baseData.setJumpType(jumpType);

            String bgColor = JsonParserUtil2.getStringOrDefault("backgroundColor", obj, null);
            baseData.setBackgroundcolor(bgColor);

            int bgType = JsonParserUtil2.getInt("colorType", obj);
            baseData.setBackgroundType(bgType);

            // Here "id" is the floor's own id, read as an int from the top-level object.
            baseData.setFloorId(JsonParserUtil2.getInt("id", obj));
            baseData.setPlanId(JsonParserUtil2.getStringOrDefault("planId", obj, null));
            baseData.setTestId(JsonParserUtil2.getStringOrDefault("testId", obj, null));
            baseData.setSellPointShow(JsonParserUtil2.getInt("sellPointShow", obj));
            baseData.setMoreButtonCopy(JsonParserUtil2.getStringOrDefault(
                    "moreButtonCopy", obj, null));
            baseData.setMoreButtonColors(JsonParserUtil2.getStringOrDefault(
                    "moreButtonColors", obj, null));
            baseData.setMoreButtonJumpLinks(JsonParserUtil2.getStringOrDefault(
                    "moreButtonJumpLinks", obj, null));
            baseData.setMoreTextColor(JsonParserUtil2.getStringOrDefault(
                    "newMoreTextColor", obj, null));
            // The follow-up data lists are kept as raw strings rather than parsed.
            baseData.setAfterRefreshValue(JsonParserUtil2.getStringOrDefault(
                    "afterRefreshDataList", obj, null));
            baseData.setAfterValue(JsonParserUtil2.getStringOrDefault(
                    "afterDataList", obj, null));
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("RecommendBaseParser", "ex", e);
        }

        return baseData;
    }
}
