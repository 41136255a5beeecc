/*
 * Maps the service tab's server response onto UI beans placed into a SortedItemList.
 * fillServiceList reads each section that is present, builds its bean, and tags it with a data key
 * and with the server position as its view type. The order section goes through buildOrderList,
 * which makes one tab per order state. Unless the data comes from the asset, it also gathers paid,
 * deliver, express, comment, refund and after-sale entries into one carousel list in that order.
 * For the order, phone, interactive, shopping and after-sale floors, the fromAssets flag becomes
 * the enabled flag. buildStoreInfo stands apart and builds the account header from assets and
 * profile.
 */
package com.vivo.space.service.utils;

import com.vivo.space.service.widget.LocationState;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderCommentItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderDeliverItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderExpressBean;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderPaidItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;
import com.vivo.space.service.ui.viewholder.ServiceAfterSaleViewHolder;
import com.vivo.space.service.ui.viewholder.ServiceShoppingServiceViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.home.uibean.ActionUIBean;
import app.home.uibean.BaseUIBean;
import app.home.uibean.CommonItemUIItem;
import app.home.uibean.ListItemUIBean;
import app.home.uibean.NearbyStoreUIBean;
import app.home.uibean.OrderListUIBean;
import app.home.uibean.StoreInfoUIBean;
import app.service2.AssetsResponse;
import app.service2.OrderHomeData;
import app.service2.ServiceListServerBean;
import app.service2.UserProfileResponse;
import customservice.SortedItemList;
import interactive.InteractiveModel;

/**
 * Turns the service tab's server data (from the network, the saved copy or the bundled asset) into
 * the tab's floors: the account header, the order floor and the service floors, each placed by the
 * position the server gives it.
 */
public final class OpenIdChecker {
    /** Quick-view item types of the order floor, as the floor's taps and reports read them. */
    private static final int TYPE_PAID = 1;
    /**
     * The values follow no list order: paid 1, express 2, comment 4, deliver 6, refund 7. fill
     * stores the chosen one as each item's service type.
     */
    private static final int TYPE_DELIVER = 6;
    private static final int TYPE_EXPRESS = 2;
    private static final int TYPE_COMMENT = 4;
    private static final int TYPE_REFUND = 7;

    /**
     * The class holds only static helpers, and the private constructor stops instantiation.
     */
    private OpenIdChecker() {
    }

    /** The account header from the user's assets and profile; a missing part leaves its fields empty. */
    public static StoreInfoUIBean buildStoreInfo(AssetsResponse.AssetsData assets, UserProfileResponse.Data profile) {
        StoreInfoUIBean info = new StoreInfoUIBean();
        if (profile != null) {
            info.setNickname(profile.getNickname());
            info.setMemberLevelIcon(profile.getIconWithTextUrl());
            info.setMemberLevelName(profile.getLevelName());
            info.setMedalIcon(profile.getMedalIconUrl());
            // The profile's deep link is stored as the member-centre link.
            info.setMemberCenterUrl(profile.getDeepLinkUrl());
        }
        if (assets != null) {
            info.setPoints(assets.getPoints());
            info.setCouponCount(assets.getCouponNum());
            info.setFavoriteCount(assets.getFavoriteNum());
            // The cash coupon balance is what the header shows as its allowance.
            info.setAllowance(assets.getCashCouponBalance());
        }
        return info;
    }

    /**
     * The order floor: one tab per order state with its count, and the orders to show in the
     * carousel. Asset data is a placeholder (enabled), whose "more" link goes to the shop's order
     * page; a floor that asks for login (visible) makes the user sign in before a link opens.
     */
    public static OrderListUIBean buildOrderList(OrderHomeData data, boolean fromAssets, boolean fromCache) {
        // A missing order section yields null, not an empty floor.
        if (data == null) {
            return null;
        }
        OrderListUIBean bean = new OrderListUIBean();
        // Each key here and below matches the name of the server section it came from, for example
        // myOrderDto for getMyOrderDto.
        bean.setDataKey("myOrderDto");
        bean.setViewType(data.getPosition());
        bean.setTitle(data.getServiceName());
        // The subtitle slot carries the jump URL and the layout type carries the forward type, as
        // in the phone and interactive floors.
        bean.setSubtitle(data.getJumpUrl());
        bean.setLayoutType(data.getForwardType());
        // Only an explicit TRUE counts; a null flag reads as false and cannot throw while
        // unboxing.
        bean.setVisible(Boolean.TRUE.equals(data.getNeedLoginFlag()));
        bean.setEnabled(fromAssets);

        ArrayList<ActionUIBean> tabs = new ArrayList<>();
        List<OrderHomeData.FloorItem> floors = data.getFloorDetailDtoList();
        if (floors != null) {
            // Null entries are skipped, so there can be fewer tabs than server entries, and a null
            // list gives no tabs.
            for (OrderHomeData.FloorItem floor : floors) {
                if (floor == null) {
                    continue;
                }
                ActionUIBean tab = new ActionUIBean();
                tab.setText(floor.getServiceName());
                tab.setIconUrl(floor.getImgUrl());
                tab.setActionUrl(floor.getJumpUrl());
                // The order count of each state is stored on its tab, and the entry's forward type
                // becomes the tab's status.
                tab.setCount(floor.getOrderNum());
                tab.setStatus(floor.getForwardType());
                tab.setVisible(Boolean.TRUE.equals(floor.getNeedLoginFlag()));
                tabs.add(tab);
            }
        }
        bean.setTabs(tabs);
        // Asset data holds no orders of the user.
        bean.setHasMore(!tabs.isEmpty());
        bean.setStatus(1);
        if (!fromAssets) {
            // Quick items are added before the filter runs, since the filter only sees what the
            // bean already holds.
            bean.addOrderItems(buildQuickItems(data));
            // A saved or fresh copy may hold paid orders whose payment time has run out.
            bean.filterOrderPaidItems();
        }
        return bean;
    }

    /**
     * Flattens the six order lists into one list in fixed order: paid, deliver, express, comment,
     * refund, then after-sale. Server order is kept within each list, null entries are dropped,
     * and a null list adds nothing. The list is raw because it mixes item classes.
     */
    private static ArrayList buildQuickItems(OrderHomeData data) {
        ArrayList items = new ArrayList();
        if (data.getPaidOrderDtoList() != null) {
            for (OrderHomeData.PaidOrderItem src : data.getPaidOrderDtoList()) {
                if (src == null) {
                    continue;
                }
                OrderPaidItem item = new OrderPaidItem();
                fill(item, TYPE_PAID, src.getOrderNo(), src.getCommodityNum(), src.getCommodityPicUrl(),
                        src.getOrderDetailUrl(), src.getButtonDesc());
                // Close time and system time are the pair TimerTextView subtracts to show the time
                // left to pay.
                item.setOrderCloseTime(src.getOrderCloseTime());
                item.setOrderSystemTime(src.getOrderSystemTime());
                item.setOrderScene(src.getOrderScene());
                // Paid items keep the status description as their remark, while deliver items
                // store it as status.
                item.setOrderRemark(src.getOrderStatusDesc());
                items.add(item);
            }
        }
        if (data.getDeliverOrderDtoList() != null) {
            for (OrderHomeData.DeliverOrderItem src : data.getDeliverOrderDtoList()) {
                if (src == null) {
                    continue;
                }
                OrderDeliverItem item = new OrderDeliverItem();
                // Deliver, express and refund items have no button text, so null is passed.
                fill(item, TYPE_DELIVER, src.getOrderNo(), src.getCommodityNum(), src.getCommodityPicUrl(),
                        src.getOrderDetailUrl(), null);
                item.setOrderStatusDes(src.getOrderStatusDesc());
                // The delay-claim text becomes the item's delivery description.
                item.setOrderDeliveryDes(src.getDelayClaimDesc());
                items.add(item);
            }
        }
        if (data.getOrderExpressDto() != null) {
            for (OrderHomeData.OrderExpressItem2 src : data.getOrderExpressDto()) {
                if (src == null) {
                    continue;
                }
                OrderExpressItem item = new OrderExpressItem();
                fill(item, TYPE_EXPRESS, src.getOrderNo(), src.getCommodityNum(), src.getCommodityPicUrl(),
                        src.getOrderDetailUrl(), null);
                item.setCommodityName(src.getCommodityName());
                item.setOrderStatusDesc(src.getOrderDeliveryStatusDesc());
                item.setOrderLogDesc(src.getOrderDeliveryLogDesc());
                item.setDeliveryTime(src.getOrderDeliveryTime());
                item.setExpressCompany(src.getExpressCompany());
                // Each express item gets its own log list, which is empty rather than null when
                // the server sends no details.
                ArrayList<OrderExpressBean> logs = new ArrayList<>();
                if (src.getOrderExpressDetailDtoList() != null) {
                    for (OrderHomeData.OrderExpressItem2.ExpressDetail detail : src.getOrderExpressDetailDtoList()) {
                        if (detail != null) {
                            // Arguments follow expressLog's order of log, status, time; swapping
                            // the first two would show the status as the log line.
                            logs.add(expressLog(detail.getOrderDeliveryLogDesc(), detail.getOrderDeliveryStatusDesc(),
                                    detail.getOrderDeliveryTime()));
                        }
                    }
                }
                item.setExpressList(logs);
                items.add(item);
            }
        }
        if (data.getOrderCommentDto() != null) {
            for (OrderHomeData.OrderCommentItem2 src : data.getOrderCommentDto()) {
                if (src == null) {
                    continue;
                }
                OrderCommentItem item = new OrderCommentItem();
                fill(item, TYPE_COMMENT, src.getOrderNo(), src.getCommodityNum(), src.getCommodityPicUrl(),
                        src.getOrderDetailUrl(), src.getButtonDesc());
                item.setCommentTitle(src.getCommodityCommentName());
                item.setCommentDetail(src.getCommentDesc());
                item.setCommentUrl(src.getCommentUrl());
                item.setExperience(src.getExperience());
                item.setPoint(src.getPoint());
                // System time and the limited-activity end time are the start and end that
                // TimerTextView subtracts for the comment countdown.
                item.setStartTime(src.getSystemTime());
                item.setEndTime(src.getLimitedActEndTime());
                items.add(item);
            }
        }
        if (data.getOrderRefundDto() != null) {
            for (OrderHomeData.OrderRefundItem2 src : data.getOrderRefundDto()) {
                if (src == null) {
                    continue;
                }
                OrderRefundItem item = new OrderRefundItem();
                fill(item, TYPE_REFUND, src.getOrderNo(), src.getCommodityNum(), src.getCommodityPicUrl(),
                        src.getOrderDetailUrl(), null);
                item.setCommodityName(src.getCommodityName());
                item.setOrderStatusDesc(src.getRefundStatusDesc());
                item.setOrderLogDesc(src.getRefundLogDesc());
                item.setProcessTime(src.getProcessTime());
                item.setRefundProcessDesc(src.getRefundProcessDesc());
                // Refund logs are built as OrderExpressBean too, so refund and express items carry
                // the same log type.
                ArrayList<OrderExpressBean> logs = new ArrayList<>();
                if (src.getOrderRefundDetailDtos() != null) {
                    for (OrderHomeData.OrderRefundItem2.RefundDeliveryLog log : src.getOrderRefundDetailDtos()) {
                        if (log != null) {
                            logs.add(expressLog(log.getOrderDeliveryLogDesc(), log.getOrderDeliveryStatusDesc(),
                                    log.getOrderDeliveryTime()));
                        }
                    }
                }
                item.setExpressList(logs);
                items.add(item);
            }
        }
        // After-sale reminders ride in the same carousel, marked as service items.
        if (data.getAfterSaleDto() != null) {
            for (OrderHomeData.AfterSaleItem src : data.getAfterSaleDto()) {
                if (src == null) {
                    continue;
                }
                // After-sale entries skip fill, so they get no order number, commodity count or
                // button text from this code; setServiceSubType marks them instead.
                BaseExpressItem item = new BaseExpressItem();
                item.setServiceSubType();
                item.setCommodityPicUrl(src.getModelImg());
                item.setOrderDetailUrl(src.getServiceJumpUrl());
                item.setOrderStatusDesc(src.getServiceRemindTitle());
                item.setOrderLogDesc(src.getServiceRemindDes());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Sets the fields all five order kinds share; type is one of the TYPE_ constants and
     * buttonDesc may be null.
     */
    private static void fill(com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem item, int type,
                             String orderNo, int commodityNum, String picUrl, String detailUrl, String buttonDesc) {
        item.setServiceType(type);
        item.setOrderNo(orderNo);
        item.setCommodityNum(commodityNum);
        item.setCommodityPicUrl(picUrl);
        item.setOrderDetailUrl(detailUrl);
        item.setButtonDesc(buttonDesc);
    }

    /**
     * Builds one log line, shared by express details and refund logs.
     */
    private static OrderExpressBean expressLog(String logDesc, String statusDesc, String time) {
        OrderExpressBean bean = new OrderExpressBean();
        bean.setDeliveryLogDesc(logDesc);
        bean.setDeliveryStatusDesc(statusDesc);
        bean.setDeliveryTime(time);
        return bean;
    }

    /**
     * Adds a floor for each section the server sent, ordered by its position; floors from the
     * bundled asset are placeholders (enabled).
     */
    public static void fillServiceList(ServiceListServerBean serverBean, SortedItemList list, boolean fromAssets,
                                       boolean fromCache) {
        // serverBean itself must be non-null; when its data is null no floor is added, not even
        // the order floor.
        ServiceListServerBean.DataBean data = serverBean.getData();
        if (data == null) {
            return;
        }
        // The order section is passed even when absent, in which case buildOrderList returns null
        // and that is what gets added.
        list.add(buildOrderList(data.getMyOrderDto(), fromAssets, fromCache));

        ServiceListServerBean.DataBean.NearStoreDto nearStore = data.getNearStoreDto();
        if (nearStore != null) {
            NearbyStoreUIBean store = new NearbyStoreUIBean();
            store.setDataKey("nearStoreDto");
            // Only key, position and loading state are set here; this floor receives no enabled
            // flag.
            store.setViewType(nearStore.getPosition());
            // The stores themselves arrive once the location is known.
            store.setLocationState(LocationState.STATE_LOADING);
            list.add(store);
        }

        ServiceListServerBean.DataBean.MyPhoneDto phone = data.getMyPhoneDto();
        if (phone != null) {
            // The phone floor sets its key, position and enabled flag inside buildPhoneFloor
            // rather than through floor().
            list.add(buildPhoneFloor(phone, fromAssets));
        }

        ServiceListServerBean.DataBean.MyInteractiveDto interactive = data.getMyInteractiveDto();
        if (interactive != null) {
            // floor() gives this and the next two floors their key, view type and enabled flag
            // after the bean is built.
            list.add(floor(buildInteractiveFloor(interactive), "myInteractiveDto", interactive.getPosition(), fromAssets));
        }

        ServiceListServerBean.DataBean.ShoppingServiceDto shopping = data.getShoppingServiceDto();
        if (shopping != null) {
            // Shopping and after-sale floors wrap the whole server section in a holder bean rather
            // than copying its fields.
            list.add(floor(new ServiceShoppingServiceViewHolder.ShoppingBeanHolder(shopping), "shoppingServiceDto",
                    shopping.getPosition(), fromAssets));
        }

        ServiceListServerBean.DataBean.AfterSaleServiceDto afterSale = data.getAfterSaleServiceDto();
        if (afterSale != null) {
            list.add(floor(new ServiceAfterSaleViewHolder.AfterSaleBeanHolder(afterSale), "afterSaleServiceDto",
                    afterSale.getPosition(), fromAssets));
        }
    }

    /** The phone floor; asset data is the default item shown before the account's own device is known. */
    private static ListItemUIBean buildPhoneFloor(ServiceListServerBean.DataBean.MyPhoneDto phone, boolean fromAssets) {
        ListItemUIBean bean = new ListItemUIBean();
        bean.setDataKey("myPhoneDto");
        bean.setViewType(phone.getPosition());
        bean.setTitle(phone.getServiceName());
        bean.setSubtitle(phone.getJumpUrl());
        bean.setLayoutType(phone.getForwardType());
        bean.setVisible(Boolean.TRUE.equals(phone.getNeedLoginFlag()));
        bean.setEnabled(fromAssets);
        // Both flags come from fromAssets, so an asset floor is always enabled and the default
        // item, and a server floor is neither.
        bean.setDefaultItem(fromAssets);
        bean.setDeviceCount(phone.getDeviceNumber());
        bean.setImageUrl(phone.getDeviceImg());
        // The device image origin is stored as the style type.
        bean.setStyleType(phone.getDeviceImgOrigin());
        bean.setEncodedDeviceName(phone.getDeviceName());
        ServiceListServerBean.DataBean.MyPhoneDto.DeviceRecommendDto recommend = phone.getDeviceRecommendDto();
        // Without a recommendation, every recommend field is left unset.
        if (recommend != null) {
            bean.setRecommendId(recommend.getBannerId());
            bean.setRecommendJumpType(recommend.getForwardType());
            bean.setRecommendJumpUrl(recommend.getJumpUrl());
            bean.setRecommendImageUrl(recommend.getImgUrl());
            bean.setRecommendContent(recommend.getName());
        }
        return bean;
    }

    /** The interactive floor: the counts, its "all services" link and its service entries in order. */
    private static InteractiveModel buildInteractiveFloor(ServiceListServerBean.DataBean.MyInteractiveDto dto) {
        // Key, view type and enabled flag are not set here; floor() adds them after this returns.
        InteractiveModel model = new InteractiveModel();
        model.setTitle(dto.getServiceName());
        model.setSubtitle(dto.getJumpUrl());
        model.setLayoutType(dto.getForwardType());
        model.setFanNum(dto.getFanNum());
        model.setReadNum(dto.getReadNum());
        model.setInteractiveNum(dto.getInteractiveNum());
        if (dto.getFloorDetailDtoList() != null) {
            // Each icon must be non-null, as the loop reads it without a check; entries keep
            // server order and their own position.
            for (ServiceListServerBean.ServiceIconBean icon : dto.getFloorDetailDtoList()) {
                CommonItemUIItem item = new CommonItemUIItem();
                item.setServiceName(icon.getServiceName());
                item.setImgUrl(icon.getImgUrl());
                // The grid shows the title as the image in night mode.
                item.setTitle(icon.getDarkImageUrl());
                item.setDefaultImg(icon.getDefaultImg());
                item.setJumpUrl(icon.getJumpUrl());
                // The forward type becomes the entry's jump type, as it becomes the layout type on
                // the floor itself.
                item.setJumpType(icon.getForwardType());
                item.setServiceType(icon.getServiceType());
                item.setPosition(icon.getPosition());
                // Items go into the list the model returns from getItems, so that list must
                // already exist.
                model.getItems().add(item);
            }
        }
        return model;
    }

    /**
     * Returns the same bean it was given, so the call can sit inside list.add.
     */
    private static BaseUIBean floor(BaseUIBean bean, String dataKey, int position, boolean fromAssets) {
        bean.setDataKey(dataKey);
        bean.setViewType(position);
        bean.setEnabled(fromAssets);
        return bean;
    }
}
