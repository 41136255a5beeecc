/*
 * Handles the server reply to a satisfaction-evaluation commit sent from a
 * ServiceEvaluationItemView. Codes 600 and 601 go through LoginHelper, end any manual service in
 * progress and post a PositionEvent with the code on the EventBus. Code 0 puts the item into its
 * committed display state. Code 20008 shows a fixed failure toast, and any other code shows the
 * server's own message. onComplete, onError and onSubscribe only log under the
 * ServiceEvaluationItemView tag.
 */
package com.vivo.space.service.widget.customservice;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import account2.LoginHelper;
import app.lifecycle.ActivityStack;
import app.service.event.PositionEvent;
import app.service2.StringResponse;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.utils.CtsEndPeopleUtil;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import ui.toast.ToastUtils;

final class EvaluationCommitObserver implements io.reactivex.Observer {

    EvaluationCommitObserver(ServiceEvaluationItemView view, Context context) {
        this.view = view;
        this.context = context;
    }

    final ServiceEvaluationItemView view;
    final Context context;

    @Override
    public final void onComplete() {
        LogUtils.i("ServiceEvaluationItemView", "reqCtsSatisfyCommit/onComplete: ");
    }

    @Override
    public final void onError(Throwable th) {
        androidx.preference.c_2.d(new StringBuilder("reqCtsSatisfyCommit/onError: "), th, "ServiceEvaluationItemView");
    }

    @Override
    public final void onNext(Object obj) {
        StringResponse response = (StringResponse) obj;
        ServiceEvaluationItemView itemView = view;
        EvaluationLoginCallback evaluationLoginCallback;
        Activity activity;
        // 600 calls runWithoutTag with the context. 601 registers an EvaluationLoginCallback
        // instead.
        if (response.getCode() == 600 || response.getCode() == 601) {
            if (response.getCode() == 600) {
                LoginHelper.getInstance().runWithoutTag(context, new Object[]{context, ""});
            } else if (response.getCode() == 601) {
                // The item's own context is used when it is an Activity. Otherwise the top
                // Activity from ActivityStack is used.
                if (itemView.getItemContext() instanceof Activity) {
                    activity = (Activity) itemView.getItemContext();
                } else {
                    activity = ActivityStack.getInstance().getTopActivity();
                }
                evaluationLoginCallback = new EvaluationLoginCallback(this);
                // The handle returned by registerLoginCallback is stored on the item view.
                // EvaluationLoginCallback later passes that handle to removeListener.
                itemView.setUnRegisterable(LoginHelper.getInstance().registerLoginCallback(activity, false, evaluationLoginCallback));
            }
            // For both 600 and 601, an active manual service is ended before the event is posted.
            if (CtsMessageManager.getInstance().isInService()) {
                CtsEndPeopleUtil.endManualService(null, true);
            }
            PositionEvent center = new PositionEvent();
            center.setPosition(response.getCode());
            EventBus.getDefault().post(center);
            // This return keeps codes 600 and 601 out of the result branches below.
            return;
        }
        if (response.getCode() == 0) {
            // On success, the commit button is disabled and the data item's commit status is set
            // to 1 before the listener is told with action 10 and the item.
            itemView.getCommitButton().setEnabled(false);
            itemView.getPeopleEvalItem().setCommitStatus(1);
            if (itemView.getPeopleEvalItem().getGetItemClickListener() != null) {
                itemView.getPeopleEvalItem().getGetItemClickListener().onItemAction(10, "", false, itemView.getPeopleEvalItem());
            }
            // The option and feedback layouts are hidden (8 is View.GONE) and the success text is
            // shown (0 is View.VISIBLE) before onCommitFinished runs.
            ServiceEvaluationItemView.getOptionLayout(itemView).setVisibility(8);
            itemView.getCommitText().setText(itemView.getItemContext().getResources().getString(R.string.space_service_ctservice_feedback_commit_success));
            itemView.getCommitText().setVisibility(0);
            ServiceEvaluationItemView.getFeedbackLayout(itemView).setVisibility(8);
            itemView.onCommitFinished();
        } else if (response.getCode() == 20008) {
            ToastUtils.makeToastFromResource(itemView.getContext(), R.string.space_service_ctservice_feedback_commit_failed, 0).show();
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(itemView.getContext(), response.getMessage(), 0).show();
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        LogUtils.i("ServiceEvaluationItemView", "reqCtsSatisfyCommit/onSubscribe: ");
    }
}
