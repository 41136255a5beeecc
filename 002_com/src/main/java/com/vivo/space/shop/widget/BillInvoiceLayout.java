/*
 * Hosts the invoice entry sheet inside a BillBottomDialog, with a person tab and a company tab.
 * onFinishInflate binds the tabs through CouponTabHelper, which calls onTabInit to create each
 * page and onTabSelected to track currentPage. The OK button reads the current page's
 * InvoiceInputInfoBean and passes it to the BillActivity callback. After fillInvoice registers
 * this layout as the dialog's keyboard listener, showing and hiding the keyboard moves the commit
 * bar and scrolls the company form; dismissing the dialog removes that listener again.
 */
package com.vivo.space.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.shop.R;
import com.vivo.space.shop.activity.BillActivity;
import com.vivo.space.shop.bean.InvoiceInputInfoBean;

import java.util.HashMap;
import java.util.Map;

import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import activity.ActivityUtils;
import device.DeviceUtils;
import com.vivo.space.lib.utils.navigation.NavigationBarUtils;
import helper.CouponTabHelper;

public class BillInvoiceLayout extends RelativeLayout
        implements View.OnClickListener, CouponTabHelper.OnTabInitListener, BillBottomDialog.KeyBoardListener {

    private Context context;
    private BillBottomDialog dialog;
    private ObservableScrollView scrollView;
    private TabLayout tabLayout;
    private TouchViewPager viewPager;
    private ImageView closeIv;
    private TextView okTv;
    private RelativeLayout commitLayout;
    /**
     * Height recorded on each size change; on API 30 and later it is the full height that the
     * visible window frame is compared with.
     */
    private int measuredHeight;

    private CouponTabHelper tabController;
    private InvoiceCallback callback;
    private PersonInvoicePage personPage;
    private CompanyInvoicePage companyPage;
    /**
     * Is -1 until the first tab is initialised, then 0 for the person tab and 1 for the company
     * tab; while it is -1, OK only reports the event.
     */
    public int currentPage = -1;
    private Resources resources;
    /**
     * Records whether the last keyboard show scrolled the company form, so that hiding the
     * keyboard scrolls back only in that case.
     */
    private boolean scrolled = false;

    public BillInvoiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillInvoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        resources = context.getResources();
    }

    public void setCallback(InvoiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Pages that have not been created yet are skipped. The person page receives only orderNo
     * through setTitle; the company page receives both values and refreshes. Keyboard adjustment
     * starts only after this call, because this is where the listener is registered.
     */
    public void fillInvoice(String orderNo, String title) {
        if (personPage != null) {
            personPage.setTitle(orderNo);
        }

        if (companyPage != null) {
            companyPage.setInfo(orderNo, title);
            companyPage.refresh();
        }

        if (dialog != null) {
            dialog.setKeyBoardListener(this);
        }
    }

    public void setDialog(BillBottomDialog dialog) {
        this.dialog = dialog;

        // Removing the keyboard listener on dismiss stops the dialog from calling this layout
        // after it has closed.
        this.dialog.setOnDismissListener((DialogInterface dialogInterface) -> {this.dialog.removeKeyBoardListener();});
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.invoice_dialog_ok_tv) {

            LogUtils.info("OrderInvoiceLayout", "mCurrentPage = " + currentPage);
            // A null bean from a page keeps the dialog open, so the page can reject incomplete
            // input. On the person tab a null callback still closes the dialog; the company branch
            // calls the callback directly, so the callback must be set.
            if (currentPage == 0 && personPage != null) {
                InvoiceInputInfoBean bean = personPage.getInvoiceInfo();
                if (bean != null) {
                    if (dialog != null) {
                        if (callback != null) {
                            ((BillActivity) callback).updateInvoice(bean);
                        }
                        dialog.dismiss();
                    }
                }

            } else if (currentPage == 1) {
                if (companyPage != null) {
                    InvoiceInputInfoBean bean = companyPage.getInvoiceInfo();
                    if (bean != null) {
                        if (dialog != null) {
                            ((BillActivity) callback).updateInvoice(bean);
                            dialog.dismiss();
                        }
                    }
                }
            }

            // The event is reported on every OK click, whether or not the dialog closed.
            VivoDataReportUtils.reportEvent(1, "083|013|01|077", null);

        } else if (id == R.id.invoice_dialog_close_iv) {
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        closeIv = (ImageView) findViewById(R.id.invoice_dialog_close_iv);
        tabLayout = (TabLayout) findViewById(R.id.invoice_tablayout);
        viewPager = (TouchViewPager) findViewById(R.id.invoice_viewpager);
        okTv = (TextView) findViewById(R.id.invoice_dialog_ok_tv);
        commitLayout = (RelativeLayout) findViewById(R.id.invoice_commit);

        okTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        String[] array = new String[]{resources.getString(R.string.vivoshop_person_invoice),
                resources.getString(R.string.vivoshop_company_invoice)};
        tabController = new CouponTabHelper(array);
        tabController.setTabInitListener(this);
        // Binding starts on tab 0; each page is created through the onTabInit callback, not here.
        tabController.bind(tabLayout, viewPager, 0);

        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onKeyBoardHide(int keyboardHeight) {
        adjustCommitLayout(keyboardHeight, false);
    }

    @Override
    public void onKeyBoardShow(int keyboardHeight) {
        // On API 30 and later the keyboardHeight argument is ignored. After 50 ms the visible
        // frame is measured and the offset is max(navigation bar height + 18, measuredHeight -
        // visible height). For example, 2000 - 1200 = 800 against 100 + 18 = 118 gives 800.
        if (Build.VERSION.SDK_INT >= 30) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    Rect mRect = new Rect();
                    getWindowVisibleDisplayFrame(mRect);
                    int showHeight = mRect.bottom - mRect.top;
                    adjustCommitLayout(Math.max(NavigationBarUtils.getNavigationBarHeight(getContext()) + 18, measuredHeight-showHeight), true);
                }
            }, 50);
        } else {
            adjustCommitLayout(keyboardHeight, true);
        }
    }

    private void adjustCommitLayout(int keyboardHeight, boolean adaptiveKeyboard) {
        int val = 0;
        // In full screen or landscape nothing is adjusted: the commit bar stays where it is and no
        // scrolling happens. The context must be an Activity for the cast to work.
        if (ActivityUtils.isFullScreen((Activity) context) || DeviceUtils.isLandscape(DeviceUtils.getConfiguration())) {
            return;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp56));

        // companyPage must already exist here, because this log line and the scroll check below
        // both use it.
        LogUtils.info("OrderInvoiceLayout", "adjustCommitLayout  getScreenDensity = " + app.util6.ScreenUtils.getScreenDensity()
                + companyPage.isScrollable());

        int navigationHeight = NavigationBarUtils.getNavigationBarHeight((Activity) context);
        LogUtils.info("OrderInvoiceLayout", "adjustCommitLayout  getNavigationBarHeight = " + navigationHeight);

        // The scroll step is dp120 when the density is at least 2.5 and a navigation bar is
        // present, and dp155 otherwise.
        if (app.util6.ScreenUtils.getScreenDensity() >= 2.5 && navigationHeight > 0) {
            val = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp120);
        } else {
            val = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp155);
        }

        if (adaptiveKeyboard) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // On flip and tablet devices the new params are never applied, so the bar keeps its
            // position, but the scroll step below still runs.
            if (DeviceUtils.isFlipDevice() || DeviceUtils.isTabletDevice()) {

            } else {
                params.bottomMargin = keyboardHeight;
                commitLayout.setLayoutParams(params);
            }



            // Scrolls only when the form has not yet scrolled past the step and the company page
            // can scroll; scrollView belongs to the company page, so that page must have been
            // initialised.
            if (scrollView.getScrollY() < val && companyPage.isScrollable()) {
                scrollView.scrollBy(0, val);
                LogUtils.info("OrderInvoiceLayout", "adjustCommitLayout  scrollY = " + val);
                scrolled = true;
            } else {
                scrolled = false;
            }

        } else {
            // When the keyboard hides, the bar is pinned to the bottom again with no margin.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = 0;
            commitLayout.setLayoutParams(params);

            if (scrolled) {
                // Undoes the earlier scroll using the step computed again on this call.
                scrollView.scrollBy(0, -val);
                LogUtils.info("OrderInvoiceLayout", "adjustCommitLayout  - scrollY = " + val);
            }
        }
    }

    @Override
    public void onTabInit(int page) {
        LogUtils.info("OrderInvoiceLayout", "onTabInit = " + page);
        if (0 == page) {
            // Pages are created as each tab is initialised; the person page also sets currentPage
            // to 0 so that OK works before any tab is selected.
            personPage = new PersonInvoicePage(context);
            tabController.addPage(personPage.getView(), personPage);

            currentPage = page;

        } else if (1 == page) {
            companyPage = new CompanyInvoicePage(context);
            View view = companyPage.getView();
            // The scroll view is found inside the company page layout, and all keyboard scrolling
            // acts on it.
            scrollView = (ObservableScrollView) (view.findViewById(R.id.space_shop_bill_sv));
            tabController.addPage(view, companyPage);
        }
    }

    @Override
    public void onTabSelected(int page) {
        // Page 0 is reported as tab id "1" and any other page as "2".
        String tabId = page == 0 ? "1" : "2";

        Map<String, String> data = new HashMap<>();
        data.put("tab_id", tabId);
        VivoDataReportUtils.reportEvent(1, "083|012|01|077", data);

        currentPage = page;
    }

    /**
     * Selects the requested tab from code, then reports the same tab event with the matching id.
     */
    public void reportTabSwitch(boolean isCompanyPage) {
        Map<String, String> data = new HashMap<>();
        String tabId = "";
        if (isCompanyPage) {
            tabController.selectTab(1);
            tabId = "2";
        } else {
            tabController.selectTab(0);
            tabId = "1";
        }
        data.put("tab_id", tabId);
        VivoDataReportUtils.reportEvent(1, "083|012|01|077", data);
    }

    public interface InvoiceCallback {
    }
}
