/*
 * Fetches the user's role record (level, high-end model flag, game VIP value) over the network,
 * caches it in one shared instance and answers tier checks from it. getUserRoleInfoAsync and
 * preloadUserRoleInfo start requestUserRoleInfo. Its observer stores the role on the main thread
 * and then calls notifyRoleResult, both on completion and on error. The tier checks read the
 * cache; when it is empty they start a fetch and answer false for now, so a correct answer comes
 * only on a later call.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.fenlalin.manualcheck.ManualCheckHost;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.service.apiservice.CtsNetService;
import com.vivo.space.service.jsonparser.data.serverbean.UserRoleBean;

import account2.UserInfoManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import mainthread.MainScheduler;
import app.obveto.NetRequestUtils;
import network.retrofit.RetrofitClients;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public final class CtsUserRoleHelper {
    private static final ResettableLazy<CtsUserRoleHelper> sInstance = new ResettableLazy<CtsUserRoleHelper>() {
        @Override // com.vivo.space.lib.utils.ResettableLazy
        protected final CtsUserRoleHelper create() {
            return new CtsUserRoleHelper(0);
        }
    };
    /**
     * Filled in onSubscribe; dispose() sets it to null, and after that new subscriptions are not
     * stored.
     */
    private io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
    /**
     * Set by getUserRoleInfoAsync; notifyRoleResult casts it, so it must be a ControllerHolder.
     */
    private UserRoleCallback callback = null;
    /**
     * Null until a response carrying data arrives, and again after clearRole.
     */
    private UserRoleBean.RoleInfo userRole = null;
    private ManualCheckHost manualCheckHost = null;

    public interface UserRoleCallback {
    }

    CtsUserRoleHelper(int unused) {
        this();
    }

    /**
     * True when no role is cached; it then starts a fetch, and because it passes null it replaces
     * any stored callback.
     */
    private boolean checkRoleMissing() {
        if (this.userRole != null) {
            return false;
        }
        getUserRoleInfoAsync(null);
        LogUtils.debug("CtsUserRoleQueryHelper", "checkIsNull true");
        return true;
    }

    /**
     * Runs after each finished request, whether or not a role arrived: it calls connectToPeople on
     * the activity reached through the callback's controller, and refreshOnResume on the
     * ManualCheckHost's target.
     */
    private void notifyRoleResult() {
        UserRoleCallback userRoleCallback = this.callback;
        if (userRoleCallback != null) {
            ((CustomServiceActivity) CtsDataDealer.getContext(((ControllerHolder) userRoleCallback).controller)).connectToPeople(null, "", false, false, false, "8");
        }
        ManualCheckHost manualCheckHost = this.manualCheckHost;
        if (manualCheckHost != null) {
            CustomServiceActivity.refreshOnResume((CustomServiceActivity) manualCheckHost.target);
        }
    }

    public static CtsUserRoleHelper getInstance() {
        return sInstance.get();
    }

    private void requestUserRoleInfo() {
        LogUtils.debug("CtsUserRoleQueryHelper", "requestUserRoleInfo start");
        // appCode comes from CtsConfig when it is initialised, otherwise it falls back to
        // "paradise".
        HashMap<String, String> commonParams = NetRequestUtils.getCommonParams(BaseApplication.getInstance());
        CtsConfig config = CtsConfig.INSTANCE;
        commonParams.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
        // Work runs on the io scheduler; results arrive on the main thread, so userRole is written
        // there.
        RetrofitClients.custRetrofit.create(CtsNetService.class).queryUserRole(commonParams).subscribeOn(Schedulers.io()).observeOn(MainScheduler.get()).subscribe(new Observer<UserRoleBean>() {
            @Override // io.reactivex.Observer
            public final void onComplete() {
                LogUtils.debug("CtsUserRoleQueryHelper", "queryUserRole onComplete");
                CtsUserRoleHelper.this.notifyRoleResult();
            }

            @Override // io.reactivex.Observer
            public final void onError(Throwable th) {
                LogUtils.errorWithThrowable("CtsUserRoleQueryHelper", "queryUserRole onError: ", th);
                CtsUserRoleHelper.this.notifyRoleResult();
            }

            @Override // io.reactivex.Observer
            public final void onNext(UserRoleBean userRoleBean) {
                // A null bean or null data keeps the previous role unchanged.
                if (userRoleBean == null) {
                    LogUtils.error("CtsUserRoleQueryHelper", "queryUserRole has no data");
                    return;
                }
                LogUtils.debug("CtsUserRoleQueryHelper", "queryUserRole code = " + userRoleBean.getCode());
                if (userRoleBean.getData() == null) {
                    return;
                }
                CtsUserRoleHelper.this.userRole = userRoleBean.getData();
            }

            @Override // io.reactivex.Observer
            public final void onSubscribe(Disposable disposable) {
                // After dispose() there is no live container, so nothing is tracked.
                if (CtsUserRoleHelper.this.disposables == null || CtsUserRoleHelper.this.disposables.isDisposed()) {
                    return;
                }
                CtsUserRoleHelper.this.disposables.b(disposable);
            }
        });
    }

    public final void clearRole() {
        this.userRole = null;
    }

    public final UserRoleBean.RoleInfo getUserRole() {
        return this.userRole;
    }

    /**
     * Answers at once when a0_2.a() is false or a role is cached; otherwise the callback is
     * notified after the request ends.
     */
    public final void getUserRoleInfoAsync(UserRoleCallback userRoleCallback) {
        this.callback = userRoleCallback;
        if (!com.vivo.push.a0_2.a()) {
            notifyRoleResult();
            LogUtils.debug("CtsUserRoleQueryHelper", "getUserRoleInfoAsync check no login");
        } else if (this.userRole != null) {
            notifyRoleResult();
            LogUtils.debug("CtsUserRoleQueryHelper", "getUserRoleInfoAsync already has value");
        } else {
            requestUserRoleInfo();
        }
    }

    /**
     * Returns null until a role arrives; a null result also starts a fetch.
     */
    public final UserRoleBean.RoleInfo getUserRoleSync() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("CtsUserRoleQueryHelper", new StringBuilder("getUserRoleInfoSync "), this.userRole != null);
        checkRoleMissing();
        return this.userRole;
    }

    /**
     * Needs isGoldAbove and a server level not exactly 3: level 4 gives true, level 3 gives false,
     * and server level 2 with raw level 5 gives true.
     */
    public final boolean isGoldCustomer() {
        if (isGoldAbove() && this.userRole.getLevel() != 3) {
            return true;
        }
        return false;
    }

    /**
     * False with no cached role; otherwise true if the server level or the UserInfoManager raw
     * level is 3 or more, so server 2 with raw 3 gives true.
     */
    public final boolean isGoldAbove() {
        if (checkRoleMissing()) {
            LogUtils.error("CtsUserRoleQueryHelper", "isGoldAbove response error");
            return false;
        }
        int rawLevel = UserInfoManager.getInstance().getRawLevel();
        LogUtils.debug("CtsUserRoleQueryHelper", "isGoldAbove level = " + this.userRole.getLevel());
        if (this.userRole.getLevel() < 3 && rawLevel < 3) {
            return false;
        }
        return true;
    }

    /**
     * True only with a cached role whose high-end flag is exactly 1.
     */
    public final boolean isHighModel() {
        if (checkRoleMissing()) {
            LogUtils.error("CtsUserRoleQueryHelper", "isHighModel response error");
            return false;
        } else if (1 == this.userRole.getHighEndModel()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Being high-end or gold-above is enough; otherwise a cached role needs a game VIP value of 8
     * or more (8 gives true, 7 false).
     */
    public final boolean isTopCustomer() {
        boolean isHighModel = isHighModel();
        boolean isTop = true;
        if (!isHighModel && !isGoldAbove()) {
            if (checkRoleMissing()) {
                LogUtils.error("CtsUserRoleQueryHelper", "isGameVip response error");
                isTop = false;
            } else if (this.userRole.getGameVip() < 8) {
                isTop = false;
            }
        }
        androidx.fragment.app.x_2.c("isTopCustomer isHigh = ", "CtsUserRoleQueryHelper", isTop);
        return isTop;
    }

    /**
     * Calls d() on the container and drops it; no new one is made.
     */
    public final void dispose() {
        io.reactivex.disposables.a_2 compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.d();
            this.disposables = null;
        }
    }

    /**
     * Requests even when a role is cached, and returns without notifying when a0_2.a() is false;
     * with the callback cleared, only the host is notified.
     */
    public final void preloadUserRoleInfo(ManualCheckHost manualCheckHost) {
        this.callback = null;
        this.manualCheckHost = manualCheckHost;
        if (!com.vivo.push.a0_2.a()) {
            LogUtils.debug("CtsUserRoleQueryHelper", "preloadUserRoleInfo check no login");
            return;
        }
        LogUtils.debug("CtsUserRoleQueryHelper", "preloadUserRoleInfo request");
        requestUserRoleInfo();
    }

    public final void clearManualCheckHost() {
        this.manualCheckHost = null;
    }

    private CtsUserRoleHelper() {
    }
}
