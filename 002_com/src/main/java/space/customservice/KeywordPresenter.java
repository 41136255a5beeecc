/*
 * Sends keyword-suggestion requests for the customer-service screen and owns the KeywordSession
 * that tracks them. queryKeywords subscribes a KeywordObserver, which reads the view back through
 * getView; destroy releases the session.
 */
package space.customservice;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.apiservice.CtsNetService;
import com.vivo.space.service.customservice.CustomServiceActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.obveto.NetRequestUtils;
import network.retrofit.RetrofitClients;
import service.support.CustomServiceHolder;
import io.reactivex.schedulers.Schedulers;
import mainthread.MainScheduler;

public final class KeywordPresenter extends CustomServiceHolder<KeywordView> {
    private KeywordSession session = new KeywordSession();

    /**
     * Exposes the inherited activity field, which holds the attached KeywordView, to classes in
     * this package.
     */
    static KeywordView getView(KeywordPresenter presenter) {
        return presenter.activity;
    }

    public final void destroy() {
        // The null check makes a repeated destroy call do nothing.
        if (session != null) {
            session.dispose();
            session = null;
        }
    }

    public final void queryKeywords(CustomServiceActivity customServiceActivity, String keyword) {
        KeywordSession keywordModel = this.session;
        KeywordViewBridge viewProxy = new KeywordViewBridge(this);
        // Null or empty input returns here, before any request is sent.
        if (TextUtils.isEmpty(keyword)) {
            LogUtils.debug("KeyWordModel", "user input is Empty");
            return;
        }
        HashMap<String, String> params = NetRequestUtils.getCommonParams(customServiceActivity);
        // Fixed fields appCode and top (5) go alongside the user's text, sent as input.
        params.put("appCode", "paradise");
        params.put("input", keyword);
        params.put("top", "5");
        // The request runs on the io scheduler, and results arrive on MainScheduler.get().
        RetrofitClients.custRetrofit.create(CtsNetService.class).reqCtsQuestions(params)
                .debounce(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(MainScheduler.get())
                .subscribe(new KeywordObserver(keywordModel, viewProxy, customServiceActivity));
    }
}
