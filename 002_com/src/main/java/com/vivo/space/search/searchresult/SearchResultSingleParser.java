/*
 * Turns one search-results response string into a SearchResultChildWrapper holding the current
 * tab, sort options, filter options, paging state and the list of beans to show. parseData unwraps
 * the "data" object and hands it to parseSearchResult, which reads "tabSearchResult" in a fixed
 * order: tab info, order options, filter options, paging, then the items. That order matters
 * because each item bean copies the page number, tab title and selected order name set by the
 * earlier steps. Each item's "cardType" picks both a Gson target class and the JSON field holding
 * its payload. The SearchResultWrapper passed in is kept across pages, so a filter list from an
 * earlier page can be reused when a later page sends none.
 */
package com.vivo.space.search.searchresult;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.R;
import com.vivo.space.search.searchresult.data.FilterItem;
import com.vivo.space.search.searchresult.data.SearchActivityBean;
import com.vivo.space.search.searchresult.data.SearchAppWordBean;
import com.vivo.space.search.searchresult.data.SearchBannerBean;
import com.vivo.space.search.searchresult.data.SearchChoiceBean;
import com.vivo.space.search.searchresult.data.SearchConsultBean;
import com.vivo.space.search.searchresult.data.SearchForumBean;
import com.vivo.space.search.searchresult.data.SearchFunctionBean;
import com.vivo.space.search.searchresult.data.SearchProductBean;
import com.vivo.space.search.searchresult.data.SearchResultItemBaseBean;
import com.vivo.space.search.searchresult.data.SearchTopicBaseBean;
import com.vivo.space.search.searchresult.data.SearchTopicImageBean;
import com.vivo.space.search.searchresult.data.SearchTopicTextBean;
import com.vivo.space.search.searchresult.data.SearchTopicVideoBean;
import com.vivo.space.search.searchresult.data.SearchUserBean;

import app.json.JsonParserUtil2;
import app.service.model.ServiceJsonBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchResultSingleParser extends ServiceJsonBean {
    /**
     * Maps each supported cardType string to the bean class Gson fills for it; a cardType absent
     * here is logged and dropped. A key added here also needs a case in the parseKey switch below,
     * or its items are dropped with a "not found parse key" log.
     */
    private final HashMap typeClassMap = new HashMap<>();
    /**
     * Wrapper kept across page loads; parseSearchResult stores the latest filter list on it and
     * reads it back when a page carries no filterInfos.
     */
    private SearchResultWrapper resultWrapper;
    /**
     * Search text copied into the tab bean and into every parsed item.
     */
    private final String searchKey;

    /**
     * Registers ten cardType entries; "post" maps to the base topic class, which is later swapped
     * for a video, image or text subtype.
     */
    public SearchResultSingleParser(SearchResultWrapper searchResultWrapper, String str) {
        this.searchKey = str;
        resultWrapper = searchResultWrapper;
        typeClassMap.put("product", SearchProductBean.class);
        typeClassMap.put("banner", SearchBannerBean.class);
        typeClassMap.put("function", SearchFunctionBean.class);
        typeClassMap.put("activity", SearchActivityBean.class);
        typeClassMap.put("forum", SearchForumBean.class);
        typeClassMap.put("post", SearchTopicBaseBean.class);
        typeClassMap.put("user", SearchUserBean.class);
        typeClassMap.put("choice", SearchChoiceBean.class);
        typeClassMap.put("consult", SearchConsultBean.class);
        typeClassMap.put("app", SearchAppWordBean.class);
    }

    /**
     * Fills searchChildWrapper from one response's "data" object and does nothing if
     * "tabSearchResult" is missing. The order, filter, paging and item sections each sit in their
     * own try block, so a failure in one is logged and the later sections still run.
     */
    private void parseSearchResult(JSONObject jsonObject, SearchResultChildWrapper searchChildWrapper) {
        JSONObject tabSearchResult = JsonParserUtil2.getJsonObject("tabSearchResult", jsonObject);
        if (tabSearchResult != null) {
            JSONObject curTabInfoObject = JsonParserUtil2.getJsonObject("curTabInfo", tabSearchResult);
            if (curTabInfoObject != null) {
                int tabType = JsonParserUtil2.getInt("type", curTabInfoObject);
                String tabName = JsonParserUtil2.getStringOrDefault("name", curTabInfoObject, null);
                // A zero or negative tab type falls back to 1, e.g. type 0 gives a tab bean with
                // type 1.
                if (tabType <= 0) {
                    tabType = 1;
                }
                // Items parsed later copy this bean's title as their current tab name.
                SearchResultTabUIBean tabUIBean = new SearchResultTabUIBean(tabType, -1, tabName, this.searchKey, "");
                searchChildWrapper.setCurrentTabInfo(tabUIBean);
                LogUtils.debug("SearchResultSingleParser", "parseSearchProducts and set firstPage data tabType:" + tabType);
            }
            try {
                LogUtils.debug("SearchResultSingleParser", "parseOrderItems");
                // Stays 0 when "curOrderInfo" is absent, which makes the first option the selected
                // one below.
                int curOrderCode = 0;
                JSONObject curOrderInfoObject = JsonParserUtil2.getJsonObject("curOrderInfo", tabSearchResult);
                if (curOrderInfoObject != null) {
                    curOrderCode = JsonParserUtil2.getInt("code", curOrderInfoObject);
                }
                JSONArray orderArray = JsonParserUtil2.getJsonArray("orderInfos", tabSearchResult);
                if (orderArray != null && orderArray.length() > 0) {
                    LogUtils.debug("SearchResultSingleParser", "parseOrderItems and orderArray.size = " + orderArray.length());
                    FilterItem filterItem = new FilterItem();
                    ArrayList<FilterItem.FilterInfo> filterInfos = new ArrayList<>();
                    for (int i = 0; i < orderArray.length(); i++) {
                        JSONObject jsonObj = orderArray.getJSONObject(i);
                        if (jsonObj != null) {
                            int code = JsonParserUtil2.getInt("code", jsonObj);
                            String name = JsonParserUtil2.getStringOrDefault("name", jsonObj, null);
                            FilterItem.FilterInfo info = new FilterItem.FilterInfo();
                            info.setFilterId(code);
                            info.setFilterName(name);
                            // Selection rule: with a positive current code, the option with the
                            // matching code is selected; with code 0, the option at array index 0
                            // is selected. E.g. curOrderCode 5 and codes [1,5,9] selects the
                            // second entry, while curOrderCode 0 selects the first. A positive
                            // code with no match leaves no option selected.
                            if (curOrderCode > 0 && code == curOrderCode) {
                                info.setSelected(true);
                            } else if (curOrderCode == 0 && i == 0) {
                                info.setSelected(true);
                            }
                            filterInfos.add(info);
                        }
                    }
                    filterItem.setFilterInfos(filterInfos);
                    // Reads the raw tab type again, not the defaulted value. Type 2 gets the
                    // product order title and type 3 the topic order title, both with filter type
                    // 1; other types leave title and type unset.
                    int type = JsonParserUtil2.getInt("type", curTabInfoObject);
                    if (type == 2) {
                        filterItem.setTitle(BaseApplication.getInstance().getResources().getString(R.string.space_search_product_order));
                        filterItem.setType(1);
                    } else if (type == 3) {
                        filterItem.setTitle(BaseApplication.getInstance().getResources().getString(R.string.space_search_topic_order));
                        filterItem.setType(1);
                    }
                    searchChildWrapper.setOrderItem(filterItem);
                    LogUtils.debug("SearchResultSingleParser", "parseOrderItems and dataSource size = " + searchChildWrapper.getShowDataSource().size());
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SearchResultSingleParser", "parseOrderItems error", e);
            }

            try {
                LogUtils.debug("SearchResultSingleParser", "parseFilterItems");
                // Raw type again, so only a tab whose JSON type is exactly 3 takes the topic
                // filter title and the reuse branch below.
                int tabType = JsonParserUtil2.getInt("type", curTabInfoObject);
                JSONObject curFilterInfoObject = JsonParserUtil2.getJsonObject("curFilterInfo", tabSearchResult);
                int curFilterCode = 0;
                if (curFilterInfoObject != null) {
                    curFilterCode = JsonParserUtil2.getInt("code", curFilterInfoObject);
                }
                JSONArray filterArray = JsonParserUtil2.getJsonArray("filterInfos", tabSearchResult);
                SearchResultWrapper searchResultWrapper = resultWrapper;
                if (filterArray != null && filterArray.length() > 0) {
                    LogUtils.debug("SearchResultSingleParser", "parseFilterItems and filterArray.size = " + filterArray.length());
                    FilterItem filterItem = new FilterItem();
                    ArrayList<FilterItem.FilterInfo> filterInfos = new ArrayList<>();
                    for (int i = 0; i < filterArray.length(); i++) {
                        JSONObject jsonObject1 = filterArray.getJSONObject(i);
                        if (jsonObject1 != null) {
                            int code = JsonParserUtil2.getInt("code", jsonObject1);
                            String name = JsonParserUtil2.getStringOrDefault("name", jsonObject1, null);
                            FilterItem.FilterInfo info = new FilterItem.FilterInfo();
                            info.setFilterId(code);
                            info.setFilterName(name);
                            // Same selection rule as the order options: the matching positive
                            // code, else index 0 when there is no current code.
                            if (curFilterCode > 0 && code == curFilterCode) {
                                info.setSelected(true);
                            } else if (curFilterCode == 0 && i == 0) {
                                info.setSelected(true);
                            }
                            filterInfos.add(info);
                        }
                    }
                    filterItem.setFilterInfos(filterInfos);
                    if (tabType == 3) {
                        filterItem.setTitle(BaseApplication.getInstance().getResources().getString(R.string.space_search_topic_filter));
                        filterItem.setType(2);
                    }
                    searchChildWrapper.setFilterItem(filterItem);
                    // Kept on the shared wrapper so the else branch below can reuse this list on a
                    // later page that returns no filterInfos.
                    searchResultWrapper.setFilterItem(filterItem);
                    LogUtils.debug("SearchResultSingleParser", "parseFilterItems and dataSource size = " + searchChildWrapper.getShowDataSource().size());
                } else if (searchResultWrapper.getFilterItem() != null && tabType == 3) {
                    // no filters in this page: reuse the earlier filter item and reselect the current filter
                    LogUtils.debug("SearchResultSingleParser", "mSearchResultWrapper.getFilterItem() != null");
                    // The shared list is changed in place, so every wrapper holding it sees the
                    // new selection. If no option's id equals curFilterCode, no option stays
                    // selected.
                    for (FilterItem.FilterInfo filterInfo : searchResultWrapper.getFilterItem().getFilterInfos()) {
                        filterInfo.setSelected(false);
                        if (filterInfo.getFilterId() == curFilterCode) {
                            filterInfo.setSelected(true);
                        }
                    }
                    searchChildWrapper.setFilterItem(searchResultWrapper.getFilterItem());
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SearchResultSingleParser", "parseFilterItems error", e);
            }
            try {
                LogUtils.debug("SearchResultSingleParser", "parsePagesInfo");
                // Page info is set before the items are parsed because each item copies
                // getCurPage.
                searchChildWrapper.setHasNextPage(JsonParserUtil2.getBoolean("hasNext", tabSearchResult));
                int curPage = JsonParserUtil2.getInt("curPage", tabSearchResult);
                // A missing or non-positive page number becomes 1.
                searchChildWrapper.setCurPage(curPage <= 0 ? 1 : curPage);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SearchResultSingleParser", "parsePagesInfo error", e);
            }
            // Name of the selected sort option, or empty when there is no order item or none is
            // selected; it is copied into every item.
            String orderName = "";
            if (searchChildWrapper.getOrderItem() != null && searchChildWrapper.getOrderItem().getFilterInfos() != null) {
                for (FilterItem.FilterInfo filterInfo : searchChildWrapper.getOrderItem().getFilterInfos()) {
                    if (filterInfo.isSelected()) {
                        orderName = filterInfo.getFilterName();
                        break;
                    }
                }
            }
            // One Gson instance serves both the highlight list and all item beans.
            Gson gson = new Gson();
            try {
                JSONArray itemArray = JsonParserUtil2.getJsonArray("searchItems", tabSearchResult);
                JSONArray highLightArray = JsonParserUtil2.getJsonArray("highLightWords", tabSearchResult);
                // Stays null if highlight words are missing or fail to parse; the same list
                // instance is then handed to every item of this page.
                ArrayList<String> highlightWords = null;
                if (highLightArray != null) {
                    try {
                        String highlightStr = highLightArray.toString();
                        highlightWords = gson.fromJson(highlightStr, new TypeToken<ArrayList<String>>() {
                        }.getType());
                    } catch (Exception e) {
                        LogUtils.debug("SearchResultSingleParser", "parse high light words error: " + e.getMessage() + "\n" + highLightArray);
                    }
                }
                if (itemArray == null) {
                    LogUtils.debug("SearchResultSingleParser", "searchItems is empty!");
                    // Returning here leaves the tab, order, filter and paging data already set,
                    // with an empty item list.
                    return;
                }
                int itemCount = itemArray.length();
                for (int i = 0; i < itemCount; i++) {
                    JSONObject jsonObject1 = itemArray.optJSONObject(i);
                    // An item with an empty cardType is logged and skipped.
                    String typeName = JsonParserUtil2.getStringOrDefault("cardType", jsonObject1, null);
                    if (TextUtils.isEmpty(typeName)) {
                        LogUtils.debug("SearchResultSingleParser", "cardType is empty: " + jsonObject1.toString());
                    } else {
                        Class aClass = (Class) typeClassMap.get(typeName);
                        if (aClass == null) {
                            LogUtils.debug("SearchResultSingleParser", "type is not supported. typeName = " + typeName);
                        } else {
                            String parseKey = null;
                            // Chooses the field inside the item that holds its payload. Several
                            // card types share a field, e.g. "banner", "activity" and "function"
                            // all read "bannerFunctionItem", while each still deserializes into
                            // its own class from typeClassMap.
                            switch (typeName) {
                                case "banner":
                                case "activity":
                                case "function":
                                    parseKey = "bannerFunctionItem";
                                    break;
                                case "product":
                                    parseKey = "productItem";
                                    break;
                                case "post":
                                    parseKey = "contentItem";
                                    break;
                                case "forum":
                                    parseKey = "forumItem";
                                    break;
                                case "user":
                                    parseKey = "userItem";
                                    break;
                                case "choice":
                                case "consult":
                                    parseKey = "consultAnswerItem";
                                    break;
                                case "app":
                                    parseKey = "appWordItem";
                                    break;
                            }
                            if (TextUtils.isEmpty(parseKey)) {
                                LogUtils.debug("SearchResultSingleParser", "not found parse key. type = " + typeName);
                            } else {
                                // The payload field is read as a string and then handed to Gson
                                // with the class taken from typeClassMap.
                                String jsonStr = JsonParserUtil2.getStringOrDefault(parseKey, jsonObject1, null);
                                try {
                                    // A failure to deserialize or fill this item is caught by the
                                    // inner catch, so only this item is dropped and the loop goes
                                    // on.
                                    SearchResultItemBaseBean searchResultItemBaseBean = (SearchResultItemBaseBean) gson.fromJson(jsonStr, aClass);
                                    searchResultItemBaseBean.setSearchKey(this.searchKey);
                                    searchResultItemBaseBean.setCardType(typeName);
                                    searchResultItemBaseBean.setHighLightWords(highlightWords);
                                    // Position in the raw searchItems array, counting skipped
                                    // entries, so indices in the shown list can have gaps: if item
                                    // 1 is dropped, the list holds indices 0 and 2.
                                    searchResultItemBaseBean.setItemIndex(i);
                                    searchResultItemBaseBean.setPageNumber(searchChildWrapper.getCurPage());
                                    if (searchChildWrapper.getCurrentTabInfo() != null) {
                                        searchResultItemBaseBean.setCurrentTabName(searchChildWrapper.getCurrentTabInfo().getTitle());
                                    }
                                    searchResultItemBaseBean.setCurrentOrderName(orderName);
                                    // A topic post is replaced by a subtype chosen by its content:
                                    // any videos win, then any images, else text; convert is given
                                    // the parsed base bean.
                                    if (searchResultItemBaseBean instanceof SearchTopicBaseBean) {
                                        SearchTopicBaseBean contentBase = (SearchTopicBaseBean) searchResultItemBaseBean;
                                        if (contentBase.getVideos() != null && !contentBase.getVideos().isEmpty()) {
                                            SearchTopicVideoBean videoBean = new SearchTopicVideoBean();
                                            videoBean.convert(contentBase);
                                            searchResultItemBaseBean = videoBean;
                                        } else if (contentBase.getImages() != null && !contentBase.getImages().isEmpty()) {
                                            SearchTopicImageBean imageBean = new SearchTopicImageBean();
                                            imageBean.convert(contentBase);
                                            searchResultItemBaseBean = imageBean;
                                        } else {
                                            SearchTopicTextBean textBean = new SearchTopicTextBean();
                                            textBean.convert(contentBase);
                                            searchResultItemBaseBean = textBean;
                                        }
                                    } else if (searchResultItemBaseBean instanceof SearchAppWordBean) {
                                        SearchAppWordBean appWordBean = (SearchAppWordBean) searchResultItemBaseBean;
                                        // A missing flag becomes -1; a present one is converted
                                        // through its string form, so a flag of 1 gives 1.
                                        int isAppWord = appWordBean.isAppWord() != null ? Integer.parseInt(String.valueOf(appWordBean.isAppWord())) : -1;
                                        // only app words flagged with 1 are shown
                                        if (isAppWord != 1) {
                                            // continue skips the add below, so this bean is
                                            // discarded.
                                            continue;
                                        }
                                    }
                                    // Items are appended in response order to the wrapper's
                                    // display list.
                                    searchChildWrapper.getShowDataSource().add(searchResultItemBaseBean);
                                    LogUtils.debug("SearchResultSingleParser", "searchItem: " + searchResultItemBaseBean);
                                } catch (Exception e) {
                                    LogUtils.debug("SearchResultSingleParser", "parse item error: " + e.getMessage() + "\n" + jsonStr);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("SearchResultSingleParser", "parse search items error:", e);
            }

        }
    }

    @Override
    public Object parseData(String dataReq) {
        // Empty or null input yields null rather than a wrapper.
        if (TextUtils.isEmpty(dataReq)) {
            return null;
        }

        LogUtils.debug("SearchResultSingleParser", "data " + dataReq);
        SearchResultChildWrapper searchChildWrapper = new SearchResultChildWrapper();
        // Any exception from building the JSON object or from parsing is logged here instead of
        // propagating.
        try {
            JSONObject jsonObject = new JSONObject(dataReq);
            //主体
            JSONObject dataObject = JsonParserUtil2.getJsonObject("data", jsonObject);
            parseSearchResult(dataObject, searchChildWrapper);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SearchResultSingleParser", "parseData error： ", e);
        }
        // Returned even after a parse error, so callers get a wrapper that may be empty or only
        // partly filled.
        return searchChildWrapper;
    }
}
