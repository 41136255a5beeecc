/*
 * Turns one recommend floor payload into a short list for the home feed: a floor label item
 * followed by a single new-product item. RecommendBaseParser first parses the floor-level fields
 * from the same string. Each entry in "dataList" is then read into a NewProductData, but only the
 * first entry is kept. The floor fields are copied onto that entry. parseBanner is a second entry
 * point: it records the floor's after-refresh tab name and URL in RecommendFloorInfoUtils and
 * returns a two-row cross product list. NewProductParserHelper later reads that stored URL back
 * and passes it to parseBanner.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.NewProductData;
import com.vivo.space.jsonparser.data.RecommendLabelItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import app.json.JsonParserUtil2;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewProductParser extends RecommendBaseParser {

    @Override
    public Object parseData(String str) {
        // Null or empty input returns null, not an empty list, so callers can tell "nothing to
        // parse" apart from "parsed but produced no items".
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        LogUtils.d("NewProductParser", "data " + str);
        // Items are added only after the try block. So any JSONException, or a payload without a
        // usable first entry, returns this list empty.
        ArrayList<SortableItem> arrayList = new ArrayList<>();
        RecommendBaseData recommendBaseData;
        NewProductData newProductData = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // The floor-level data is parsed from the same string by the superclass; its jump
            // link, subtitle, colours, position and plan or test ids are copied onto the product
            // item and the label below.
            recommendBaseData = (RecommendBaseData) super.parseData(str);
            JSONArray dataList = JsonParserUtil2.getJsonArray("dataList", jsonObject);
            // Without a "dataList" array, newProductData stays null and the method returns an
            // empty list.
            if (dataList != null) {
                int length = dataList.length();
                if (length <= 1) {
                    NewProductPopupManager.getInstance();
                }
                for (int i = 0; i < length; i++) {
                    JSONObject itemObject = dataList.getJSONObject(i);
                    // The "title" key is read twice: once here as the upload title and again
                    // further down as the constructor title, so both get the same value.
                    String id = JsonParserUtil2.getStringOrDefault("id", itemObject, null);
                    String uploadTitle = JsonParserUtil2.getStringOrDefault("title", itemObject, null);
                    String statusContent = JsonParserUtil2.getStringOrDefault("statusContent", itemObject, null);
                    int attachType = JsonParserUtil2.getInt("attachType", itemObject);
                    String attachContent = JsonParserUtil2.getStringOrDefault("attachContent", itemObject, null);
                    long countDownTimeSecond = JsonParserUtil2.getLong("countDownTimeSecond", itemObject);
                    String countDownTimeDesc = JsonParserUtil2.getStringOrDefault("countDownTimeDesc", itemObject, null);
                    String countDownTimeImgUrl = JsonParserUtil2.getStringOrDefault("countDownTimeImgUrl", itemObject, null);
                    int liveActivityId = JsonParserUtil2.getInt("liveActivityId", itemObject);
                    String buttonContent = JsonParserUtil2.getStringOrDefault("buttonContent", itemObject, null);
                    String foldImageUrl = JsonParserUtil2.getStringOrDefault("foldImageUrl", itemObject, null);

                    String boardCutImageUrl =
                            JsonParserUtil2.getStringOrDefault("boardCutImageUrl", itemObject,
                                    null);

                    String foldCountDownTimeImgUrl = JsonParserUtil2.getStringOrDefault("foldCountDownTimeImgUrl", itemObject, null);
                    String buttonUrl = JsonParserUtil2.getStringOrDefault("buttonUrl", itemObject, null);
                    String jumpUrl = JsonParserUtil2.getStringOrDefault("jumpUrl", itemObject, null);
                    long startTime = JsonParserUtil2.getLong("startTime", itemObject);
                    long endTime = JsonParserUtil2.getLong("endTime", itemObject);
                    String imageUrl = JsonParserUtil2.getStringOrDefault("imageUrl", itemObject, null);
                    String recommendIds = JsonParserUtil2.getStringOrDefault("recommendIds", itemObject, null);
                    int showUser = JsonParserUtil2.getInt("showUser", itemObject);
                    String preLoadData = JsonParserUtil2.getStringOrDefault("preLoadCommoditySkuInfoStr", itemObject, null);
                    int bannerStyle = JsonParserUtil2.getInt("bannerStyle", itemObject);
                    String versionCode = JsonParserUtil2.getStringOrDefault("versionCode", itemObject, null);
                    String containerSize = JsonParserUtil2.getStringOrDefault("containerSize", itemObject, null);
                    if (recommendBaseData != null) {
                        recommendBaseData.getTitle();
                    }
                    String popUrl = JsonParserUtil2.getStringOrDefault("popUrl", itemObject, null);
                    int popVideoDuration = JsonParserUtil2.getInt("popVideoDuration", itemObject);
                    String title = JsonParserUtil2.getStringOrDefault("title", itemObject, null);
                    // The literal 2 given to the constructor matches the item view type set
                    // further down.
                    NewProductData newProductData2 = new NewProductData(id, title, statusContent, attachType, attachContent, countDownTimeSecond, liveActivityId, buttonContent, buttonUrl, jumpUrl, startTime, endTime, imageUrl, 2, popUrl, popVideoDuration);
                    newProductData2.setBoardCutImageUrl(boardCutImageUrl);
                    newProductData2.setUploadTitle(uploadTitle);
                    newProductData2.setCountDownTimeDesc(countDownTimeDesc);
                    newProductData2.setCountDownTimeImgUrl(countDownTimeImgUrl);
                    newProductData2.setFoldImgUrl(foldImageUrl);
                    newProductData2.setFoldCountDownTimeImgUrl(foldCountDownTimeImgUrl);
                    newProductData2.setBannerStyle(bannerStyle);
                    newProductData2.setDmpLabel(recommendIds);
                    newProductData2.setShowUser(showUser);
                    newProductData2.setPreLoadData(preLoadData);
                    // When the superclass parse returns null, the item keeps only its own fields
                    // and no floor-level values.
                    if (recommendBaseData != null) {
                        newProductData2.setImgLink(recommendBaseData.getJumplink());
                        newProductData2.setTitleSecond(recommendBaseData.getSubTitle());
                        newProductData2.setBackgroundColor(recommendBaseData.getBackgroundcolor());
                        newProductData2.setFloorPosition(recommendBaseData.getFloorPosition());
                        newProductData2.setPlanId(recommendBaseData.getPlanId());
                        newProductData2.setTestId(recommendBaseData.getTestId());
                    }
                    // innerPosition is the entry's index in dataList, so the kept first entry has
                    // innerPosition 0.
                    newProductData2.setInnerPosition(i);
                    newProductData2.setItemViewType(2);
                    newProductData2.setFromCache(false);
                    newProductData2.setFloorType(0);
                    newProductData2.setImageStyle(-1);
                    newProductData2.setVersionCode(versionCode);
                    newProductData2.setContainerSize(containerSize);
                    // Only the first entry gets the banner lookup. The URL is found in the popup
                    // manager's cache by the entry's versionCode and containerSize.
                    if (i == 0) {
                        NewProductPopupManager.getInstance();
                        String bannerUrl = NewProductPopupManager.findBoardCutUrlFromCache(versionCode, containerSize);
                        if (!TextUtils.isEmpty(bannerUrl)) {
                            SettingPreferences.getInstance().putString("com.vivo.space.ikey.NEW_PRODUCT_BANNER_URL", bannerUrl);
                        } else {
                            // An empty string is written when no cached URL is found, so a banner
                            // URL stored by an earlier parse does not outlive a payload that no
                            // longer matches it.
                            SettingPreferences.getInstance().putString("com.vivo.space.ikey.NEW_PRODUCT_BANNER_URL", "");
                        }
                        // only the first item is shown on the floor
                        newProductData = newProductData2;
                    } else if (i == 1 && newProductData.getAttachType() == 2 && newProductData2.getAttachType() != 2) {
                        NewProductPopupManager.getInstance();
                    }
                }
            }
        } catch (JSONException e) {
            // An error partway through drops everything, even a first entry that was already
            // built, because the label and product are only added after the try block.
            LogUtils.e("NewProductParser", "ex", e);
            return arrayList;
        }
        // Both parts are required: a product without floor data, or floor data without a product,
        // yields an empty list.
        if (newProductData != null && recommendBaseData != null) {
            AppUtils.getInstance();
            // The label text comes from the app's string resources through the application
            // instance. The remaining label fields are copied one by one from the floor data.
            RecommendLabelItem recommendLabelItem = new RecommendLabelItem(BaseApplication.getInstance().getResources().getString(R.string.space_lib_now), -2, 0);
            recommendLabelItem.setTitle(recommendBaseData.getTitle());
            recommendLabelItem.setSubTitle(recommendBaseData.getSubTitle());
            recommendLabelItem.setBackgroudLink(recommendBaseData.getJumplink());
            recommendLabelItem.setJumplink(recommendBaseData.getJumplink());
            recommendLabelItem.setJumpType(recommendBaseData.getJumpType());
            recommendLabelItem.setBackgroundcolor(recommendBaseData.getBackgroundcolor());
            recommendLabelItem.setTitleTextColor(recommendBaseData.getTitleTextColor());
            recommendLabelItem.setBackgroundType(recommendBaseData.getBackgroundType());
            recommendLabelItem.setFloorType(recommendBaseData.getFloorType());
            recommendLabelItem.setJumpImage(recommendBaseData.getJumpImage());
            recommendLabelItem.setJumpTitle(recommendBaseData.getJumpTitle());
            recommendLabelItem.setJumpTitleColor(recommendBaseData.getJumpTitleColor());
            recommendLabelItem.setMoreButtonColors(recommendBaseData.getMoreButtonColors());
            recommendLabelItem.setMoreButtonCopy(recommendBaseData.getMoreButtonCopy());
            recommendLabelItem.setMoreButtonJumpLinks(recommendBaseData.getMoreButtonJumpLinks());
            // The label and the product both get the floor position plus one, for example floor
            // position 3 gives sort position 4 for each. The label is added first, so it comes
            // before the product in the returned list.
            recommendLabelItem.setSortPosition(recommendBaseData.getFloorPosition() + 1);
            recommendLabelItem.setPlanId(recommendBaseData.getPlanId());
            recommendLabelItem.setTestId(recommendBaseData.getTestId());
            arrayList.add(recommendLabelItem);
            // The product takes the floor's background type so it draws on the same background as
            // the label.
            newProductData.setBackgroundColorType(recommendBaseData.getBackgroundType());
            newProductData.setSortPosition(recommendBaseData.getFloorPosition() + 1);
            arrayList.add(newProductData);
        }
        return arrayList;
    }

    /**
     * 解析Banner数据
     */
    public ArrayList<SortableItem> parseBanner(String str) {
        LogUtils.d("NewProductParser", "parseDataBanner data = " + str);
        ArrayList<SortableItem> arrayList = new ArrayList<>();
        // Only null returns null here. An empty string still goes on to the superclass parse,
        // unlike parseData, which also rejects empty input.
        if (str == null) {
            return null;
        }
        RecommendBaseData recommendBaseData = (RecommendBaseData) super.parseData(str);
        // The tab name and URL are written to the shared RecommendFloorInfoUtils instance only
        // when non-empty, so an empty value leaves earlier stored values in place.
        if (!TextUtils.isEmpty(recommendBaseData.getAfterRefreshValue())) {
            LogUtils.d("NewProductParser", "parseDataBanner and AfterRefreshValue = " + recommendBaseData.getAfterRefreshValue());
            RecommendFloorInfoUtils.getInstance().setRecFloorTabName(recommendBaseData.getAfterRefreshValue());
        }
        if (!TextUtils.isEmpty(recommendBaseData.getAfterValue())) {
            LogUtils.d("NewProductParser", "parseDataBanner and AfterValue = " + recommendBaseData.getAfterValue());
            RecommendFloorInfoUtils.getInstance().setRecFloorTabUrl(recommendBaseData.getAfterValue());
        }
        CrossListVerticalFactory crossListVerticalFactory = new CrossListVerticalFactory();
        // The row count and style 100 are set before makeCrossProductList runs, so the factory
        // builds the list with them.
        crossListVerticalFactory.setNumRow(2);
        recommendBaseData.setStyle(100);
        ArrayList crossList = crossListVerticalFactory.makeCrossProductList(str, recommendBaseData);
        // A null or empty result from the factory leaves the returned list empty rather than null.
        if (crossList != null && crossList.size() > 0) {
            LogUtils.d("NewProductParser", "parseDataBanner crossList.size = " + crossList.size());
            arrayList.addAll(crossList);
        }
        return arrayList;
    }
}
