/*
 * Fills the product carousels of a new-product wrapper's four phase entries (before, video, live
 * and after) and then appends the wrapper to the result list. The shared product list is the
 * banner data of the first cross-list entry, when that entry is a CrossProductListData. A phase
 * takes it only if its imageStyle is non-zero and the list holds at least two items. The after
 * phase first tries the floor tab value stored by NewProductParser.parseBanner and parses it
 * again. It falls back to the shared list when that gives fewer than two items.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.jsonparser.data.BaseNewProductData;
import com.vivo.space.jsonparser.data.NewProductWrapperData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import java.util.ArrayList;

public final class NewProductParserHelper {

    /**
     * 出现新品数据
     */
    public static boolean handleNewProduct(ArrayList<SortableItem> resultList, NewProductWrapperData newProductWrapperData, ArrayList<SortableItem> crossList) {
        // Any exception is only logged; execution continues after the try block, so the wrapper is
        // still appended and true returned.
        try {
            LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime");
            ArrayList<SortableItem> afterList;
            // The null wrapper is the only case that returns false, and then nothing is added to
            // resultList.
            if (newProductWrapperData == null) {
                LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime wrapperData not instanceof NewProductWrapperData");
                return false;
            }
            // productList starts empty so the size checks below fail quietly when crossList is
            // null, empty, or starts with another item type.
            ArrayList productList = new ArrayList();
            if (crossList != null && !crossList.isEmpty() && (crossList.get(0) instanceof CrossProductListData)) {
                productList = ((CrossProductListData) crossList.get(0)).getProductBannerData();
            }
            LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and productList size = " + productList.size());
            BaseNewProductData newProductBeforeData = newProductWrapperData.getNewProductBeforeData();
            if (newProductBeforeData != null) {
                LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and beforeData imageStyle = " + newProductBeforeData.getImageStyle());
                // Phases with imageStyle 0 keep their own items. With a threshold of two, a list
                // of one product leaves every phase unchanged, while a list of three replaces the
                // items of each non-zero-style phase.
                if (newProductBeforeData.getImageStyle() != 0) {
                    if (productList.size() >= 2) {
                        newProductBeforeData.setItems(productList);
                    }
                }
            }
            BaseNewProductData newProductVideoData = newProductWrapperData.getNewProductVideoData();
            if (newProductVideoData != null) {
                LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and videoData imageStyle = " + newProductVideoData.getImageStyle());
                if (newProductVideoData.getImageStyle() != 0) {
                    if (productList.size() >= 2) {
                        newProductVideoData.setItems(productList);
                    }
                }
            }
            BaseNewProductData newProductLiveData = newProductWrapperData.getNewProductLiveData();
            if (newProductLiveData != null) {
                LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and liveData imageStyle = " + newProductLiveData.getImageStyle());
                if (newProductLiveData.getImageStyle() != 0) {
                    if (productList.size() >= 2) {
                        newProductLiveData.setItems(productList);
                    }
                }
            }
            BaseNewProductData newProductAfterData = newProductWrapperData.getNewProductAfterData();
            // The after phase is logged and filled only when its imageStyle is non-zero, like the
            // other phases.
            if (newProductAfterData != null && newProductAfterData.getImageStyle() != 0) {
                LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and afterData imageStyle = " + newProductAfterData.getImageStyle());
                String recFloorTabUrl = RecommendFloorInfoUtils.getInstance().getRecFloorTabUrl();
                ArrayList afterProductList = new ArrayList();
                LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and ready parser after afterNewProductData " + recFloorTabUrl);
                // Both an empty value and the literal text "null" count as no stored tab value,
                // and the shared product list is used directly.
                if (!TextUtils.isEmpty(recFloorTabUrl) && !TextUtils.equals(recFloorTabUrl, "null")) {
                    afterList = new ArrayList();
                    // The stored value is parsed again through parseBanner; a null result is
                    // replaced by an empty list so the size log and checks do not fail.
                    ArrayList parsedList = new NewProductParser().parseBanner(recFloorTabUrl);
                    if (parsedList != null) {
                        afterList = parsedList;
                    }
                    LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and parser after newProduct size = " + afterList.size());
                    if (!afterList.isEmpty() && (afterList.get(0) instanceof CrossProductListData)) {
                        afterProductList = ((CrossProductListData) afterList.get(0)).getProductBannerData();
                    }
                    // The after phase prefers its own parsed products. For example, if it gets 1
                    // product and the shared list has 3, the shared list is used. If both have
                    // fewer than 2, the phase's items stay as they were.
                    if (afterProductList == null || afterProductList.size() < 2) {
                        if (productList.size() >= 2) {
                            LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and parser after ProductBannerDataList size < 2 then set before newProduct");
                            newProductAfterData.setItems(productList);
                        }
                    } else {
                        LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and parser after ProductBannerDataList size = " + afterProductList.size());
                        newProductAfterData.setItems(afterProductList);
                    }
                } else if (productList.size() >= 2) {
                    LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime and set before newProduct");
                    newProductAfterData.setItems(productList);
                }
            }
        } catch (Exception e) {
            LogUtils.e("NewProductParserHelper2", "handleNewProductToEveryTime error", e);
        }
        // The wrapper is added whether or not the phase filling above finished.
        resultList.add(newProductWrapperData);
        LogUtils.d("NewProductParserHelper2", "handleNewProductToEveryTime success");
        return true;
    }
}
