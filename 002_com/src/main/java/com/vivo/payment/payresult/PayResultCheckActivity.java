/*
 * Polls the shop server for the payment result of one merchant order and reports that result to
 * PayManager. onCreate reads the order number, sets up the checking view and calls
 * requestPayResult. That method looks up the order's PayCallback and sends its merchant name and
 * trade order number through CashierService, working on the io scheduler and observing on the main
 * thread. A confirmed success reports 0 and closes the page. A response with no data or an
 * unconfirmed status goes through scheduleRetryOrFail, which repeats the request via
 * RetryPayResultTask, while a network error shows the failure layout at once. From that layout, or
 * from a back press, the user leaves with a failure code.
 */
package com.vivo.payment.payresult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.payment.PaymentBaseActivity;
import com.vivo.payment.R;
import com.vivo.payment.cashier.CashierService;
import com.vivo.payment.network.PayRetrofitManager;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import app.logging.PayCallback;
import app.logging.PayManager;

import io.reactivex.Observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pay.result.PayResultRequest;

import app.device.StatusBarUtils;

import io.reactivex.schedulers.Schedulers;
import mainthread.MainScheduler;

public class PayResultCheckActivity extends PaymentBaseActivity {
    private static final String TAG = "PayResultCheckActivity";

    private View checkLayout;
    private SpaceVProgressBar loadingView;
    private View failLayout;
    private TextView failOrder;
    private TextView failKefu;

    /**
     * Holds every request subscription so that onDestroy can cancel them; it is null after
     * onDestroy, and onSubscribe checks for that.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Decremented on each check in scheduleRetryOrFail, which compares the old value: starting
     * from 3 the checks see 3, 2 and 1, so up to three retries run (four requests in all) before
     * the failure layout appears.
     */
    private int retryCount = 3;
    private String merchantOrderNo;

    private void requestPayResult() {
        PayCallback payCallback = PayManager.getInstance().getOrderInfo(merchantOrderNo);
        // Without order info there is nothing to query, so the failure layout is shown and no
        // retry is made.
        if (payCallback == null) {
            LogUtils.debug(TAG, "requestPayResult() VivoOrderInfo is null");
            showFailState();
            return;
        }

        String merchantName = payCallback.getMerchantName();
        String tradeOrderNo = payCallback.getTradeOrderNo();
        PayResultRequest payResultRequest = new PayResultRequest(merchantName, tradeOrderNo);
        PayRetrofitManager.getShopRetrofit()
                .create(CashierService.class)
                .requestPayResult(payResultRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<PayResultResponseBean>() {

                    @Override
                    public void onComplete() {
                        LogUtils.info(TAG, "onComplete()");
                    }

                    // A network error goes straight to the failure layout; unlike an empty or
                    // unconfirmed response, it is not retried.
                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.errorWithThrowable(TAG, "onError() Throwable", throwable);
                        showFailStateOnError(PayResultCheckActivity.this);
                    }

                    @Override
                    public void onNext(PayResultResponseBean response) {
                        LogUtils.debug(TAG, "onNext() PayResultResponseBean=" + response.toString());
                        PayResultResponseBean.PayResultDataBean dataBean = response.getData();
                        // A response with no data block counts as not yet confirmed and uses up
                        // one retry.
                        if (dataBean == null) {
                            scheduleRetryOrFail(PayResultCheckActivity.this);
                            return;
                        }

                        PayResultResponseBean.PayResultDataBean payData = response.getData();
                        // Success needs both the business code "S" and the trade status "success";
                        // anything else is retried until the count runs out.
                        if ("S".equals(response.getBizCode())
                                && "success".equals(payData.getTradeStatus())) {
                            PayManager.getInstance().notifyPayResult(0L, getMerchantOrderNo(PayResultCheckActivity.this), true);
                            // Passing zero for both animations closes the page with no transition
                            // once success has been reported.
                            PayResultCheckActivity.this.overridePendingTransition(0,0);
                            finish();
                        } else {
                            scheduleRetryOrFail(PayResultCheckActivity.this);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.debug(TAG, "onSubscribe() disposable=" + d.toString());
                        // A subscription made after onDestroy has disposed or nulled the container
                        // is not kept.
                        if (getCompositeDisposable(PayResultCheckActivity.this) != null
                                && !getCompositeDisposable(PayResultCheckActivity.this).isDisposed()) {
                            getCompositeDisposable(PayResultCheckActivity.this).add(d);
                        }
                    }
                });
    }

    /**
     * Can run more than once; each call replaces the listeners on both failure actions.
     */
    private void showFailState() {
        checkLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);

        failOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1002 marks leaving from the failure layout; finish() comes only after the
                // report.
                PayManager.getInstance().notifyPayResult(-1002L, getMerchantOrderNo(PayResultCheckActivity.this), false);

                PayResultCheckActivity.this.finish();
            }
        });

        failKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    // Uri.encode escapes the order number, so characters such as & or = cannot
                    // break the query; if parseUri throws, intent stays null and nothing is
                    // started.
                    intent = Intent.parseUri(String.format("space://app.example/customservice?bizType=104&bizId=%1$s&bizScene=1&bizSource=1&bizKey=1&bizKeyState=0", Uri.encode(getMerchantOrderNo(PayResultCheckActivity.this))), Intent.URI_INTENT_SCHEME);
                    intent.setPackage("com.vivo.space");
                    // The package limits which app resolves the intent, and the flags let it start
                    // from this context and clear activities above the target.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception ex) {
                    LogUtils.errorWithThrowable(PayResultCheckActivity.TAG, "ex", ex);
                }
                if (intent != null) {
                    PayResultCheckActivity.this.startActivity(intent);
                }
            }
        });

    }

    @Override
    public final void onBackPressed() {
        // The cancel code -1001 is reported before super.onBackPressed() closes the activity.
        PayManager.getInstance().notifyPayResult(-1001L, merchantOrderNo, false);
        super.onBackPressed();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_payment_activity_result_check_layout);

        compositeDisposable = new CompositeDisposable();

        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);

        SpaceVToolbar titleBar = findViewById(R.id.simple_title_bar);
        titleBar.setNavigationClickListener(new FinishClickListener(this));

        checkLayout = findViewById(R.id.check_layout);
        // Starting state: the checking view and spinner are shown, and the failure layout stays
        // hidden until showFailState.
        checkLayout.setVisibility(View.VISIBLE);
        loadingView = findViewById(R.id.result_check_loading_view);
        loadingView.setVisibility(View.VISIBLE);
        failLayout = findViewById(R.id.fail_layout);
        failLayout.setVisibility(View.GONE);

        failOrder = findViewById(R.id.fail_order);
        failKefu = findViewById(R.id.fail_kefu);

        Intent intent = this.getIntent();
        if (intent != null) {
            merchantOrderNo = intent.getStringExtra("key_merchant_order_no");
        } else {
            LogUtils.warn(TAG, "result check order err, no intent.");
        }

        // A missing or empty order number reports -1005 with an empty order string and finishes
        // the activity.
        if (TextUtils.isEmpty(merchantOrderNo)) {
            LogUtils.error(TAG, "result check order err, no merchantOrderNo.");
            PayManager.getInstance().notifyPayResult(-1005L,
                    "", false);
            finish();
        }

        requestPayResult();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Disposing cancels any request still in flight, so its callbacks no longer reach this
        // activity; nulling the field lets onSubscribe skip later subscriptions.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * These static helpers let the anonymous observer and RetryPayResultTask reach private state
     * through a plain activity argument.
     */
    static CompositeDisposable getCompositeDisposable(PayResultCheckActivity activity) {
        return activity.compositeDisposable;
    }

    static String getMerchantOrderNo(PayResultCheckActivity activity) {
        return activity.merchantOrderNo;
    }

    static void retryRequestPayResult(PayResultCheckActivity activity) {
        activity.requestPayResult();
    }

    static void showFailStateOnError(PayResultCheckActivity activity) {
        activity.showFailState();
    }

    static void scheduleRetryOrFail(PayResultCheckActivity activity) {
        // The retry is also skipped once the activity is finishing, which leads to the failure
        // layout; otherwise RetryPayResultTask runs after 3000 ms on the main looper.
        if (activity.retryCount-- > 0 && !activity.isFinishing()) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(new RetryPayResultTask(activity), 3000);
        } else {
            activity.showFailState();
        }
    }
}
