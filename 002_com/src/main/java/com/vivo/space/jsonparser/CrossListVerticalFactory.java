/*
 * Splits a JSON "dataList" array of product entries into columns of numRow items, for a floor
 * described by a parent RecommendBaseData. makeCrossProductList walks the array one column at a
 * time. addProductList fills each column through toProductBannerData, which parses one entry and
 * stamps it with the parent's floor fields. buildCrossProductList then wraps the column in a
 * CrossProductListData. setNumRow must be given a positive value before makeCrossProductList runs:
 * with the default 0, the modulo throws, the catch logs it, and an empty list comes back.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.SystemInfoUtils;
import app.json.JsonParserUtil2;

public final class CrossListVerticalFactory {
    private static final String TAG = "CrossListVerticalFactory";
    //横竖排数
    private int numRow = 0;

    public final void setNumRow(int numRow) {
        this.numRow = numRow;
    }

    /**
     * 取得指定长度的列表，如果超过数组长度则返回数组实际的长度列表
     */
    private static void addProductList(int start, int end, RecommendDataParser parser, JSONArray jsonArray, ArrayList<ProductBannerData> productBannerDataList, RecommendBaseData parentData) {
        LogUtils.debug(TAG, "addProductList");
        // Stops at whichever comes first, end or the array length, so the final column can be
        // short; for example, 5 entries with numRow 2 give a last column holding only index 4.
        for (int i = start; i < end && i < jsonArray.length(); i++) {
            ProductBannerData productBannerData = null;
            try {
                // String.valueOf turns the element back into JSON text, because
                // ProductBannerParser.parseData takes a string.
                String jsonData = String.valueOf(jsonArray.get(i));
                productBannerData = toProductBannerData(parser, jsonData, parentData);
                // On a foldable device, for any style other than 100, one parsed product with an
                // empty sku empties the whole column, including products already added, and ends
                // the loop; makeCrossProductList then returns null for the floor.
                if (parentData.getStyle() != 100
                        && SystemInfoUtils.isFoldableDevice()
                        && productBannerData != null) {
                    if (TextUtils.isEmpty(productBannerData.getSku())) {
                        productBannerDataList.clear();
                        return;
                    }
                }
            } catch (JSONException e) {
                // A failing get is logged and the entry is skipped, since productBannerData is
                // still null.
                LogUtils.errorWithThrowable(TAG, "ex", e);
            }
            // A null result from the parser is dropped, so a column may hold fewer than numRow
            // products.
            if (productBannerData != null) {
                productBannerDataList.add(productBannerData);
            }
        }
    }

    /**
     * Uses a fresh ProductBannerParser for each entry and returns null when that parser does;
     * otherwise it copies the parent's floor position, type, title, test and plan ids, style,
     * sell-point flag, floor id and floor version onto the product.
     */
    private static ProductBannerData toProductBannerData(RecommendDataParser parser, String jsonData, RecommendBaseData parentData) {
        ProductBannerParser productBannerParser = new ProductBannerParser();
        ProductBannerData productBannerData = (ProductBannerData) productBannerParser.parseData(jsonData);
        if (productBannerData != null) {

            //楼层位置
            productBannerData.setFloorPosition(parentData.getFloorPosition());
            //楼层名称
            productBannerData.setFloorType(parentData.getFloorType());
            //楼层标题
            productBannerData.setFloorTitle(parentData.getTitle());
            //testId
            productBannerData.setTestId(parentData.getTestId());
            //planId
            productBannerData.setPlanId(parentData.getPlanId());
            //楼层样式，整型
            productBannerData.setStyle(parentData.getStyle());
            //商品卖点图片
            productBannerData.setSellPointShow(parentData.getSellPointShow());
            //商品楼层id
            productBannerData.setFloorId(parentData.getFloorId());
            //商品楼层版本
            productBannerData.setFloorVersionType(String.valueOf(parentData.getFloorStyleVersion()));
            // Styles 2 and 4 get product style 0 and every other style gets 1, the same split that
            // buildCrossProductList uses for productType.
            if (parentData.getStyle() == 4
                    || parentData.getStyle() == 2) {
                //预览样式
                productBannerData.setProductStyle(0);
            } else {
                productBannerData.setProductStyle(1);
            }
        }
        return productBannerData;
    }

    /**
     * 构建互联网商品的每一列
     */
    private CrossProductListData buildCrossProductList(RecommendBaseData parentData, ArrayList<ProductBannerData> productBannerDataList, boolean lastItem) {
        //一列数据
        CrossProductListData crossProductListData = new CrossProductListData();
        //商品banner列表数据
        crossProductListData.setProductBannerData((productBannerDataList));
        //是否是最后一列
        crossProductListData.setBottom(lastItem);
        //每列有多少个商品
        crossProductListData.setNumRow(this.numRow);
        //样式类型
        crossProductListData.setStyle(parentData.getStyle());
        //布局类型
        crossProductListData.setItemViewType(23);
        //跳转key type
        if (parentData.getStyle() == 2
                || parentData.getStyle() == 4) {
            // Styles 2 and 4 give product type 0 and all others give 1, matching the productStyle
            // set in toProductBannerData.
            crossProductListData.setProductType(0);
        } else {
            crossProductListData.setProductType(1);
        }
        //样式背景色
        crossProductListData.setBackgroundcolor(parentData.getBackgroundcolor());
        //样式顺序
        crossProductListData.setSortPosition(parentData.getFloorPosition() + 1);

        crossProductListData.setRecommendBaseData(parentData);

        return crossProductListData;
    }

    /**
     * 处理jason为item生成模式（互联网商品）
     */
    public final ArrayList makeCrossProductList(String jsondata, RecommendBaseData parentData) {
        LogUtils.debug(TAG, "makeCrossProduct");
        ArrayList<Object> sortableItemList = new ArrayList<Object>();
        try {
            JSONObject jsonObject = new JSONObject(jsondata);
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("dataList", jsonObject);
            int length = jsonArray.length();
            // size rounds length up to a multiple of numRow; with 7 entries and numRow 3, rest is
            // 1 and size is 9.
            int rest = length % this.numRow;
            int size = (rest == 0) ? length : (length + this.numRow - rest);//直接列出竖排的个数
            // With fewer entries than one column, no columns are built and an empty list, not
            // null, is returned.
            if (length >= this.numRow) {
                RecommendDataParser parser = new RecommendDataParser();
                for (int i = 0; i < length; i = i + numRow) {
                    //一列多个cell列表数据
                    ArrayList<ProductBannerData> productBannerDataList = new ArrayList<ProductBannerData>();
                    addProductList(i, i + this.numRow, parser, jsonArray, productBannerDataList, parentData);
                    LogUtils.debug(TAG, "i = " + i + " and mNum = " + this.numRow + " productBannerDataList.size = " + productBannerDataList.size());
                    // On a foldable device, an empty column rejects the whole floor with null,
                    // whereas other devices keep the empty column.
                    if (SystemInfoUtils.isFoldableDevice()) {
                        //折叠屏折叠态 且 整列数据为空，认为该样式不支持判为不合法数据
                        if (productBannerDataList.isEmpty()) {
                            return null;
                        }
                    }
                    // Only the final column starts at size - numRow, so it alone is marked as the
                    // bottom; in the 7 by 3 case, i runs 0, 3, 6 and only i = 6 equals 9 - 3.
                    if (i == (size - numRow)) {
                        //生成一列
                        sortableItemList.add(buildCrossProductList(parentData, productBannerDataList, true));
                    } else {
                        //生成一列
                        sortableItemList.add(buildCrossProductList(parentData, productBannerDataList, false));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON, is logged, and the columns built so far are
            // returned.
            LogUtils.errorWithThrowable(TAG, "makeCrossProduct error", e);
        }
        LogUtils.debug(TAG, "sortableItemList size = " + sortableItemList.size());
        return sortableItemList;
    }
}
