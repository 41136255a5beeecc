/*
 * Turns a recommendation cluster, given either as raw JSON or as an already parsed ClusterBean,
 * into display products on a RecUserClusterItem, and groups them three at a time into
 * OutProductHolder slots. convertFromRecommend parses the JSON with Gson, copies floor settings
 * from RecommendBaseData and the bean's public info, and detects user-interaction content; it then
 * records the cache flag and runs the shared conversion with dataFrom 1. convertFromCluster runs
 * the shared conversion directly with dataFrom 2. The shared conversion picks a product class for
 * each content type and fills it through fillCommonFields and, for commodity lists,
 * parseProductItem, while parseColor supplies fallback colors. The isCache field is the only state
 * carried between calls: convertFromRecommend is the only writer, and every conversion reads it.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.android.exoplayer2.k1_2;
import com.google.gson.Gson;
import com.vivo.space.R;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.OutProductHolder;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.ClusterAutomaticPageItem;
import com.vivo.space.jsonparser.personalized.ClusterBean;
import com.vivo.space.jsonparser.personalized.ClusterCommonInfoItem;
import com.vivo.space.jsonparser.personalized.ClusterInsuranceBuyProduct;
import com.vivo.space.jsonparser.personalized.ClusterProductItem;
import com.vivo.space.jsonparser.personalized.ClusterSubPageItem;
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.jsonparser.personalized.CommunitySecondItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.utils.ClusterImgPreload;
import com.vivo.space.utils.SpaceCommonUtil;
import app.dimen.ResourceUtils;
import app.image3.NetImageLoader;
import app.util.AppUtils;
import app.report4.RecommendExposureHelper;
import logging.CountLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class ClusterConverter {
    /**
     * Cache flag stamped onto each product and onto the cluster item's mFromCache.
     * convertFromCluster never writes it, so a conversion started there uses whatever the last
     * successful convertFromRecommend stored, or false on a fresh converter.
     */
    private boolean isCache;

    public ClusterConverter() {
    }

    /**
     * Builds products from clusterBean's items and, when at least three survive, replaces
     * recUserClusterItem's item and holder lists with them. dataFrom is 1 from
     * convertFromRecommend and 2 from convertFromCluster, and both dataFrom and requestId are
     * stamped on every kept product. recUserClusterItem must be non-null, because the final size
     * check reads it even when clusterBean or its items are null; in that case the earlier lists
     * are left as they were.
     */
    private final void convertToUiBeanContent(ClusterBean clusterBean, RecUserClusterItem recUserClusterItem, int dataFrom, String requestId) {
        if (clusterBean != null) {
            List<ClusterBean.ClusterItem> items = clusterBean.getItems();
            if (items != null) {
                ArrayList<BaseOutProduct> products = new ArrayList<>();
                for (ClusterBean.ClusterItem clusterItem : items) {
                    if (clusterItem != null) {
                        LogUtils.debug("ClusterConvert", "convertToUiBeanContentType = " + clusterItem.getContentType());
                        int contentType = clusterItem.getContentType();
                        BaseOutProduct product = null;
                        // Accessory-product and new-user-gift items become an automatic page item
                        // holding a product list. Any exception inside the try drops only this
                        // item, and the loop moves on to the next one.
                        if (contentType == ClusterType.ACCESSORY_PRODUCT.getValue() || contentType == ClusterType.NEW_USER_GIF.getValue()) {
                            ClusterAutomaticPageItem automaticPageItem = new ClusterAutomaticPageItem();
                            try {
                                automaticPageItem.setMUserGroupContentId(String.valueOf(clusterItem.getKeyId()));
                                fillCommonFields(automaticPageItem, clusterItem);
                                automaticPageItem.setKeyId(clusterItem.getKeyId());
                                List<ClusterBean.ClusterItem.ClusterCommodity> commodities = clusterItem.getCommodities();
                                if (commodities != null) {
                                    LogUtils.debug("ClusterConvert", "commodityArray.size = " + commodities.size());
                                    ArrayList<ClusterProductItem> productItems = new ArrayList<>();
                                    int size = commodities.size();
                                    for (int i = 0; i < size; i++) {
                                        ClusterBean.ClusterItem.ClusterCommodity clusterCommodity = commodities.get(i);
                                        // Null commodities are skipped here. parseProductItem
                                        // returns null for an entry with an empty formatted market
                                        // price or an empty image URL, and those entries are
                                        // skipped too. A missing or non-numeric sku or price
                                        // throws instead, and the catch below then drops the whole
                                        // item.
                                        if (clusterCommodity != null) {
                                            ClusterProductItem productItem = parseProductItem(clusterCommodity);
                                            if (productItem != null) {
                                                productItems.add(productItem);
                                            }
                                        }
                                    }
                                    automaticPageItem.setItemList(productItems);
                                }
                                automaticPageItem.setMGroupName(recUserClusterItem.getMGroupName());
                                // A new-user gift gets a fixed label text from resources; other
                                // types keep the server label item when one is present, the same
                                // one fillCommonFields copied.
                                if (clusterItem.getContentType() == ClusterType.NEW_USER_GIF.getValue()) {
                                    AppUtils.getInstance().getClass();
                                    automaticPageItem.setLableText(BaseApplication.getInstance().getResources().getString(2131825731));
                                } else if (clusterItem.getLabelItem() != null) {
                                    automaticPageItem.setLabelItem(clusterItem.getLabelItem());
                                }
                                // The item is kept only when its product list has at least one
                                // entry, and the first product's sku becomes the current sku;
                                // otherwise product stays null and nothing is added for this item.
                                if (automaticPageItem.getItemList() == null || automaticPageItem.getItemList().size() > 0) {
                                    automaticPageItem.setCurrentSku(String.valueOf(((ClusterProductItem) automaticPageItem.getItemList().get(0)).getSkuId()));
                                    LogUtils.debug("ClusterConvert", "parseAutomaticPageData = " + automaticPageItem);
                                    product = automaticPageItem;
                                }
                            } catch (Exception e) {
                                LogUtils.debug("ClusterConvert", "clusterAutomaticPageItem e= " + e);
                            }
                        } else if (contentType == ClusterType.V_FLASH_SALE.getValue()) {
                            ClusterVFlashSaleItem flashSaleItem = new ClusterVFlashSaleItem();
                            // an out-of-range tap time leaves the item out
                            flashSale:
                            try {
                                flashSaleItem.setMUserGroupContentId(String.valueOf(clusterItem.getKeyId()));
                                fillCommonFields(flashSaleItem, clusterItem);
                                ClusterBean.ClusterItem.ClusterTap tap = clusterItem.getTapInfo();
                                if (tap != null) {
                                    flashSaleItem.setTapId(String.valueOf(tap.getTapId()));
                                    flashSaleItem.setTapTime(tap.getTapTime());
                                    // Valid tap times lie in (0, 356400000], so 0 or any negative
                                    // value is rejected. The labelled break skips the rest of the
                                    // try, leaving product null. When the tap object is null, this
                                    // check is skipped entirely and the item can still be kept.
                                    if (flashSaleItem.getTapTime() > 356400000L || flashSaleItem.getTapTime() <= 0L) {
                                        LogUtils.error("ClusterConvert", "parserVShopProductItems null");
                                        break flashSale;
                                    }
                                    flashSaleItem.setRefreshRate(tap.getRefreshRate());
                                    flashSaleItem.setKeyId(clusterItem.getKeyId());
                                    // The tap color falls back to a resource color when the server
                                    // string is empty or cannot be parsed by Color.parseColor.
                                    flashSaleItem.setColorInt(parseColor(ResourceUtils.getColor2(2131100368), tap.getColor()));
                                }
                                List<ClusterBean.ClusterItem.ClusterCommodity> commodities = clusterItem.getCommodities();
                                if (commodities != null) {
                                    LogUtils.debug("ClusterConvert", "parserVShopProductItems.size = " + commodities.size());
                                    ArrayList<ClusterProductItem> productItems = new ArrayList<>();
                                    int size = commodities.size();
                                    for (int i = 0; i < size; i++) {
                                        // A null commodity entry reaches parseProductItem, and the
                                        // resulting exception is caught below, which drops the
                                        // whole flash-sale item. Entries for which
                                        // parseProductItem returns null are just skipped.
                                        ClusterProductItem productItem = parseProductItem(commodities.get(i));
                                        if (productItem != null) {
                                            productItems.add(productItem);
                                        }
                                    }
                                    flashSaleItem.setItemList(productItems);
                                }
                                flashSaleItem.setMIsCache(this.isCache);
                                flashSaleItem.generateUniqueId();
                                // Same rule as the automatic page: at least one parsed product is
                                // required; otherwise an error is logged and product stays null.
                                if (flashSaleItem.getItemList() == null || flashSaleItem.getItemList().size() > 0) {
                                    flashSaleItem.setCurrentSku(String.valueOf(((ClusterProductItem) flashSaleItem.getItemList().get(0)).getSkuId()));
                                    AppUtils.getInstance().getClass();
                                    flashSaleItem.setLableText(BaseApplication.getInstance().getResources().getString(2131825817));
                                    flashSaleItem.setMGroupName(recUserClusterItem.getMGroupName());
                                    product = flashSaleItem;
                                } else {
                                    LogUtils.error("ClusterConvert", "parserVShopProductItems itemList = empty");
                                }
                            } catch (Exception e) {
                                LogUtils.debug("ClusterConvert", "parseVFlashSaleData e= " + e);
                            }
                        } else if (contentType == ClusterType.COMMON.getValue() || contentType == ClusterType.BROKEN_INSURANCE.getValue() || contentType == ClusterType.EXTENDED_INSURANCE.getValue() || contentType == ClusterType.WARRANTY.getValue()) {
                            // Plain info, insurance and warranty types carry no commodities, so
                            // only the common fields, the group name and the label are copied.
                            // This branch has no try block of its own.
                            product = new ClusterCommonInfoItem();
                            fillCommonFields(product, clusterItem);
                            product.setMGroupName(recUserClusterItem.getMGroupName());
                            if (clusterItem.getLabelItem() != null) {
                                product.setLabelItem(clusterItem.getLabelItem());
                            }
                        } else if (contentType == ClusterType.COMMUNITY.getValue() || contentType == ClusterType.COMMUNITY_TOPIC.getValue() || contentType == ClusterType.WELFARE_ACTIVITIES.getValue() || contentType == ClusterType.MEMBERSHIP_BENEFITS.getValue() || contentType == ClusterType.USER_INTERACTION.getValue()) {
                            // Community-style types wrap the item's community data in a
                            // CommunitySecondItem. An item whose community is null throws at the
                            // first read and is dropped by the catch.
                            ClusterSubPageItem subPageItem = new ClusterSubPageItem();
                            try {
                                fillCommonFields(subPageItem, clusterItem);
                                if (clusterItem.getLabelItem() != null) {
                                    subPageItem.setLabelItem(clusterItem.getLabelItem());
                                }
                                ClusterBean.ClusterItem.ClusterCommunity community = clusterItem.getCommunity();
                                CommunitySecondItem communitySecondItem = new CommunitySecondItem(0);
                                communitySecondItem.setTitle(community.getTitle());
                                communitySecondItem.setId(String.valueOf(community.getId()));
                                communitySecondItem.setJumpUrl(community.getJumpUrl());
                                // A subId of -1 leaves the second item's subId unset; any other
                                // value is stored as text, so 12 becomes "12".
                                if (clusterItem.getCommunity().getSubId() != -1) {
                                    communitySecondItem.setSubId(String.valueOf(clusterItem.getCommunity().getSubId()));
                                }
                                subPageItem.setCommunitySecondItem(communitySecondItem);
                                LogUtils.debug("ClusterConvert", "parseSubPageData = " + subPageItem);
                                subPageItem.setMGroupName(recUserClusterItem.getMGroupName());
                                product = subPageItem;
                            } catch (Exception e) {
                                LogUtils.debug("ClusterConvert", "parseSubPageData e= " + e);
                            }
                        } else if (contentType == ClusterType.INSURANCE_BUY.getValue()) {
                            // Insurance purchase items use only the first commodity. This path
                            // also sets the spu id and has no empty-price or empty-image check. A
                            // non-numeric sku, spu or price throws and drops the item.
                            try {
                                Collection<ClusterBean.ClusterItem.ClusterCommodity> object = clusterItem.getCommodities();
                                if (object != null && !object.isEmpty()) {
                                    ClusterProductItem clusterProductItem = new ClusterProductItem();
                                    ClusterBean.ClusterItem.ClusterCommodity commodity = clusterItem.getCommodities().get(0);
                                    LogUtils.debug("ClusterConvert", "parseInsuranceBuyProduct skuId=" + commodity.getSkuId() + ", spuId=" + commodity.getSpuId());
                                    int skuId = Integer.parseInt(commodity.getSkuId());
                                    int spuId = Integer.parseInt(commodity.getSpuId());
                                    clusterProductItem.setCommodityId(skuId);
                                    clusterProductItem.setSkuId(skuId);
                                    clusterProductItem.setSpuId(spuId);
                                    clusterProductItem.setCommodityName(commodity.getName());
                                    clusterProductItem.setImageUrl(commodity.getImageUrl());
                                    clusterProductItem.setMarketPrice(Float.parseFloat(commodity.getMarketPrice()));
                                    clusterProductItem.setNetPrice(Float.parseFloat(commodity.getNetPrice()));
                                    clusterProductItem.setMarketPriceStr(SpaceCommonUtil.formatFontScale(clusterProductItem.getMarketPrice()));
                                    clusterProductItem.setNetPriceStr(SpaceCommonUtil.formatFontScale(clusterProductItem.getNetPrice()));
                                    clusterProductItem.setJumpUrl(commodity.getJumpUrl());
                                    BaseOutProduct insuranceProduct = new ClusterInsuranceBuyProduct(clusterProductItem);
                                    fillCommonFields(insuranceProduct, clusterItem);
                                    insuranceProduct.setMGroupName(recUserClusterItem.getMGroupName());
                                    product = insuranceProduct;
                                }
                            } catch (Exception e) {
                                // Failures here are logged at error level with the throwable, not
                                // at debug level as in the other branches.
                                LogUtils.errorWithThrowable("ClusterConvert", "parseInsuranceBuyProduct error", e);
                            }
                        } else {
                            LogUtils.debug("ClusterConvert", "convertToUiBeanContent null");
                        }
                        // Unknown content types and dropped items leave product null here. Only
                        // built products get the data source and request id, and they are appended
                        // in input order.
                        if (product != null) {
                            product.setMDataFrom(dataFrom);
                            product.setMRequesttId(requestId);
                            products.add(product);
                        }
                    }
                }
                int size = products.size();
                boolean cache = this.isCache;
                LogUtils.debug("ClusterConvert", androidx.collection.e_2.a(dataFrom, size, "convertToUiBeanContent dataFrom = ", " list.size = ", " isCache = ").append(cache).toString());
                // Fewer than three products leaves the cluster item's existing lists untouched;
                // for example, a conversion yielding two products keeps whatever the lists held
                // before.
                if (products.size() >= 3) {
                    recUserClusterItem.getMItemList().clear();
                    recUserClusterItem.getMContainerItemList().clear();
                    Iterator<BaseOutProduct> it = products.iterator();
                    while (it.hasNext()) {
                        BaseOutProduct next = it.next();
                        if (next != null) {
                            LogUtils.debug("ClusterConvert", "convertToUiBeanContent " + next);
                            recUserClusterItem.getMItemList().add(next);
                        }
                    }
                    ArrayList<BaseOutProduct> itemList = recUserClusterItem.getMItemList();
                    ArrayList<OutProductHolder> mContainerItemList = recUserClusterItem.getMContainerItemList();
                    // end is the item count rounded down to a multiple of three. For example, 8
                    // items give end 6, so holders start at 0 and 3, and items 6 and 7 stay in
                    // mItemList without a holder.
                    int end = itemList.size() - (itemList.size() % 3);
                    // The preload flag and index are reset before the holders are rebuilt, and the
                    // image preloads below start only after the holder list is complete.
                    recUserClusterItem.setMPreloadImgFinish(false);
                    recUserClusterItem.resetIndex();
                    // Stepping from 0 until end by 3 gives first 0 and last end-3. With at least
                    // three items the range is never empty, and the check below mirrors Kotlin's
                    // empty-progression test.
                    IntProgression progression = RangesKt.step(RangesKt.until(0, end), 3);
                    int first = progression.getFirst();
                    int last = progression.getLast();
                    int step = progression.getStep();
                    if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
                        while (true) {
                            OutProductHolder outProductHolder = new OutProductHolder();
                            // Because first is at most end-3 and end is no larger than the list
                            // size, all three index checks hold, so each holder gets a top, side
                            // and bottom product.
                            if (first < itemList.size()) {
                                outProductHolder.setTopProduct(itemList.get(first));
                            }
                            if (first + 1 < itemList.size()) {
                                outProductHolder.setSideProduct(itemList.get(first + 1));
                            }
                            if (first + 2 < itemList.size()) {
                                outProductHolder.setBottomProduct(itemList.get(first + 2));
                            }
                            mContainerItemList.add(outProductHolder);
                            // The loop ends by comparing first with the progression's last value,
                            // not by testing it against end.
                            if (first == last) {
                                break;
                            } else {
                                first += step;
                            }
                        }
                    }
                    BaseApplication application = BaseApplication.getInstance();
                    // A failure while starting the interactive icon load is only logged and does
                    // not stop the conversion.
                    try {
                        String mInteractiveIconUrl = recUserClusterItem.getMInteractiveIconUrl();
                        if (mInteractiveIconUrl != null && !TextUtils.isEmpty(mInteractiveIconUrl)) {
                            NetImageLoader.displayFull(application, mInteractiveIconUrl, null, null, 0, 0, null, null, 0, 0, null, null, true, 131064);
                        }
                    } catch (Exception e) {
                        k1_2.c("preLoadInteractiveImg error: ", e.getMessage(), "ClusterImgPreload");
                    }
                    ClusterImgPreload.preLoadNextContainerImg(BaseApplication.getInstance(), recUserClusterItem);
                    CountLogger.log(itemList.size(), mContainerItemList.size(), "convertToContainerItems: itemList.size=", ", containerItemList.size=", "ClusterConvert");
                    // Exposure statistics are reported only for dataFrom 2, that is, for
                    // conversions started by convertFromCluster.
                    if (dataFrom == 2) {
                        LogUtils.debug("ClusterConvert", "convertToUiBeanContent FROM_CLUSTER list.size = " + products.size());
                        RecommendExposureHelper.getInstance().getClass();
                        RecommendExposureHelper.statUserClusterExposure(recUserClusterItem);
                    }
                }
            }
        }
        // This check also runs when clusterBean or its items were null. mFromCache is therefore
        // refreshed whenever the cluster item already holds at least three products, including
        // products left from an earlier conversion.
        if (!ArouterLogger.isListEmpty(recUserClusterItem.getMItemList()) && recUserClusterItem.getMItemList().size() >= 3) {
            recUserClusterItem.setMFromCache(this.isCache);
            androidx.constraintlayout.widget.b_2.b(recUserClusterItem.getMItemList().size(), "convertToUiBeanContent final recUserClusterItem.mItemList.size = ", "ClusterConvert");
        } else {
            LogUtils.debug("ClusterConvert", "recUserClusterItem.mItemList.size " + recUserClusterItem.getMItemList().size());
            new RecUserClusterItem();
        }
    }

    /**
     * Returns the parsed color for a non-empty string and defaultColor otherwise. "#FF0000" yields
     * opaque red, while an unparseable value such as "#12" throws inside Color.parseColor, is
     * logged, and also yields defaultColor.
     */
    public static int parseColor(int defaultColor, String color) {
        try {
            if (!TextUtils.isEmpty(color)) {
                return Color.parseColor(color);
            }
            return defaultColor;
        } catch (Exception e) {
            LogUtils.error("ClusterConvert", " color: " + color + " | ex: " + e.getMessage());
            return defaultColor;
        }
    }

    /**
     * Copies the fields shared by every product type. The item type is set to the content type,
     * and the position feeds both mPositionNum and the sort position. Each color falls back to a
     * resource color when its string is empty or invalid. isCache is read at call time, so it
     * reflects the value set before this conversion began.
     */
    private final void fillCommonFields(BaseOutProduct baseOutProduct, ClusterBean.ClusterItem clusterItem) {
        baseOutProduct.setMContentType(clusterItem.getContentType());
        baseOutProduct.setMContentName(clusterItem.getContentName());
        baseOutProduct.setMContentImg(clusterItem.getContentImg());
        baseOutProduct.setMJumpUrl(clusterItem.getJumpUrl());
        baseOutProduct.mPositionNum = clusterItem.getPosition();
        baseOutProduct.setSortPosition(clusterItem.getPosition());
        baseOutProduct.setMShowTitle(clusterItem.getShowTitle());
        baseOutProduct.setMUserGroupContentId(String.valueOf(clusterItem.getKeyId()));
        baseOutProduct.setMBackgroundColor(parseColor(ResourceUtils.getColor2(R.color.color_ffffff), clusterItem.getBackgroundColor()));
        baseOutProduct.setMButtonBackgroundColor(parseColor(ResourceUtils.getColor2(R.color.color_000000), clusterItem.getButtonBackgroundColor()));
        baseOutProduct.setMButtonTextColor(parseColor(ResourceUtils.getColor2(R.color.color_ffffff), clusterItem.getButtonTextColor()));
        baseOutProduct.setMContentTitleColor(parseColor(ResourceUtils.getColor2(R.color.color_000000), clusterItem.getTitleColor()));
        baseOutProduct.setMButtonText(clusterItem.getButtonText());
        baseOutProduct.setMIsCache(this.isCache);
        baseOutProduct.setMItemType(clusterItem.getContentType());
        baseOutProduct.setLabelItem(clusterItem.getLabelItem());
    }

    /**
     * The sku string is parsed once and used as both the commodity id and the sku id; a missing or
     * non-numeric sku or price throws to the caller. The result is null when the formatted market
     * price or the image URL is empty. No spu id is set here.
     */
    private static ClusterProductItem parseProductItem(ClusterBean.ClusterItem.ClusterCommodity clusterCommodity) {
        ClusterProductItem clusterProductItem = new ClusterProductItem();
        int skuId = Integer.parseInt(clusterCommodity.getSkuId());
        clusterProductItem.setCommodityId(skuId);
        clusterProductItem.setSkuId(skuId);
        clusterProductItem.setCommodityName(clusterCommodity.getName());
        clusterProductItem.setImageUrl(clusterCommodity.getImageUrl());
        clusterProductItem.setMarketPrice(Float.parseFloat(clusterCommodity.getMarketPrice()));
        clusterProductItem.setNetPrice(Float.parseFloat(clusterCommodity.getNetPrice()));
        clusterProductItem.setMarketPriceStr(SpaceCommonUtil.formatFontScale(clusterProductItem.getMarketPrice()));
        clusterProductItem.setNetPriceStr(SpaceCommonUtil.formatFontScale(clusterProductItem.getNetPrice()));
        clusterProductItem.setJumpUrl(clusterCommodity.getJumpUrl());
        if (TextUtils.isEmpty(clusterProductItem.getMarketPriceStr()) || TextUtils.isEmpty(clusterProductItem.getImageUrl())) {
            return null;
        }
        LogUtils.debug("ClusterConvert", "parserProductList = " + clusterProductItem);
        return clusterProductItem;
    }

    /**
     * Converts an already parsed bean with dataFrom 2 and the bean's request id, leaving isCache
     * and the floor and public-info fields as they are. A null bean is passed on, and the
     * conversion then only reruns the final size check.
     */
    public final void convertFromCluster(ClusterBean clusterBean, RecUserClusterItem recUserClusterItem) {
        convertToUiBeanContent(clusterBean, recUserClusterItem, 2, clusterBean != null ? clusterBean.getRequestId() : null);
    }

    /**
     * Parses string into a ClusterBean. If parsing throws or yields null, the method returns with
     * recUserClusterItem unchanged and isCache not updated. Otherwise the floor settings, public
     * info and interaction details are copied before the conversion runs with dataFrom 1.
     */
    public final void convertFromRecommend(String string, RecommendBaseData baseData, RecUserClusterItem recUserClusterItem, boolean isCache) {
        ClusterBean clusterBean;
        Gson gson = new Gson();
        try {
            LogUtils.debug("ClusterConvert", "convertToUiBeanFromRecommend string = " + string);
            clusterBean = (ClusterBean) gson.fromJson(string, ClusterBean.class);
        } catch (Exception e) {
            LogUtils.debug("ClusterConvert", "convertToUiBeanFromRecommend e = " + e);
            clusterBean = null;
        }
        if (clusterBean != null) {
            this.isCache = isCache;
            // The view type is always 22 for clusters built here.
            recUserClusterItem.setItemViewType(22);
            recUserClusterItem.setFloorStyleVersion(baseData.getFloorStyleVersion());
            recUserClusterItem.setTitle(baseData.getTitle());
            recUserClusterItem.setBackgroundcolor(baseData.getBackgroundcolor());
            recUserClusterItem.setBackgroundType(baseData.getBackgroundType());
            recUserClusterItem.setFloorPosition(baseData.getFloorPosition());
            // The sort position is one past the floor position, so floor 4 sorts at 5.
            recUserClusterItem.setSortPosition(baseData.getFloorPosition() + 1);
            recUserClusterItem.setPlanId(baseData.getPlanId());
            recUserClusterItem.setTestId(baseData.getTestId());
            recUserClusterItem.mBarTextColor = baseData.getBarTextColor();
            ClusterBean.ClusterPublicInfo publicInfo = clusterBean.getPublicInfo();
            // Without public info, the group name and titles keep their previous values, and
            // mInteractive is not reset to false.
            if (publicInfo != null) {
                recUserClusterItem.setMUserGroupId(String.valueOf(publicInfo.getUserGroupId()));
                recUserClusterItem.setMGroupName(publicInfo.getGroupName().toString());
                recUserClusterItem.setMFirstTitle(publicInfo.getFirstTitle());
                recUserClusterItem.setMDefaultTitle(publicInfo.getDefaultTitle());
                recUserClusterItem.setMSecondTitle(publicInfo.getSecondTitle());
                recUserClusterItem.setMBottomTitle(publicInfo.getBottomTitle());
                recUserClusterItem.setMJumpUrl(publicInfo.getJumpUrl());
                recUserClusterItem.setMIconUrl(publicInfo.getIconUrl());
                recUserClusterItem.setMStartCounts(publicInfo.getStartCounts());
                recUserClusterItem.setMDmpLabel(publicInfo.getDmpLabel());
                recUserClusterItem.setMShowUser(publicInfo.getShowUser());
                // mInteractive is reset here and turned back on below only when the first item
                // qualifies.
                recUserClusterItem.setMInteractive(false);
                LogUtils.debug("ClusterConvert", "parseClusterPublicData = " + recUserClusterItem);
            }
            List<ClusterBean.ClusterItem> items = clusterBean.getItems();
            if (items != null && !items.isEmpty()) {
                ClusterBean.ClusterItem clusterItem = items.get(0);
                // Only the first item decides mInteractive, while the loop below takes the
                // interaction texts from the first qualifying item anywhere in the list. For
                // example, if only the third item is a user interaction, its texts are copied but
                // mInteractive stays false.
                if (clusterItem != null && clusterItem.getContentType() == ClusterType.USER_INTERACTION.getValue() && clusterItem.getCommunity() != null && clusterItem.getCommunity().getInteraction() != null) {
                    recUserClusterItem.setMInteractive(true);
                }
                Iterator<ClusterBean.ClusterItem> it = items.iterator();
                while (it.hasNext()) {
                    ClusterBean.ClusterItem next = it.next();
                    if (next != null && next.getContentType() == ClusterType.USER_INTERACTION.getValue() && next.getCommunity() != null && next.getCommunity().getInteraction() != null) {
                        recUserClusterItem.setMInteractiveTitle(next.getCommunity().getInteraction().getInteractiveTitle());
                        recUserClusterItem.setMInteractiveTitleColor(next.getCommunity().getInteraction().getInteractiveTitleColor());
                        recUserClusterItem.setMInteractiveIconUrl(next.getCommunity().getInteraction().getInteractiveIconUrl());
                        recUserClusterItem.setMDefaultInteractiveTitle(next.getCommunity().getInteraction().getDefaultInteractiveTitle());
                        break;
                    }
                }
            }
            // isCache and the group name must already be set before this call, because each
            // product copies both during conversion.
            convertToUiBeanContent(clusterBean, recUserClusterItem, 1, clusterBean.getRequestId());
        }
    }

    public ClusterConverter(int i) {
    }
}
