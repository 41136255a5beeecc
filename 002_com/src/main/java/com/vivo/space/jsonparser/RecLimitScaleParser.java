/*
 * Turns the server's limited-sale floor JSON into display models. parseData reads the raw JSON by
 * hand with org.json. parseVShopList and parseGroupFromCache read it through Gson beans and share
 * buildGroupItem. parseClusterFlashSale builds a flash-sale cluster of at most five products. Each
 * path keeps a tab only while its tapTime lies in a window that depends on its type: up to
 * 356400000 for type 2 and up to 259200000 for type 1, both above zero. The isFromCache flag, set
 * through setFromCache before parsing, tags the results and decides whether preferences are
 * written.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.jsonparser.data.RecLimitScaleGroupItem;
import com.vivo.space.jsonparser.data.RecLimitScaleItem;
import com.vivo.space.jsonparser.data.gsonbean.ChannelTapInfoListBean;
import com.vivo.space.jsonparser.data.gsonbean.RecVShopServerBean;
import com.vivo.space.jsonparser.data.gsonbean.VShopServerBean;
import com.vivo.space.jsonparser.personalized.ClusterProductItem;
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.space.utils.SpaceCommonUtil;

import app.util.AppUtils;
import app.cashier.ErrorLogUtil;
import app.json.JsonParserUtil2;
import payment.bean.ExceptionLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecLimitScaleParser extends BaseJsonParser {
    private static final String TAG = "RecLimitScaleParser";
    /**
     * Read by parseVShopList, parseClusterFlashSale and parseGroupFromCache, so it must be set
     * before those calls. No parse method resets it: one instance used for both cache and network
     * input keeps whatever value was set last.
     */
    private boolean isFromCache;
    /**
     * Assigned only in parseVShopList, once it finds a non-empty tab list. It stays null until
     * then and keeps the last parsed value afterwards.
     */
    private RecommendBaseData recommendBaseData;

    /**
     * 时间戳转小时（24小時制）
     */
    private static String formatHour(long time) {
        try {
            Date date = new Date(time);
            // Date.getHours gives the hour in the device's default time zone; for example, a local
            // time of 9 in the morning becomes "09".
            int hour = date.getHours();
            LogUtils.d(TAG, "hour: " + hour);
            // A fixed locale keeps the padded digits from depending on the device locale.
            return String.format(Locale.CHINA, "%02d", hour);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("ex: "), TAG);
            return "00";
        }
    }

    /**
     * 安全解析字符串为 Float，失败时返回 0
     */
    private static float parseFloatOrZero(String value) {
        try {
            // A null value throws NullPointerException and non-numeric text throws
            // NumberFormatException; both land in the catch and give 0. For example, "199.00"
            // gives 199.0 and "abc" gives 0, so one bad price does not fail the whole floor.
            return Float.parseFloat(value);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("ex: "), TAG);
            return 0;
        }
    }

    /**
     * 从 ChannelTapInfoListBean 列表构建 RecLimitScaleGroupItem，供 gson 解析复用
     */
    private static RecLimitScaleGroupItem buildGroupItem(List<ChannelTapInfoListBean> tapInfoList,
            RecommendBaseData recommendBaseData) {
        // Only the first two tabs are examined. The first may be of any type that passes the time
        // window, while the second must be type 1.
        RecLimitScaleItem firstItem = null;
        if (tapInfoList.size() > 0) {
            ChannelTapInfoListBean bean = tapInfoList.get(0);
            if (bean != null) {
                int type1 = bean.getType();
                long time1 = bean.getTapTime();
                // A tab is rejected only if it is type 2 with tapTime outside (0, 356400000], or
                // type 1 with tapTime outside (0, 259200000]. Other types pass at any time: type 1
                // with tapTime 0 fails, but type 3 with tapTime 0 passes.
                if ((2 != type1 || (time1 <= 356400000 && time1 > 0))
                        && (1 != type1 || (time1 <= 259200000 && time1 > 0))) {
                    List<ChannelTapInfoListBean.CommodityListBean> tapCommodityList
                            = bean.getTapCommodityList();
                    // A tab with a null or empty commodity list produces no item, which leaves
                    // firstItem null.
                    if (tapCommodityList != null && tapCommodityList.size() > 0) {
                        ArrayList<RecLimitScaleChildItem> itemArrayList = new ArrayList<>();
                        // The j == 0 branch below always runs because the list is non-empty, so
                        // the -1 is always replaced by the first commodity's color from
                        // parseColorOrWhite.
                        int originColor = -1;
                        for (int j = 0; j < tapCommodityList.size(); j++) {
                            ChannelTapInfoListBean.CommodityListBean tapCommodityList1 =
                                    tapCommodityList.get(j);
                            int commodityId = tapCommodityList1.getCommodityId();
                            String spuName = tapCommodityList1.getSpuName();
                            String actPrice = tapCommodityList1.getActPrice();
                            String marketPrice = tapCommodityList1.getMarketPrice();
                            String imageUrl = tapCommodityList1.getImageUrl();
                            String actCorner = tapCommodityList1.getActCorner();
                            RecLimitScaleChildItem recChildItem = new RecLimitScaleChildItem(
                                    commodityId, spuName, actPrice, marketPrice, imageUrl, actCorner);
                            recChildItem.setProductBackgroundColor(tapCommodityList1.getBackgroundColor());
                            recChildItem.setProductColorType(tapCommodityList1.getColorType());
                            // Price strings are turned into floats once. The floats feed
                            // formatFontScale for display text and are also stored raw, with
                            // unparsable prices stored as 0.
                            float materialPrice1 = parseFloatOrZero(actPrice);
                            float cost1 = parseFloatOrZero(marketPrice);
                            recChildItem.setActPrice(SpaceCommonUtil.formatFontScale(materialPrice1));
                            recChildItem.setMarketPrice(SpaceCommonUtil.formatFontScale(cost1));
                            recChildItem.setFloatMarketPrice(cost1);
                            recChildItem.setFloatActPrice(materialPrice1);
                            if (j == 0) {
                                originColor = SpaceCommonUtil.parseColorOrWhite(
                                        tapCommodityList1.getBackgroundColor());
                            }
                            // When recommendBaseData is null, as in parseGroupFromCache, children
                            // get no floor, jump or tracking fields. Otherwise every child
                            // rewrites the same floor position into the RecommendFloorInfoUtils
                            // singleton.
                            if (recommendBaseData != null) {
                                RecommendFloorInfoUtils.getInstance().setRecFloorPosition(
                                        recommendBaseData.getFloorPosition());
                                recChildItem.setFloorPosition(recommendBaseData.getFloorPosition());
                                recChildItem.setBackgroundcolor(recommendBaseData.getBackgroundcolor());
                                recChildItem.setJumplink(recommendBaseData.getJumplink());
                                recChildItem.setJumpType(recommendBaseData.getJumpType());
                                recChildItem.setFloorType(recommendBaseData.getFloorType());
                                recChildItem.setTitle(recommendBaseData.getTitle());
                                recChildItem.setSubTitle(recommendBaseData.getSubTitle());
                                recChildItem.setBackgroundType(recommendBaseData.getBackgroundType());
                                recChildItem.setPlanId(recommendBaseData.getPlanId());
                                recChildItem.setTestId(recommendBaseData.getTestId());
                            }
                            itemArrayList.add(recChildItem);
                        }
                        // Type 2 tabs get child round 0; any other type gets 1.
                        int childRound = (2 == bean.getType()) ? 0 : 1;
                        RecLimitScaleItem item = new RecLimitScaleItem(
                                bean.getTapId(),
                                bean.getType(),
                                bean.getTypeContent(),
                                bean.getTapTime(),
                                bean.getStartTime(),
                                bean.getChannelUrl(),
                                itemArrayList
                        );
                        item.setChildChannelUrl(bean.getChannelUrl());
                        item.setChildRound(childRound);
                        // The session label puts the start time's zero-padded hour into the
                        // space_vshop_refresh_session string resource.
                        String timeText = formatHour(bean.getStartTime());
                        item.setRefreshRate(bean.getRefreshRate());
                        item.setBgColor(originColor);
                        AppUtils.getInstance();
                        item.setSession(BaseApplication.getApplication().getResources().getString(
                                R.string.space_vshop_refresh_session, timeText));
                        firstItem = item;
                    }
                }
            }
        }
        // Built the same way as the first item, but only when the tab is type 1 and its tapTime
        // lies in (0, 259200000].
        RecLimitScaleItem secondItem = null;
        if (tapInfoList.size() >= 2) {
            ChannelTapInfoListBean bean1 = tapInfoList.get(1);
            if (bean1 != null) {
                if (bean1.getType() == 1) {
                    long time = bean1.getTapTime();
                    if (time <= 259200000 && time > 0) {
                        List<ChannelTapInfoListBean.CommodityListBean> tapCommodityList1
                                = bean1.getTapCommodityList();
                        if (tapCommodityList1 != null && tapCommodityList1.size() > 0) {
                            ArrayList<RecLimitScaleChildItem> itemArrayList1 = new ArrayList<>();
                            int originColor1 = -1;
                            for (int j = 0; j < tapCommodityList1.size(); j++) {
                                ChannelTapInfoListBean.CommodityListBean tapCommodityList = tapCommodityList1.get(j);
                                int commodityId = tapCommodityList.getCommodityId();
                                String spuName = tapCommodityList.getSpuName();
                                String actPrice = tapCommodityList.getActPrice();
                                String marketPrice = tapCommodityList.getMarketPrice();
                                String imageUrl = tapCommodityList.getImageUrl();
                                String actCorner = tapCommodityList.getActCorner();
                                RecLimitScaleChildItem recChildItem = new RecLimitScaleChildItem(
                                        commodityId, spuName, actPrice, marketPrice, imageUrl, actCorner);
                                recChildItem.setProductColorType(tapCommodityList.getColorType());
                                recChildItem.setProductBackgroundColor(tapCommodityList.getBackgroundColor());
                                float actPriceFloat = parseFloatOrZero(actPrice);
                                float marketPriceFloat = parseFloatOrZero(marketPrice);
                                recChildItem.setActPrice(SpaceCommonUtil.formatFontScale(actPriceFloat));
                                recChildItem.setMarketPrice(SpaceCommonUtil.formatFontScale(marketPriceFloat));
                                recChildItem.setFloatMarketPrice(marketPriceFloat);
                                recChildItem.setFloatActPrice(actPriceFloat);
                                if (j == 0) {
                                    originColor1 = SpaceCommonUtil.parseColorOrWhite(
                                            tapCommodityList.getBackgroundColor());
                                }
                                if (recommendBaseData != null) {
                                    RecommendFloorInfoUtils.getInstance().setRecFloorPosition(
                                            recommendBaseData.getFloorPosition());
                                    recChildItem.setFloorPosition(recommendBaseData.getFloorPosition());
                                    recChildItem.setBackgroundcolor(recommendBaseData.getBackgroundcolor());
                                    recChildItem.setJumplink(recommendBaseData.getJumplink());
                                    recChildItem.setJumpType(recommendBaseData.getJumpType());
                                    recChildItem.setFloorType(recommendBaseData.getFloorType());
                                    recChildItem.setTitle(recommendBaseData.getTitle());
                                    recChildItem.setSubTitle(recommendBaseData.getSubTitle());
                                    recChildItem.setBackgroundType(recommendBaseData.getBackgroundType());
                                    recChildItem.setPlanId(recommendBaseData.getPlanId());
                                    recChildItem.setTestId(recommendBaseData.getTestId());
                                }
                                itemArrayList1.add(recChildItem);
                            }
                            // bean1 was already checked to be type 1, so childRound here is always
                            // 1.
                            int childRound = (2 == bean1.getType()) ? 0 : 1;
                            RecLimitScaleItem item = new RecLimitScaleItem(
                                    bean1.getTapId(),
                                    bean1.getType(),
                                    bean1.getTypeContent(),
                                    bean1.getTapTime(),
                                    bean1.getStartTime(),
                                    bean1.getChannelUrl(),
                                    itemArrayList1
                            );
                            item.setChildChannelUrl(bean1.getChannelUrl());
                            item.setChildRound(childRound);
                            String timeText1 = formatHour(bean1.getStartTime());
                            item.setRefreshRate(bean1.getRefreshRate());
                            item.setBgColor(originColor1);
                            AppUtils.getInstance();
                            item.setSession(BaseApplication.getApplication().getResources().getString(
                                    R.string.space_vshop_refresh_session, timeText1));
                            secondItem = item;
                        }
                    }
                }
            }
        }
        RecLimitScaleGroupItem result = new RecLimitScaleGroupItem();
        // A missing item or commodity list counts as 0 products.
        int itemCount1 = 0;
        if (firstItem != null && firstItem.getTapCommodityList() != null) {
            itemCount1 = firstItem.getTapCommodityList().size();
        }
        int itemCount2 = 0;
        if (secondItem != null && secondItem.getTapCommodityList() != null) {
            itemCount2 = secondItem.getTapCommodityList().size();
        }
        ArrayList<RecLimitScaleItem> list = new ArrayList<>();
        result.setRecLimitScaleList(list);
        // Shows the first item alone if it has 3 or more products and there is no second. Shows
        // the second alone if the first has at most 1 and the second 3 or more. Shows both if the
        // first has at least 2 and the second at least 1. Any other case leaves the list empty:
        // counts 2 and 0, or 1 and 2, both give an empty list.
        if (itemCount1 >= 3 && itemCount2 <= 0) {
            list.add(firstItem);
        } else if (itemCount1 <= 1 && itemCount2 >= 3) {
            list.add(secondItem);
        } else if (itemCount1 >= 2 && itemCount2 >= 1) {
            list.add(firstItem);
            list.add(secondItem);
        }
        // The "more" link prefers the first item's channel URL, then the second's, then the
        // floor's jump link. If none applies, it stays unset.
        if (itemCount1 > 0) {
            result.setMoreJumpUrl(firstItem.getChannelUrl());
        } else if (itemCount2 > 0) {
            result.setMoreJumpUrl(secondItem.getChannelUrl());
        } else if (recommendBaseData != null) {
            result.setMoreJumpUrl(recommendBaseData.getJumplink());
        }
        result.generateUniqueId();
        return result;
    }

    /**
     * 使用 GSON 解析楼层数据
     */
    public ArrayList<BaseItem> parseVShopList(String str) {
        // Returns a one-element list holding the group. It returns null when there are no tabs,
        // when none survives buildGroupItem's filtering, or when any step throws.
        try {
            Gson gson = GsonProvider.getGson();
            RecVShopServerBean serverBean = gson.fromJson(str,
                    new TypeToken<RecVShopServerBean>() {
                    }.getType());
            // If Gson returns null, for example for empty input, this call throws and the catch
            // makes the method return null.
            List<ChannelTapInfoListBean> tapInfoList = serverBean.getDataList();
            if (tapInfoList != null && tapInfoList.size() > 0) {
                RecommendBaseParser parser = new RecommendBaseParser();
                // The same string is parsed again by RecommendBaseParser for floor-level fields.
                // If that yields null, the getTitle call below throws and the method returns null,
                // though the field has already been overwritten.
                this.recommendBaseData = (RecommendBaseData) parser.parseData(str);
                RecLimitScaleGroupItem group = buildGroupItem(tapInfoList, this.recommendBaseData);
                group.setTitle(this.recommendBaseData.getTitle());
                // titleDark is read from a third parse of the raw string with org.json and
                // defaults to null.
                group.setTitleDark(JsonParserUtil2.getStringOrDefault("titleDark", new JSONObject(str), null));
                group.setJumpImage(this.recommendBaseData.getJumpImage());
                group.setJumpTitle(this.recommendBaseData.getJumpTitle());
                group.setJumpTitleColor(this.recommendBaseData.getJumpTitleColor());
                group.setFloorStyleVersion(this.recommendBaseData.getFloorStyleVersion());
                group.setPlanId(this.recommendBaseData.getPlanId());
                group.setTestId(this.recommendBaseData.getTestId());
                group.setBgColor(SpaceCommonUtil.parseColorOrWhite(this.recommendBaseData.getBackgroundcolor()));
                group.setPlanId(this.recommendBaseData.getPlanId());
                group.setTestId(this.recommendBaseData.getTestId());
                group.setIsFromCache(isFromCache);
                // A non-cache parse records 0 under the vshop_if_single_inter key, while
                // parseGroupFromCache records 1 under the same key. The value reflects whichever
                // path ran last.
                if (!isFromCache) {
                    RecommendPagePreferences.getInstance().putInt(
                            "com.vivo.space.spkey.vshop_if_single_inter", 0);
                }
                // The preference write above happens even when the list turns out empty, in which
                // case null is returned.
                if (group.getRecLimitScaleList() != null && group.getRecLimitScaleList().size() > 0) {
                    ArrayList<BaseItem> result = new ArrayList<>();
                    result.add(group);
                    return result;
                }
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("ex: "), TAG);
        }
        return null;
    }

    /**
     * Returns the floor data from the most recent parseVShopList, or null if that has not yet
     * reached a non-empty tab list.
     */
    public RecommendBaseData getRecommendBaseData() {
        return this.recommendBaseData;
    }

    /**
     * Never returns null. Blank input, missing data, a failed filter or an exception all return an
     * item with no product list set.
     */
    public ClusterVFlashSaleItem parseClusterFlashSale(String str) {
        ClusterVFlashSaleItem result = new ClusterVFlashSaleItem();
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        try {
            Gson gson = GsonProvider.getGson();
            VShopServerBean serverBean = gson.fromJson(str,
                    new TypeToken<VShopServerBean>() {
                    }.getType());
            if (serverBean == null) {
                return result;
            }
            VShopServerBean.DataBean dataBean = serverBean.getData();
            if (dataBean == null) {
                return result;
            }
            List<ChannelTapInfoListBean> tapInfoList = dataBean.getChannelTapInfoList();
            if (tapInfoList == null || tapInfoList.size() <= 0) {
                return result;
            }
            // Only the first tab is used.
            ChannelTapInfoListBean bean = tapInfoList.get(0);
            if (bean == null) {
                return result;
            }
            int type = bean.getType();
            long time = bean.getTapTime();
            // The tab must be type 2 with tapTime in (0, 356400000]. Other types pass this check
            // but are turned away by the type test just below.
            if (2 == type && (time > 356400000 || time <= 0)) {
                return result;
            }
            List<ChannelTapInfoListBean.CommodityListBean> commodityList = bean.getTapCommodityList();
            if (type != 2 || commodityList == null || commodityList.isEmpty()) {
                return result;
            }
            result.setMIsCache(isFromCache);
            ArrayList<ClusterProductItem> items = new ArrayList<>();
            int count = 0;
            // Takes at most five commodities in order; eight commodities yield the first five.
            for (ChannelTapInfoListBean.CommodityListBean commodity : commodityList) {
                if (count >= 5) {
                    break;
                }
                ClusterProductItem productItem = new ClusterProductItem();
                productItem.setCommodityId(commodity.getCommodityId());
                // The commodity id is reused as the SKU id.
                productItem.setSkuId(commodity.getCommodityId());
                productItem.setCommodityName(commodity.getSpuName());
                productItem.setImageUrl(commodity.getImageUrl());
                // Only the market price is used here; the activity price is never read for cluster
                // items.
                float price = parseFloatOrZero(commodity.getMarketPrice());
                productItem.setMarketPrice(price);
                productItem.setMarketPriceStr(SpaceCommonUtil.formatFontScale(price));
                items.add(productItem);
                count++;
            }
            result.setItemList(items);
            result.setMJumpUrl(bean.getChannelUrl());
            result.setRefreshRate(bean.getRefreshRate());
            result.setTapTime(bean.getTapTime());
            result.setTapId(String.valueOf(bean.getTapId()));
            result.generateUniqueId();
            return result;
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("ex: "), TAG);
        }
        return result;
    }

    /**
     * Reads the wrapped data.channelTapInfoList shape and builds the group without floor-level
     * fields, so no title or group colors are set. It returns null on blank input, missing data or
     * an exception, but may return a group whose list is empty.
     */
    public RecLimitScaleGroupItem parseGroupFromCache(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            Gson gson = GsonProvider.getGson();
            VShopServerBean serverBean = gson.fromJson(str,
                    new TypeToken<VShopServerBean>() {
                    }.getType());
            if (serverBean == null) {
                return null;
            }
            VShopServerBean.DataBean dataBean = serverBean.getData();
            if (dataBean == null) {
                return null;
            }
            List<ChannelTapInfoListBean> tapInfoList = dataBean.getChannelTapInfoList();
            if (tapInfoList == null || tapInfoList.size() <= 0) {
                return null;
            }
            RecLimitScaleGroupItem cacheGroup = buildGroupItem(tapInfoList, null);
            cacheGroup.setIsFromCache(isFromCache);
            // A non-cache parse records 1 under the same key that parseVShopList sets to 0.
            if (!isFromCache) {
                RecommendPagePreferences.getInstance().putInt(
                        "com.vivo.space.spkey.vshop_if_single_inter", 1);
            }
            // Only a non-cache result with at least one visible tab stores the raw input under the
            // RECOMMEND_VSHOP_NEWEST key. An empty result leaves the previously stored string in
            // place.
            if (cacheGroup.getRecLimitScaleList() != null && cacheGroup.getRecLimitScaleList().size() > 0
                    && !isFromCache) {
                RecommendPagePreferences.getInstance().putString(
                        "com.vivo.space.spkey.RECOMMEND_VSHOP_NEWEST", str);
            }
            return cacheGroup;
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("ex: "), TAG);
        }
        return null;
    }

    /**
     * Takes effect only for parses started after the call; the value stays until it is changed
     * again.
     */
    public void setFromCache(boolean fromCache) {
        this.isFromCache = fromCache;
    }

    /**
     * Returns null for blank input, but an empty list (never null) for any other input that yields
     * no tabs or fails to parse.
     */
    @Override
    public Object parseData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        LogUtils.d(TAG, "data " + str);
        ArrayList<BaseItem> list = new ArrayList<>();
        try {
            // Reads data.channelTapInfoList by hand. Unlike buildGroupItem, it keeps raw price
            // strings and sets no float prices, session, colors or floor fields.
            JSONObject jsonObject = JsonParserUtil2.getJsonObject("data", new JSONObject(str));
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("channelTapInfoList", jsonObject);
            RecLimitScaleGroupItem group = new RecLimitScaleGroupItem();
            if (jsonArray != null && jsonArray.length() > 0) {
                ArrayList<RecLimitScaleItem> list2 = new ArrayList<>();
                // Looks at no more than the first two tabs. Unlike buildGroupItem, the second tab
                // may be of any type that passes the time window.
                for (int i = 0; i < jsonArray.length() && i < 2; i++) {
                    JSONObject serverJsonObject = jsonArray.getJSONObject(i);
                    int id = JsonParserUtil2.getInt("tapId", serverJsonObject);
                    int type = JsonParserUtil2.getInt("type", serverJsonObject);
                    String typeContent = JsonParserUtil2.getStringOrDefault(
                            "typeContent", serverJsonObject, null);
                    long time = JsonParserUtil2.getLong("tapTime", serverJsonObject);
                    // Uses the same type-specific tapTime window as buildGroupItem.
                    if ((2 != type || (time <= 356400000 && time > 0))
                            && (1 != type || (time <= 259200000 && time > 0))) {
                        long startTime = JsonParserUtil2.getLong("startTime", serverJsonObject);
                        String childChannelUrl = JsonParserUtil2.getStringOrDefault(
                                "channelUrl", serverJsonObject, null);
                        JSONArray tapCommodityArray = JsonParserUtil2.getJsonArray(
                                "tapCommodityList", serverJsonObject);
                        ArrayList<RecLimitScaleChildItem> list3 = null;
                        if (tapCommodityArray != null && tapCommodityArray.length() > 0) {
                            list3 = new ArrayList<>();
                            for (int j = 0; j < tapCommodityArray.length(); j++) {
                                JSONObject commodityObj = tapCommodityArray.getJSONObject(j);
                                int jumpId = JsonParserUtil2.getInt(
                                        "commodityId", commodityObj);
                                String name = JsonParserUtil2.getStringOrDefault(
                                        "spuName", commodityObj, null);
                                String activityPrice = JsonParserUtil2.getStringOrDefault(
                                        "actPrice", commodityObj, null);
                                String realPrice = JsonParserUtil2.getStringOrDefault(
                                        "marketPrice", commodityObj, null);
                                String imageUrl = JsonParserUtil2.getStringOrDefault(
                                        "imageUrl", commodityObj, null);
                                String rank = JsonParserUtil2.getStringOrDefault(
                                        "actCorner", commodityObj, null);
                                String bgColor = JsonParserUtil2.getStringOrDefault(
                                        "backgroundColor", commodityObj, null);
                                int colorType = JsonParserUtil2.getInt(
                                        "colorType", commodityObj);
                                RecLimitScaleChildItem childItem = new RecLimitScaleChildItem(
                                        jumpId, name, activityPrice, realPrice, imageUrl, rank);
                                childItem.setProductBackgroundColor(bgColor);
                                childItem.setProductColorType(colorType);
                                list3.add(childItem);
                            }
                        }
                        // The first tab is kept only if it has commodities. The second is kept
                        // even when list3 is null, so the group can hold an item whose commodity
                        // list is null.
                        if ((list3 != null && list3.size() > 0) || i > 0) {
                            list2.add(new RecLimitScaleItem(
                                    id,
                                    type,
                                    typeContent,
                                    time,
                                    startTime,
                                    childChannelUrl,
                                    list3
                            ));
                        }
                    }
                }
                // When no tab survives, the method falls through and returns the empty list.
                if (list2.size() >= 1) {
                    group.setRecLimitScaleList(list2);
                    list.add(group);
                    return list;
                }
            }
        } catch (JSONException e) {
            LogUtils.w(TAG, "json parse error", e);
        }
        return list;
    }
}
