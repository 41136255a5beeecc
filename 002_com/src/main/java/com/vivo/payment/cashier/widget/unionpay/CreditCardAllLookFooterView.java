/*
 * A footer row that, when tapped, opens a dialog listing every card option from a cached or
 * freshly requested response. On click it either shows the dialog at once from cached data, or
 * switches to a loading state and posts a request event on the EventBus. A later FaceResultEvent
 * ends the loading state, caches the response and shows the dialog. Before showing, each entry is
 * marked checked against the current selection, and one matching bank entry is moved to the front.
 * EventBus registration follows window attach and detach, and the background color follows night
 * mode.
 */
package com.vivo.payment.cashier.widget.unionpay;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.LogPrinter;

import com.vivo.payment.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.logging.PayManager;

import cashier.credit.CreditCardAllDialog;
import cashier.credit.CreditCardPayDataProcessor;

import creditpay.CreditCardAllResponse;

import event.RequestAllCreditCardEvent;
import event.DataEvent;
import event.FaceResultEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

import app.garlevex.GarleVexHelper;

import payment.bean.SubWay;

import org.greenrobot.eventbus.ThreadMode;

import app.stats.VivoDataReportUtils;

/**
 * description：查看全部数字信用卡的尾部 View
 */
public class CreditCardAllLookFooterView extends RelativeLayout {

    private final static String TAG = "LookAllCreditCardFooterView";

    private TextView lookTextView;
    private ImageView arrowView;
    private SpaceVProgressBar loadingView;

    /**
     * Cached response. While it or its data is null, a click requests fresh data instead of
     * opening the dialog; it is filled by setAllCreditCardData or a FaceResultEvent.
     */
    private CreditCardAllResponse allCreditCardData;
    private SubWay currentSubWay; // 选中的数字信用卡
    /**
     * Passed to bindSubWayName for every list entry before display; set only through
     * setCurrentSubWayName.
     */
    private String currentSubWayName;

    /**
     * Created on the first successful show and reused after that, so later shows rebind data into
     * the same dialog.
     */
    private CreditCardAllDialog dialog;

    /**
     * Recreated on each attach and disposed on detach.
     */
    private CompositeDisposable disposables;
    /**
     * Keeps EventBus register and unregister to at most one call each per attach/detach cycle.
     */
    private boolean isRegistered;

    public static final int DEFAULT_VALUE = 0;

    public CreditCardAllLookFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CreditCardAllLookFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for building the dialog later in showAllCreditCardDialog.
        this.context = context;
    }

    private Context context;

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        lookTextView = findViewById(R.id.credit_card_footer_look_tv);
        arrowView = findViewById(R.id.credit_card_footer_right_arrow);
        loadingView = findViewById(R.id.credit_card_footer_loading_view);
        // The whole footer is the click target; setLoadingState disables it while a request is
        // pending, so repeated taps do not post more requests.
        setOnClickListener(onClickListener);
        // Night mode picks the dark color, otherwise the light one; onConfigurationChanged repeats
        // the same choice so the background tracks theme switches.
        int bgColor = LibExtendHelper.isContextNightMode(getContext())
                ? com.vivo.space.lib.R.color.color_282828 : com.vivo.space.lib.R.color.color_fdfdfd;
        setBackgroundColor(getContext().getResources().getColor(bgColor));
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int bgColor = LibExtendHelper.isContextNightMode(getContext())
                ? com.vivo.space.lib.R.color.color_282828 : com.vivo.space.lib.R.color.color_fdfdfd;
        setBackgroundColor(getContext().getResources().getColor(bgColor));
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh container each attach, because a disposed CompositeDisposable cannot be reused.
        disposables = new CompositeDisposable();

        if (!isRegistered) {
            EventBus.getDefault().register(this);
            isRegistered = true;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null) {
            disposables.dispose();
        }
        if (isRegistered) {
            EventBus.getDefault().unregister(this);
            isRegistered = false;
        }
    }

    /**
     * Runs on the main thread and only updates the selection that the click handler and
     * setCheckStatus read; an already open dialog is not touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataEvent event) {
        LogUtils.info(TAG, "onMessageEvent() AllCreditCardDialogSelectEvent");
        // 更新查看全部信用卡的选择
        currentSubWay = event.getData();
    }

    /**
     * Answer to the request posted on click: ends the loading state, caches the response so later
     * clicks skip the request, and passes the event's status as the bank code to move to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FaceResultEvent event) {
        LogUtils.info(TAG, "onMessageEvent() AllCreditCardDialogShowEvent");
        setLoadingState(false);
        allCreditCardData = event.getResult();
        showAllCreditCardDialog(allCreditCardData, event.getStatus());
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Reported before either branch, so clicks that trigger a request are counted too.
            reportAllCreditCardBtnClick();
            // Example: the first click with nothing cached shows the spinner and posts the
            // request; the dialog opens only when a FaceResultEvent arrives.
            if (allCreditCardData == null || allCreditCardData.getData() == null) {
                LogUtils.info(TAG, "need request all credit card");
                setLoadingState(true);
                EventBus.getDefault().post(new RequestAllCreditCardEvent());
            } else {
                // With no selection the empty bank code makes moveSelectSubWayToTop return without
                // reordering.
                String bankCode = currentSubWay != null ? currentSubWay.getBankCode() : "";
                showAllCreditCardDialog(allCreditCardData, bankCode);
            }
        }
    };

    /**
     * Sends a trace event whose parameters are the order id from the report params and the pay
     * order id.
     */
    private void reportAllCreditCardBtnClick() {
        HashMap map = new HashMap();
        map.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
        map.put("pay_orderid", GarleVexHelper.getOrderId());
        LogUtils.debug(TAG, "reportAllCreditCardBtnClick() map=" + map);
        VivoDataReportUtils.reportTraceEventWithPierce("021|027|01|077", 2, map, null, true);

    }

    private void showAllCreditCardDialog(CreditCardAllResponse response, String status) {
        LogUtils.info(TAG, "showAllCreditCardDialog() hashCode=" + hashCode());

        // The dialog appears only when data is present and the business code is "S"; any other
        // code returns silently.
        if (response != null && response.getData() != null) {
            if ("S".equals(response.getBizCode())) {
                if (dialog == null) {
                    dialog = new CreditCardAllDialog(context);
                }
                LogUtils.info(TAG, "showAllCreditCardDialog() mCurrentSubWay=" + currentSubWay);
                // The list is changed in place, so check flags and order stay in the cached
                // response and carry into the next show.
                List<SubWay> data = response.getData().getSubWays();

                // 设置选中状态
                setCheckStatus(data, currentSubWay, currentSubWayName);

                // 如果当前支持的数字信用卡的银行中包含此前选中的银行卡，将其移到第一个
                moveSelectSubWayToTop(data, status);

                // Data is bound after reordering, so the dialog lists the moved entry first.
                dialog.bindData5(data);
                dialog.show();
            }
        } else {
            LogUtils.info(TAG, "showAllCreditCardDialog() allCreditCardData is null");
        }
    }

    /**
     * Binds the name to every entry. With no current selection the check flags stay as the
     * response gave them; otherwise exactly the entries that isSameSubWay matches are checked.
     */
    private void setCheckStatus(List<SubWay> data, SubWay curSelectedSubWay, String subWayName) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (SubWay subWay : data) {
            CreditCardPayDataProcessor.bindSubWayName(subWay, subWayName);
            LogUtils.debug(TAG, "setCheckStatus() curSelectedSubWay=" + curSelectedSubWay);
            if (curSelectedSubWay == null) {
                continue;
            }
            if (CreditCardPayDataProcessor.isSameSubWay(subWay, curSelectedSubWay)) {
                subWay.setChecked(true);
            } else {
                subWay.setChecked(false);
            }
        }
    }

    /**
     * Moves the first entry whose bank code equals bankCode and whose satisfy limit is 0 to index
     * 0, keeping the rest in order. Example: codes [A, B, C] with bankCode C and C's limit 0 give
     * [C, A, B]; if C's limit is not 0 nothing moves.
     */
    private void moveSelectSubWayToTop(List<SubWay> data, String bankCode) {
        if (data == null || data.isEmpty() || TextUtils.isEmpty(bankCode)) {
            return;
        }
        int index = -1;
        for (SubWay subWay : data) {
            if (subWay.getBankCode().equals(bankCode) && subWay.getSatisfyLimit() == 0) {
                index = data.indexOf(subWay);
                LogPrinter.logValue(index, "moveSelectSubWayToTop() index=", TAG);
                break;
            }
        }
        if (index != -1) {
            // remove returns the element, which add then reinserts at the front.
            data.add(0, data.remove(index));
        }
    }

    public final void setCurrentSubWayName(String currentSubWayName) {
        this.currentSubWayName = currentSubWayName;
    }

    /**
     * Pre-fills the cache so the first click can open the dialog without a request.
     */
    public final void setAllCreditCardData(CreditCardAllResponse allCreditCardData) {
        this.allCreditCardData = allCreditCardData;
    }

    public final void setCurrentSubWay(SubWay currentSubWay) {
        LogUtils.info(TAG, "setCurrentSubWay() currentSubWay=" + currentSubWay);
        LogUtils.info(TAG, "setCurrentSubWay() hashCode=" + hashCode());
        this.currentSubWay = currentSubWay;
    }

    /**
     * Forwards only once the dialog has been created by a first show.
     */
    public final void notifyDialogConfigurationChanged(Configuration newConfig) {
        if (dialog != null) {
            dialog.onConfigurationChanged(newConfig);
        }
    }

    /**
     * True hides the label and arrow, shows the spinner and disables clicks; false reverses all
     * three. The child views come from onFinishInflate, so it must have run first.
     */
    private void setLoadingState(boolean isLoading) {
        if (isLoading) {
            setEnabled(false);
            lookTextView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            setEnabled(true);
            lookTextView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }
}
