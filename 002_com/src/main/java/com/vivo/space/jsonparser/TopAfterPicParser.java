package com.vivo.space.jsonparser;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import json.JsonParserUtil;

import log.DebugLog;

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
     * Returns null for empty input or a malformed root object. Sub-sections that fail on their own
     * are left null, and the cover is still returned.
     */
    @Override
    public final SortableItem parseData(@Nullable String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Logs the raw payload before parsing, so input that fails to parse is still visible in
        // the debug log.
        DebugLog.debug("data ", data, "TopAfterPicParser");
        try {
            JSONObject object = new JSONObject(data);
            TopNewProductCoverData msgBean = new TopNewProductCoverData();
            String id = JsonParserUtil.getStringOrDefault("id", object, null);
            int resource = JsonParserUtil.getInt("resourceType", object);
            String name = JsonParserUtil.getStringOrDefault("name", object, null);
            String foldImgUrl = JsonParserUtil.getStringOrDefault("foldImgUrl", object, null);
            String imageUrl = JsonParserUtil.getStringOrDefault("imgUrl", object, null);
            int imgHeight = JsonParserUtil.getInt("imgHeight", object);
            int jumpType = JsonParserUtil.getInt("jumpType", object);
            long startTime = JsonParserUtil.getLong("startTimeStamp", object);
            long endTime = JsonParserUtil.getLong("endTimeStamp", object);
            String jumpUrl = JsonParserUtil.getStringOrDefault("jumpUrl", object, null);
            int materialType = JsonParserUtil.getInt("materialType", object);
            int delayTime = JsonParserUtil.getInt("delayTime", object);
            int timePeriod = JsonParserUtil.getInt("timePeriod", object);
            msgBean.setId(id);
            msgBean.setResourceType(resource);
            msgBean.setName(name);
            msgBean.setFoldImgUrl(foldImgUrl);
            msgBean.setImgUrl(imageUrl);
            msgBean.setImgHeight(imgHeight);
            // Pushes the cover height into the shared floor-offset singleton on every successful
            // root parse. This runs before content, bubbles and publicity are parsed, and a later
            // failure in those does not undo it.
            RecommendFloorInfoUtils.getInstance().setRecFloorOffset(imgHeight);
            msgBean.setJumpType(jumpType);
            msgBean.setStartTimeStamp(startTime);
            msgBean.setEndTimeStamp(endTime);
            msgBean.setJumpUrl(jumpUrl);
            msgBean.setMaterialType(materialType);
            msgBean.setDelayTime(delayTime);
            msgBean.setTimePeriod(timePeriod);

            // Each helper below catches its own errors, so a bad "content", "bubbles" or
            // "bottomPublicityList" never makes parseData return null.
            msgBean.setContent(parseContent(object));
            msgBean.setBubbleList(parseBubbles(object));
            msgBean.setBottomPublicityList(parseBottomPublicity(object));
            return msgBean;
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("TopAfterPicParser", "parse TopAfterPicData error", e);
        }
        return null;
    }


    /**
     * Catches every Exception, not only JSONException. Any failure while reading "content" yields
     * null here instead of propagating.
     */
    public static ContentLinkBean parseContent(JSONObject object) {
        try {
            JSONObject info = JsonParserUtil.getJsonObject("content", object);
            // JSON keys are stored into differently named bean fields. Consumers of
            // ContentLinkBean rely on this exact key-to-setter pairing, so keep both sides in
            // step.
            String primaryUrl = JsonParserUtil.getStringOrDefault("mainTitle", info, null);
            String fallbackUrl = JsonParserUtil.getStringOrDefault("disappointMainTitle", info, null);
            String title = JsonParserUtil.getStringOrDefault("mainTitleColor", info, null);

            String subtitle = JsonParserUtil.getStringOrDefault("subTitle", info, null);
            String iconUrl = JsonParserUtil.getStringOrDefault("subTitleColor", info, null);
            String coverUrl = JsonParserUtil.getStringOrDefault("disappointButtonText", info, null);

            String actionUrl = JsonParserUtil.getStringOrDefault("disappointButtonTextColor", info, null);
            String shareUrl = JsonParserUtil.getStringOrDefault("disappointButtonBgColor", info, null);
            String author = JsonParserUtil.getStringOrDefault("buttonText", info, null);

            String date = JsonParserUtil.getStringOrDefault("buttonTextColor", info, null);
            String tag = JsonParserUtil.getStringOrDefault("buttonBgColor", info, null);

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
     * An absent "bubbles" array gives an empty list. A non-object element makes getJSONObject
     * throw, which discards the whole list and returns null rather than a partial list.
     */
    public static ArrayList<ItemInfoBean> parseBubbles(JSONObject object) {
        try {
            ArrayList<ItemInfoBean> list = new ArrayList<>();
            JSONArray bubbleList = JsonParserUtil.getJsonArray("bubbles", object);
            if (bubbleList != null) {
                for (int k = 0; k < bubbleList.length(); k++) {
                    JSONObject array = bubbleList.getJSONObject(k);
                    if (array != null) {
                        String appointNum = JsonParserUtil.getStringOrDefault("appointNum", array, null);
                        String bubbleTitle = JsonParserUtil.getStringOrDefault("bubbleTitle", array, null);
                        String titleColor = JsonParserUtil.getStringOrDefault("bubbleTitleColor", array, null);
                        String bgColor = JsonParserUtil.getStringOrDefault("bubbleBgColor", array, null);
                        String iconUrl = JsonParserUtil.getStringOrDefault("iconUrl", array, null);
                        int jumpType = JsonParserUtil.getInt("jumpType", array);
                        String linkUrl = JsonParserUtil.getStringOrDefault("jumpUrl", array, null);
                        int bubbleType = JsonParserUtil.getInt("bubbleType", array);

                        // Bubble fields go into generic ItemInfoBean slots. For example, the title
                        // colour is stored as name and appointNum as extra. Readers must use the
                        // same mapping.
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
     * An absent "bottomPublicityList" gives an empty list. Any element that is not an object
     * throws and turns the result into null, dropping entries already parsed.
     */
    public static ArrayList<ProductDetailBean> parseBottomPublicity(JSONObject object) {
        try {
            ArrayList<ProductDetailBean> list = new ArrayList<>();
            JSONArray mArray = JsonParserUtil.getJsonArray("bottomPublicityList", object);
            if (mArray != null) {
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject array = mArray.getJSONObject(i);

                    String skuId = JsonParserUtil.getStringOrDefault("skuId", array, null);
                    String name = JsonParserUtil.getStringOrDefault("title", array, null);
                    String nameColor = JsonParserUtil.getStringOrDefault("titleColor", array, null);

                    String subTitle = JsonParserUtil.getStringOrDefault("subTitle", array, null);
                    String subTitleColor = JsonParserUtil.getStringOrDefault("subTitleColor", array, null);
                    int jumpType = JsonParserUtil.getInt("jumpType", array);

                    String jumpUrl = JsonParserUtil.getStringOrDefault("jumpUrl", array, null);
                    String imgUrl = JsonParserUtil.getStringOrDefault("imgUrl", array, null);
                    String bgColor = JsonParserUtil.getStringOrDefault("backgroundColor", array, null);

                    // Fields are stored in generic ProductDetailBean slots. For example, title
                    // goes to skuId and jumpUrl to imageUrl. Readers must use the same mapping.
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
            return list;
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("TopAfterPicParser", "parseBottomPublicity error", e);
        }
        return null;
    }
}
