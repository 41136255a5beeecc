/*
 * Asks the cashier service whether a credit extension has finished and reports the outcome over
 * EventBus. It posts LOADING before the request, then SUCCESS or FAILED. On a successful answer
 * that carries data it also posts an ExtendCreditStatusEvent with the status, the retry time and
 * the countdown flag. The request runs on the IO scheduler and its callbacks on the main
 * scheduler. Each subscription joins a CompositeDisposable, so dispose() cancels requests that are
 * still pending.
 */
package credit;

import android.widget.Toast;

import app.logging.PayCallback;
import app.data3.UserAdInfo;

import com.vivo.payment.PaymentBaseActivity;
import com.vivo.payment.R;
import com.vivo.payment.cashier.CashierService;
import com.vivo.payment.network.PayRetrofitManager;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;

import event.ExtendCreditStatusEvent;
import event.LoadStateEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import route.RouterHelper;

import ioscheduler.IoScheduler;
import mainthread.MainScheduler;

/**
 * 用户扩额帮助类
 */
public final class CreditExtendHelper {
    private PaymentBaseActivity activity;
    /**
     * Collects each request's Disposable in onSubscribe; once it is disposed, new subscriptions
     * are no longer added to it.
     */
    private CompositeDisposable disposables;

    public CreditExtendHelper(PaymentBaseActivity activity) {
        this.activity = activity;
        this.disposables = new CompositeDisposable();
    }

    public final void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    // <<-- 以下是开元部分 -->>

    /**
     * 请求开元结果
     * showCountDown 表示成功调用后开始进行下一次扩额结果的倒计时
     */
    public final void requestExtendCreditResult(final boolean showCountDown, final PayCallback cb) {
        LogUtils.debug("SytaNiaExtendCreditHelper", "requestExtendCreditResult() showCountDown=" + showCountDown);

        String message = activity.getResources().getString(R.string.space_payment_vivoshop_loading_vivo_credit);
        LoadStateEvent loadEvent = new LoadStateEvent(LoadState.LOADING);
        loadEvent.setMessage(message);
        // LOADING is posted before the network call is built, so listeners show the loading
        // message for the whole request.
        EventBus.getDefault().post(loadEvent);

        // 扩额
        CashierService cashierService = PayRetrofitManager.getVivoPayRetrofit().create(CashierService.class);
        UserAdInfo userAdInfo = new UserAdInfo();

        // The user-info service is looked up through the router on every call, and the avatar URL
        // is what gets sent as the open id; without the service an empty string is sent.
        UserInfoRouterService userInfoService = (UserInfoRouterService) RouterHelper.getService("/component/user_info_manager");
        String icon;
        if (userInfoService != null) {
            icon = userInfoService.getAvatarUrl();
        } else {
            LogUtils.info("NetUtils", "userInfo is null");
            icon = "";
        }
        userAdInfo.setOpenId(icon);
        if (cb != null) {
            userAdInfo.setAdSpace(cb.getAdSpace());
        }

        cashierService
                .requestCreditResult(userAdInfo)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe(new Observer<CreditResponse>() {
                    private boolean failed;

                    @Override
                    public void onNext(CreditResponse response) {
                        // Only a non-null response whose bizCode is exactly "S" counts as success;
                        // a null response or any other code takes the failure branch.
                        if (response != null
                                && "S".equals(response.getBizCode())) {
                            // 扩额成功()
                            if (response.getData() != null) {
                                // Fallback for a bad retryTime: null or "abc" makes parseInt throw
                                // and 3 is kept, while "5" gives 5.
                                int retryTime = 3;// 默认3
                                try {
                                    retryTime = Integer.parseInt(response.getRetryTime());
                                } catch (Exception ignored) {
                                }
                                String status = response.getData().getStatus();
                                ExtendCreditStatusEvent countDownEvent = new ExtendCreditStatusEvent(status, retryTime, showCountDown);
                                EventBus.getDefault().post(countDownEvent);
                            }
                            // SUCCESS is posted even when data is null; onComplete then posts
                            // SUCCESS again, because failed stays false.
                            EventBus.getDefault().post(new LoadStateEvent(LoadState.SUCCESS));
                        } else {// 扩额失败()
                            failed = true;
                            EventBus.getDefault().post(new LoadStateEvent(LoadState.FAILED));
                            if (response != null) {
                                // The server's bizMsg is shown as a long toast; a null response
                                // shows no toast.
                                Toast.makeText(activity, response.getBizMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only post FAILED with no toast, and onComplete does not follow
                        // onError.
                        EventBus.getDefault().post(new LoadStateEvent(LoadState.FAILED));
                    }

                    @Override
                    public void onComplete() {
                        // Posted when the stream ends without error, unless onNext already
                        // posted FAILED.
                        if (!failed) {
                            EventBus.getDefault().post(new LoadStateEvent(LoadState.SUCCESS));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // A subscription that arrives after dispose() is not tracked, so this
                        // helper cannot cancel it.
                        if (disposables != null
                                && !disposables.isDisposed()) {
                            disposables.add(d);
                        }
                    }
                });
    }
}
