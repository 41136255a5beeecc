/*
 * Pulls product-list items whose own row count disagrees with the page-wide row type out of a feed
 * list and regroups them into new rows. groupByFloor runs first: it removes each
 * CrossProductListData whose numRow does not match the row type from the caller's list and buckets
 * it by floor id. Its map then goes to splitRows. That method merges each floor's banner entries
 * and cuts them into fresh CrossProductListData rows of a fixed width, appending them to
 * processData. The two methods share no state; only the returned map connects them.
 */
package com.vivo.space.jsonparser;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.jsonparser.data.ProductBannerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 商品列表按楼层分组与分行相关功能
 */
public final class CrossProductListUtils {
    /**
     * 将商品列表按楼层分组
     * @param dataList 原始数据列表
     * @param rowType 行数
     * @return 按楼层分组的数据map
     */
    public static HashMap<Integer, ArrayList<CrossProductListData>> groupByFloor(ArrayList<SortableItem> dataList, int rowType) {
        // An empty input returns null right away, the same result as finding nothing to regroup.
        if(ArouterLogger.isListEmpty(dataList)) {
            return null;
        }
        HashMap<Integer, ArrayList<CrossProductListData>> groupMap = new HashMap<>();
        ArrayList<SortableItem> removeList = new ArrayList<>();

        for (SortableItem item : dataList) {
            if (item instanceof CrossProductListData) {
                CrossProductListData productListData = (CrossProductListData) item;
                if (productListData.getRecommendBaseData() != null) {
                    int floorId = productListData.getRecommendBaseData().getFloorId();
                    int numRow = productListData.getNumRow();//显示几行
                    //判断显示行数与全局行数是否相等
                    if ((rowType == 0 && numRow != 1) || (rowType == 1 && numRow != 2) || (rowType == 2 && numRow != 3)) {
                        removeList.add(productListData);
                        // Creates the floor's bucket on first sight, so items of one floor keep
                        // their order from dataList.
                        groupMap.computeIfAbsent(floorId, key -> new ArrayList<>());
                        ArrayList<CrossProductListData> floorGroup = groupMap.get(floorId);
                        Objects.requireNonNull(floorGroup).add(productListData);
                    }
                }
            }
        }
        // Returning null when nothing mismatched lets the caller skip splitRows; the input list is
        // then left unmodified.
        if (removeList.isEmpty()) {
            return null;
        }
        //移除需要处理的数据，后续再添加
        dataList.removeAll(removeList);
        // The map is only returned after dataList has been mutated, so the caller's list no longer
        // holds the grouped items.
        return groupMap;
    }

    /**
     * 分行
     * @param processData 存放处理后的数据
     * @param defaultLineType 默认行数或全局行数
     * @param groupMap 按楼层分组的数据
     */
    public static void splitRows(ArrayList<SortableItem> processData, int defaultLineType, HashMap<Integer, ArrayList<CrossProductListData>> groupMap) {
        // HashMap iteration order is unspecified, so floors are appended to processData in no
        // fixed order; sortPosition is what places each row.
        for (Map.Entry<Integer, ArrayList<CrossProductListData>> entry : groupMap.entrySet()) {
            ArrayList<CrossProductListData> floorGroup = entry.getValue();
            // Empty or null floor buckets produce no rows.
            if (floorGroup == null || floorGroup.size() <= 0) {
                continue;
            }
            CrossProductListData productListData = null;
            ArrayList<ProductBannerData> productBannerDataList = new ArrayList<>();
            for (CrossProductListData floorItem : floorGroup) {
                // The last item of the group ends up as the template whose style, base data, type
                // and colours every new row copies.
                productListData = floorItem;//记录最新数据
                productBannerDataList.addAll(floorItem.getProductBannerData());
            }
            //按行数拆分
            if (productListData != null) {
                //确认行数
                int lineCount;//按行分开后每几个数据为一组
                // Row type 0 gives 1 entry per row and 1 gives 2. Any other value depends on the
                // template's style: style 5 gives 3, styles 4 and 2 give 4, and anything else
                // gives 3.
                if (defaultLineType == 0) {
                    lineCount = 1;
                } else if (defaultLineType == 1) {
                    lineCount = 2;
                } else {
                    //根据当前样式确定每组数量
                    int style = productListData.getStyle();
                    if (style == 5) {
                        lineCount = 3;
                    } else if (style == 4 || style == 2) {
                        lineCount = 4;
                    } else {
                        lineCount = 3;
                    }
                }
                // The total count of the merged banner entries, which drives both the chunking
                // loop and the bottom-row calculation.
                int size = productBannerDataList.size();
                //按行数进行拆分
                for (int i = 0; i < size; i += lineCount) {
                    CrossProductListData data = new CrossProductListData();
                    data.setNumRow(lineCount);
                    //排在原本的楼层之后
                    data.setSortPosition(productListData.getRecommendBaseData().getFloorPosition() + 1);
                    data.setRecommendBaseData(productListData.getRecommendBaseData());
                    ArrayList<ProductBannerData> resultList = new ArrayList<>();
                    // Stops at the end of the list, so the final row can hold fewer than lineCount
                    // entries.
                    for (int j = i; j < i + lineCount; j++) {
                        if (j >= productBannerDataList.size()) {
                            break;
                        }
                        resultList.add(productBannerDataList.get(j));
                    }
                    //标记最后一行
                    int mod = size % lineCount;
                    // Rounds size up to a multiple of lineCount. For size 10 and lineCount 4, mod
                    // is 2 and newSize is 12, so the row starting at i=8 (two entries) is the
                    // bottom. For size 8, newSize stays 8 and the bottom row starts at i=4.
                    int newSize = mod == 0 ? size : size + (lineCount - mod);//补齐后的总数
                    boolean bottom = i == (newSize - lineCount);
                    data.setBottom(bottom);

                    data.setProductBannerData(resultList);
                    //加上映射和样式
                    data.setStyle(productListData.getStyle());
                    data.setProductType(productListData.getProductType());
                    data.setItemViewType(productListData.getItemViewType());
                    data.setBackgroundcolor(productListData.getBackgroundcolor());
                    // Each chunk becomes its own row object in processData.
                    processData.add(data);
                }
            }
        }
    }
}
