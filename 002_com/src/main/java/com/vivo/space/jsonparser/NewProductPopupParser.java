/*
 * Reads the popup configuration response and returns its popup entries as NewProductPopupItem
 * objects. Null is returned for empty input or when "code" is not the string "0"; otherwise a list
 * is returned, possibly empty. While looping, the parser builds one string of keys from start and
 * end times through the NewProductPopupManager singleton. That string is passed to markUselessKeys
 * once at the end. A parse error returns the items built so far and skips that final call.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import app.json.JsonParserUtil2;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.NewProductPopupItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.NewProductPopupManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses popup configuration into NewProductPopupItem entries. As a side effect, it sets the
 * manager's useless keys: those of popType 0 entries and the stored keys their times overlap.
 */
public final class NewProductPopupParser extends BaseJsonParser {
    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        LogUtils.d("NewProductPopupParser", "data " + data);
        ArrayList<NewProductPopupItem> appList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(data);
            String code = JsonParserUtil2.getStringOrDefault("code", object, null);
            // A missing code reads as null and fails this comparison as well, so such a response
            // returns null.
            if (!TextUtils.equals(code, "0")) {
                return null;
            }
            JSONArray dataArray = JsonParserUtil2.getJsonArray("data", object);
            // A missing data array marks every stored key useless and returns an empty
            // list.
            if (dataArray == null) {
                String talkBackStr = NewProductPopupManager.getInstance().getKeys();
                NewProductPopupManager.getInstance().markUselessKeys(talkBackStr);
                return appList;
            }

            // talkBackStr accumulates the useless keys across all entries and is marked once after the loop.
            String talkBackStr = "";
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                // The numeric and string fields are read through JsonParserUtil2 helpers; string
                // fields fall back to null when absent.
                int id = JsonParserUtil2.getInt("id", dataObject);
                long startTime = JsonParserUtil2.getLong("startTime", dataObject);
                long endTime = JsonParserUtil2.getLong("endTime", dataObject);
                String imageUrl = JsonParserUtil2.getStringOrDefault("imageUrl", dataObject, null);
                int popType = JsonParserUtil2.getInt("popType", dataObject);
                String popUrl = JsonParserUtil2.getStringOrDefault("popUrl", dataObject, null);
                int popVideoDuration = JsonParserUtil2.getInt("popVideoDuration", dataObject);
                String title = JsonParserUtil2.getStringOrDefault("title", dataObject, null);

                String buttonContent = JsonParserUtil2.getStringOrDefault("buttonContent", dataObject, null);
                String jumpUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", dataObject, null);
                String buttonUrl = JsonParserUtil2.getStringOrDefault("buttonUrl", dataObject, null);
                String videoMd5 = JsonParserUtil2.getStringOrDefault("videoMd5", dataObject, null);
                long videoSize = JsonParserUtil2.getLong("videoSize", dataObject);
                int copyColor = JsonParserUtil2.getInt("copyColor", dataObject);
                int jumpType = JsonParserUtil2.getInt("jumpType", dataObject);

                // Sensitivity arrives as a string. It defaults to 24 when absent, empty or not an
                // integer, for example "30" gives 30 and "abc" gives 24.
                String sensitivityStr = JsonParserUtil2.getStringOrDefault("sensitivity", dataObject, null);
                int sensitivity = 24;
                if (!TextUtils.isEmpty(sensitivityStr)) {
                    try {
                        sensitivity = Integer.parseInt(sensitivityStr);
                    } catch (Exception e) {
                        sensitivity = 24;
                    }
                }
                String boardCutImageUrl = JsonParserUtil2.getStringOrDefault("boardCutImageUrl", dataObject, null);
                String largeScreenCutImageUrl = JsonParserUtil2.getStringOrDefault("largeScreenCutImageUrl", dataObject, null);
                String zoomCartoonColour = JsonParserUtil2.getStringOrDefault("zoomCartoonColour", dataObject, null);
                // The same time key serves as the key for the stored video size and as the useless
                // key added for a popType 0 entry.
                String timeStr = NewProductPopupManager.buildKey(startTime, endTime);

                ArrayList<NewProductPopupItem.AnimationImage> animationImages = new ArrayList<>();
                // Animation images are parsed for every entry, but they are attached only in the
                // popType 1 branch below.
                JSONArray animationArray = JsonParserUtil2.getJsonArray("animationImages", dataObject);
                if (null != animationArray && animationArray.length() > 0) {
                    for (int j = 0; j < animationArray.length(); j++) {
                        JSONObject animationObject = animationArray.getJSONObject(j);
                        String animationImageUrl = JsonParserUtil2.getStringOrDefault("animationImage", animationObject, null);
                        // The first-frame and last-frame setters receive the values under the keys
                        // "version" and "containerSize", as read here.
                        String firstFrameUrl = JsonParserUtil2.getStringOrDefault("version", animationObject, null);
                        String lastFrameUrl = JsonParserUtil2.getStringOrDefault("containerSize", animationObject, null);
                        NewProductPopupItem.AnimationImage animationImage = new NewProductPopupItem.AnimationImage();
                        animationImage.setImageUrl(animationImageUrl);
                        animationImage.setFirstFrameUrl(firstFrameUrl);
                        animationImage.setLastFrameUrl(lastFrameUrl);
                        animationImages.add(animationImage);
                    }
                }
                // An entry with popType 0 adds no popup item; its time string goes into the
                // useless keys instead. Only popType 1 records the video size and carries the
                // cut images, zoom colour and animation images.
                if (popType != 0) {
                    NewProductPopupItem popupItem = new NewProductPopupItem(id, imageUrl, startTime, endTime, popType, popUrl, popVideoDuration, title, buttonContent, jumpUrl, buttonUrl, videoMd5, copyColor, jumpType, sensitivity);
                    if (popType == 1) {
                        // The video size is stored in the manager under the entry's time key
                        // before the item is added to the list.
                        NewProductPopupManager.getInstance().setVideoSize(videoSize, timeStr);
                        popupItem.setBoardCutImageUrl(boardCutImageUrl);
                        popupItem.setLargeScreenCutImageUrl(largeScreenCutImageUrl);
                        popupItem.setZoomCartoonColor(zoomCartoonColour);
                        popupItem.setAnimationImages(animationImages);
                    }
                    appList.add(popupItem);
                } else {
                    // appendKey joins the accumulated string with this entry's key, so several
                    // popType 0 entries pile up before the single call that marks them.
                    talkBackStr = NewProductPopupManager.appendKey(talkBackStr, timeStr);
                }

                // Stored keys overlapping the entry are appended for every entry, whatever its popType.
                String timeTalkBackStr = NewProductPopupManager.getInstance().findKeysInRange(startTime, endTime);
                if (!TextUtils.isEmpty(timeTalkBackStr)) {
                    talkBackStr = NewProductPopupManager.appendKey(talkBackStr, timeTalkBackStr);
                }
            }
            // An empty array, like a missing one, ends with every stored key instead
            // of "".
            if (dataArray.length() == 0) {
                talkBackStr = NewProductPopupManager.getInstance().getKeys();
            }
            // Marking happens once per response, with the combined string from every entry. An
            // empty array instead marks the full stored key set, as the previous comment
            // describes.
            NewProductPopupManager.getInstance().markUselessKeys(talkBackStr);
        } catch (Exception e) {
            // On an exception the catch only logs, so the partial list is returned and the useless
            // keys from this response are not marked.
            LogUtils.e("NewProductPopupParser", "ex", e);
        }

        return appList;
    }
}
