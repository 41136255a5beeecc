/*
 * Turns a video configuration JSON string into a VideoData that holds the top-level name, links,
 * share URL and small-screen ad fields, plus a VideoConfigData with the server time, button count
 * and one entry per button. parseVideo only builds the JSONObject and hands it to
 * parseVideoObject, which reads every field. Neither method throws: blank input, malformed JSON or
 * an exception before the VideoData is constructed is logged and ends in a null result.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import app.json.JsonParserUtil2;

import com.vivo.space.jsonparser.data.VideoConfigData;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses video configuration JSON into {@link VideoData}.
 */
public final class CommonParserHelper {

    public static VideoData parseVideo(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // If parsing fails, the error is only logged and dataObject stays null, so the call below
        // returns null instead of throwing.
        JSONObject dataObject = null;
        try {
            dataObject = new JSONObject(data);

        } catch (Exception ex) {
            LogUtils.errorWithThrowable("CommonParserHelper", "ex", ex);
        }
        return parseVideoObject(dataObject);
    }

    /**
     * Does all field reads against an already parsed object and returns null for null input or
     * when any read fails before the VideoData is built.
     */
    public static VideoData parseVideoObject(JSONObject dataObject) {
        if (dataObject == null) {
            return null;
        }
        VideoData data = null;
        try {
            VideoConfigData dataList = new VideoConfigData();
            String name = JsonParserUtil2.getStringOrDefault("name", dataObject, null);
            String time = JsonParserUtil2.getStringOrDefault("time", dataObject, null);
            String size = JsonParserUtil2.getStringOrDefault("size", dataObject, null);

            JSONArray jsonArray = JsonParserUtil2.getJsonArray("buttons", dataObject);
            // The count comes from its own buttonType key, separately from how many entries the
            // buttons array holds.
            int btnCount = JsonParserUtil2.getInt("buttonType", dataObject);
            long mServerTime = JsonParserUtil2.getLong("serverTime", dataObject);
            dataList.setServerTime(mServerTime);
            dataList.setName(name);
            dataList.setBtnCount(btnCount);
            // Created lazily, so it stays null when the array is absent or empty, and setButtons
            // then receives null rather than an empty list.
            ArrayList<VideoConfigData.ButtonType> buttonTypes = null;
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (buttonTypes == null) {
                        buttonTypes = new ArrayList<>();
                    }
                    VideoConfigData.ButtonType mType = new VideoConfigData.ButtonType();
                    // org.json throws JSONException when an element is not an object, which aborts
                    // the whole parse through the outer catch and yields null.
                    JSONObject mJsonObject = jsonArray.getJSONObject(i);

                    String imgUrl = JsonParserUtil2.getStringOrDefault("imgUrl", mJsonObject, null);
                    int jumpType = JsonParserUtil2.getInt("jumpType", mJsonObject);
                    int timeType = JsonParserUtil2.getInt("timeType", mJsonObject);
                    String linkUrl = JsonParserUtil2.getStringOrDefault("linkUrl", mJsonObject, null);
                    String timePoints = JsonParserUtil2.getStringOrDefault("timePoints", mJsonObject, null);
                    mType.setImage(imgUrl);
                    mType.setTimeType(timeType);
                    mType.setJumpType(jumpType);
                    mType.setLink(linkUrl);
                    // Time points are kept only for timeType 2; for any other type the value read
                    // above is discarded.
                    if (timeType == 2) {
                        mType.setTimePoints(timePoints);
                    }
                    buttonTypes.add(mType);
                }
            }

            dataList.setButtons(buttonTypes);
            String imgUrl = JsonParserUtil2.getStringOrDefault("imgUrl", dataObject, null);
            String linkUrl = JsonParserUtil2.getStringOrDefault("linkUrl", dataObject, null);
            String shareUrl = JsonParserUtil2.getStringOrDefault("shareUrl", dataObject, null);
            String smallScreenAdShowStr = JsonParserUtil2.getStringOrDefault("smallScreenAdShow", dataObject, null);
            // Only the exact string "1" turns the ad on; "0", "true", a missing key or null all
            // give false.
            boolean smallScreenAdShow = "1".equals(smallScreenAdShowStr);
            String smallScreenAdTitle = JsonParserUtil2.getStringOrDefault("smallScreenAdTitle", dataObject, null);
            String smallScreenButtonTitle = JsonParserUtil2.getStringOrDefault("smallScreenButtonTitle", dataObject, null);
            String smallScreenButtonUrl = JsonParserUtil2.getStringOrDefault("smallScreenButtonUrl", dataObject, null);
            data = new VideoData(name, linkUrl, shareUrl, imgUrl, smallScreenAdShow, smallScreenAdTitle,smallScreenButtonTitle,
                    smallScreenButtonUrl,dataList);
            data.setVideoTime(time);
            data.setVideoSize(size);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("CommonParserHelper", "ex", ex);
        }
        return data;
    }


}
