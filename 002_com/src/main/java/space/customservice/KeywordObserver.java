/*
 * Receives the keyword-suggestion response that KeywordPresenter.queryKeywords requested and
 * routes it by its code. Normal codes reach the presenter's KeywordView through the bridge. Codes
 * 600 and 601 instead start a login step, end any manual service in progress and post a
 * PositionEvent carrying the code. The subscription and any login handle are stored in the shared
 * KeywordSession for later release.
 */
package space.customservice;

import androidx.annotation.NonNull;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.utils.CtsEndPeopleUtil;

import app.service.event.PositionEvent;
import org.greenrobot.eventbus.EventBus;

import account2.LoginHelper;

import app.service2.StringListResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 关键字推荐
 *
 */
final class KeywordObserver implements Observer<StringListResponse> {
    final KeywordSession model;
    final KeywordBridge view;
    final CustomServiceActivity activity;

    KeywordObserver(KeywordSession keywordModel, KeywordBridge keywordView,
                    CustomServiceActivity customServiceActivity) {
        this.model = keywordModel;
        this.view = keywordView;
        this.activity = customServiceActivity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        LogUtils.debug("KeyWordModel", "KeywordsAssociationBean() onError" + throwable.getMessage());
    }

    @Override
    public final void onNext(@NonNull StringListResponse stringListRsp) {
        LogUtils.debug("KeyWordModel", "KeywordsAssociationBean() onSuccess");
        KeywordBridge view = this.view;
        if (stringListRsp != null) {
            // Any code other than 600 or 601 counts as a result: code 200, for example, reaches
            // showKeywords, while 601 takes the login branch.
            if (stringListRsp.getCode() != 600 && stringListRsp.getCode() != 601) {
                // The cast relies on the bridge being the KeywordViewBridge built in
                // queryKeywords; the null check drops the result when the presenter has no
                // attached view.
                KeywordPresenter presenter = ((KeywordViewBridge) view).presenter;
                if (KeywordPresenter.getView(presenter) != null) {
                    KeywordPresenter.getView(presenter).showKeywords(stringListRsp);
                }
            } else {
                if (stringListRsp.getCode() == 600) {
                    LoginHelper.getInstance().runWithoutTag(this.activity, activity, "");
                } else if (stringListRsp.getCode() == 601) {
                    LoginHelper instance = LoginHelper.getInstance();
                    CustomServiceActivity customServiceActivity = this.activity;
                    // The handle is saved in the session so that ActivityExitCallback or
                    // KeywordSession.dispose can remove this callback later.
                    UnRegisterble registerble = instance.registerLoginCallback(customServiceActivity, false, new ActivityExitCallback(this, customServiceActivity));
                    KeywordSession.setUnregisterable(model, registerble);
                }
                // Runs for both 600 and 601, after the login step has started.
                if (CtsMessageManager.getInstance().isInService()) {
                    CtsEndPeopleUtil.endManualService(null, true);
                }
                // Subscribers get the raw response code through the event's position field.
                PositionEvent keywordEvent = new PositionEvent();
                keywordEvent.setPosition(stringListRsp.getCode());
                EventBus.getDefault().post(keywordEvent);
            }
        } else {
            LogUtils.debug("KeyWordModel", "KeywordsAssociationBean() responseError");
        }
    }

    @Override
    public final void onSubscribe(@NonNull Disposable disposable) {
        LogUtils.debug("KeyWordModel", "KeywordsAssociationBean() onSubscribe");
        // Adding the subscription to the session lets KeywordSession.dispose cancel the request.
        if (!KeywordSession.getDisposables(model).isDisposed()) {
            KeywordSession.getDisposables(model).add(disposable);
        }
    }
}
