/*
 * Turns the shop category page's JSON into one flat, ordered list of UI beans held by a
 * ShopListDataWrapper. parseData reads the "data" array and passes it to parseModules. That method
 * walks each module, picks a parser by the moduleType string, and tracks whether the module
 * follows a "-1" series bar. Each type parser stamps its beans with the module type, id, name,
 * series-start flag and the floor's tab name, then appends them in order. After the walk the first
 * and last beans are flagged, a spacer bean is appended, and resetTabNames may rename beans per
 * sub tab.
 */
package com.vivo.space.shop.classify.data.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.R;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;
import com.vivo.space.shop.classify.data.ClassifyTabItem;
import com.vivo.space.shop.classify.data.ShopListDataWrapper;
import com.vivo.space.shop.classify.uibean.ShopBannerUIBean;
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean;
import com.vivo.space.shop.classify.uibean.ShopButtonUIBean;
import com.vivo.space.shop.classify.uibean.ShopIconNavigationUIBean;
import com.vivo.space.shop.classify.uibean.ShopProductCategoryUIBean;
import com.vivo.space.shop.classify.uibean.ShopProductUIBean;
import com.vivo.space.shop.classify.uibean.ShopRankingProductUIBean;
import com.vivo.space.shop.classify.uibean.ShopRankingTabDataBean;
import com.vivo.space.shop.classify.uibean.ShopSeriesSellPointUIBean;
import com.vivo.space.shop.classify.uibean.ShopSpaceUIBean;
import com.vivo.space.shop.classify.uibean.ShopTitleUIBean;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonParserUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

import shop.report.ShopReporter;

/**
 * @Desc SHOP商城分类页数据神经中枢
 **/
public final class ShopListMainParser {
    /**
     * Floor whose page is parsed; may be null, in which case the tab name is empty and
     * resetTabNames does nothing.
     */
    private final ClassifyTabFloorItem floorItem;
    /**
     * Tab name stamped on every bean: the floor's layer name, or, when that is empty, the name
     * ShopReporter gives for the floor's nav type; resetTabNames may later override it bean by
     * bean.
     */
    private String currentTabName;
    /**
     * One Gson instance shared by all the type parsers of this object.
     */
    private final Gson gson = new Gson();

    public ShopListMainParser(ClassifyTabFloorItem floorItem) {
        this.floorItem = floorItem;
        String temp = floorItem == null ? "" : floorItem.getLayerName();
        currentTabName = temp;
        // The fallback runs only when the layer name is null or empty and a floor exists; a null
        // floor keeps the empty string.
        if (TextUtils.isEmpty(currentTabName) && floorItem != null) {
            temp = ShopReporter.getTabNavTypeName2(floorItem.getNavType());
            currentTabName = temp;
        }
    }

    /**
     * Type "9": an optional header bean, then the products decoded from "dataList". The header is
     * a sell-point bean when detail has both spuImage and modelName, otherwise a title bean when
     * detail has a name, otherwise none. The series-start flag goes on the header, or on the first
     * product when there is no header, so one bean of the block carries it. An empty or missing
     * product list adds nothing, not even the header.
     */
    private void parseSeriesProducts(ShopListDataWrapper wrapper, JSONObject jsonObject, boolean isSeriesStart) {
        try {
            String jsonString = JsonParserUtil2.getStringOrDefault("dataList", jsonObject, null);
            JSONObject detail = JsonParserUtil2.getJsonObject("detail", jsonObject);
            String title = JsonParserUtil2.getStringOrDefault("name", detail, null);
            String subTitle = JsonParserUtil2.getStringOrDefault("modelName", detail, null);
            String imgUrl = JsonParserUtil2.getStringOrDefault("spuImage", detail, null);
            String moduleName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String moduleId = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            java.util.List<ShopProductUIBean> dataList = gson.fromJson(jsonString, new TypeToken<java.util.List<ShopProductUIBean>>() {
            }.getType());
            if (dataList == null || dataList.isEmpty()) {
                return;
            }

            String currentTabNameTemp = currentTabName;
            boolean hasImg = !TextUtils.isEmpty(imgUrl);
            boolean hasSubTitle = !TextUtils.isEmpty(subTitle);
            boolean hasTitle = !TextUtils.isEmpty(title);

            boolean hasHead = false;
            if (!hasImg || !hasSubTitle) {
                if (hasTitle) {
                    ShopBaseUIBean item = new ShopTitleUIBean(title);
                    item.setModuleType("9");
                    item.setSeriesStart(isSeriesStart);
                    item.setModuleId(moduleId);
                    item.setModuleName(moduleName);
                    item.setCurrentTabName(currentTabNameTemp);
                    wrapper.getBaseUiBeans().add(item);
                    hasHead = true;
                }
            } else {
                ShopSeriesSellPointUIBean item = new ShopSeriesSellPointUIBean(imgUrl, title);
                item.setModelName(subTitle);
                item.setModuleType("9");
                item.setSeriesStart(isSeriesStart);
                item.setModuleId(moduleId);
                item.setModuleName(moduleName);
                item.setCurrentTabName(currentTabNameTemp);
                wrapper.getBaseUiBeans().add(item);
                hasHead = true;
            }
            // Position is the index within this module, so the first product is 0 even when a
            // header bean precedes it.
            for (int index = 0; index < dataList.size(); index++) {
                ShopProductUIBean item = dataList.get(index);
                if (index == 0 && !hasHead) {
                    item.setSeriesStart(isSeriesStart);
                }
                item.setModuleId(moduleId);
                item.setModuleName(moduleName);
                item.setPosition(index);
                item.setModuleType("9");
                item.setCurrentTabName(currentTabNameTemp);
            }
            // Products are appended after the header, so the list reads header then products.
            wrapper.getBaseUiBeans().addAll(dataList);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseProductList error： ", exception);
        }
    }

    /**
     * Type "1": decodes the detail string into one banner bean and drops it when it has no items.
     * A null detail makes Gson return null, and the resulting exception is caught and logged, so
     * the module is skipped.
     */
    private void parseBanner(ShopListDataWrapper wrapper, JSONObject jsonObject, boolean isSeriesStart) {
        try {
            String detailStr = JsonParserUtil2.getStringOrDefault("detail", jsonObject, null);
            String moduleName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String moduleId = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            ShopBannerUIBean uiData = gson.fromJson(detailStr, ShopBannerUIBean.class);
            if (uiData.getItems() == null || uiData.getItems().isEmpty()) {
                return;
            }
            uiData.setModuleType("1");
            uiData.setModuleId(moduleId);
            uiData.setModuleName(moduleName);
            uiData.setSeriesStart(isSeriesStart);
            uiData.setCurrentTabName(currentTabName);
            wrapper.getBaseUiBeans().add(uiData);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseBanner error： ", exception);
        }
    }

    /**
     * Type "4": like parseBanner but with no item check, so a button bean is added whenever the
     * detail decodes.
     */
    private void parseButtons(ShopListDataWrapper wrapper, JSONObject jsonObject, boolean isSeriesStart) {
        try {
            String detailStr = JsonParserUtil2.getStringOrDefault("detail", jsonObject, null);
            String moduleName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String moduleId = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            ShopButtonUIBean uiData = gson.fromJson(detailStr, ShopButtonUIBean.class);
            uiData.setModuleType("4");
            uiData.setSeriesStart(isSeriesStart);
            uiData.setModuleId(moduleId);
            uiData.setModuleName(moduleName);
            uiData.setCurrentTabName(currentTabName);
            wrapper.getBaseUiBeans().add(uiData);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseNavigation error： ", exception);
        }
    }

    /**
     * Type "7": adds a title bean when detail has a name, then the category bean decoded from
     * detail. The series-start flag goes on the title when present, otherwise on the category
     * bean. A category with no items adds nothing, title included, because that check runs first.
     */
    private void parseCategory(ShopListDataWrapper wrapper, JSONObject jsonObject, boolean isSeriesStart) {
        try {
            String detailStr = JsonParserUtil2.getStringOrDefault("detail", jsonObject, null);
            JSONObject detailObj = JsonParserUtil2.getJsonObject("detail", jsonObject);
            String categoryName = JsonParserUtil2.getStringOrDefault("name", detailObj, null);
            String moduleName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String moduleId = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            ShopProductCategoryUIBean categoryUIBean = gson.fromJson(detailStr, ShopProductCategoryUIBean.class);
            if (categoryUIBean.getItems() == null || categoryUIBean.getItems().isEmpty()) {
                return;
            }
            String currentTabNameTemp = currentTabName;
            boolean hasHead = false;
            if (!TextUtils.isEmpty(categoryName)) {
                ShopBaseUIBean item = new ShopTitleUIBean(categoryName);
                item.setModuleType("7");
                item.setSeriesStart(isSeriesStart);
                item.setModuleId(moduleId);
                item.setModuleName(moduleName);
                item.setCurrentTabName(currentTabNameTemp);
                wrapper.getBaseUiBeans().add(item);
                hasHead = true;
            }
            categoryUIBean.setModuleType("7");
            if (!hasHead) {
                categoryUIBean.setSeriesStart(isSeriesStart);
            }
            categoryUIBean.setModuleId(moduleId);
            categoryUIBean.setModuleName(moduleName);
            categoryUIBean.setCurrentTabName(currentTabNameTemp);
            wrapper.getBaseUiBeans().add(categoryUIBean);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseNavigation error： ", exception);
        }
    }

    /**
     * Walks the modules in order and hands each to its type parser. isSeriesStart is set by a "-1"
     * bar and cleared after the next non-bar module, so it reaches just that one module; e.g.
     * types 1, -1, -1, 3, 4 pass false, true, false. Unknown types add nothing but still clear the
     * flag. An exception thrown here ends the walk and skips the flagging and renaming below,
     * keeping the beans added so far.
     */
    private void parseModules(ShopListDataWrapper wrapper, JSONArray dataArray) {
        if (dataArray == null) return;
        try {
            int modulesSize = dataArray.length();
            boolean isSeriesStart = false;
            for (int index = 0; index < modulesSize; index++) {
                JSONObject jsonObject = dataArray.getJSONObject(index);
                String moduleType = JsonParserUtil2.getStringOrDefault("moduleType", jsonObject, null);

                // a "-1" module only marks that the next module starts a new series
                boolean isSeriesBar = moduleType.equals("-1");
                LogUtils.debug("ShopListMainParser", "parseModule moduleType： " + moduleType);
                if (isSeriesBar) {
                    isSeriesStart = true;
                } else {
                    switch (moduleType) {
                        case "1": {
                            parseBanner(wrapper, jsonObject, isSeriesStart);
                            break;
                        }
                        case "2": {
                            parseIconNavigation(wrapper, jsonObject, isSeriesStart);
                            break;
                        }
                        case "3": {
                            parseProductList(wrapper, jsonObject, isSeriesStart);
                            break;
                        }
                        case "4": {
                            parseButtons(wrapper, jsonObject, isSeriesStart);
                            break;
                        }
                        case "6": {
                            parseSellPoints(wrapper, jsonObject, isSeriesStart);
                            break;
                        }
                        case "7": {
                            parseCategory(wrapper, jsonObject, isSeriesStart);
                            break;
                        }
                        case "8": {
                            parseRankingProducts(wrapper, jsonObject, isSeriesStart);
                            break;
                        }
                        case "9": {
                            parseSeriesProducts(wrapper, jsonObject, isSeriesStart);
                            break;
                        }
                        default:
                            break;
                    }
                    isSeriesStart = false;
                }
            }
            // Runs only when some bean was added. The first bean is forced to start a series
            // whatever its module said, which also makes resetTabNames advance at the very first
            // bean.
            if (wrapper.getBaseUiBeans() != null && !wrapper.getBaseUiBeans().isEmpty()) {
                Object objTemp = wrapper.getBaseUiBeans().get(0);
                if (objTemp instanceof ShopBaseUIBean) {
                    ((ShopBaseUIBean) objTemp).setFirstItem(true);
                    ((ShopBaseUIBean) objTemp).setSeriesStart(true);
                }
                int beanSize = wrapper.getBaseUiBeans().size();
                objTemp = wrapper.getBaseUiBeans().get(beanSize - 1);
                if (objTemp instanceof ShopBaseUIBean) {
                    ((ShopBaseUIBean) objTemp).setLastItem(true);
                }
                // The spacer goes after the bean already flagged last, so that flag stays on real
                // content.
                ShopSpaceUIBean shopSpaceUIBean = new ShopSpaceUIBean();
                wrapper.getBaseUiBeans().add(shopSpaceUIBean);
            }
            // Runs after all beans and flags are in place, because it reads the series-start
            // flags, including the forced one on the first bean.
            resetTabNames(wrapper);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseModule error： ", exception);
        }
    }

    /**
     * Type "2": decodes detail into an icon navigation bean, dropped when it has no items; handled
     * the same way as a banner.
     */
    private void parseIconNavigation(ShopListDataWrapper wrapper, JSONObject jsonObject, boolean isSeriesStart) {
        try {
            String detailStr = JsonParserUtil2.getStringOrDefault("detail", jsonObject, null);
            String moduleName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String moduleId = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            ShopIconNavigationUIBean uiData = gson.fromJson(detailStr, ShopIconNavigationUIBean.class);
            if (uiData.getItems() == null || uiData.getItems().isEmpty()) {
                return;
            }
            uiData.setModuleType("2");
            uiData.setModuleId(moduleId);
            uiData.setModuleName(moduleName);
            uiData.setSeriesStart(isSeriesStart);
            uiData.setCurrentTabName(currentTabName);
            wrapper.getBaseUiBeans().add(uiData);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseNavigation error： ", exception);
        }
    }

    /**
     * Type "3": same layout as parseSeriesProducts, but the header can only be a title bean from
     * detail's name. The series-start flag sits on the title or, without one, on the first
     * product.
     */
    private void parseProductList(ShopListDataWrapper wrapper, JSONObject jsonObject, boolean isSeriesStart) {
        try {
            String jsonString = JsonParserUtil2.getStringOrDefault("dataList", jsonObject, null);
            JSONObject detail = JsonParserUtil2.getJsonObject("detail", jsonObject);
            String title = JsonParserUtil2.getStringOrDefault("name", detail, null);
            String moduleName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String moduleId = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            java.util.List<ShopProductUIBean> dataList = gson.fromJson(jsonString, new TypeToken<java.util.List<ShopProductUIBean>>() {
            }.getType());
            if (dataList == null || dataList.isEmpty()) {
                return;
            }

            String currentTabNameTemp = currentTabName;
            boolean hasTitle = !TextUtils.isEmpty(title);
            boolean hasHead = false;
            if (hasTitle) {
                ShopBaseUIBean item = new ShopTitleUIBean(title);
                item.setModuleType("3");
                item.setSeriesStart(isSeriesStart);
                item.setModuleId(moduleId);
                item.setModuleName(moduleName);
                item.setCurrentTabName(currentTabNameTemp);
                wrapper.getBaseUiBeans().add(item);
                hasHead = true;
            }

            for (int index = 0; index < dataList.size(); index++) {
                ShopProductUIBean item = dataList.get(index);
                if (index == 0 && !hasHead) {
                    item.setSeriesStart(isSeriesStart);
                }
                item.setModuleType("3");
                item.setModuleId(moduleId);
                item.setPosition(index);
                item.setModuleName(moduleName);
                item.setCurrentTabName(currentTabNameTemp);
            }
            wrapper.getBaseUiBeans().addAll(dataList);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseProductList error： ", exception);
        }
    }

    /**
     * Type "8": decodes detail into a ranking bean with tabs; with no tabs nothing is added. The
     * bean is stamped here, and it reaches the list only through fillRankingTabs, which attaches
     * products and buttons and then appends it.
     */
    private void parseRankingProducts(ShopListDataWrapper wrapper, JSONObject jsonObject, boolean isSeriesStart) {
        try {
            String jsonString = JsonParserUtil2.getStringOrDefault("detail", jsonObject, null);
            String moduleName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String moduleId = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            ShopRankingProductUIBean rankingCategory = gson.fromJson(jsonString, ShopRankingProductUIBean.class);
            if (rankingCategory.getTabs() == null || rankingCategory.getTabs().isEmpty()) return;
            rankingCategory.setModuleType("8");
            rankingCategory.setSeriesStart(isSeriesStart);
            rankingCategory.setModuleId(moduleId);
            rankingCategory.setModuleName(moduleName);
            rankingCategory.setCurrentTabName(currentTabName);
            fillRankingTabs(wrapper, jsonObject, rankingCategory);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseProductList error： ", exception);
        }
    }

    /**
     * Builds per-tab product lists and "view more" buttons, kept aligned with the tabs by index:
     * products and buttons each get one entry per tab, with null for a tab that has no more link.
     * Only the first tab's products and button go into the flat list, right after the ranking
     * bean. If dataList is missing or empty, nothing is added, not even the ranking bean.
     */
    private void fillRankingTabs(ShopListDataWrapper wrapper, JSONObject jsonObject, ShopRankingProductUIBean rankingProductUIBean) {
        try {
            if (rankingProductUIBean.getTabs() == null || rankingProductUIBean.getTabs().isEmpty()) {
                return;
            }
            java.util.List<ShopRankingTabDataBean> tabsList = rankingProductUIBean.getTabs();
            String moduleName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String moduleId = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            JSONArray dataListJson = JsonParserUtil2.getJsonArray("dataList", jsonObject);
            if (dataListJson == null || dataListJson.length() == 0) return;
            int dataListSize = dataListJson.length();
            int tabsSize = tabsList.size();
            // Product arrays beyond the tab count are ignored; e.g. 4 arrays and 3 tabs use the
            // first 3.
            if (dataListSize > tabsSize) dataListSize = tabsSize;
            java.util.List<java.util.List<ShopProductUIBean>> productLists = new ArrayList();
            rankingProductUIBean.setProducts(productLists);
            java.util.List<ShopButtonUIBean> buttons = new ArrayList<>();
            rankingProductUIBean.setButtons(buttons);
            for (int dataIndex = 0; dataIndex < dataListSize; dataIndex++) {
                // Each dataList element is read as text and decoded, so tab i gets its products
                // from element i.
                String dataJson = dataListJson.getString(dataIndex);
                java.util.List<ShopProductUIBean> dataList = gson.fromJson(dataJson, new TypeToken<java.util.List<ShopProductUIBean>>() {
                }.getType());
                // A null decode becomes an empty list so the tab keeps its slot in productLists.
                if (dataList == null) dataList = new ArrayList<>();
                ShopRankingTabDataBean tabBean = tabsList.get(dataIndex);
                int dataSize = dataList.size();
                String currentTabNameTemp = currentTabName;
                for (int itemIndex = 0; itemIndex < dataSize; itemIndex++) {
                    ShopProductUIBean item = dataList.get(itemIndex);
                    item.setModuleType("8");
                    item.setRankingProduct(true);
                    item.setPosition(itemIndex);
                    item.setRankingTabPosition(dataIndex);
                    item.setRankingTabName(tabBean.getName());
                    // indexShow is true only for the exact string "1".
                    item.setIndexShow("1".equals(tabBean.getIndexShow()));
                    item.setModuleId(moduleId);
                    item.setModuleName(moduleName);
                    item.setCurrentTabName(currentTabNameTemp);
                }
                productLists.add(dataList);
                if (!TextUtils.isEmpty(tabBean.getMoreLink())) {
                    String moreTxt = BaseApplication.getInstance().getString(R.string.vivoshop_view_more);
                    ShopButtonUIBean buttonUIBean = new ShopButtonUIBean(moreTxt, tabBean.getMoreLink());
                    buttonUIBean.setModuleType("8");
                    buttonUIBean.setModuleId(moduleId);
                    buttonUIBean.setModuleName(moduleName);
                    buttonUIBean.setCurrentTabName(currentTabNameTemp);
                    buttonUIBean.setRankingMoreButton(true);
                    buttonUIBean.setRankingTabName(tabBean.getName());
                    rankingProductUIBean.getButtons().add(buttonUIBean);
                } else {
                    // A null entry keeps buttons aligned with tabs for tabs without a more link.
                    rankingProductUIBean.getButtons().add(null);
                }
            }
            // tabs without data still get an empty product list and no button
            if (tabsSize > dataListSize) {
                for (int tabIndex = dataListSize; tabIndex < tabsSize; tabIndex++) {
                    productLists.add(new ArrayList<>());
                    rankingProductUIBean.getButtons().add(null);
                }
            }
            // Index 0 exists in tabs, productLists and buttons here, because both dataList and
            // tabs were checked to be non-empty; tab 0 therefore starts selected and shown.
            rankingProductUIBean.setLastSelectedIndex(0);
            tabsList.get(0).setSelected(true);
            java.util.List<ShopProductUIBean> initProductBeans = productLists.get(0);
            ShopButtonUIBean initButton = (ShopButtonUIBean) rankingProductUIBean.getButtons().get(0);
            wrapper.getBaseUiBeans().add(rankingProductUIBean);
            wrapper.getBaseUiBeans().addAll(initProductBeans);
            if (initButton != null) {
                wrapper.getBaseUiBeans().add(initButton);
            }
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseProductList error： ", exception);
        }
    }

    private void parseSellPoints(ShopListDataWrapper wrapper, JSONObject jsonObject, boolean isSeriesStart) {
        try {
            String detailStr = JsonParserUtil2.getStringOrDefault("detail", jsonObject, null);
            String moduleName = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
            String moduleId = JsonParserUtil2.getStringOrDefault("id", jsonObject, null);
            ShopSeriesSellPointUIBean uiData = gson.fromJson(detailStr, ShopSeriesSellPointUIBean.class);
            uiData.setModuleType("6");
            uiData.setSeriesStart(isSeriesStart);
            uiData.setModuleId(moduleId);
            uiData.setModuleName(moduleName);
            uiData.setCurrentTabName(currentTabName);
            wrapper.getBaseUiBeans().add(uiData);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseNavigation error： ", exception);
        }
    }

    /**
     * Applies only to floors of layer type 2. Each series-start bean moves the sub tab index up by
     * one before reading it, so the first series start, always the first bean after parseModules,
     * takes sub tab 1 and the next takes sub tab 2. Beans that are not ShopBaseUIBean are skipped.
     * When the index runs past the sub tab list, the error is logged and the previous tab stays
     * current, so later beans keep its name; if no tab was ever found, beans keep their original
     * name.
     */
    private void resetTabNames(ShopListDataWrapper wrapper) {
        if (floorItem != null && floorItem.getLayerType() == 2) {
            java.util.List<Object> baseBeans = wrapper.getBaseUiBeans();
            java.util.List<ClassifyTabItem> subItems = floorItem.getTabItemList();
            int beansSize = baseBeans.size();
            int subItemPosition = 0;
            ClassifyTabItem target = null;
            // every series start moves on to the next sub tab, whose name the following beans take
            for (int index = 0; index < beansSize; index++) {
                Object beanObj = baseBeans.get(index);
                if (!(beanObj instanceof ShopBaseUIBean)) continue;
                ShopBaseUIBean bean = (ShopBaseUIBean) beanObj;
                if (bean.getSeriesStart()) {
                    subItemPosition++;
                    try {
                        target = subItems.get(subItemPosition);
                    } catch (Exception exception) {
                        LogUtils.errorWithThrowable("ShopListMainParser", "resetFloorName error： ", exception);
                    }
                }
                if (target != null) {
                    bean.setCurrentTabName(target.getName());
                }
            }
        }
    }

    /**
     * Returns null only for null or empty input; otherwise it returns a wrapper, which stays empty
     * when the text is not a JSON object.
     */
    public final ShopListDataWrapper parseData(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            LogUtils.debug("ShopListMainParser", "data is empty");
            return null;
        }
        ShopListDataWrapper wrapper = new ShopListDataWrapper();
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            JSONArray dataArray = JsonParserUtil2.getJsonArray("data", jsonObject);
            LogUtils.debug("ShopListMainParser", "dataArray=" + dataArray);
            parseModules(wrapper, dataArray);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("ShopListMainParser", "parseData error： ", exception);
        }
        return wrapper;
    }
}
