/*
 * Fills the coupon or voucher dialog with a usable tab and an unusable tab, whose pager is driven
 * by CouponTabHelper. initData2 stores the lists and the selected coupon, sets the title and tab
 * titles, and either creates the helper or refreshes it. Through the listeners registered on it,
 * the helper reaches onTabInit2, which builds a CouponListView page per tab, and
 * onTabPageSelected, which tracks the shown tab. The scroll start and end methods work out a
 * scroll type and report an exposure event with the dialog type, tab and scroll type. The close
 * and add views need setDialog and setAddCouponLayout to have been called, or their clicks do
 * nothing.
 */
package com.vivo.space.shop.widget;

import com.vivo.space.shop.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.shop.bean.BillCouponBean;
import com.vivo.space.shop.bean.BillUserSelectPromotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import helper.CouponTabHelper;
import logging.LogUtils;
import app.stats.VivoDataReportUtils;

/**
 * 优惠券/代金券弹窗内容
 */
public class BillCouponDialogLayout extends LinearLayout implements View.OnClickListener, CouponTabHelper.OnTabInitListener, CouponTabHelper.OnTabPageListener {
    private TextView titleView;
    private TextView addView;
    private ImageView closeView;
    private TouchViewPager viewPager;
    private TabLayout tabLayout;
    private BillAddCouponDialogLayout addCouponLayout;
    private BillBottomDialog dialog;
    private CouponTabHelper tabHelper;
    private CouponListView usableListView;
    private CouponListView unusableListView;
    private List<BillCouponBean> usableCoupons;
    private List<BillCouponBean> unusableCoupons;
    private BillUserSelectPromotion.UsedCouponBean usedCouponBean;
    /**
     * Index of the shown tab, 0 for usable and 1 for unusable; written by initData2 and
     * onTabPageSelected and reported plus one.
     */
    private int currentTab = 0; // 所在tab
    /**
     * Set to 0 on scroll start and to 0, 1, 2 or -1 by onPageScrollEnd2.
     */
    private int pageScrollType = 0; // 滑动方式
    /**
     * Number of tabs, taken from the titles array; onTabInit2 compares the helper's page count
     * with it to detect a full page set.
     */
    private int pageCount;

    private int dialogType = -1; // 1：优惠券弹窗，其他：代金券弹窗
    private Context context;
    private Resources resources;

    public BillCouponDialogLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillCouponDialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * Both lists must be non-null because their sizes are read to pick the plural form of each tab
     * title. This method must run after onFinishInflate, since it writes to the title and add
     * views.
     */
    public void initData2(int dialogType, List<BillCouponBean> usableCoupons,
                          List<BillCouponBean> unusableCoupons,
                          BillUserSelectPromotion.UsedCouponBean usedCouponBean) {
        LogUtils.d("BillCouponDialogLayout", "initData() dialogType=" + dialogType + ",usableCoupons=" + usableCoupons + ",unusableCoupons" + unusableCoupons + ",usedCouponBean=" + usedCouponBean);
        this.dialogType = dialogType;
        this.usableCoupons = usableCoupons;
        this.unusableCoupons = unusableCoupons;
        this.usedCouponBean = usedCouponBean;
        String usableTitle;
        String unusableTitle;
        if(dialogType == 1) {
            usableTitle = resources.getQuantityString(R.plurals.vivoshop_usable_coupon_title, usableCoupons.size(), this.usableCoupons.size());
            unusableTitle = resources.getQuantityString(R.plurals.vivoshop_unusable_coupon_title, this.unusableCoupons.size(), this.unusableCoupons.size());
            titleView.setText(R.string.vivoshop_order_coupon_title);
        } else {
            usableTitle = resources.getQuantityString(R.plurals.vivoshop_usable_voucher_title, usableCoupons.size(), this.usableCoupons.size());
            unusableTitle = resources.getQuantityString(R.plurals.vivoshop_unusable_voucher_title, this.unusableCoupons.size(), this.unusableCoupons.size());
            // The add entry is hidden for any dialogType other than 1.
            addView.setVisibility(View.GONE);
            titleView.setText(R.string.vivoshop_order_voucher_title);
        }
        String[] titles = {usableTitle, unusableTitle};
        pageCount = titles.length;
        // The first call builds the helper, registers this layout for both callbacks and
        // initializes the tabs; later calls reuse the helper and only swap the titles and reselect
        // the tab.
        if(tabHelper == null) {
            tabHelper = new CouponTabHelper(titles);
            tabHelper.setTabInitListener(this);
            tabHelper.setTabPageListener(this);
            // Opens on the usable tab when it has coupons, otherwise on the unusable tab; for
            // example, an empty usable list gives tab 1.
            currentTab = this.usableCoupons != null && !this.usableCoupons.isEmpty() ? 0 : 1;
            tabHelper.init(tabLayout, viewPager, currentTab);
        } else {
            currentTab = this.usableCoupons != null && !this.usableCoupons.isEmpty() ? 0 : 1;
            tabHelper.updateTitles(titles, pageCount);
            tabHelper.selectTab(currentTab);
        }
    }

    /**
     * tabhelper回调tab改变
     */
    @Override
    public void onTabPageSelected(int i) {
        currentTab = i;
        if(i == 0) {
            LogUtils.d("BillCouponDialogLayout", "usable coupon page");
        } else if(i == 1) {
            LogUtils.d("BillCouponDialogLayout", "unusable coupon page");
        }
    }

    /**
     * tabhelper初始化回调
     */
    @Override
    public void onTabInit2(int i) {
        // Builds or refreshes the list page for tab i and hands it to the helper. The mode passed
        // to CouponListView is 0 or 1 for coupons and 2 or 3 for vouchers, for the usable and
        // unusable tab respectively. An existing list view is updated in place instead of being
        // recreated.
        LogUtils.i("BillCouponDialogLayout", "onTabInit() i=" + i);
        if(i == 0) {
            if(dialogType == 1) {
                if(usableListView == null) usableListView = new CouponListView(context, 0, usableCoupons, usedCouponBean, dialog);
                else usableListView.updateData(usableCoupons, usedCouponBean);
            } else {
                if(usableListView == null) usableListView = new CouponListView(context, 2, usableCoupons, usedCouponBean, dialog);
                else usableListView.updateData(usableCoupons, usedCouponBean);
            }
            // When the helper already holds a full set of pages from an earlier init, it is
            // cleared before adding, so a re-init does not grow the pager past pageCount. Trace:
            // with two pages held, the init of tab 0 clears them and adds one; the init of tab 1
            // then sees one page and adds the second.
            if(tabHelper.getPageViews() != null && tabHelper.getPageViews().size() == pageCount) {
                tabHelper.clearPages();
            }
            tabHelper.addPage(usableListView.getContentView(), usableListView);

        } else if(i == 1) {
            if(dialogType == 1) {
                if(unusableListView == null) unusableListView = new CouponListView(context, 1, unusableCoupons, usedCouponBean, dialog);
                else unusableListView.updateData(unusableCoupons, usedCouponBean);
            } else {
                if(unusableListView == null) unusableListView = new CouponListView(context, 3, unusableCoupons, usedCouponBean, dialog);
                else unusableListView.updateData(unusableCoupons, usedCouponBean);
            }
            // Same check as for tab 0, so whichever tab is initialized first after a full set
            // starts the rebuild.
            if(tabHelper.getPageViews() != null && tabHelper.getPageViews().size() == pageCount) {
                tabHelper.clearPages();
            }
            tabHelper.addPage(unusableListView.getContentView(), unusableListView);
        }
    }

    /**
     * 重置滑动方式并上报曝光
     */
    public void onPageScrollStart() {
        // Reports with scroll type 0 and the current tab, before any end state is known.
        pageScrollType = 0;
        reportTabExposure();
    }

    /**
     * 根据滑动状态列表计算滑动方式并上报曝光
     * @param scrollStateList 滑动状态列表
     */
    public void onPageScrollEnd2(ArrayList<String> scrollStateList) {
        LogUtils.d("BillCouponDialogLayout", "onPageScrollEnd() scrollStateList=" + scrollStateList);
        // The state sequence decides the type: none gives 0, "1","2","0" gives 2, "2","0" gives 1,
        // and any other sequence, such as "1","0", gives -1.
        if(scrollStateList == null || scrollStateList.isEmpty()) pageScrollType = 0;
        else if(scrollStateList.size() == 3 && String.valueOf(1).equals(scrollStateList.get(0))
                && String.valueOf(2).equals(scrollStateList.get(1))
                && String.valueOf(0).equals(scrollStateList.get(2))) pageScrollType = 2;
        else if(scrollStateList.size() == 2 && String.valueOf(2).equals(scrollStateList.get(0))
                && String.valueOf(0).equals(scrollStateList.get(1))) pageScrollType = 1;
        else pageScrollType = -1;

        reportTabExposure();
    }

    private void reportTabExposure() {
        HashMap<String, String> map = new HashMap<>();
        // promotion_type is the raw dialogType, so it is -1 if initData2 has not run yet.
        map.put("promotion_type", String.valueOf(dialogType));
        map.put("tab_id", String.valueOf(currentTab + 1)); // tab下标从1开始上报
        map.put("type_id", String.valueOf(pageScrollType)); // 滑动方式
        VivoDataReportUtils.reportEvent(1, "083|015|01|077", map);
    }

    /**
     * 页面点击事件处理函数
     * @param v  被点击的view
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The close click does nothing until setDialog has supplied a dialog.
        if(viewId == R.id.coupon_dialog_close_iv) {
            if(dialog != null) {
                dialog.dismiss();
            }
        } else if(viewId == R.id.coupon_dialog_add_tv) {
            // The add screen replaces this one: it is shown and notified through onShow, then this
            // layout is hidden. Without setAddCouponLayout the click is ignored.
            if(addCouponLayout != null) {
                addCouponLayout.setVisibility(View.VISIBLE);
                addCouponLayout.onShow();
                this.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        titleView = findViewById(R.id.coupon_dialog_title_tv);
        addView = findViewById(R.id.coupon_dialog_add_tv);
        closeView = findViewById(R.id.coupon_dialog_close_iv);
        tabLayout = findViewById(R.id.coupons_tab_layout);
        viewPager = findViewById(R.id.coupons_viewpager);
        // Only the add and close views get this listener; other ids that reach onClick fall
        // through both branches.
        addView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        super.onFinishInflate();
    }

    public void setAddCouponLayout(BillAddCouponDialogLayout addCouponLayout) {
        this.addCouponLayout = addCouponLayout;
    }

    public void setDialog(BillBottomDialog dialog) {
        this.dialog = dialog;
    }
}
