/*
 * Parses an accessory recommendation floor. Each element of the JSON dataList array becomes a
 * RecAccessoryItem holding its own product fields. Floor-level fields come from the
 * RecommendBaseData that the superclass parses out of the same string. An empty input returns
 * null; otherwise a list is returned, empty if dataList is missing. A JSONException partway
 * through the array is logged, and the items already built are still returned. The parsed base
 * data is kept in a field and read back through getRecommendBaseData after parseData.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import app.json.JsonParserUtil2;

import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.RecAccessoryItem;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecAccessoryParser extends RecommendBaseParser {
    /**
     * Set by each parseData call that gets past the JSON constructor; null before the first call.
     */
    private RecommendBaseData recommendBaseData;

    public RecommendBaseData getRecommendBaseData() {
        return this.recommendBaseData;
    }

    @Override
    public Object parseData(String data) {
        // Empty or null input yields null rather than an empty list.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogUtils.debug("RecAccessoryParser", "data " + data);
        ArrayList<RecAccessoryItem> dataList = new ArrayList<>();
        //商详页配件推荐
        try {
            JSONObject floorData = new JSONObject(data);
            // A missing dataList leaves the returned list empty while the base data is still
            // parsed.
            JSONArray dataItemList = JsonParserUtil2.getJsonArray("dataList", floorData);
            // The superclass parses the whole floor string; its result must be a RecommendBaseData
            // or this cast throws.
            recommendBaseData = (RecommendBaseData) super.parseData(data);

            if (dataItemList != null) {
                for (int i = 0; i < dataItemList.length(); ++i) {
                    // An element that is not an object throws JSONException, which ends the loop
                    // with the earlier items kept.
                    JSONObject itemData = dataItemList.getJSONObject(i);
                    String imageUrl = JsonParserUtil2.getStringOrDefault("imgUrl", itemData, null);
                    String skuName = JsonParserUtil2.getStringOrDefault("name", itemData, null);
                    String name = JsonParserUtil2.getStringOrDefault("spuName", itemData, null);
                    String price = JsonParserUtil2.getStringOrDefault("price", itemData, null);
                    String jumpLink = JsonParserUtil2.getStringOrDefault("linkUrl", itemData, null);
                    String id = JsonParserUtil2.getStringOrDefault("goodId", itemData, null);
                    String traceId = JsonParserUtil2.getStringOrDefault("traceId", itemData, null);
                    String reqId = JsonParserUtil2.getStringOrDefault("reqId", itemData, null);
                    String skuId = JsonParserUtil2.getStringOrDefault("skuId", itemData, null);
                    // The ab and recall-source keys use snake_case, unlike the other keys in the
                    // item.
                    String abId = JsonParserUtil2.getStringOrDefault("ab_id", itemData, null);
                    String recallSourceId = JsonParserUtil2.getStringOrDefault("recall_source", itemData, null);
                    String marketPrice = JsonParserUtil2.getStringOrDefault("marketPrice", itemData, null);
                    String productBackgroundColor = JsonParserUtil2.getStringOrDefault("backgroundColor", itemData, null);
                    int productColorType = JsonParserUtil2.getInt("colorType", itemData);
                    int originalFlag = JsonParserUtil2.getInt("originalFlag", itemData);
                    String label = JsonParserUtil2.getStringOrDefault("label", itemData, null);
                    String preloadData = JsonParserUtil2.getStringOrDefault("preLoadCommoditySkuInfoStr", itemData, null);

                    // Six core fields go through the constructor; everything else is set
                    // afterwards.
                    RecAccessoryItem item = new RecAccessoryItem(imageUrl, skuName, name,
                            price, jumpLink, id);
                    // Floor-level fields are copied only when the base data parsed; otherwise
                    // items carry just their own product fields.
                    if (recommendBaseData != null) {
                        item.setFloorPosition(recommendBaseData.getFloorPosition());
                        item.setBackgroundcolor(recommendBaseData.getBackgroundcolor());
                        item.setJumplink(recommendBaseData.getJumplink());
                        item.setJumpType(recommendBaseData.getJumpType());
                        item.setJumpTitle(recommendBaseData.getJumpTitle());
                        item.setJumpImage(recommendBaseData.getJumpImage());
                        item.setJumpTitleColor(recommendBaseData.getJumpTitleColor());
                        item.setFloorType(recommendBaseData.getFloorType());
                        item.setTitle(recommendBaseData.getTitle());
                        item.setSubTitle(recommendBaseData.getSubTitle());
                        item.setBackgroundType(recommendBaseData.getBackgroundType());
                        item.setPlanId(recommendBaseData.getPlanId());
                        item.setTestId(recommendBaseData.getTestId());
                        item.setTitleTextColor(recommendBaseData.getTitleTextColor());
                        item.setFloorStyleVersion(recommendBaseData.getFloorStyleVersion());
                    }

                    item.setProductBackgroundColor(productBackgroundColor);
                    item.setProductColorType(productColorType);
                    item.setReqId(reqId);
                    item.setMarketPrice(marketPrice);
                    item.setSkuId(skuId);
                    item.setTraceId(traceId);
                    // The inner position is the zero-based index in dataList, so the first
                    // accessory gets 0.
                    item.setInnerPosition(i);
                    item.setAbId(abId);
                    item.setRecallSourceId(recallSourceId);
                    item.setOriginalFlag(originalFlag);
                    item.setRlImgLabel(label);
                    item.setPreLoadData(preloadData);

                    dataList.add(item);
                }
            }
        } catch (JSONException ex) {
            LogUtils.errorWithThrowable("RecAccessoryParser", "ex", ex);
        }

        // Items are in dataList order.
        return dataList;
    }
}
