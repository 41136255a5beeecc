/*
 * Keeps separate order lists for several order statuses, plus tabs, a page index and a has-more
 * flag. The status field selects which list getCurrentItems returns, so setStatus decides what
 * matchesItem checks against. filterOrderPaidItems prunes paid orders from the status-1 list.
 */
package app.home.uibean;

import android.text.TextUtils;

import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderPaidItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class OrderListUIBean extends BaseUIBean {
    private List<ActionUIBean> tabs;
    private boolean hasMore;
    private int status;
    private int pageIndex;
    /**
     * Each raw list stays null until its add method first runs, so getCurrentItems can return null
     * even for a known status.
     */
    private ArrayList pendingItems;
    private ArrayList finishedItems;
    private ArrayList cancelledItems;
    private ArrayList historyItems;
    private ArrayList orderItems;

    /**
     * Status 0 maps to no list, so a fresh bean has no current items; hasMore starts true.
     */
    public OrderListUIBean() {
        status = 0;
        pageIndex = 0;
        hasMore = true;
    }

    /**
     * Creates the list on first use, then appends. A null argument still leaves an empty list
     * behind before addAll throws NullPointerException.
     */
    public void addPendingItems(ArrayList items) {
        if (pendingItems == null) {
            pendingItems = new ArrayList();
        }
        pendingItems.addAll(items);
    }

    public void addHistoryItems(ArrayList items) {
        if (historyItems == null) {
            historyItems = new ArrayList();
        }
        historyItems.addAll(items);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void addOrderItems(ArrayList items) {
        if (orderItems == null) {
            orderItems = new ArrayList();
        }
        orderItems.addAll(items);
    }

    public void addCancelledItems(ArrayList items) {
        if (cancelledItems == null) {
            cancelledItems = new ArrayList();
        }
        cancelledItems.addAll(items);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTabs(ArrayList ts) {
        this.tabs = ts;
    }

    public void filterOrderPaidItems() {
        int status = this.status;
        ArrayList items = orderItems;
        if (status != 1) {
            return;
        }

        if (items == null || items.isEmpty()) {
            return;
        }
        ListIterator iterator = items.listIterator();

        // Drops paid orders whose close time is reached within a second of the system time.
        while (iterator.hasNext()) {
            BaseQuickViewItem item = (BaseQuickViewItem) iterator.next();
            if (!(item instanceof OrderPaidItem paidItem)) {
                continue;
            }
            long closeTime = paidItem.getOrderCloseTime();
            long nowTime = paidItem.getOrderSystemTime();
            // For example, close time 10000 and system time 9000 give 10000 >= 10000, so the item
            // is removed; system time 8999 gives 9999 and it stays. Items that are not
            // OrderPaidItem are skipped.
            if ((nowTime + 1000L) >= closeTime) {
                iterator.remove();
            }
        }

    }


    /**
     * Reads the list chosen by this.status and also requires the passed status to equal it, so a
     * matching order number under another status returns false. An empty order number, a status of
     * 0 or below, or an index outside the list also give false.
     */
    public boolean matchesItem(int status, int index, String orderNumber) {
        if (!TextUtils.isEmpty(orderNumber) && status > 0) {
            ArrayList items = this.getCurrentItems();
            if (items != null && !items.isEmpty() && index >= 0 && index < items.size()) {
                BaseQuickViewItem item = (BaseQuickViewItem) items.get(index);
                return item != null && TextUtils.equals(item.getOrderNo(), orderNumber) && this.status == status;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Status 1 maps to order items, 2 to history, 4 to finished, 6 to pending and 7 to cancelled;
     * any other status gives null.
     */
    public ArrayList getCurrentItems() {
        int index = this.status;
        return switch (index) {
            case 1 -> orderItems;
            case 4 -> finishedItems;
            case 6 -> pendingItems;
            case 7 -> cancelledItems;
            default -> null;
            case 2 -> historyItems;
        };
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<ActionUIBean> getTabs() {
        return tabs;
    }

    public boolean isFinishedMode() {
        return status == 4;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isOrderMode() {
        return status == 1;
    }

    public void addFinishedItems(ArrayList items) {
        if (finishedItems == null) {
            finishedItems = new ArrayList();
        }
        finishedItems.addAll(items);
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
