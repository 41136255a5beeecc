/*
 * Sends analytics exposure events for the floors of the service page. The static
 * statEachFloorExposure picks events from an item's data key. The device floor can send several
 * events depending on the branotro service, cached preferences and item fields. The order floor
 * reports the quick-view item at the current page, and the other listed keys send only a module
 * exposure. The shared instance, from getInstance, keeps its own copy of the floor list from
 * setDataSourceList. statRecoverServiceExposure replays exposure over an index range of that list,
 * so the list must be set first.
 */
package app.exposure;

import android.text.TextUtils;

import androidx.fragment.app.x_2;

import com.google.gson.Gson;
import com.vivo.space.component.arouter.BranotroRouterService;
import com.vivo.space.component.branotro.CareSpuInfoDto;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderCommentItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;
import com.vivo.space.service.utils.ServicePreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.cashier.ErrorLogUtil;

import app.home.uibean.BaseUIBean;
import app.home.uibean.ListItemUIBean;
import app.home.uibean.OrderListUIBean;

import route.RouterHelper;

import app.stats.VivoDataReportUtils;

public final class ServiceExposureHelper {
    // 单例持有者
    private static ResettableLazy<ServiceExposureHelper> instanceHolder = new ResettableLazy<ServiceExposureHelper>() {
        @Override
        protected final ServiceExposureHelper create() {
            return new ServiceExposureHelper();
        }
    };
    /**
     * Raw list of floors; only its BaseUIBean elements are reported by statRecoverServiceExposure,
     * and other element types are skipped.
     */
    private ArrayList mDataSourceList;

    public ServiceExposureHelper() {
        this.mDataSourceList = new ArrayList();
    }

    public static ServiceExposureHelper getInstance() {
        return instanceHolder.get();
    }

    /**
     * 统计服务页每一层的曝光埋点
     */
    public static void statEachFloorExposure(BaseUIBean uiBaseItem) {
        // A null data key makes the string switch below throw NullPointerException, which
        // statRecoverServiceExposure catches, ending its loop at that item.
        String floorKeyId = uiBaseItem.getDataKey();
        // statShow and status change only in the care-product branch; every other path leaves them
        // false and 0.
        boolean statShow = false;
        LogUtils.d("ServiceExposureHelper", "statEachFloorExposure and floorKeyId = " + floorKeyId);
        boolean isAuthVisible = false;
        int status = 0;
        switch (floorKeyId) {
            case "myPhoneDto": {
                // Starts as "1" and becomes "0" when the branotro service is missing or reports
                // that it is not activated.
                String isActivated = "1";
                // Items of the device floor that are not ListItemUIBean send no events at all.
                if (uiBaseItem instanceof ListItemUIBean) {
                    ListItemUIBean listItemUIBean = (ListItemUIBean) uiBaseItem;
                    BranotroRouterService routerService = (BranotroRouterService) RouterHelper.getService("/branotro/branotro_manager");
                    if (routerService != null) {
                        // Registration is false when the branotro service can't be found, so a
                        // missing service counts the same as not registered.
                        isAuthVisible = routerService.isBranotroRegistered();
                    } else {
                        isAuthVisible = false;
                    }
                    if (!isAuthVisible) {
                        isActivated = "0";
                    }
                    String uiKey = uiBaseItem.getUiKey();
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("is_activated", isActivated);
                        params.put("content", String.valueOf(uiKey));
                        // String.valueOf turns a null ui key into the text "null", so the event is
                        // still sent.
                        VivoDataReportUtils.reportEvent(1, "012|008|02|077", params);
                    } catch (Exception e) {
                        // A reporting failure is logged, and the remaining device-floor events
                        // still run.
                        ErrorLogUtil.logError(e, new StringBuilder("reportServicePageModuleExposure: "), "ServiceReporter");
                    }
                    // 服务管家模式下，用户没有上传设备图片的曝光
                    try {
                        // Sent only when both the item cover and the cached phoneImg value are
                        // empty; any exception here is dropped.
                        if (TextUtils.isEmpty(listItemUIBean.getCover())
                                && TextUtils.isEmpty(CachePreferences.getInstance().getString("phoneImg", null))) {
                            VivoDataReportUtils.reportEvent(1, "012|012|02|077", null);
                        }
                    } catch (Exception e) {
                    }
                    // 服务管家模式下，手机详情及状态的曝光
                    if (isAuthVisible) {
                        try {
                            BranotroRouterService branotroRouterService1 = (BranotroRouterService)
                                    RouterHelper.getInstance().build("/branotro/branotro_manager").navigation();
                            if (branotroRouterService1 != null) {
                                String jsonString = branotroRouterService1.getSpString("com.vivo.space.spkey.BRANOTRO_CARE_PRODUCT_INFO");
                                // A null or empty cached string parses to a null dto, so nothing
                                // is reported; malformed JSON throws and is swallowed below.
                                CareSpuInfoDto dto = new Gson().fromJson(jsonString, CareSpuInfoDto.class);
                                if (dto != null) {
                                    // A null status code counts as 0; only 1 gives "get", so a
                                    // code of 2 reports "buy".
                                    status = dto.getProductStatusCode() == null ? 0 : dto.getProductStatusCode();
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("product_code", dto.getProductCode());
                                    params.put("product_name", !TextUtils.isEmpty(dto.getProductName()) ? dto.getProductName() : "");
                                    statShow = status == 1;
                                    params.put("status", statShow ? "get" : "buy");
                                    VivoDataReportUtils.reportEvent(1, "012|013|02|077", params);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // 服务管家en的曝光
                    try {
                        // Needs both keyword and hint to be non-null; id carries the page size,
                        // type the item index, and position is fixed at "3".
                        if (listItemUIBean.getKeyword() != null && listItemUIBean.getHint() != null) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("content", listItemUIBean.getHint());
                            params.put("id", String.valueOf(listItemUIBean.getPageSize()));
                            params.put("url", listItemUIBean.getSource());
                            params.put("position", "3");
                            params.put("type", String.valueOf(listItemUIBean.getIndex()));
                            VivoDataReportUtils.reportEvent(1, "012|014|02|077", params);
                        }
                    } catch (Exception e) {
                    }
                    // Fetched again; the not-visible event fires only when the service exists and
                    // is unregistered, so a missing service sends nothing here.
                    BranotroRouterService routerService2 = (BranotroRouterService) RouterHelper.getService("/branotro/branotro_manager");
                    if (routerService2 != null) {
                        if (!routerService2.isBranotroRegistered()) {
                            // 不可见
                            VivoDataReportUtils.reportEvent(1, "012|027|02|077", new HashMap<String, String>());
                        }
                    }
                    // 分享按钮曝光
                    boolean shareSwitchEnable = ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.SHARE_SWITCH", true);
                    x_2.c("showShareEnter shareSwitchEnable = ", "ServiceExposureHelper", shareSwitchEnable);
                    if (shareSwitchEnable) {
                        BranotroRouterService routerService1 = (BranotroRouterService) RouterHelper.getService("/branotro/branotro_manager");
                        if (routerService1 != null) {
                            // Needs a registered service and an expanded item; a missing service
                            // is only logged.
                            if (routerService1.isBranotroRegistered() && ((ListItemUIBean) uiBaseItem).isExpanded()) {
                                LogUtils.d("ServiceExposureHelper", "shareButtonExposure success");
                                VivoDataReportUtils.reportEvent(1, "012|026|02|077", new HashMap<String, String>());
                            }
                        } else {
                            LogUtils.e("ServiceExposureHelper", "showShareEnter null");
                        }
                    }
                }
                break;
            }

            case "myOrderDto": {
                // Items of the order floor that are not OrderListUIBean skip the quick-view event
                // but still get the module exposure below.
                if (uiBaseItem instanceof OrderListUIBean) {
                    OrderListUIBean orderListUIBean = (OrderListUIBean) uiBaseItem;
                    try {
                        ArrayList dataList = orderListUIBean.getCurrentItems();
                        int pageIndex = orderListUIBean.getPageIndex();
                        BaseQuickViewItem quickViewItem;
                        String refundStatus;
                        String commentStatus;
                        // The page index must point inside the list; with 3 items an index of 3 is
                        // skipped.
                        if (dataList != null && dataList.size() > 0 && pageIndex >= 0 && pageIndex < dataList.size()) {
                            quickViewItem = (BaseQuickViewItem) dataList.get(pageIndex);
                            if (quickViewItem != null) {
                                // Both statuses are empty for item types they don't apply to; a
                                // comment item gives "2" inside its valid time range and "1"
                                // outside it.
                                refundStatus = quickViewItem instanceof OrderRefundItem ? ((OrderRefundItem) quickViewItem).getRefundProcessDesc() : "";
                                commentStatus = quickViewItem instanceof OrderCommentItem ? (((OrderCommentItem) quickViewItem).isValidTimeRange() ? "2" : "1") : "";

                                // Items with subType "service" send a count-and-title event
                                // instead of the quick-view report; TextUtils.equals accepts a
                                // null subType.
                                if (TextUtils.equals("service", quickViewItem.getSubType())) {
                                    HashMap<String, String> param = new HashMap<String, String>();
                                    param.put("count", "1");
                                    String statTitle = quickViewItem instanceof BaseExpressItem ? ((BaseExpressItem) quickViewItem).getOrderStatusDesc() : "";
                                    param.put("statTitle", statTitle);
                                    VivoDataReportUtils.reportEvent(1, "012|018|02|077", param);
                                } else {
                                    ServiceReporter.getInstance().reportQuickViewExposure(pageIndex, quickViewItem.getServiceType(), quickViewItem.getOrderNo(), refundStatus, commentStatus);
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Catches failures in this block, such as a list element that is not a
                        // BaseQuickViewItem, so the module exposure below still runs.
                        ErrorLogUtil.logError(e, new StringBuilder("ex: "), "ServiceExposureHelper");
                    }
                }
                ServiceReporter.getInstance().reportPageModuleExposure(uiBaseItem.getUiKey());
                break;
            }
            // These keys send only the module exposure with the item's ui key.
            case "keyServices":
            case "shoppingServiceDto":
            case "hotLineServiceDto":
            case "maintainServiceDto":
            case "specialServiceDto":
            case "checkSelfDto":
            case "myInteractiveDto": {
                ServiceReporter.getInstance().reportPageModuleExposure(uiBaseItem.getUiKey());
                break;
            }
            default:
                break;
        }
    }

    /**
     * 更新需要曝光的数据源列表
     */
    public void setDataSourceList(ArrayList sourceList) {
        // Cleared first, so a null sourceList makes addAll throw after clearing and leaves the
        // list empty; later changes to the caller's list are not seen.
        this.mDataSourceList.clear();
        this.mDataSourceList.addAll(sourceList);
    }

    /**
     * 重新统计指定区间内各楼层的曝光
     */
    public void statRecoverServiceExposure(int startIndex, int endIndex) {
        ArrayList sourceDatas = this.mDataSourceList;
        try {
            if (sourceDatas == null || sourceDatas.size() <= 0) {
                LogUtils.i("ServiceExposureHelper", "statRecoverServiceExposure but mDataSourceList is null");
                return;
            }
            // An inverted range is logged and reports nothing.
            if (endIndex < startIndex) {
                LogUtils.i("ServiceExposureHelper", "statRecoverServiceExposure but end < start");
                return;
            }
            LogUtils.d("ServiceExposureHelper", "statRecoverServiceExposure start and start = " + startIndex + " and end = " + endIndex);
            int currentIndex = startIndex;
            // The end index is inclusive and capped by the list size: with 5 items, start 3 and
            // end 10 report indexes 3 and 4.
            while (currentIndex <= endIndex && currentIndex < sourceDatas.size()) {
                if (sourceDatas.get(currentIndex) instanceof BaseUIBean) {
                    BaseUIBean serviceUIBaseItem = (BaseUIBean) sourceDatas.get(currentIndex);
                    if (serviceUIBaseItem == null) {
                        LogUtils.i("ServiceExposureHelper", "serviceUIBaseItem is null and index = " + currentIndex);
                    } else {
                        statEachFloorExposure(serviceUIBaseItem);
                    }
                }
                currentIndex++;
            }
            LogUtils.d("ServiceExposureHelper", "statRecoverServiceExposure end");
        } catch (Exception e) {
            // Any exception stops the rest of the range, and the items already reported stay
            // reported.
            LogUtils.e("ServiceExposureHelper", "statRecoverServiceExposure error = " + e.toString());
        }
    }
}
