/*
 * Receives the reply to a robot evaluation commit and hands it straight back to the
 * ServiceEvaluationItemView, so all result handling stays in that view.
 */
package com.vivo.space.service.widget.customservice;

import app.service2.StringResponse;
import com.vivo.space.lib.utils.LogUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Only onNext acts: it passes the response to ServiceEvaluationItemView.handleRobotCommitResult. The
 * other callbacks only log.
 */
final class RobotEvaluationCommitObserver implements Observer {
    final ServiceEvaluationItemView view;

    RobotEvaluationCommitObserver(ServiceEvaluationItemView view) {
        this.view = view;
    }

    @Override
    public final void onComplete() {
        LogUtils.i("ServiceEvaluationItemView", "robotCommitUserEval/onComplete: ");
    }

    @Override
    public final void onError(Throwable th) {
        androidx.preference.c_2.d(new StringBuilder("robotCommitUserEval/onError: "), th, "ServiceEvaluationItemView");
    }

    @Override
    public final void onNext(Object obj) {
        // The cast assumes the stream emits StringResponse. Any other type throws
        // ClassCastException here, before the view is called.
        StringResponse response = (StringResponse) obj;
        view.handleRobotCommitResult(response);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        LogUtils.i("ServiceEvaluationItemView", "robotCommitUserEval/onSubscribe: ");
    }
}
