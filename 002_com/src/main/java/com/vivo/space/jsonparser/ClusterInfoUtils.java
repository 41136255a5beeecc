/*
 * Keeps per-card display quotas and a list of exposed content for the home-page cluster, with all
 * state in static fields. Each card's CardShowInfo and the exposed-content map are read from
 * CachePreferences once, on first access, through a synchronized Lazy; after that, every read and
 * change works on that in-memory object. The click and export methods only change memory, and
 * saveCardInfo writes all six records back as Gson JSON. The check methods reset daily and monthly
 * counters by comparing lastMillTime with the current time, so the canShow and isClicked queries
 * run a check before they read the counters. A separate exportStatus/exportEnabled pair gates
 * posting ClusterExportEvent, and clearExportInfoOnStatus resets it.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import app.lifecycle.ActivityStack;

import clusterevent.ClusterExportEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.ClusterAutomaticPageItem;
import com.vivo.space.jsonparser.personalized.ClusterCommonInfoItem;
import com.vivo.space.jsonparser.personalized.ClusterInsuranceBuyProduct;
import com.vivo.space.jsonparser.personalized.ClusterProductItem;
import com.vivo.space.jsonparser.personalized.ClusterSubPageItem;
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.jsonparser.personalized.ExposedInfo.ExposedInfoBuilder;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.ClusterType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.device.SystemInfoUtils;

public final class ClusterInfoUtils {
    public static final int STATE_IDLE = 0;

    /**
     * The first getValue() reads the stored JSON; every later call returns the same mutable
     * object, and the click/export methods change that object in place.
     */
    private static final Lazy brokenCardInfo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return loadBrokenInfo();
        }
    });
    private static final Lazy ewCardInfo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return loadWarrantyInfo();
        }
    });
    private static final Lazy levelUpCardInfo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return loadLevelUpInfo();
        }
    });
    private static final Lazy medalCardInfo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return loadMedalInfo();
        }
    });
    private static final Lazy anniversaryCardInfo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return loadAnniversaryInfo();
        }
    });
    /**
     * Keyed by user-group content id (extraId). A missing or empty stored string gives an empty
     * map, and stored JSON that fails to parse also gives an empty map through
     * parseExposedInfoMap.
     */
    private static final Lazy exposedInfoMap = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            String expoInfoJson = CachePreferences.getInstance().getString("com.vivo.space.spkey.CLUSTER_EXPORT_INFO", "");
            if (TextUtils.isEmpty(expoInfoJson)) {
                return new LinkedHashMap();
            }
            return parseExposedInfoMap(expoInfoJson);
        }
    });
    /**
     * Starts at 5. triggerClusterExport sets it to 2, and clearExportInfoOnStatus sets it back to
     * 5.
     */
    private static int exportStatus = 5;
    /**
     * triggerClusterExport changes exportStatus and posts the event only while this is true.
     */
    private static boolean exportEnabled = false;


    /**
     * Gson returns null for input such as the JSON literal null, and parsing can throw. Both cases
     * fall back to a fresh CardShowInfo with zero counts and lastMillTime -1, so callers always
     * get an object.
     */
    private static CardShowInfo parseCardShowInfo(String jsonStr) {
        CardShowInfo item = null;
        try {
            item = new Gson().fromJson(jsonStr, CardShowInfo.class);
            if (item == null) {
                return new CardShowInfo();
            }
        } catch (Exception e) {
            LogUtils.error("ClusterInfoUtils", "电子保卡或者碎屏保初始化失败");
            item = new CardShowInfo();
        }
        return item;
    }


     private static CardShowInfo getLevelUpInfo() {
        return (CardShowInfo) levelUpCardInfo.getValue();
    }

    private static CardShowInfo getEwInfo() {
        return (CardShowInfo) ewCardInfo.getValue();
    }

    /**
     * The check runs first so that yesterday's click count is set to zero and does not count as a
     * click today.
     */
    public static boolean isBrokenCardClicked() {
        checkBrokenCard();
        LogUtils.debug("ClusterInfoUtils", "isBroClicked " + getBrokenInfo());
        return getBrokenInfo().getClickTimesDay() != 0;
    }

    public static boolean isEwCardClicked() {
        checkEwCard();
        LogUtils.debug("ClusterInfoUtils", "isEwClicked " + getEwInfo());

        return getEwInfo().getClickTimesDay() != 0;
    }

    /**
     * Compares calendar year and day-of-year in the default time zone. Two timestamps one
     * millisecond apart across local midnight count as different days.
     */
    private static boolean isSameDay(long date1, long date2) {
        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
        calendar1.setTime(new Date(date1));

        java.util.Calendar calendar2 = java.util.Calendar.getInstance();
        calendar2.setTime(new Date(date2));

        return calendar1.get(java.util.Calendar.YEAR) == calendar2.get(java.util.Calendar.YEAR) &&
                calendar1.get(java.util.Calendar.DAY_OF_YEAR) == calendar2.get(java.util.Calendar.DAY_OF_YEAR);
    }

    /**
     * Year must match as well as month, so January of two different years counts as different.
     */
    private static boolean isSameMonth(long date1, long date2) {
        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
        calendar1.setTime(new Date(date1));

        java.util.Calendar calendar2 = java.util.Calendar.getInstance();
        calendar2.setTime(new Date(date2));

        return calendar1.get(java.util.Calendar.YEAR) == calendar2.get(java.util.Calendar.YEAR) &&
                calendar1.get(java.util.Calendar.MONTH) == calendar2.get(java.util.Calendar.MONTH);
    }

    /**
     * 保存前端曝光的ID，等待做导出相关
     */
    public static void saveExposedInfo(ArrayList<BaseOutProduct> baseOutProducts) {
        // expo is only logged; the loop below rebuilds the map from scratch.
        LinkedHashMap<String, ContentEquityInfo> expo = getExposedInfoMap();
        int size = baseOutProducts.size();
        LogUtils.debug("ClusterInfoUtils", "saveExposedInfo " + expo + "baseOutProducts = " + size);
        // Clears the whole map, so the map afterwards reflects only this call's products, not
        // earlier ones.
        getExposedInfoMap().clear();
        for (BaseOutProduct p : baseOutProducts) {
            ContentEquityInfo info = new ContentEquityInfo();
            info.setId(getProductId(p, false, false));
            info.setContentType(p.getMContentType());
            // Equity type is filled only for membership-benefit items that are also
            // ClusterSubPageItem; all other items keep the ContentEquityInfo default.
            if (p.getMContentType() == ClusterType.MEMBERSHIP_BENEFITS.getValue() && p instanceof ClusterSubPageItem) {
                info.setEquityType(((ClusterSubPageItem) p).getCommunitySecondItem().getEquityType());
            }
            // Products with no user-group content id are skipped entirely and never reach the map.
            String id = p.getMUserGroupContentId();
            if (id != null) {
                info.setExtraId(id);
            } else {
                continue;
            }
            // A repeated id replaces the earlier value but keeps its original position, because
            // LinkedHashMap insertion order ignores re-puts.
            getExposedInfoMap().put(id, info);
            LogUtils.debug("ClusterInfoUtils", "saveExposedInfo mUserGroupContentId = " + p.getMUserGroupContentId() + " + id = " + info.getId());
        }
        // Writes every card record too, not only the exposed map, so counters changed since the
        // last save are persisted here as well.
        saveCardInfo();
    }

    /**
     * The only place the five card records are written back. Click and export calls that are not
     * followed by this method are lost when the process ends. Reading each getter here also loads
     * any record not yet accessed.
     */
    public static void saveCardInfo() {
        // 碎屏宝
        BaseMmkv brokenMmkv = CachePreferences.getInstance();
        CardShowInfo clusterAndSub = getBrokenInfo();
        brokenMmkv.putString("com.vivo.space.spkey.BROKENCARD_SHOW_CRAD_INFO", new Gson().toJson(clusterAndSub));

        // 电子保卡
        BaseMmkv ewMmkv = CachePreferences.getInstance();
        CardShowInfo ewInfo = getEwInfo();
        ewMmkv.putString("com.vivo.space.spkey.WARRANTY_SHOW_CRAD_INFO", new Gson().toJson(ewInfo));

        // 会员等级提升
        BaseMmkv levelUpMmkv = CachePreferences.getInstance();
        CardShowInfo levelUpInfo = getLevelUpInfo();
        levelUpMmkv.putString("com.vivo.space.spkey.LEVEL_UP_SHOW_CARD_INFO", new Gson().toJson(levelUpInfo));

        // 获取新勋章
        BaseMmkv medalMmkv = CachePreferences.getInstance();
        CardShowInfo medalInfo = getMedalInfo();
        medalMmkv.putString("com.vivo.space.spkey.GET_MEDAL_SHOW_CARD_INFO", new Gson().toJson(medalInfo));

        // 会员周年
        BaseMmkv anniMmkv = CachePreferences.getInstance();
        CardShowInfo anniInfo = getAnniversaryInfo();
        anniMmkv.putString("com.vivo.space.spkey.ANNIVERSARY_SHOW_CARD_INFO",
                new Gson().toJson(anniInfo));

        // 前端曝光关系
        BaseMmkv exportMmkv = CachePreferences.getInstance();
        LinkedHashMap<String, ContentEquityInfo> info = getExposedInfoMap();
        exportMmkv.putString("com.vivo.space.spkey.CLUSTER_EXPORT_INFO",
                new Gson().toJson(info));
    }

    /**
     * exportStatus becomes 2 whenever export is enabled, even if no event is posted because there
     * is no top activity or it is not in foldable full-screen mode.
     */
    public static void triggerClusterExport() {
        LogUtils.error("ClusterInfoUtils", "setClusterExport");
        if (exportEnabled) {
            exportStatus = 2;
            // getTopActivity is called twice; the null check protects only the first result.
            if (ActivityStack.getInstance().getTopActivity() != null
                    && SystemInfoUtils.isFoldableFullScreenMode(ActivityStack.getInstance().getTopActivity())) {
                EventBus.getDefault().post(new ClusterExportEvent());
            }
        }
    }

    public static void setExportEnabled(boolean enabled) {
        exportEnabled = enabled;
    }

    public static void setExportStatus(int status) {
        exportStatus = status;
    }

    /**
     * An unknown extraId changes nothing, but the map is still written to storage.
     */
    public static void updateExposedInfo(String extraId, String content) {
        LogUtils.error("ClusterInfoUtils", "updateExposedInfo = " + extraId + "   " + content);
        if (getExposedInfoMap().containsKey(extraId)) {
            LogUtils.error("ClusterInfoUtils", "updateExposedInfo = " + true);
            ContentEquityInfo info = getExposedInfoMap().get(extraId);
            if (info != null) {
                // Replaces the stored id string, which getExposedInfoList later splits on
                // underscores.
                info.setId(content);
            }
        }
        BaseMmkv exportMmkv = CachePreferences.getInstance();
        LinkedHashMap<String, ContentEquityInfo> info = getExposedInfoMap();
        exportMmkv.putString("com.vivo.space.spkey.CLUSTER_EXPORT_INFO",
                new Gson().toJson(info));
    }

    /**
     * The five load methods share one pattern: an empty or missing key gives a blank record, and
     * anything else goes through parseCardShowInfo.
     */
    public static CardShowInfo loadLevelUpInfo() {
        String levelInfoJson = CachePreferences.getInstance().getString("com.vivo.space.spkey.LEVEL_UP_SHOW_CARD_INFO", "");
        if (!TextUtils.isEmpty(levelInfoJson)) {
            return parseCardShowInfo(levelInfoJson);
        }
        LogUtils.error("ClusterInfoUtils", "用户互动-会员等级提升初始化为空");
        return new CardShowInfo();
    }

    public static CardShowInfo loadMedalInfo() {
        String medalInfoJson = CachePreferences.getInstance().getString("com.vivo.space.spkey.GET_MEDAL_SHOW_CARD_INFO", "");
        if (!TextUtils.isEmpty(medalInfoJson)) {
            return parseCardShowInfo(medalInfoJson);
        }
        LogUtils.error("ClusterInfoUtils", "用户互动-获取新勋章初始化为空");
        return new CardShowInfo();
    }

    public static CardShowInfo loadWarrantyInfo() {
        String json = CachePreferences.getInstance().getString("com.vivo.space.spkey.WARRANTY_SHOW_CRAD_INFO", "");
        if (!TextUtils.isEmpty(json)) {
            return parseCardShowInfo(json);
        }
        LogUtils.error("ClusterInfoUtils", "电子保修卡初始化为空");
        return new CardShowInfo();
    }

    public static CardShowInfo loadAnniversaryInfo() {
        String json = CachePreferences.getInstance().getString("com.vivo.space.spkey.ANNIVERSARY_SHOW_CARD_INFO", "");
        if (!TextUtils.isEmpty(json)) {
            return parseCardShowInfo(json);
        }
        LogUtils.error("ClusterInfoUtils", "用户互动-会员周年初始化为空");
        return new CardShowInfo();
    }

    public static CardShowInfo loadBrokenInfo() {
        String json = CachePreferences.getInstance().getString("com.vivo.space.spkey.BROKENCARD_SHOW_CRAD_INFO", "");
        if (!TextUtils.isEmpty(json)) {
            return parseCardShowInfo(json);
        }
        LogUtils.error("ClusterInfoUtils", "碎屏宝初始化为空");
        return new CardShowInfo();
    }

    /**
     * Logs the state before the daily reset. Shown only if it was exported fewer than 3 times
     * today and not clicked today: for example, 2 exports and 0 clicks gives true, and a third
     * export makes it false.
     */
    public static boolean canShowBrokenCard() {
        LogUtils.error("ClusterInfoUtils", "canShowBrokenCardDisplay " + getBrokenInfo());
        checkBrokenCard();
        return getBrokenInfo().getExportTimesDay() < 3 && getBrokenInfo().getClickTimesDay() == 0;
    }

    /**
     * Adds a monthly cap to the daily one. With 1 export today but 5 this month it returns false
     * until the month changes.
     */
    public static boolean canShowEwCard() {
        LogUtils.error("ClusterInfoUtils", "canShowEwCardDisplay " + getEwInfo());
        checkEwCard();
        return getEwInfo().getExportTimesDay() < 3 && getEwInfo().getExportTimesMonth() < 5 && getEwInfo().getClickTimesDay() == 0;
    }

    /**
     * On a new day, the daily export count returns to zero. The month is compared before
     * lastMillTime is updated, because updating first would always make it look like the same
     * month.
     */
    private static void checkEwCard() {
        LogUtils.error("ClusterInfoUtils", "checkEwCard " + getEwInfo());
        if (!isSameDay(getEwInfo().getLastMillTime(), System.currentTimeMillis())) {
            getEwInfo().setExportTimesDay(0);
            if (!isSameMonth(getEwInfo().getLastMillTime(), System.currentTimeMillis())) {
                // Reached only on a new day, because a new month always falls on a new day.
                getEwInfo().setExportTimesMonth(0);
            }
            getEwInfo().setLastMillTime(System.currentTimeMillis());
        }
    }

    /**
     * On a new day, both exports and clicks return to zero, so a click hides the card only for the
     * rest of that day.
     */
    private static void checkBrokenCard() {
        LogUtils.error("ClusterInfoUtils", "checkExportBrokenCard " + getBrokenInfo());
        if (!isSameDay(getBrokenInfo().getLastMillTime(), System.currentTimeMillis())) {
            getBrokenInfo().setLastMillTime(System.currentTimeMillis());
            getBrokenInfo().setExportTimesDay(0);
            getBrokenInfo().setClickTimesDay(0);
        }
    }

    /**
     * Only status 4 wipes the exposed map and its stored copy. Any status resets exportStatus to
     * 5.
     */
    public static void clearExportInfoOnStatus(int status) {
        if (status == 4) {
            LogUtils.error("ClusterInfoUtils", "clearExportInfo");
            getExposedInfoMap().clear();
            CachePreferences.getInstance().putString("com.vivo.space.spkey.CLUSTER_EXPORT_INFO", "");
        }
        exportStatus = 5;
    }





    /**
     * Changes only the in-memory count; saveCardInfo persists it.
     */
    public static void clickBrokenCard() {
        LogUtils.error("ClusterInfoUtils", "clickBrokenCard " + getBrokenInfo());
        getBrokenInfo().setClickTimesDay(getBrokenInfo().getClickTimesDay() + 1);
    }

    public static void clickEwCard() {
        LogUtils.error("ClusterInfoUtils", "clickEwCard " + getEwInfo());
        getEwInfo().setClickTimesDay(getEwInfo().getClickTimesDay() + 1);
    }


    /**
     * The month is reset before the day test, and the day test comes before the timestamp update.
     * If the last export was on the last day of one month and this call is on the first of the
     * next, the count goes 0 then 1; a second call the same day leaves it at 1.
     */
    public static void exportAnniversaryCard() {
        LogUtils.error("ClusterInfoUtils", "exportAnniversaryCard " + getAnniversaryInfo());
        if (!isSameMonth(getAnniversaryInfo().getLastMillTime(), System.currentTimeMillis())) {
            getAnniversaryInfo().setExportTimesMonth(0);
        }
        if (!isSameDay(getAnniversaryInfo().getLastMillTime(), System.currentTimeMillis())) {
            // 一天只有一次
            getAnniversaryInfo().setExportTimesMonth(getAnniversaryInfo().getExportTimesMonth() + 1);
        }
        // Stamped on every call, so the next same-day call does not count again.
        getAnniversaryInfo().setLastMillTime(System.currentTimeMillis());
        LogUtils.debug("ClusterInfoUtils", " exportTimesMonth =  " + getAnniversaryInfo().getExportTimesMonth());
    }

    /**
     * The check first clears yesterday's count, so the first export of a new day gives 1, not
     * yesterday's total plus one.
     */
    public static void exportBrokenCard() {
        LogUtils.error("ClusterInfoUtils", "exportBrokenCard " + getBrokenInfo());
        checkBrokenCard();
        getBrokenInfo().setExportTimesDay(getBrokenInfo().getExportTimesDay() + 1);
        LogUtils.debug("ClusterInfoUtils", "brokenEwCardShowInfo  exportTimesDay = " + getBrokenInfo().getExportTimesDay());
    }

    /**
     * Both counters go up on every call, with no same-day limit. After the daily reset in
     * checkEwCard, three calls today give a daily count of 3, and the monthly count rises by 3 as
     * well.
     */
    public static void exportEwCard() {
        LogUtils.error("ClusterInfoUtils", "exportEwCard " + getEwInfo());
        checkEwCard();
        // 一天可以多次
        getEwInfo().setExportTimesDay(getEwInfo().getExportTimesDay() + 1);
        // 一个月最多5次
        getEwInfo().setExportTimesMonth(getEwInfo().getExportTimesMonth() + 1);
        LogUtils.error("ClusterInfoUtils", "exportEwCard "
                + " exportTimesDay = " + getEwInfo().getExportTimesDay()
                + " exportTimesMonth =  " + getEwInfo().getExportTimesMonth());
    }

    /**
     * Same once-per-day monthly counting as exportAnniversaryCard, applied to the medal record.
     */
    public static void exportMedalCard() {
        LogUtils.error("ClusterInfoUtils", "exportGetMedalCard " + getMedalInfo());
        if (!isSameMonth(getMedalInfo().getLastMillTime(), System.currentTimeMillis())) {
            getMedalInfo().setExportTimesMonth(0);
        }
        if (!isSameDay(getMedalInfo().getLastMillTime(), System.currentTimeMillis())) {
            // 一天只有一次
            getMedalInfo().setExportTimesMonth(getMedalInfo().getExportTimesMonth() + 1);
        }
        getMedalInfo().setLastMillTime(System.currentTimeMillis());
        LogUtils.debug("ClusterInfoUtils", " exportTimesMonth =  " + getMedalInfo().getExportTimesMonth());
    }


    /**
     * Same once-per-day monthly counting as exportAnniversaryCard, applied to the level-up record.
     */
    public static void exportLevelUpCard() {
        LogUtils.error("ClusterInfoUtils", "exportLevelUpCard " + getLevelUpInfo());
        if (!isSameMonth(getLevelUpInfo().getLastMillTime(), System.currentTimeMillis())) {
            getLevelUpInfo().setExportTimesMonth(0);
        }
        if (!isSameDay(getLevelUpInfo().getLastMillTime(), System.currentTimeMillis())) {
            // 一天只有一次
            getLevelUpInfo().setExportTimesMonth(getLevelUpInfo().getExportTimesMonth() + 1);
        }
        getLevelUpInfo().setLastMillTime(System.currentTimeMillis());
        LogUtils.debug("ClusterInfoUtils", " exportTimesMonth =  " + getLevelUpInfo().getExportTimesMonth());
    }


    private static CardShowInfo getAnniversaryInfo() {
        return (CardShowInfo) anniversaryCardInfo.getValue();
    }

    private static CardShowInfo getBrokenInfo() {
        return (CardShowInfo) brokenCardInfo.getValue();
    }



    /**
     * 获取前端曝光状态
     */
    public static int getExportStatus() {
        return exportStatus;
    }





    /**
     * Picks the id by concrete type. isCurrentSku selects the current SKU rather than the SKU list
     * for automatic-page and flash-sale items, and isSubItem selects SKU over SPU for insurance
     * items. Other types ignore both flags, and a type not listed gives an empty string.
     */
    public static String getProductId(BaseOutProduct product, boolean isCurrentSku, boolean isSubItem) {
        String id = "";
        if (product instanceof ClusterAutomaticPageItem) {
            id = isCurrentSku ? ((ClusterAutomaticPageItem) product).getCurrentSku() : ((ClusterAutomaticPageItem) product).getSkus();
        } else if (product instanceof ClusterCommonInfoItem) {
            // String.valueOf turns a null content id into the text "null" rather than throwing.
            id = String.valueOf(product.getMUserGroupContentId());
        } else if (product instanceof ClusterSubPageItem) {
            id = ((ClusterSubPageItem) product).getCommunitySecondItem().getId();
        } else if (product instanceof ClusterVFlashSaleItem) {
            id = isCurrentSku ? ((ClusterVFlashSaleItem) product).getCurrentSku() : ((ClusterVFlashSaleItem) product).getSkus();
        } else if (product instanceof ClusterInsuranceBuyProduct) {
            ClusterProductItem item = ((ClusterInsuranceBuyProduct) product).getItem();
            id = String.valueOf(isSubItem ? item.getSkuId() : item.getSpuId());
        }
        return id;


    }


    /**
     * key为extraId，value是 type 和  id
     */
    private static LinkedHashMap<String, ContentEquityInfo> getExposedInfoMap() {
        // The unchecked cast relies on the Lazy above only ever producing a LinkedHashMap.
        return (LinkedHashMap<String, ContentEquityInfo>) exposedInfoMap.getValue();
    }

    /**
     * Builds one ExposedInfoBuilder per map entry, in map order, turning the string fields into
     * integers.
     */
    public static ArrayList getExposedInfoList() {
        ArrayList arrayList = new ArrayList();
        LinkedHashMap<String, ContentEquityInfo> expo = getExposedInfoMap();
        LogUtils.error("ClusterInfoUtils", "getExposedInfo = " + expo);
        for (Map.Entry<String, ContentEquityInfo> en : getExposedInfoMap().entrySet()) {
            String key = en.getKey();
            ContentEquityInfo info = en.getValue();
            ExposedInfoBuilder exposedInfoBuilder = new ExposedInfoBuilder();
            // An empty extraId leaves the builder's extraId unset. A non-empty one must be a
            // decimal integer, or parseInt throws from this method.
            if (!TextUtils.isEmpty(info.getExtraId())) {
                exposedInfoBuilder.setExtraId(Integer.parseInt(info.getExtraId()));
            }
            exposedInfoBuilder.setContentType(info.getContentType());
            exposedInfoBuilder.setEquityType(info.getEquityType());
            try {
                // Splits the id on underscores and parses each part; for example, "101_202"
                // becomes [101, 202]. Any part that fails to parse, or a null id, sends that entry
                // an empty id list instead.
                String[] split = (String[]) ((Collection) StringsKt.split(info.getId(), new String[]{"_"}, false, 0)).toArray(new String[0]);
                ArrayList arrayList2 = new ArrayList(split.length);
                for (String str : split) {
                    arrayList2.add(Integer.parseInt(str));
                }
                exposedInfoBuilder.setIds(arrayList2);
            } catch (Exception e) {
                exposedInfoBuilder.setIds(new ArrayList());
                LogUtils.error("ClusterInfoUtils", " E getExposedInfo = " + info + ".id");
            }
            arrayList.add(exposedInfoBuilder);
        }
        return arrayList;
    }

    /**
     * Joins the entries into a comma-separated list of extraId_contentType_equityType_id. String
     * concatenation writes a null field as "null", and an empty map gives an empty string.
     */
    public static String getExposedInfoString() {
        LinkedHashMap<String, ContentEquityInfo> expo = getExposedInfoMap();
        LogUtils.error("ClusterInfoUtils", "getExposedInfoStr expo is null? " + expo);
        getExposedInfoMap();
        String str = "";
        for (Map.Entry<String, ContentEquityInfo> en : getExposedInfoMap().entrySet()) {
            String key = en.getKey();
            ContentEquityInfo info = en.getValue();
            String extraId = info.getExtraId();
            int cType = info.getContentType();
            String eType = info.getEquityType();
            String id = info.getId();
            // With extraId "7", type 3, equity "2" and id "12_13" this adds "7_3_2_12_13,". The
            // id's own underscores are not escaped.
            str = str + extraId + "_" + cType + "_" + eType + "_" + id + ",";
        }
        // Checking for an empty string keeps substring from running on "" when the map has no
        // entries.
        if (!TextUtils.isEmpty(str)) {
            // 去掉末尾的逗号
            str = str.substring(0, str.length() - 1);
        }
        LogUtils.debug("ClusterInfoUtils", "getExposedInfoStr = " + str);
        return str;
    }



    private static CardShowInfo getMedalInfo() {
        return (CardShowInfo) medalCardInfo.getValue();
    }

    /**
     * The TypeToken keeps the generic value type, so Gson builds ContentEquityInfo values rather
     * than plain maps. Bad input falls back to an empty map.
     */
    private static LinkedHashMap parseExposedInfoMap(String str) {
        try {
            LinkedHashMap<String, ContentEquityInfo> map = new Gson().fromJson(str,
                    new TypeToken<LinkedHashMap<String, ContentEquityInfo>>() {
                    }.getType());
            return map == null ? new LinkedHashMap() : map;
        } catch (Exception e) {
            return new LinkedHashMap();
        }
    }



}
