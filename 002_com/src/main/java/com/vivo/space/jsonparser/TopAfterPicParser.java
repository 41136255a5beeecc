/*
 * Builds the recommendation page's top cover item from one JSON string. parseData reads the flat
 * header fields into a TopNewProductCoverData, then fills its content, bubble list and bottom
 * publicity list through three static helpers that each take the same root JSONObject. parseData
 * also pushes the image height into the RecommendFloorInfoUtils singleton, so each successful
 * parse changes shared floor-offset state as a side effect. Failures are logged, not thrown: a
 * malformed root makes parseData return null, while a helper that hits its own error returns null
 * for just that part and leaves the rest of the item intact.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.json.JsonParserUtil2;

import logging.DebugLog;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.jsonparser.data.ContentLinkBean;
import com.vivo.space.jsonparser.data.ItemInfoBean;
import com.vivo.space.jsonparser.data.ProductDetailBean;
import com.vivo.space.jsonparser.data.TopNewProductCoverData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the top cover resource into {@link TopNewProductCoverData}.
 */
public final class TopAfterPicParser extends RecommendBaseParser {
    /**
     * Returns null for null or empty input and when a JSONException escapes; otherwise returns the
     * filled item, even when some nested parts came back null.
     */
    @Override
    public final SortableItem parseData(@Nullable String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        DebugLog.debug("data ", data, "TopAfterPicParser");
        try {
            JSONObject object = new JSONObject(data);
            TopNewProductCoverData msgBean = new TopNewProductCoverData();
            String id = JsonParserUtil2.getStringOrDefault("id", object, null);
            int resource = JsonParserUtil2.getInt("resourceType", object);
            String name = JsonParserUtil2.getStringOrDefault("name", object, null);
            String foldImgUrl = JsonParserUtil2.getStringOrDefault("foldImgUrl", object, null);
            String imageUrl = JsonParserUtil2.getStringOrDefault("imgUrl", object, null);
            int imgHeight = JsonParserUtil2.getInt("imgHeight", object);
            int jumpType = JsonParserUtil2.getInt("jumpType", object);
            // Both timestamps are stored as read; no ordering or range check between start and end
            // is made here.
            long startTime = JsonParserUtil2.getLong("startTimeStamp", object);
            long endTime = JsonParserUtil2.getLong("endTimeStamp", object);
            String jumpUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", object, null);
            int materialType = JsonParserUtil2.getInt("materialType", object);
            int delayTime = JsonParserUtil2.getInt("delayTime", object);
            int timePeriod = JsonParserUtil2.getInt("timePeriod", object);
            msgBean.setId(id);
            msgBean.setResourceType(resource);
            msgBean.setName(name);
            msgBean.setFoldImgUrl(foldImgUrl);
            msgBean.setImgUrl(imageUrl);
            msgBean.setImgHeight(imgHeight);
            // This writes to shared state: the floor offset follows the most recently parsed
            // cover, so when several covers are parsed, the last one's height wins. It is set
            // before the nested sections are parsed.
            RecommendFloorInfoUtils.getInstance().setRecFloorOffset(imgHeight);
            msgBean.setJumpType(jumpType);
            msgBean.setStartTimeStamp(startTime);
            msgBean.setEndTimeStamp(endTime);
            msgBean.setJumpUrl(jumpUrl);
            msgBean.setMaterialType(materialType);
            msgBean.setDelayTime(delayTime);
            msgBean.setTimePeriod(timePeriod);

            // Each helper handles its own JSON errors and returns null, so one bad nested section
            // leaves only that field null instead of discarding the whole cover.
            msgBean.setContent(parseContent(object));
            msgBean.setBubbleList(parseBubbles(object));
            msgBean.setBottomPublicityList(parseBottomPublicity(object));
            return msgBean;
        } catch (JSONException e) {
            // Only JSONException is caught here; it abandons the item and the method falls through
            // to return null.
            LogUtils.errorWithThrowable("TopAfterPicParser", "parse TopAfterPicData error", e);
        }
        return null;
    }


    /**
     * Reads the content object's text and color strings into a ContentLinkBean. Unlike the two
     * list helpers, this one catches every Exception, so any failure while reading is logged and
     * the caller stores null content.
     */
    public static ContentLinkBean parseContent(JSONObject object) {
        try {
            JSONObject info = JsonParserUtil2.getJsonObject("content", object);
            String primaryUrl = JsonParserUtil2.getStringOrDefault("mainTitle", info, null);
            String fallbackUrl = JsonParserUtil2.getStringOrDefault("disappointMainTitle", info, null);
            String title = JsonParserUtil2.getStringOrDefault("mainTitleColor", info, null);

            String subtitle = JsonParserUtil2.getStringOrDefault("subTitle", info, null);
            String iconUrl = JsonParserUtil2.getStringOrDefault("subTitleColor", info, null);
            String coverUrl = JsonParserUtil2.getStringOrDefault("disappointButtonText", info, null);

            String actionUrl = JsonParserUtil2.getStringOrDefault("disappointButtonTextColor", info, null);
            String shareUrl = JsonParserUtil2.getStringOrDefault("disappointButtonBgColor", info, null);
            String author = JsonParserUtil2.getStringOrDefault("buttonText", info, null);

            String date = JsonParserUtil2.getStringOrDefault("buttonTextColor", info, null);
            String tag = JsonParserUtil2.getStringOrDefault("buttonBgColor", info, null);

            ContentLinkBean content = new ContentLinkBean();

            content.setPrimaryUrl(primaryUrl);
            content.setFallbackUrl(fallbackUrl);
            content.setTitle(title);

            content.setSubtitle(subtitle);
            content.setIconUrl(iconUrl);
            content.setCoverUrl(coverUrl);

            content.setActionUrl(actionUrl);
            content.setShareUrl(shareUrl);
            content.setAuthor(author);

            content.setDate(date);
            content.setTag(tag);

            return content;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("TopAfterPicParser", "parseContent error", e);
        }
        return null;
    }

    /**
     * Produces one ItemInfoBean per bubble in array order. When there is no bubbles array, the
     * result is an empty list, not null. A JSONException discards entries already read: in a
     * three-element array whose second element is a string, getJSONObject throws at index 1 and
     * the method returns null, not a one-item list.
     */
    public static ArrayList<ItemInfoBean> parseBubbles(JSONObject object) {
        try {
            ArrayList<ItemInfoBean> list = new ArrayList<>();
            JSONArray bubbleList = JsonParserUtil2.getJsonArray("bubbles", object);
            if (bubbleList != null) {
                for (int k = 0; k < bubbleList.length(); k++) {
                    JSONObject array = bubbleList.getJSONObject(k);
                    if (array != null) {
                        String appointNum = JsonParserUtil2.getStringOrDefault("appointNum", array, null);
                        String bubbleTitle = JsonParserUtil2.getStringOrDefault("bubbleTitle", array, null);
                        String titleColor = JsonParserUtil2.getStringOrDefault("bubbleTitleColor", array, null);
                        String bgColor = JsonParserUtil2.getStringOrDefault("bubbleBgColor", array, null);
                        String iconUrl = JsonParserUtil2.getStringOrDefault("iconUrl", array, null);
                        // jumpType and bubbleType are read as ints, while the other bubble fields
                        // stay strings.
                        int jumpType = JsonParserUtil2.getInt("jumpType", array);
                        String linkUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", array, null);
                        int bubbleType = JsonParserUtil2.getInt("bubbleType", array);

                        ItemInfoBean bean = new ItemInfoBean();
                        bean.setId(bubbleTitle);
                        bean.setName(titleColor);
                        bean.setIcon(bgColor);
                        bean.setDesc(iconUrl);
                        bean.setCount(jumpType);
                        bean.setStatus(linkUrl);
                        bean.setLevel(bubbleType);
                        bean.setExtra(appointNum);
                        list.add(bean);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("TopAfterPicParser", "parseBubble error", e);
        }
        return null;
    }

    /**
     * Produces one ProductDetailBean per element of bottomPublicityList in array order; with no
     * array, it returns an empty list. Only JSONException is caught, so other runtime exceptions
     * pass up to parseData, which does not catch them either.
     */
    public static ArrayList<ProductDetailBean> parseBottomPublicity(JSONObject object) {
        try {
            ArrayList<ProductDetailBean> list = new ArrayList<>();
            JSONArray mArray = JsonParserUtil2.getJsonArray("bottomPublicityList", object);
            if (mArray != null) {
                for (int i = 0; i < mArray.length(); i++) {
                    // org.json throws JSONException for a non-object element, so one bad element
                    // ends the loop and the whole list is replaced by null.
                    JSONObject array = mArray.getJSONObject(i);

                    String skuId = JsonParserUtil2.getStringOrDefault("skuId", array, null);
                    String name = JsonParserUtil2.getStringOrDefault("title", array, null);
                    String nameColor = JsonParserUtil2.getStringOrDefault("titleColor", array, null);

                    String subTitle = JsonParserUtil2.getStringOrDefault("subTitle", array, null);
                    String subTitleColor = JsonParserUtil2.getStringOrDefault("subTitleColor", array, null);
                    int jumpType = JsonParserUtil2.getInt("jumpType", array);

                    String jumpUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", array, null);
                    String imgUrl = JsonParserUtil2.getStringOrDefault("imgUrl", array, null);
                    String bgColor = JsonParserUtil2.getStringOrDefault("backgroundColor", array, null);

                    ProductDetailBean bean = new ProductDetailBean();
                    bean.setSkuId(name);
                    bean.setSkuName(nameColor);
                    bean.setColor(subTitle);
                    bean.setSize(subTitleColor);
                    bean.setQuantity(jumpType);
                    bean.setImageUrl(jumpUrl);
                    bean.setDetailUrl(imgUrl);
                    bean.setShareUrl(bgColor);

                    list.add(bean);
                }
            }
            // An empty list here means the array was absent or had no elements, as distinct from
            // the null returned on a parse error.
            return list;
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("TopAfterPicParser", "parseBottomPublicity error", e);
        }
        return null;
    }
}
