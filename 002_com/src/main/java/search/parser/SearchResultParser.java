/*
 * Parses a search response into a SearchResultWrapper: the tab list from data.tabInfos, the
 * current tab's results from SearchResultSingleParser keyed by tab type, and recommended products
 * from data.recommendProductList. mPageNumber is set from the tab result and then stamped on each
 * recommended product, so the tab result must be parsed first. Errors are logged and the partly
 * filled wrapper is returned; only null or empty input yields null.
 */
package search.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchresult.SearchResultChildWrapper;
import com.vivo.space.search.searchresult.SearchResultSingleParser;
import com.vivo.space.search.searchresult.SearchResultTabUIBean;
import com.vivo.space.search.searchresult.SearchResultWrapper;
import com.vivo.space.search.searchresult.data.SearchProductBean;

import java.util.List;

import app.json.JsonParserUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.service.model.ServiceJsonBean;

public final class SearchResultParser extends ServiceJsonBean {

    private String searchKey;

    /**
     * Page number of the last parsed tab result; keeps its previous value, 0 at first, when no
     * SearchResultChildWrapper comes back.
     */
    private int mPageNumber;

    public SearchResultParser(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogUtils.d("SearchResultParser", "data " + data);
        SearchResultWrapper wrapper = new SearchResultWrapper();
        try {
            JSONObject rootObject = new JSONObject(data);
            JSONObject dataObject = JsonParserUtil2.getJsonObject("data", rootObject);

            // 解析和设置tab数据
            parseTabInfo(dataObject, wrapper);
            // 清除旧的数据
            wrapper.getChildFragmentDataMap().clear();
            // 设置查询词
            SearchResultSingleParser resultSingleParser = new SearchResultSingleParser(wrapper, searchKey);
            // 解析当前tab的数据
            Object o = resultSingleParser.parseData(data);
            // Any other result, null included, leaves the child map empty and mPageNumber
            // unchanged.
            if (o instanceof SearchResultChildWrapper) {
                SearchResultChildWrapper childWrapper = (SearchResultChildWrapper) o;
                mPageNumber = childWrapper.getCurPage();
                JSONObject tabSearchResult = JsonParserUtil2.getJsonObject("tabSearchResult", dataObject);
                if (tabSearchResult != null) {
                    JSONObject curTabInfo = JsonParserUtil2.getJsonObject("curTabInfo", tabSearchResult);
                    if (curTabInfo != null) {
                        int tabType = JsonParserUtil2.getInt("type", curTabInfo);
                        // Non-positive types fall back to 1, e.g. a type of 0 or -2 stores the
                        // result under key 1.
                        tabType = tabType > 0 ? tabType : 1;
                        LogUtils.d("SearchResultParser", "parseSearchProducts and set firstPage data tabType:" + tabType);

                        wrapper.getChildFragmentDataMap().put(tabType, childWrapper);
                    }
                }
            }
            // 解析推荐商品
            parseRecommendProducts(dataObject, wrapper.getRecommendItems());

        } catch (Exception e) {
            // An exception ends parsing at that step; whatever the wrapper already holds is still
            // returned.
            LogUtils.e("SearchResultParser", "parseData error\uff1a ", e);
        }
        return wrapper;
    }

    /**
     * 解析tab数据
     */
    private void parseTabInfo(JSONObject dataObject, SearchResultWrapper wrapper) {
        try {
            LogUtils.d("SearchResultParser", "parseTabInfo");
            JSONArray tabInfos = JsonParserUtil2.getJsonArray("tabInfos", dataObject);
            // Tabs are added in array order, with index starting at 0.
            if (tabInfos != null && tabInfos.length() > 0) {
                // 顺序存放
                int index = 0;
                for (int i = 0; i < tabInfos.length(); i++) {
                    JSONObject tabInfo = tabInfos.getJSONObject(i);
                    if (tabInfo != null) {
                        String name = JsonParserUtil2.getStringOrDefault("name", tabInfo, null);
                        int type = JsonParserUtil2.getInt("type", tabInfo);
                        SearchResultTabUIBean tabBean = new SearchResultTabUIBean(type, index++, name, searchKey, "");
                        wrapper.getTabInfoList().add(tabBean);
                        // Only the first array entry becomes the selected tab; if reading any
                        // entry throws, the outer catch ends the loop and later tabs are dropped.
                        if (i == 0) {
                            wrapper.setSelectTabData(tabBean);
                        }
                    }
                }
                LogUtils.d("SearchResultParser", "parseTabInfo and tab size = " + wrapper.getTabInfoList().size());
            }
        } catch (Exception e) {
            LogUtils.e("SearchResultParser", "parseTabInfo error", e);
        }
    }


    private void parseRecommendProducts(JSONObject dataObject, List<SearchProductBean> productBeans) {
        // Nothing is added when either argument is null.
        if (productBeans == null || dataObject == null) {
            return;
        }
        Gson gson = new Gson();
        try {
            JSONArray recommendProducts = JsonParserUtil2.getJsonArray("recommendProductList", dataObject);
            if (recommendProducts == null) {
                LogUtils.d("SearchResultParser", "recommendProductList is empty!");
                return;
            }
            int count = recommendProducts.length();
            // Item indexes continue after the items already in the list, e.g. with 3 existing
            // items the new products get indexes 3, 4 and so on.
            int listSize = productBeans.size();
            for (int i = 0; i < count; i++) {
                JSONObject object = recommendProducts.optJSONObject(i);
                // A bad entry is logged and skipped by the inner catch, and the remaining entries
                // are still parsed.
                try {
                    // Each entry is turned back into a string and mapped by a plain Gson, then
                    // tagged with searchKey, its index and mPageNumber.
                    SearchProductBean searchProductBean = gson.fromJson(object.toString(), SearchProductBean.class);
                    searchProductBean.setSearchKey(searchKey);
                    searchProductBean.setItemIndex(listSize + i);
                    searchProductBean.setPageNumber(mPageNumber);
                    productBeans.add(searchProductBean);
                    LogUtils.d("SearchResultParser", "recommendProductList item : " + searchProductBean);
                } catch (Exception e) {
                    LogUtils.e("SearchResultParser", "parse recommendProductList error: " + object, e);
                }
            }
        } catch (Exception e) {
            LogUtils.e("SearchResultParser", "parse recommendProductList error! ", e);
        }
    }

}
