package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsShopDataManager;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;

import java.util.ArrayList;
import java.util.List;

import app.customservice.OrderCategoryListPage;
import app.customservice.ShopOrderListPage;
import app.forum.page.BaseTask;

/**
 * The sheet in the customer-service chat where the user picks an order or a commodity to send:
 * one page per category, paged by swiping or by the tabs; a page loads when it is first shown.
 */
public class BottomSelectOrderView extends LinearLayout {
    /** Order states of the pages after "all", and the places of their names in the category array. */
    private static final String[] ORDER_STATUS = {"not_paid", "to_receive"};
    private static final int[] ORDER_NAME = {1, 3};
    private static final int[] ORDER_EMPTY = {R.string.space_service_ctservice_qc_no_order_unpay,
            R.string.space_service_ctservice_qc_no_order_untake};

    private final ArrayList<View> pageViews = new ArrayList<>();
    private final ArrayList<BaseTask> pageAdapters = new ArrayList<>();
    private String[] categories = new String[0];
    private CtsShopDataManager selectListener;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    public BottomSelectOrderView(Context context) {
        this(context, null);
    }

    public BottomSelectOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSelectOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout_order);
    }

    static List<View> getPageViews(BottomSelectOrderView view) {
        return view.pageViews;
    }

    static String[] getCategories(BottomSelectOrderView view) {
        return view.categories;
    }

    static List<BaseTask> getPageAdapters(BottomSelectOrderView view) {
        return view.pageAdapters;
    }

    /** The data manager that loads further pages and takes the picked item. */
    public void setSelectListener(CtsShopDataManager listener) {
        this.selectListener = listener;
    }

    /** The user's orders: all of them, then those not paid and those to receive. */
    public void setOrderData(ArrayList<ShopOrder> orders) {
        String[] names = getResources().getStringArray(R.array.space_service_ctservice_order_category);
        int count = ORDER_STATUS.length + 1;
        categories = new String[count];
        categories[0] = names[0];
        addOrderPage(orders);
        for (int i = 1; i < count; i++) {
            categories[i] = names[ORDER_NAME[i - 1]];
            OrderCategoryListPage page = new OrderCategoryListPage(getContext(), ORDER_STATUS[i - 1],
                    getContext().getString(ORDER_EMPTY[i - 1]));
            page.setCommodityListView(selectListener);
            addPage(page.createView(), page);
        }
        showPages();
    }

    /** The orders that can still go to after-sales, on one page. */
    public void setReturnOrderData(ArrayList<ShopOrder> orders) {
        categories = new String[]{getContext().getString(R.string.space_service_ctservice_select_order)};
        addOrderPage(orders);
        showPages();
    }

    /** The commodities to ask about, on one page. */
    public void setCommodityData(ArrayList<ShopCommodity> commodities) {
        categories = new String[]{getContext().getString(R.string.space_service_ctservice_select_commodity)};
        ShopOrderListPage page = new ShopOrderListPage(getContext(), null);
        page.setCallback(selectListener);
        addPage(page.createView(), page);
        page.showCommodities(commodities);
        showPages();
    }

    private void addOrderPage(ArrayList<ShopOrder> orders) {
        ShopOrderListPage page = new ShopOrderListPage(getContext(), orders);
        page.setCallback(selectListener);
        addPage(page.createView(), page);
    }

    private void addPage(View view, BaseTask task) {
        pageViews.add(view);
        pageAdapters.add(task);
    }

    private void showPages() {
        viewPager.setAdapter(new BottomSelectOrderPagerAdapter(this));
        viewPager.addOnPageChangeListener(new BottomSelectOrderPageListener(this));
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            // A single page needs no tabs.
            tabLayout.setVisibility(pageViews.size() > 1 ? View.VISIBLE : View.GONE);
        }
        // The first page is shown without a page change, so it loads here.
        if (!pageAdapters.isEmpty()) {
            pageAdapters.get(0).execute();
        }
    }
}
