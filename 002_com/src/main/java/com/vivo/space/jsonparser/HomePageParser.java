/*
 * Turns the home recommendation JSON response into a SparseArray of display lists keyed by
 * section: 4 holds the main sortable items, 14 the community posts, 6 the featured tab items and 7
 * the user-group items. parseData checks the response code and copies page-wide appearance
 * settings into the RecommendFloorInfoUtils singleton. It then walks floorInfo and hands each
 * floorType to its own parser, with helpers that build channel, advertise and accessory items and
 * set their sort positions. The static postProcessItems and switchCrossProductItem later adapt an
 * already built list's view types to the screen. Call setFromPreload and setContextRef before
 * parseData, because it reads both during parsing.
 */
package com.vivo.space.jsonparser;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.AdvertiseBanner;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.NewProductWrapperData;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.data.RecommendNavigationItem;
import com.vivo.space.jsonparser.data.RecommendTopBannerItem;
import com.vivo.space.jsonparser.data.RecommendTopBlankItem;
import com.vivo.space.jsonparser.data.RecommendTopSloganItem;
import com.vivo.space.jsonparser.data.TopNewProductWrapperData;
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PcModeUtils;
import com.vivo.space.preload.HotSalePhonePreloadParser;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.space.widget.pag.PagLayout;

import app.display.FontSizeUtil;
import payment.bean.ExceptionLogger;
import app.json.JsonParserUtil2;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;
import logging.ValueLogger;

import androidx.fragment.app.x_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [推荐数据解析器]
 */
public final class HomePageParser extends RecommendBaseParser {
    
    /**
     * When true, parseData keeps the shared floor state in RecommendFloorInfoUtils, and
     * reportMissFloor sends no events.
     */
    private boolean fromPreload = false;
    /**
     * Holds the context weakly so the parser does not keep an Activity alive. It is set only for
     * Activity contexts. While it is null or cleared, crossProduct floors add no items and
     * missing-floor reports send "0" as the module name.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * Fixed at construction and passed on to several sub-parsers. It also stops the shared-state
     * reset and the miss reports, and it allows the saved channel list to be substituted in
     * addChannelTapItems.
     */
    private final boolean fromCache;

    public HomePageParser(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * Returns null for empty input, for a code other than 0 (a missing code reads as -1), for a
     * missing data object, and for an empty floorInfo array. If an exception is thrown during the
     * floor loop, it returns an empty SparseArray, because the section lists are appended only
     * after the loop.
     */
    @Override
    public final Object parseData(String json) {

        boolean isFromCache = this.fromCache;
        if (TextUtils.isEmpty(json)) {
            LogUtils.error("RecommendPageJsonParser", "RecommendPageJsonParser data is null");
            return null;
        }

        SparseArray<ArrayList> sparseData = new SparseArray<>();

        ArrayList<SortableItem> recommendList = new ArrayList<>();
        ArrayList newProductList = null;
        ArrayList communityList = null;

        // These top-area candidates are only collected during the loop and placed after it. Which
        // of them get added depends on whether the top new-product zone turned out to have data.
        SortableItem newProductBannerData = null;

        RecommendTopSloganItem topMarketingData = null;

        SortableItem topNewProductData = null;
        RecommendTopBannerItem topMarketingData2 = null;

        // Each flag is cleared as soon as a floor of that type appears, even if its content parses
        // empty. After the loop the flags decide which missing floors get reported.
        boolean hasMissNaviGate = true;
        boolean hasMissTopBanner = true;

        try {
            JSONObject jsonData = new JSONObject(json);
            int requestCode = JsonParserUtil2.getIntOrDefault("code", jsonData, -1);
            LogUtils.info("RecommendPageJsonParser", "StartPageParser parseData: get result is OK? " + requestCode);
            if (requestCode != 0) {
                return null;
            }
            JSONObject jsonObject = JsonParserUtil2.getJsonObject("data", jsonData);
            if (jsonObject == null) {
                return null;
            }


            // 解析首页信息
            applyHomePageInfo(jsonObject);

            // 获取楼层信息
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("floorInfo", jsonObject);
            // A page with no floors yields null rather than an empty structure.
            if (jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }

            LogUtils.debug("RecommendPageJsonParser", "mFromPreload = " + this.fromPreload + ", mIsFromCache = " + isFromCache);

            // 清空实例数据
            if (!this.fromPreload && !isFromCache) {
                LogUtils.debug("RecommendPageJsonParser", "mFromPreload = false and clear instance data");
                // Only a fresh network parse resets the shared singleton state. Cache and preload
                // parses keep whatever an earlier parse stored, including the shared sortable
                // items and tab name and URL.
                RecommendFloorInfoUtils.getInstance().setRecFloorFixed(false);
                RecommendFloorInfoUtils.getInstance().setRecFloorOffset(0);
                RecommendFloorInfoUtils.getInstance().setRecFloorBlocked(false);
                RecommendFloorInfoUtils.getInstance().setRecFloorCached(false);
                RecommendFloorInfoUtils.getInstance().setRecFloorExpanded(false);
                RecommendFloorInfoUtils.getInstance().setHasPendingData(false);
                RecommendFloorInfoUtils.getInstance().setHasFloorData(false);
                NewProductPopupManager.getInstance().setNewProductDataLoaded(false);
                RecommendFloorInfoUtils.getInstance().setRecSortableItems(null);
                RecommendFloorInfoUtils.getInstance().setRecFloorTabName(null);
                RecommendFloorInfoUtils.getInstance().setRecFloorTabUrl(null);
            }

            ArrayList<RecUserClusterItem> userGroupList;
            ArrayList<VpickTabRecommendItem> topPicksList;
            userGroupList = new ArrayList<>();
            topPicksList = new ArrayList<>();

            PagLayout.resetPivotY();
            PagLayout.resetPivotY();

            // Floors are handled in array order. Entries without a floorType are skipped and
            // unknown types hit the default case. If a type repeats, later floors overwrite
            // single-value results such as the new product list, the community list and the top
            // items, while list-type floors keep appending to recommendList.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                if (jsonItem == null) {
                    continue;
                }
                String floorType = JsonParserUtil2.getStringOrDefault("floorType", jsonItem, null);
                if (TextUtils.isEmpty(floorType)) {
                    continue;
                }
                LogUtils.debug("RecommendPageJsonParser", "parseData  floorType = " + floorType);
                switch (floorType) {
                    case "topBanners":
                        // 解析焦点区
                        RecommendAdvertiseBannerParser advertiseBannerParser = new RecommendAdvertiseBannerParser();
                        ArrayList list = (ArrayList) advertiseBannerParser.parseData(jsonItem.toString());
                        hasMissTopBanner = false;
                        // hasMissTopBanner is cleared before this emptiness check, so a banner
                        // floor that parses empty counts as present and is never reported missing.
                        if (ArouterLogger.isListEmpty(list) || (!(list.get(0) instanceof RecommendBaseData))) {
                            break;
                        }
                        topMarketingData2 = new RecommendTopBannerItem();
                        topMarketingData2.setItemViewType(28);
                        // The banner item and the slogan both sort one past the first banner's
                        // floor position; for example, floorPosition 2 gives sort position 3.
                        int sortPosition1 = ((RecommendBaseData) list.get(0)).getFloorPosition();
                        topMarketingData2.setSortPosition(sortPosition1 + 1);
                        topMarketingData2.setBannerList(list);
                        // 推荐楼层的slogan
                        topMarketingData = new RecommendTopSloganItem();
                        topMarketingData.setSortPosition(sortPosition1 + 1);
                        topMarketingData.setItemViewType(32);


                        break;
                    case "navigates":
                        // 解析快捷入口
                        NavigationParser navigatePesr = new NavigationParser();
                        navigatePesr.setCache(isFromCache);
                        // The navigation item is added only when it carries at least one entry,
                        // but the floor still counts as present either way.
                        RecommendNavigationItem data5 = (RecommendNavigationItem) navigatePesr.parseData(jsonItem.toString());

                        if (data5 != null && (data5.getNavigationList() != null && data5.getNavigationList().size() > 0)) {
                            recommendList.add(data5);
                        }

                        hasMissNaviGate = false;



                        break;

                    case "crossBanner":
                        // Cross banners are dropped entirely when the system font level is above
                        // 5.
                        if (FontSizeUtil.getSysFontLevel() > 5) {
                            break;
                        }
                        String advertiseList = jsonItem.toString();
                        addAdvertiseBanners(advertiseList, recommendList);
                        break;

                    case "newProduct":
                        String newProductOri = jsonItem.toString();
                        NewProductParser newProductParser = new NewProductParser();
                        // A null result keeps any earlier new product list. The kept list is
                        // stored in the singleton after the loop and is also given to
                        // handleNewProduct.
                        ArrayList newProducts = newProductParser.parseBanner(newProductOri);
                        if (newProducts != null) {
                            newProductList = newProducts;
                        }

                        break;

                    case "communityHotPost":
                        RecommendCommunityParser communityParser = new RecommendCommunityParser();
                        communityList = (ArrayList) communityParser.parseData(jsonItem.toString());
                        break;

                    case "recommendedAccessoriesList":
                        // 解析配件列表
                        RecAccessoryParser recAccessoryParser = new RecAccessoryParser();
                        ArrayList accList = (ArrayList) recAccessoryParser.parseData(jsonItem.toString());

                        // The accessories are also appended to the shared floor item list held by
                        // RecommendFloorInfoUtils, in addition to the horizontal list built here.
                        RecommendFloorInfoUtils.getInstance().getRecFloorItems().addAll(accList);

                        HorizontalListItem dataAcc = new HorizontalListItem(accList, -9987, 9);

                        // 取服务器配置的平台ID和测试ID
                        String accPlanId = JsonParserUtil2.getStringOrDefault("planId", jsonItem, null);
                        String accTestId = JsonParserUtil2.getStringOrDefault("testId", jsonItem, null);

                        dataAcc.setPlanId(accPlanId);
                        dataAcc.setTestId(accTestId);

                        // Only floors with at least two accessories are shown. The first position
                        // is 0 and the last is min(2, size - 1); for example, 2 items give 1 and 5
                        // items give 2.
                        if (accList != null && accList.size() >= 2) {
                            int accFirstPosListCount = 0;
                            dataAcc.setFirstPosition(accFirstPosListCount);

                            int accLastPosListCount = (accList.size() > 2) ? 2 : accList.size() - 1;
                            dataAcc.setLastPosition(accLastPosListCount);

                            // 配件-"推荐配件"
                            if (recAccessoryParser.getRecommendBaseData() != null) {
                                RecommendBaseData dataacc2 = recAccessoryParser.getRecommendBaseData();
                                if (dataacc2 != null) {
                                    // A positive floor position sorts one after it, so 4 gives 5;
                                    // zero or a negative value gives 1.
                                    int floorPosition = dataacc2.getFloorPosition();
                                    if (floorPosition > 0) {
                                        dataacc2.setSortPosition(floorPosition + 1);
                                    } else {
                                        dataacc2.setSortPosition(1);
                                    }
                                }

                                recommendList.add(recAccessoryParser.getRecommendBaseData());
                            }
                            // Derives the list's sort position from the first accessory's floor
                            // position.
                            applyFloorPosition((BaseItem) accList.get(0), dataAcc);
                            recommendList.add(dataAcc);
                        }

                        break;

                    case "crossProduct": {
                        // Items are parsed only while the Activity reference is alive. The
                        // hot-sale preload below runs even when the context is gone, in which case
                        // it receives null.
                        Context context = this.contextRef == null ? null : this.contextRef.get();
                        String dataJson = jsonItem.toString();
                        if (context != null) {
                            ArrayList infos2_crossprod = (ArrayList) new RecommendListParser().parseData(dataJson);
                            RecommendFloorInfoUtils.getInstance().getRecFloorItems().addAll(infos2_crossprod);
                            recommendList.addAll(infos2_crossprod);
                        }
                        String title = JsonParserUtil2.getStringOrDefault("title", jsonItem, null);
                        // Image preloading applies only to the floor whose title matches this
                        // exact text.
                        if ("热销手机".equals(title)) {
                            // 预加载“热销手机”楼层图片
                            HotSalePhonePreloadParser.parsePreloadData(context, jsonItem.toString());
                        }
                        break;
                    }

                    case "channelTapInfoList":
                        addChannelTapItems(recommendList, jsonItem);
                        break;
                    case "homeBottomFeatured":
                        // 精选楼层
                        TopPicksParser topPicksParser = new TopPicksParser();
                        VpickTabRecommendItem topPicksItem = (VpickTabRecommendItem) topPicksParser.parseData(jsonItem.toString());
                        if (topPicksItem != null && topPicksItem.getTablist() != null) {
                            // The featured item gets the fixed sort position 171 and view type 16,
                            // and it goes into the section 6 list. Only its label item joins the
                            // main list.
                            topPicksItem.setSortPosition(171);
                            topPicksItem.setItemViewType(16);
                            topPicksList.add(topPicksItem);
                            recommendList.add(topPicksParser.buildLabelItem());
                        }
                        break;

                    case "brands":
                        RecommendNewsListParser recommendNewsListParser = new RecommendNewsListParser();
                        ArrayList ls = (ArrayList) recommendNewsListParser.parseData(jsonItem.toString());
                        // Brand lists with one item or none are dropped.
                        if (ls != null && ls.size() > 1) {
                            recommendList.addAll(ls);
                        }

                        break;

                    case "userGroup":
                        RecUserClusterFloorInfoParser userGroupParser = new RecUserClusterFloorInfoParser(isFromCache);
                        RecUserClusterItem userGroupItem = (RecUserClusterItem) userGroupParser.parseData(jsonItem.toString());
                        // The parsed item is added even when it is null.
                        userGroupList.add(userGroupItem);
                        break;
                    case "topNewProductZone":
                        // 顶部滚动“新品上市”楼层
                        TopImmersiveNewProductParser topNewProductParser = new TopImmersiveNewProductParser(isFromCache);
                        topNewProductData = topNewProductParser.parseData(jsonItem.toString());
                        break;

                    case "newProductBannerv2":
                        // 新品上市banner v2.0
                        NewProductBannerParser newProductBannerParser = new NewProductBannerParser(isFromCache);
                        newProductBannerData = newProductBannerParser.parseData(jsonItem.toString());
                        break;

                    default:
                        break;
                }
            }

            // Stores the last non-null new product list, or null when there was none, after the
            // loop.
            RecommendFloorInfoUtils.getInstance().setRecSortableItems(newProductList);

            boolean hasNewProduct;
            if (newProductBannerData != null) {
                LogUtils.debug("RecommendPageJsonParser", "newProductWrapperData != null");
                // handleNewProduct's boolean decides whether the placeholder floor is reported
                // missing below; without banner data it counts as missing.
                hasNewProduct = NewProductParserHelper.handleNewProduct(recommendList, (NewProductWrapperData) newProductBannerData, newProductList);
            } else {
                hasNewProduct = false;
            }

            Context context = this.contextRef == null ? null : this.contextRef.get();
            // The top zone is used only when it is a TopNewProductWrapperData that reports data
            // and the display is not in desk mode. Otherwise a blank item at sort position 0 is
            // added, followed by the focus banner when one exists. The slogan is added in both
            // cases.
            if (topNewProductData instanceof TopNewProductWrapperData && ((TopNewProductWrapperData) topNewProductData)
                    .haveTopNewProductData() && !PcModeUtils.isDeskModeDisplay(context)) {
                // 有数据：顶部滚动“新品上市”楼层 + slogan
                recommendList.add(topNewProductData);

                if (topMarketingData != null) {
                    recommendList.add(topMarketingData);
                }
            } else {
                // 无数据：占位布局 + 焦点banner + slogan
                RecommendTopBlankItem recommendTopBlankItem = new RecommendTopBlankItem();
                recommendTopBlankItem.setItemViewType(31);
                recommendTopBlankItem.setSortPosition(0);
                recommendList.add(recommendTopBlankItem);

                if (topMarketingData2 != null) {
                    recommendList.add(topMarketingData2);
                } else if (hasMissTopBanner) {
                    reportMissFloor(R.string.recommend_page_float_selection);
                }

                if (topMarketingData != null) {
                    recommendList.add(topMarketingData);
                }
            }

            // The community list may be null here, while the featured and user-group lists are
            // always non-null, possibly empty.
            sparseData.append(4, recommendList);
            sparseData.append(14, communityList);
            sparseData.append(6, topPicksList);
            sparseData.append(7, userGroupList);
            if (hasMissNaviGate) {
                reportMissFloor(R.string.recommend_page_title);
            }
            if (!hasNewProduct) {
                reportMissFloor(R.string.recommend_page_placeholder);
            }
            return sparseData;
        } catch (Exception e) {
            // The exception is logged and swallowed; the caller receives whatever sparseData holds
            // at that point.
            LogUtils.errorWithThrowable("RecommendPageJsonParser", "ex", e);
        }
        return sparseData;
    }

    /**
     * Does nothing when homePageInfo is absent. Otherwise it stores the page id, color type,
     * background color and atmosphere status in RecommendFloorInfoUtils, and the mourn mode status
     * in SettingPreferences. The picture fields are read only when atmosStatus is 1; in any other
     * case the previously stored picture values are left untouched.
     */
    private static void applyHomePageInfo(final JSONObject jsonObject) {
        JSONObject homePageInfoJson = JsonParserUtil2.getJsonObject("homePageInfo", jsonObject);
        if (homePageInfoJson != null) {
            String homePageId = JsonParserUtil2.getStringOrDefault("homePageId", homePageInfoJson, null);
            int colorType = JsonParserUtil2.getInt("colorType", homePageInfoJson);
            String backgroundColor = JsonParserUtil2.getStringOrDefault("backgroundColor", homePageInfoJson, null);
            int atmosStatus = JsonParserUtil2.getInt("atmosStatus", homePageInfoJson);
            LogUtils.debug("RecommendPageJsonParser", "atmosStatus ==" + atmosStatus);
            int mournModeStatus = JsonParserUtil2.getInt("mournModeStatus", homePageInfoJson);
            LogUtils.debug("RecommendPageJsonParser", "mournModeStatus ==" + mournModeStatus);
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.MOURN_MODE_STATUS", mournModeStatus);
            RecommendFloorInfoUtils.getInstance().setRecFloorIcon(homePageId);
            RecommendFloorInfoUtils.getInstance().setRecStyle(colorType);
            RecommendFloorInfoUtils.getInstance().setRecFloorTag(backgroundColor);
            // 大气层标记
            RecommendFloorInfoUtils.getInstance().setRecAtmosStatus(atmosStatus);
            if (atmosStatus == 1) {
                JSONObject homePagePicData = JsonParserUtil2.getJsonObject("homePagePicData", homePageInfoJson);
                if (homePagePicData != null) {
                    // 首页背景图
                    String backgroundPic = JsonParserUtil2.getStringOrDefault("backgroundPic", homePagePicData, null);
                    // 背景图
                    String foldBackgroundPic = JsonParserUtil2.getStringOrDefault("foldBackgroundPic", homePagePicData, null);
                    // 大气层背景图漏出高度
                    int backgroundHeight = JsonParserUtil2.getInt("backgroundHeight", homePagePicData);
                    int foldBackgroundHeight = JsonParserUtil2.getInt("foldBackgroundHeight", homePagePicData);
                    // 购物车
                    String shopCartPic = JsonParserUtil2.getStringOrDefault("shopCartPic", homePagePicData, null);
                    // 消息中心图标
                    String messageCenterPic = JsonParserUtil2.getStringOrDefault("messageCenterPic", homePagePicData, null);
                    // 大气层字体颜色
                    String atmosFontColor = JsonParserUtil2.getStringOrDefault("atmosFontColor", homePagePicData, null);
                    // Each value goes through the setter shown beside it. The shop cart picture is
                    // stored via setRecFloorName, the message center picture via
                    // setRecFloorSubtitle, the font color via setRecFloorUrl and the fold height
                    // via setRecFloorCount, so code reading them must use the matching fields.
                    RecommendFloorInfoUtils.getInstance().setRecBackgroundDrawableStr(backgroundPic);
                    RecommendFloorInfoUtils.getInstance().setRecFoldBackgroundPic(foldBackgroundPic);
                    RecommendFloorInfoUtils.getInstance().setRecBackgroundDrawableHeight(backgroundHeight);
                    RecommendFloorInfoUtils.getInstance().setRecFloorCount(foldBackgroundHeight);
                    RecommendFloorInfoUtils.getInstance().setRecFloorName(shopCartPic);
                    RecommendFloorInfoUtils.getInstance().setRecFloorSubtitle(messageCenterPic);
                    RecommendFloorInfoUtils.getInstance().setRecFloorUrl(atmosFontColor);
                }
            }
        }
    }

    /**
     * Sets the sort position one past the first item's floor position, or to 1 when that position
     * is not positive; for example, 6 gives 7. The item is left unchanged when the first entry is
     * null or is not RecommendBaseData.
     */
    private static void applyFloorPosition(final BaseItem baseItem, final HorizontalListItem item) {
        if (baseItem != null && baseItem instanceof RecommendBaseData) {
            int floorPosition = ((RecommendBaseData) baseItem).getFloorPosition();
            if (floorPosition > 0) {
                item.setSortPosition(floorPosition + 1);
            } else {
                item.setSortPosition(1);
            }
        }
    }

    /**
     * Sends an immediate stats event whose moduletype is the floor's localized name, or "0" when
     * the context is gone. Cache and preload parses only log the call. Any exception is logged and
     * swallowed so that a failed report cannot abort parseData.
     */
    private void reportMissFloor(final int floorNameId) {
        final boolean isFromCache = this.fromCache;
        try {
            if (isFromCache || this.fromPreload) {
                LogUtils.debug("RecommendPageJsonParser", "reportMissFloor but fromCache = " + isFromCache + " mFromPreload = " + this.fromPreload);
            } else {
                LogUtils.debug("RecommendPageJsonParser", "reportMissFloor floorNameResId = " + floorNameId);
                HashMap<String, String> hashMap = new HashMap<>();
                Context context = this.contextRef == null ? null : this.contextRef.get();
                hashMap.put("moduletype", context != null ? context.getResources().getString(floorNameId) : "0");
                VivoDataReportUtils.reportImmediateEvent("00586|077", hashMap);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("RecommendPageJsonParser", "reportMissFloor error: ", e);
        }
    }

    public void setFromPreload(final boolean fromPreload) {
        x_2.c("fromPreload = ", "RecommendPageJsonParser", fromPreload);
        this.fromPreload = fromPreload;
    }

    /**
     * Non-Activity contexts are ignored, and any reference set earlier stays in place.
     */
    public void setContextRef(Context context) {
        if (context instanceof Activity) {
            this.contextRef = new WeakReference<>(context);
        }
    }

    /**
     * Switch item type.
     * 对recommendList各item进行类型设置、转换
     */
    public static void postProcessItems(Context context, ArrayList<SortableItem> recommendList) {
        // Does nothing unless the context is an Activity, since the screen width is measured from
        // the Activity. It then adapts the news and brand items, the first limit floor, user
        // groups, the top new-product zone and the new-product banner, in that order.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        int screenwidth = ScreenSizeUtil.getRealScreenWidth(activity);

        // 对资讯和品牌专区进行适配
        new RecommendNewsListParser().switchItemType(context, screenwidth, recommendList);

        new RecLimitScaleParser();
        // 按屏幕宽度切换第一个限制楼层的布局类型
        Iterator<SortableItem> iterator = recommendList.iterator();
        while (iterator.hasNext()) {
            BaseItem item = (SortableItem) iterator.next();
            if (item == null) {
                continue;
            }
            int itemViewType = item.getItemViewType();
            ValueLogger.log(screenwidth, itemViewType, "switchItemType screenWidth: ", " | itemViewType: ", "RecLimitScaleParser");
            // Only the first item with view type 27 or -9963 is switched, and the loop stops after
            // it. A screen wider than the medium threshold gets -9963 and any other gets 27, so
            // calling this again after a width change flips the item back.
            if (itemViewType != 27 && itemViewType != -9963) {
                continue;
            }
            if (screenwidth > ScreenSizeUtil.getMediumScreenThreshold(context)) {
                item.setItemViewType(-9963);
            } else {
                item.setItemViewType(27);
            }
            break;
        }

        new RecUserGroupJsonParser();
        // Also static, so the instance created on the line before is not needed for this call.
        RecUserGroupJsonParser.switchItemViewTypes(context, recommendList);
        // 顶部滚动新品上市楼层
        new TopImmersiveNewProductParser(false).switchItemType(context, recommendList);
        // 新品上市banner
        new NewProductBannerParser(false).switchItemType(context, recommendList);
    }

    /**
     * Switch item type.
     * 对recommendList进行类型设置、转换
     */

    public static void switchCrossProductItem(ArrayList<SortableItem> recommendList, int itemViewType) {
        // Groups the items of the given view type by floor, and splits them into rows only when at
        // least one group exists. Errors are logged and swallowed, leaving the list as it was at
        // the point of failure.
        try {
            HashMap layersMap = CrossProductListUtils.groupByFloor(recommendList, itemViewType);
            if(layersMap != null && layersMap.size() > 0) {
                CrossProductListUtils.splitRows(recommendList, itemViewType, layersMap);
            }



        } catch (Exception e) {
            LogUtils.errorWithThrowable("ProductParserHelper", "switchCrossProductItem error: ", e);
        }
    }

    /**
     * On a cache parse with the single-interface flag set to 1, the floor's dataList is replaced
     * before parsing with the channelTapInfoList from the newest saved shop response. When that
     * saved response is missing or cannot be parsed, the floor's own data is used; parse failures
     * are also logged.
     */
    private void addChannelTapItems(final ArrayList<SortableItem> items, final JSONObject jsonItem) {
        RecLimitScaleParser recTellYouParser = new RecLimitScaleParser();
        boolean isFromCache = this.fromCache;
        recTellYouParser.setFromCache(isFromCache);
        int singleInterFlag = RecommendPagePreferences.getInstance().getInt("com.vivo.space.spkey.vshop_if_single_inter", 0);
        if (isFromCache && (singleInterFlag == 1)) {
            String recommendVshopListData = RecommendPagePreferences.getInstance().getString("com.vivo.space.spkey.RECOMMEND_VSHOP_NEWEST", null);
            if (!TextUtils.isEmpty(recommendVshopListData)) {
                try {
                    JSONObject jsonObject = new JSONObject(recommendVshopListData);
                    JSONArray channelTapInfoList = jsonObject.getJSONObject("data").optJSONArray("channelTapInfoList");
                    JSONArray dataList = new JSONArray(channelTapInfoList.toString());
                    jsonItem.putOpt("dataList", dataList);
                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("ex: "), "RecommendPageJsonParser");
                }
            }
        }
        // Nothing is added when the parser returns null or an empty list.
        ArrayList<BaseItem> recommendTellYouItems = recTellYouParser.parseVShopList(jsonItem.toString());
        if (recommendTellYouItems != null && recommendTellYouItems.size() > 0) {
            if (recTellYouParser.getRecommendBaseData() != null) {
                RecommendBaseData data = recTellYouParser.getRecommendBaseData();
                if (data != null) {
                    int floorPosition = data.getFloorPosition();
                    if (floorPosition > 0) {
                        data.setSortPosition(floorPosition + 1);
                    } else {
                        data.setSortPosition(1);
                    }
                }

                items.add(recTellYouParser.getRecommendBaseData());
            }
            // Sort position comes first from the shared floor position (plus 1, or 1 when not
            // positive). The applyFloorPosition call then overrides it whenever the first item is
            // RecommendBaseData.
            HorizontalListItem dataTellYou = new HorizontalListItem(recommendTellYouItems, 27, 13);
            int posInt = RecommendFloorInfoUtils.getInstance().getRecFloorPosition();
            if (posInt > 0) {
                dataTellYou.setSortPosition(posInt + 1);
            } else {
                dataTellYou.setSortPosition(1);
            }
            applyFloorPosition(recommendTellYouItems.get(0), dataTellYou);
            items.add(dataTellYou);
        }
    }
    
    /**
     * Takes the list under key 2 of the sparse parser's result and keeps only the AdvertiseBanner
     * entries. Each sort position is its floor position plus 1, without the minimum of 1 used
     * elsewhere, so 0 gives 1 and -1 gives 0.
     */
    private void addAdvertiseBanners(final String jsonData, final ArrayList<SortableItem> data) {
        RecommendAdvertiseSparseParser advertiseSparseParser =
                new RecommendAdvertiseSparseParser(this.fromCache);
        SparseArray<ArrayList> advertiseSparseArray = (SparseArray) advertiseSparseParser.parseData(jsonData);
        ArrayList<BaseItem> advertiseArrayList = null;
        if (advertiseSparseArray != null) {
            advertiseArrayList = advertiseSparseArray.get(2);
        }

        if (advertiseArrayList != null) {
            ArrayList<AdvertiseBanner> advertiseBanners = new ArrayList<>();
            for (BaseItem bannerItem : advertiseArrayList) {
                if (bannerItem instanceof AdvertiseBanner) {
                    AdvertiseBanner modItem = (AdvertiseBanner) bannerItem;
                    modItem.setSortPosition(modItem.getFloorPosition() + 1);
                    advertiseBanners.add(modItem);
                }
            }
            if (advertiseBanners.size() > 0) {
                data.addAll(advertiseBanners);
            }
        }
    }
}
