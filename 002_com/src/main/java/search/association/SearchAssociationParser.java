/*
 * Turns a search-suggestion JSON reply into a list of display items for the keyword given at
 * construction. parseData reads data.cardContentDto into at most one card item, chosen as a
 * banner, product, activity or topic card, and then appends one word item per entry of
 * data.associateWordList, all sharing the highlight color and words from
 * data.associateWordHighLightDto. Every item is stamped with the same keyword. Empty input returns
 * null, while parse errors are logged and end parsing early, returning whatever items were added
 * so far.
 */
package search.association;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchassociation.data.SearchAssociationActiveItem;
import com.vivo.space.search.searchassociation.data.SearchAssociationBannerItem;
import com.vivo.space.search.searchassociation.data.SearchAssociationItem;
import com.vivo.space.search.searchassociation.data.SearchAssociationProductItem;
import com.vivo.space.search.searchassociation.data.SearchAssociationTopicItem;
import com.vivo.space.search.searchresult.data.SearchPromotionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import activity.ActivityInfo2;
import app.json.JsonParserUtil2;

public final class SearchAssociationParser extends BaseJsonParser {
    /**
     * Query the suggestions belong to; set once and copied onto every item, so one parser serves
     * one keyword.
     */
    private String keyWord;

    public SearchAssociationParser(String keyWord) {
        super();
        this.keyWord = keyWord;
    }

    /**
     * Returns a List<Object> typed as Object, with the card item, if any, before the word items in
     * JSON order. Example: a reply with a topic card (cardType 4) and three words yields four
     * items; malformed JSON such as "abc" throws inside the try and yields an empty list, whereas
     * null or empty input yields null.
     */
    @Override
    public final Object parseData(String data) {
        // Null, not an empty list, so callers must tell an absent reply from one with no
        // suggestions.
        if (TextUtils.isEmpty(data)) {
            LogUtils.error("SearchAssociationParser", "data is null");
            return null;
        }
        LogUtils.debug("SearchAssociationParser", "data " + data);

        // Filled in place; because the catch below still returns it, a failure midway leaves the
        // items added before the failure.
        List<Object> result = new ArrayList<>();

        try {
            JSONObject dataJson = JsonParserUtil2.getJsonObject("data", new JSONObject(data));
            JSONObject cardJson = JsonParserUtil2.getJsonObject("cardContentDto", dataJson);
            String key = keyWord;
            if (cardJson != null) {
                // Read before the branch because cardType, cardImg, jumpUrl and id are shared by
                // the product, activity and topic cards.
                int cardType = JsonParserUtil2.getInt("cardType", cardJson);
                String cardImg = JsonParserUtil2.getStringOrDefault("cardImg", cardJson, null);
                String jumpUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", cardJson, null);
                int id = JsonParserUtil2.getInt("id", cardJson);
                String mainPushActivityDtoStr = JsonParserUtil2.getStringOrDefault("mainPushActivityDto", cardJson, null);

                // Gson returns null for a null string, so a card without mainPushActivityDto falls
                // through to the cardType checks.
                ActivityInfo2 activityInfo2 = new Gson().fromJson(mainPushActivityDtoStr,
                        ActivityInfo2.class);
                // A main-push activity wins over cardType: any card carrying one becomes a banner
                // item, whatever its type.
                if (activityInfo2 != null) {
                    SearchAssociationItem searchAssociationItem = new SearchAssociationBannerItem(activityInfo2);
                    searchAssociationItem.setAssociationKeyWord(key);
                    result.add(searchAssociationItem);
                } else if (cardType == 0) {
                    // cardType 0 is a product card with price, selling points, spu id, promotion
                    // labels and preload data.
                    SearchAssociationProductItem c = new SearchAssociationProductItem();
                    c.setCardType(cardType);
                    c.setCardImg(cardImg);
                    c.setJumpUrl(jumpUrl);
                    c.setProductName(JsonParserUtil2.getStringOrDefault("productName", cardJson, null));
                    c.setGovernmentSubsidy(JsonParserUtil2.getBoolean("governmentSubsidy", cardJson));
                    c.setReportContent(JsonParserUtil2.getStringOrDefault("reportContent", cardJson, null));
                    c.setSellingPoints(JsonParserUtil2.getStringOrDefault("sellingPoints", cardJson, null));
                    c.setOriginAccessory(JsonParserUtil2.getStringOrDefault("originAccessoryText", cardJson, null));
                    c.setProductPrice(JsonParserUtil2.getFloat("netPrice", cardJson));
                    c.setSpuId(JsonParserUtil2.getStringOrDefault("spuId", cardJson, null));
                    c.setPreLoadData(JsonParserUtil2.getStringOrDefault("preLoadCommoditySkuInfoStr", cardJson, null));
                    // Collects promotion labels: an item derived from productActivityStatus first,
                    // then one per interestPointLabel entry.
                    ArrayList<SearchPromotionItem> promotionList = new ArrayList<>();
                    String productActivityStatus = JsonParserUtil2.getStringOrDefault("productActivityStatus", cardJson, null);
                    // The status arrives as a string; a numeric value of 0 or more becomes
                    // promotion code value + 100, e.g. "2" gives 102, while "-1" adds nothing and
                    // a non-numeric value throws NumberFormatException into the inner catch.
                    if (!TextUtils.isEmpty(productActivityStatus)) {
                        try {
                            Integer activityStatus = Integer.valueOf(productActivityStatus);
                            if (activityStatus >= 0) {
                                SearchPromotionItem searchPromotionItem = new SearchPromotionItem();
                                searchPromotionItem.setPromotionCode(activityStatus + 100);
                                promotionList.add(searchPromotionItem);
                            }
                        } catch (Exception e) {
                            // a non-numeric status is ignored
                        }
                    }
                    c.setProductStatus(JsonParserUtil2.getInt("productStatus", cardJson));
                    c.setAssociationKeyWord(key);
                    JSONArray jsonArray = JsonParserUtil2.getJsonArray("interestPointLabel", cardJson);
                    // Each label must be a JSON object; getJSONObject throws otherwise, which
                    // skips to the outer catch and drops the rest of the reply, including all word
                    // items.
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject interestObject = jsonArray.getJSONObject(j);
                            SearchPromotionItem searchPromotionItem = new SearchPromotionItem();
                            searchPromotionItem.setPromotionCode(JsonParserUtil2.getInt("promotionCode", interestObject));
                            searchPromotionItem.setDiscountDesc(JsonParserUtil2.getStringOrDefault("discountDesc", interestObject, null));
                            searchPromotionItem.setBrief(JsonParserUtil2.getStringOrDefault("brief", interestObject, null));
                            promotionList.add(searchPromotionItem);
                        }
                    }
                    c.setInterestPointLabel(promotionList);
                    c.setContentId(id);
                    result.add(c);
                } else if (cardType == 1 || cardType == 2) {
                    // cardTypes 1 and 2 share the activity item; it gets an empty spuId rather
                    // than one from the JSON.
                    SearchAssociationActiveItem sm = new SearchAssociationActiveItem();
                    sm.setCardType(cardType);
                    sm.setCardImg(cardImg);
                    sm.setJumpUrl(jumpUrl);
                    sm.setSpuId("");
                    sm.setAssociationKeyWord(key);
                    sm.setTitle(JsonParserUtil2.getStringOrDefault("title", cardJson, null));
                    sm.setReportContent(JsonParserUtil2.getStringOrDefault("reportContent", cardJson, null));
                    sm.setSubTitle(JsonParserUtil2.getStringOrDefault("subTitle", cardJson, null));
                    sm.setContentId(id);
                    result.add(sm);
                } else if (cardType == 4) {
                    // cardType 4 is a topic card; cardImg becomes the topic icon and jumpUrl the
                    // topic link. Any other cardType, such as 3, adds no card item.
                    String topicInteractiveNum = JsonParserUtil2.getStringOrDefault("topicInteractiveNum", cardJson, null);
                    String topicThreadNum = JsonParserUtil2.getStringOrDefault("topicThreadNum", cardJson, null);
                    String topicTitle = JsonParserUtil2.getStringOrDefault("title", cardJson, null);
                    String tagImage = JsonParserUtil2.getStringOrDefault("tagImage", cardJson, null);
                    String spuIdT = JsonParserUtil2.getStringOrDefault("spuId", cardJson, null);
                    String topicReportContent = JsonParserUtil2.getStringOrDefault("reportContent", cardJson, null);

                    SearchAssociationTopicItem t = new SearchAssociationTopicItem();
                    t.setTopicIconUrl(cardImg);
                    t.setTopicInteractNum(topicInteractiveNum);
                    t.setTopicPostNum(topicThreadNum);
                    t.setTopicTitle(topicTitle);
                    t.setReportContent(topicReportContent);
                    t.setTopicLink(jumpUrl);
                    t.setTopicTagImgUrl(tagImage);
                    t.setAssociationKeyWord(key);
                    t.setSpuId(spuIdT);
                    t.setCardType(cardType);
                    t.setContentId(id);
                    result.add(t);
                }
            }
            // Stays empty when the reply has no highlight object, so word items then get an empty
            // color and an empty highlight list.
            String highColor = "";
            JSONObject highLight = JsonParserUtil2.getJsonObject("associateWordHighLightDto", dataJson);
            // One list object is filled once and handed to every word item below.
            ArrayList<String> highLightList = new ArrayList<>();
            if (highLight != null) {
                highColor = JsonParserUtil2.getStringOrDefault("highLightColor", highLight, null);
                JSONArray highLightJsonArray = JsonParserUtil2.getJsonArray("associateWordHighLights", highLight);
                if (highLightJsonArray != null) {
                    for (int j = 0; j < highLightJsonArray.length(); j++) {
                        highLightList.add(highLightJsonArray.getString(j));
                    }
                }
            }
            // Each entry becomes one SearchAssociationItem; suffixWords fill its quick list, a
            // fresh list per word.
            JSONArray associateWordList = JsonParserUtil2.getJsonArray("associateWordList", dataJson);
            if (associateWordList != null) {
                for (int j = 0; j < associateWordList.length(); j++) {
                    // A non-object entry throws here and ends parsing, keeping only the words
                    // already added.
                    JSONObject item = associateWordList.getJSONObject(j);
                    String associateWord = JsonParserUtil2.getStringOrDefault("keyWord", item, null);
                    int forwardType = JsonParserUtil2.getInt("forwardType", item);
                    String type = JsonParserUtil2.getStringOrDefault("type", item, null);
                    String jumpUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", item, null);
                    ArrayList<String> quickList = new ArrayList<>();
                    JSONArray suffixWords = JsonParserUtil2.getJsonArray("suffixWords", item);
                    if (suffixWords != null) {
                        for (int k = 0; k < suffixWords.length(); k++) {
                            quickList.add(suffixWords.getString(k));
                        }
                    }

                    SearchAssociationItem sa = new SearchAssociationItem();
                    sa.setAssociationResultWord(associateWord);
                    sa.setAssociationKeyWord(key);
                    sa.setHighLightColor(highColor);
                    sa.setAssociationResultWordList(highLightList);
                    sa.setType(type);
                    sa.setJumpUrl(jumpUrl);
                    sa.setForwardType(forwardType);
                    sa.setQuickList(quickList);
                    result.add(sa);

                }
            }
        } catch (Exception e) {
            // Only a fixed message is logged, and the partly filled list is still returned to the
            // caller.
            LogUtils.error("SearchAssociationParser", "parseData error");
        }
        return result;
    }

}
