/*
 * Parses a top-picks floor whose "dataList" object holds "articles" and "tabs". Up to 10 articles
 * become OrderPageBean entries, tabs with status 1 become VPickTabItem entries, and floor fields
 * come from the base parser's RecommendBaseData. All of these are collected into a
 * VpickTabRecommendItem. parseData stores that base data in recommendData, which buildLabelItem
 * reads later, so the label reflects the most recent parse. Calling buildLabelItem before any
 * parse gives a label carrying only the resource string and the fixed sort position.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.R;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.RecommendLabelItem;
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBean;
import com.vivo.space.ui.vpick.tab.VPickTabItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonParserUtil2;
import app.util.AppUtils;

public final class TopPicksParser extends RecommendBaseParser {
    /**
     * Null until parseData reaches its call to super.parseData; after that it holds the last
     * parsed floor.
     */
    private RecommendBaseData recommendData;

    public final RecommendLabelItem buildLabelItem() {
        AppUtils.getInstance();
        String string = BaseApplication.getApplication().getResources().getString(R.string.space_forum_finess_top_picks);
        RecommendLabelItem item = new RecommendLabelItem(string, -2, 11);
        // The label's sort position is fixed at 170 and does not depend on the floor.
        item.setSortPosition(170);
        // Once a floor has been parsed, its title replaces the resource string, and its background
        // colour, floor type and background type are copied over.
        if (recommendData != null) {
            String backgroundcolor = recommendData.getBackgroundcolor();
            String floorType = recommendData.getFloorType();
            int backgroundType = recommendData.getBackgroundType();
            item.setBackgroundcolor(backgroundcolor);
            item.setTitle(recommendData.getTitle());
            item.setFloorType(floorType);
            item.setBackgroundType(backgroundType);
        }
        return item;
    }

    @Override
    public final Object parseData(String data) {
        // Only empty input returns null; every other failure still returns the item object.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogUtils.debug("TopPicksParser", "data " + data);
        VpickTabRecommendItem vpickTabRecommendItem = new VpickTabRecommendItem();
        try {
            JSONObject dataListJsonObject = JsonParserUtil2.getJsonObject("dataList", new JSONObject(data));
            // The base parser reads the whole response, and this runs before the article check, so
            // an early return still leaves recommendData set for buildLabelItem.
            recommendData = (RecommendBaseData) super.parseData(data);
            ArrayList<Object> articleList = new ArrayList<>();

            JSONArray articleArr = JsonParserUtil2.getJsonArray("articles", dataListJsonObject);
            // With no articles, the bare item is returned without tabs or floor fields, even when
            // tabs are present.
            if (articleArr == null || articleArr.length() <= 0) {
                return vpickTabRecommendItem;
            }
            for (int j = 0; j < articleArr.length(); j++) {
                // Caps the list at 10; with 15 articles, indexes 0 to 9 are added and the loop
                // breaks at index 10. A non-object entry makes getJSONObject throw, which jumps to
                // the catch.
                if (articleList.size() < 10) {
                    JSONObject articleObj = articleArr.getJSONObject(j);
                    VPickShowPostListBean.OrderPageBean orderPageBean = new VPickShowPostListBean.OrderPageBean();
                    String openId = JsonParserUtil2.getStringOrDefault("openId", articleObj, null);
                    String id = JsonParserUtil2.getStringOrDefault("id", articleObj, null);
                    String userName = JsonParserUtil2.getStringOrDefault("userName", articleObj, null);
                    String avatar = JsonParserUtil2.getStringOrDefault("avatar", articleObj, null);
                    int type = JsonParserUtil2.getInt("type", articleObj);
                    String contentId = JsonParserUtil2.getStringOrDefault("contentId", articleObj, null);
                    String content = JsonParserUtil2.getStringOrDefault("content", articleObj, null);
                    String coverUrl = JsonParserUtil2.getStringOrDefault("coverUrl", articleObj, null);
                    int coverType = JsonParserUtil2.getInt("coverType", articleObj);
                    int readNums = JsonParserUtil2.getInt("readNums", articleObj);
                    int coverWidth = JsonParserUtil2.getInt("coverWidth", articleObj);
                    int coverHeight = JsonParserUtil2.getInt("coverHeight", articleObj);
                    String publishDate = JsonParserUtil2.getStringOrDefault("publishDate", articleObj, null);
                    String skuId = JsonParserUtil2.getStringOrDefault("skuId", articleObj, null);
                    String skuName = JsonParserUtil2.getStringOrDefault("skuName", articleObj, null);

                    orderPageBean.setId(id);
                    orderPageBean.setOpenId(openId);
                    orderPageBean.setUserName(userName);
                    orderPageBean.setAvatar(avatar);
                    //视频观看次数
                    orderPageBean.setReadNums(readNums);
                    orderPageBean.setType(type);
                    //封面描述
                    orderPageBean.setContent(content);
                    //资源id
                    orderPageBean.setContentId(contentId);
                    //封面地址
                    orderPageBean.setCoverUrl(coverUrl);
                    //封面类型
                    orderPageBean.setCoverType(coverType);
                    orderPageBean.setPublishDate(publishDate);
                    //商品id
                    orderPageBean.setSkuId(skuId);
                    //商品名称
                    orderPageBean.setSkuName(skuName);
                    //封面宽
                    orderPageBean.setCoverWidth(coverWidth);
                    //封面高
                    orderPageBean.setCoverHeight(coverHeight);

                    articleList.add(orderPageBean);
                } else {
                    break;
                }
            }

            //parse tabs
            ArrayList<VPickTabItem> tablist = new ArrayList<>();
            JSONArray tabsArray = JsonParserUtil2.getJsonArray("tabs", dataListJsonObject);
            if (tabsArray != null) {
                int length = tabsArray.length();
                if (length > 0) {
                    for (int i = 0; i < length; ++i) {
                        // Entries that are not objects give null here and are skipped.
                        JSONObject optJSONObject = tabsArray.optJSONObject(i);
                        VPickTabItem vPickTabItem = null;
                        if (optJSONObject != null) {
                            // A missing status reads as 0, so only tabs that explicitly carry
                            // status 1 are kept.
                            int status = JsonParserUtil2.getIntOrDefault("status", optJSONObject, 0);
                            if (status == 1) {
                                int sortOrder = JsonParserUtil2.getInt("sortOrder", optJSONObject);
                                int id = JsonParserUtil2.getInt("id", optJSONObject);
                                int type = JsonParserUtil2.getInt("type", optJSONObject);
                                String title = JsonParserUtil2.getStringOrDefault("title", optJSONObject, null);
                                vPickTabItem = new VPickTabItem(title, id, sortOrder, type);
                            }
                        }
                        if (vPickTabItem != null) {
                            tablist.add(vPickTabItem);
                        }
                    }
                }
            }

            // The tab list is set only when at least one tab was kept; otherwise the item keeps
            // its own default.
            if (tablist.size() > 0) {
                vpickTabRecommendItem.setTablist(tablist);
            }
            vpickTabRecommendItem.setPickItemList(articleList);
            vpickTabRecommendItem.setFloorTitle(recommendData.getTitle());
            vpickTabRecommendItem.setFloorPosition(recommendData.getFloorPosition());
            vpickTabRecommendItem.setBackgroundcolor(recommendData.getBackgroundcolor());
            vpickTabRecommendItem.setFloorType(recommendData.getFloorType());
            vpickTabRecommendItem.setSubTitle(recommendData.getSubTitle());
            vpickTabRecommendItem.setBackgroundType(recommendData.getBackgroundType());
        } catch (Exception e) {
            // Only the exception text is logged, and the partly filled item is still returned
            // rather than null.
            LogUtils.error("TopPicksParser", "parse exception: " + e.toString());
        }
        return vpickTabRecommendItem;
    }

}
