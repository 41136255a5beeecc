/*
 * Shows a page where a signed-in user can exchange a code for services, with an
 * ExchangeCodePresenter that reports back through this activity's view and navigator methods.
 * onCreate builds the toolbar, login prompt, load view and a recycler list whose adapter holds
 * four item creators, then calls showImeiPermissionDialog; onImeiPermissionGranted then runs
 * loadData, which asks the presenter for services. The presenter's answer arrives as showServices,
 * showLoggedOut or showLoadFailed, and each sets the load state, the visibility of the toolbar and
 * login text, and the list items. submitExchangeCode forwards a code to the presenter, and
 * onExchangeSuccess broadcasts locally and may open a dialog listing the services received.
 */
package com.vivo.space.branotro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.branotro.EwarrantExpressBaseActivity;
import com.vivo.space.branotro.customview.BranotroGetSuccessDialogView;
import com.vivo.space.branotro.customview.BranotroItemDecoration;
import com.vivo.space.branotro.ui.viewholder.EwExchangeEndViewHolder;
import com.vivo.space.branotro.ui.viewholder.EwExchangeHeaderViewHolder;
import com.vivo.space.branotro.ui.viewholder.EwExchangeInputViewHolder;
import com.vivo.space.branotro.ui.viewholder.EwExchangeServiceViewHolder;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;
import java.util.HashMap;

import com.vivo.space.core.utils.login.LoginManager;
import contract.ExchangeCodeNavigator;
import contract.ExchangeCodeView;
import app.branotro.ConfirmDialog;
import app.data.ServiceInfo2;
import logging.AppLogger;
import model.ExchangeCodeResult;
import model.ExchangeListResult;
import presenter.ExchangeCodePresenter;
import app.stats.VivoDataReportUtils;
import app.device.StatusBarUtils;

@Route(path = "/branotro/exchange_code_activity")
public class EwExchangeCodeActivity extends EwarrantExpressBaseActivity implements View.OnClickListener, ExchangeCodeView, ExchangeCodeNavigator {
    /**
     * Read from the "statSource" intent extra in onCreate; it is null when the extra is absent.
     */
    String statSource;
    private HeaderAndFooterRecyclerView recyclerView;
    private SmartRecyclerViewBaseAdapter adapter;
    private SpaceVToolbar titleBar;
    private View titleBarBg;
    /**
     * Pixel size of the dp76 dimension. It is both the scroll distance over which the title bar
     * fades in and the fallback offset when the first row cannot be found.
     */
    private int titleBarHeight;
    private BranotroGetSuccessDialogView successDialogView;
    private TextView loginTextView;
    private TextView loginDescTextView;
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    private ExchangeCodePresenter exchangeCodePresenter;
    private SmartLoadView loadView;
    /**
     * Set to this in onCreate and used as the Context for drawables, resources, the local
     * broadcast and the dialog.
     */
    EwExchangeCodeActivity self;
    /**
     * Created on the first success that has service items, then reused; onDestroy dismisses it if
     * it is still showing.
     */
    ConfirmDialog successDialog;
    /**
     * Turns the header's top offset into a title bar alpha. For example, with titleBarHeight 228,
     * an offset of -114 gives 0.5, an offset of -300 gives 1, and an offset of 0 or more gives 0.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int offset = getHeaderOffset();
            if (offset < 0) {
                // Below this bound the header is at least a full title bar height off screen, so
                // the bar is fully opaque.
                if (offset > -titleBarHeight) {
                    updateTitleBarAlpha((float) Math.abs(offset) / titleBarHeight);
                } else {
                    updateTitleBarAlpha(1);
                }
            } else {
                updateTitleBarAlpha(0);
            }
        }
    };

    @Override
    protected final boolean isUseImmersionStatusBar() {
        return false;
    }

    @Override
    protected final void onImeiPermissionGranted() {
        loadData();
    }

    /**
     * Returns the top of the view at adapter position 0. When there is no layout manager, or that
     * row is not laid out, it returns -titleBarHeight, which the scroll listener maps to alpha 1.
     */
    public final int getHeaderOffset() {
        View firstChild;
        if (layoutManager == null) {
            return -titleBarHeight;
        }
        firstChild = layoutManager.findViewByPosition(0);
        return (firstChild != null ? firstChild.getTop() : -titleBarHeight);
    }

    /**
     * The same name is passed as the string "loadData" to LoginManager.login in onClick, so the
     * method name and that string must stay in sync.
     */
    @ReflectionMethod
    private void loadData() {
        // Both are created in onCreate. If this runs before that, the activity closes instead of
        // throwing.
        if (loadView == null || exchangeCodePresenter == null) {
            finish();
            return;
        }
        // The load view shows loading until one of the presenter callbacks sets SUCCESS or FAILED.
        loadView.setLoadState(LoadState.LOADING);
        exchangeCodePresenter.requestServices();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.vivo.space.branotro.R.layout.space_branotro_exchage_code_activity);
        self = this;
        statSource = getIntent().getStringExtra("statSource");
        StatusBarUtils.setImmersionStatusBar2(this, false);
        titleBarBg = findViewById(com.vivo.space.branotro.R.id.branotro_title_bar_bg);
        titleBar = (SpaceVToolbar) findViewById(com.vivo.space.branotro.R.id.exchange_title_bar);
        titleBar.setNavigationIcon(com.vivo.space.lib.R.drawable.space_lib_left_back_for_white);
        titleBar.setToolbarColor(getResources().getColor(com.vivo.space.lib.R.color.color_clock));
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedForTitle();
            }
        });

        loginTextView = (TextView) findViewById(com.vivo.space.branotro.R.id.exchange_login_tv);
        Drawable arrowIcon = self.getDrawable(com.vivo.space.branotro.R.drawable.space_branotro_exchange_login_arrow);
        int arrowIconSize = self.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp9);
        int arrowIconPadding = self.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp2);
        // Bounds must be set before setCompoundDrawables, which draws the drawable at its existing
        // bounds rather than measuring it.
        arrowIcon.setBounds(0, 0, arrowIconSize, arrowIconSize);
        loginTextView.setCompoundDrawables(null, null, arrowIcon, null);
        loginTextView.setCompoundDrawablePadding(arrowIconPadding);
        loginTextView.setOnClickListener(this);
        loginDescTextView = (TextView) findViewById(com.vivo.space.branotro.R.id.exchange_login_des_tv);

        loadView = (SmartLoadView) findViewById(com.vivo.space.branotro.R.id.branotro_load_view);
        loadView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // The activity is passed twice because it implements both ExchangeCodeView and
        // ExchangeCodeNavigator.
        exchangeCodePresenter = new ExchangeCodePresenter(this, this);
        titleBarHeight = self.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp76);
        inflater = LayoutInflater.from(this);

        // Stays hidden until showServices or showLoggedOut makes it visible; showLoadFailed leaves
        // it hidden.
        titleBar.setVisibility(View.GONE);

        // One creator per row type: header, input, service, end. These are the types that
        // showServices and showLoggedOut place in the list.
        ArrayList delegates = new ArrayList<>();
        delegates.add(new EwExchangeHeaderViewHolder.HeaderItemCreator());
        delegates.add(new EwExchangeInputViewHolder.InputItemCreator(this));
        delegates.add(new EwExchangeServiceViewHolder.ExchangeServiceCreator(this));
        delegates.add(new EwExchangeEndViewHolder.EndItemCreator());
        adapter = new SmartRecyclerViewBaseAdapter(delegates);

        recyclerView = (HeaderAndFooterRecyclerView) findViewById(com.vivo.space.branotro.R.id.exchange_recycler_view);
        recyclerView.addItemDecoration(new BranotroItemDecoration());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(scrollListener);
        // Comes last so that the load view and presenter already exist when
        // onImeiPermissionGranted calls loadData.
        showImeiPermissionDialog();
    }

    // Fades the title bar background in as the list scrolls past the header
    final void updateTitleBarAlpha(float f) {
        // At alpha 0 the background is made INVISIBLE and the status bar color is set to 0. Any
        // higher value shows the background. The navigation icon switches from white to black at
        // 0.3, so 0.2 gives a white icon and 0.5 a black one.
        titleBarBg.setAlpha(f);
        boolean isTopAlpha = f == 0.f;
        titleBarBg.setVisibility(isTopAlpha ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        if (f >= 0.3f) {
            titleBar.setNavigationIconColor(getResources().getColor(com.vivo.space.lib.R.color.black));
        } else {
            titleBar.setNavigationIconColor(getResources().getColor(com.vivo.space.lib.R.color.white));
        }
        if (isTopAlpha) {
            StatusBarUtils.setStatusBarColor3(0, self);
        } else {
            StatusBarUtils.setStatusBarColor3(Color.argb(0, 255, 255, 255), self);
        }
    }

    @Override
    public void onClick(View view) {
        // The login text is the only view that registers this activity as its click listener.
        if (view.getId() == com.vivo.space.branotro.R.id.exchange_login_tv) {
            // Starts login from this activity, passing the method name "loadData", then reports a
            // click event.
            LoginManager.getInstance().login(this, "warranty_page", this, "loadData");
            VivoDataReportUtils.reportEvent(1, "167|004|01|077", null);
        }
    }

    @Override
    protected final void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive its window;
        // the presenter is released afterward.
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        super.onDestroy();
        if (exchangeCodePresenter != null) {
            exchangeCodePresenter.destroy();
        }
    }

    @Override
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showExchangeMessage(String message) {
        // A null or empty message produces no toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showToast(message);
    }

    @Override
    public final void showServices(ExchangeListResult result) {
        // Logged-in result: the login prompt is hidden and the list becomes header plus input.
        // Service rows and the end row are added only when the service list is non-empty, and the
        // exposure event is reported with is_login "1".
        loadView.setLoadState(LoadState.SUCCESS);
        titleBar.setVisibility(View.VISIBLE);
        loginTextView.setVisibility(View.GONE);
        loginDescTextView.setVisibility(View.GONE);
        ArrayList datas = new ArrayList<>();
        datas.add(new EwExchangeHeaderViewHolder.HeaderItem());
        datas.add(new EwExchangeInputViewHolder.InputItem());
        if (!result.getServiceList().isEmpty()) {
            datas.addAll(result.getServiceList());
            datas.add(new EwExchangeEndViewHolder.EndItem());
        }
        adapter.setItems(datas);
        adapter.notifyDataSetChanged();
        HashMap<String, String> params = new HashMap<>();
        params.put("is_login", "1");
        VivoDataReportUtils.reportEvent(2, "167|001|55|077", params);
    }

    @Override
    public final void showLoadFailed() {
        // The login texts are hidden so that only the retry view shows; toolbar visibility is left
        // as it was.
        loadView.setLoadState(LoadState.FAILED);
        loginTextView.setVisibility(View.GONE);
        loginDescTextView.setVisibility(View.GONE);
    }

    @Override
    public final void showLoggedOut() {
        // Logged-out result: the login prompt is shown, the list holds only the header and input
        // rows, and the exposure event is reported with is_login "0".
        loginTextView.setVisibility(View.VISIBLE);
        loginDescTextView.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        loadView.setLoadState(LoadState.SUCCESS);
        ArrayList datas = new ArrayList<>();
        datas.add(new EwExchangeHeaderViewHolder.HeaderItem());
        datas.add(new EwExchangeInputViewHolder.InputItem());
        adapter.setItems(datas);
        adapter.notifyDataSetChanged();
        HashMap<String, String> params = new HashMap<>();
        params.put("is_login", "0");
        VivoDataReportUtils.reportEvent(2, "167|001|55|077", params);
    }

    @Override
    public final void onExchangeSuccess(ExchangeCodeResult result) {
        // Sent before the item check, so receivers hear about every success, even one that shows
        // no dialog.
        Intent intent = new Intent("com.vivo.space.action.BRANOTRO_BUY_GET_SERVICE_SUCCESS");
        LocalBroadcastManager.getInstance(self).sendBroadcast(intent);
        if (result.getServiceItems() == null || result.getServiceItems().isEmpty()) {
            return;
        }

        // Inflated once and reused on later successes.
        if (successDialogView == null) {
            successDialogView = (BranotroGetSuccessDialogView) inflater.inflate(com.vivo.space.branotro.R.layout.space_branotro_get_success_dialog_view, null);
        }
        ArrayList<ServiceInfo2> datas = new ArrayList<>();
        // Null items are skipped. So is any item whose type does not parse as an int: for example
        // "abc" is logged and skipped, while "2" is kept.
        for (ExchangeCodeResult.ExchangeCodeItem item : result.getServiceItems()) {
            if (item == null) {
                continue;
            }
            int type = 0;
            try {
                type = Integer.parseInt(item.getType());
            } catch (Exception e) {
                AppLogger.logError("EwExchangeCodeActivity", "showOneKeyGetSuccessDialog", e);
                continue;
            }
            // String.valueOf turns a null service name into the text "null".
            datas.add(new ServiceInfo2(String.valueOf(item.getServiceName()), item.getDescription(), "", "", 0, ""));
        }
        successDialogView.setServiceInfoList(datas);
        // The dialog and its dismiss listener are set up only once; later calls just refresh the
        // view's list.
        if (successDialog == null) {
            successDialog = new ConfirmDialog(self, successDialogView);
            successDialogView.setDismissListener(new MultiInterfaceListener(successDialog));
        }
        // A dialog that is already showing keeps showing and displays the updated list.
        if (!successDialog.isShowing()) {
            successDialog.show();
        }
    }

    @Override
    public final void submitExchangeCode(String sn, String type) {
        // Relies on the presenter created in onCreate.
        exchangeCodePresenter.exchange(sn, type);
    }
}
