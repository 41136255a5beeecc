/*
 * Handles the response of the return-path query started by FenbeTixManager.queryReturnPath.
 * onSubscribe hands the subscription back to the manager so its onClear can cancel an in-flight
 * request. onNext checks the response, copies each non-empty field into the manager through its
 * static setters and logs the result. When a listener was supplied, it also caches the raw values.
 * onError only resets the stored return path for queries that had a listener.
 */
package app.fenbetix;

import android.text.TextUtils;

import com.vivo.space.component.strategy.ReturnServerBean;
import com.vivo.space.component.strategy.ReturnServerData;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.utils.LiveModuleHelper;
import com.vivo.space.live.utils.LiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * One instance is created per query. The listener is never called here; it only acts as a null or
 * non-null switch for caching and resetting.
 */
final class FenbeTixCallback implements Observer {
    final LiveUtils listener;
    final FenbeTixManager manager;

    FenbeTixCallback(FenbeTixManager fenbeTixManager, LiveUtils liveUtils) {
        this.manager = fenbeTixManager;
        this.listener = liveUtils;
    }


    @Override
    public final void onSubscribe(Disposable disposable) {
        // Storing the subscription in the manager lets FenbeTixManager.onClear dispose it before a
        // response arrives.
        FenbeTixManager.setDisposable(this.manager, disposable);
    }

    @Override
    public final void onNext(Object obj) {
        ReturnServerBean returnServerBean = (ReturnServerBean) obj;
        // Any code other than exactly the string "0", such as "1" or null, counts as a failure and
        // leaves all manager fields unchanged.
        if (returnServerBean == null || !TextUtils.equals(returnServerBean.getCode(), "0") || returnServerBean.getData() == null) {
            LogUtils.error("FenbeTixManager", "accept server error");
            return;
        }
        ReturnServerData data = returnServerBean.getData();
        if (!TextUtils.isEmpty(data.getJumpUrl())) {
            FenbeTixManager.setNextReturnPath(this.manager, data.getJumpUrl().trim());
        }
        if (!TextUtils.isEmpty(data.getModelPageName())) {
            FenbeTixManager.setModelPageName(this.manager, data.getModelPageName());
        }
        if (!TextUtils.isEmpty(data.getIsNoLimit())) {
            FenbeTixManager.setIsNoLimit(this.manager, data.getIsNoLimit());
        }
        if (!TextUtils.isEmpty(data.getTestId())) {
            FenbeTixManager.setTestId(this.manager, data.getTestId());
        }
        StringBuilder sb = new StringBuilder();
        sb.append("queryReturnPath mModelPageName = ");
        sb.append(FenbeTixManager.getModelPageName(this.manager));
        sb.append(" mIsNoLimit = ");
        sb.append(FenbeTixManager.getIsNoLimit(this.manager));
        sb.append(" mNextReturnPath = ");
        sb.append(FenbeTixManager.getNextReturnPath(this.manager));
        sb.append(" mTestId = ");
        sb.append(FenbeTixManager.getTestId(this.manager));
        LogUtils.debug("FenbeTixManager", sb.toString());
        LiveUtils liveUtils2 = this.listener;
        // Only queries started with a listener persist results. checkFenbeTix passes null,
        // so nothing is cached. Cached strings are the raw, untrimmed server values and may be
        // empty.
        if (liveUtils2 != null) {
            if (data != null) {
                CachePreferences.getInstance().putString("returnPathJumpUrl", data.getJumpUrl());
                CachePreferences.getInstance().putString("returnPathModelPageName", data.getModelPageName());
                CachePreferences.getInstance().putString("returnPathIsNoLimit", data.getIsNoLimit());
                CachePreferences.getInstance().putString("returnPathTestId", data.getTestId());
                return;
            }
            LiveModuleHelper.resetReturnPath();
        }
    }

    @Override
    public final void onError(Throwable th) {
        LogUtils.debug("FenbeTixManager", "onError ex = " + th.getMessage());
        // Mirrors the success path: only listener-backed queries clear the stored return path when
        // the request fails.
        if (this.listener != null) {
            LiveModuleHelper.resetReturnPath();
        }
    }

    @Override
    public final void onComplete() {
        LogUtils.debug("FenbeTixManager", "onComplete");
    }
}
