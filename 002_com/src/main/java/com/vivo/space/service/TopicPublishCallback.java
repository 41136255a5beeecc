/*
 * Handles the server's answer to a thread publish or edit request. The constructor fixes the key
 * the result id is read under, before any answer arrives. onResult tells the service the request
 * has ended, shows a toast from the parsed result or the response code, and decides success. On
 * success it also records a new thread. It then builds the finish and notify intents and hands
 * them to finishPublish. Last, it clears the service's publishing flag and stops the service.
 */
package com.vivo.space.service;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The answer to a new-thread or edit request: shows the server's message, clears the draft and
 * records the thread on success, then sends the finish broadcast with the publish time the request
 * was sent with and stops the service.
 */
final class TopicPublishCallback implements NetConnectTask.ResultListener {
    private final NewThreadPublishService service;
    private final long publishTime;

    TopicPublishCallback(NewThreadPublishService service, long publishTime) {
        this.service = service;
        this.publishTime = publishTime;
        // the new thread's id comes back under "tid"
        service.topicApi.setIdKey("tid");
    }

    @Override
    public void onResult(boolean canceled, String response, int code, Object result) {
        VLog.d("NewThreadPublishService", "onResult:" + code);
        // A canceled request returns right after this call, so it sends no finish broadcast,
        // leaves publishing as it was and does not stop the service.
        service.onRequestFinished();
        if (canceled) {
            return;
        }
        boolean success = false;
        if (result != null) {
            PublishResult publishResult = (PublishResult) result;
            String status = publishResult.getStatus();
            Toast.makeText(service, publishResult.getMessage(), Toast.LENGTH_SHORT).show();
            // Success needs a non-empty status containing "succe", so "success" and "succeeded"
            // both pass; the message toast shows whatever the status.
            success = !TextUtils.isEmpty(status) && status.contains("succe");
        } else if (code == 300) {
            ParseError errorInfo = service.topicApi.getErrorInfo();
            Toast.makeText(service, errorInfo != null ? errorInfo.getMessage() : service.getString(2131559146),
                    Toast.LENGTH_SHORT).show();
        } else if (code == 202) {
            Toast.makeText(service, 2131559112, Toast.LENGTH_SHORT).show();
        } else if (code == 203) {
            Toast.makeText(service, 2131559113, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(service, 2131559182, Toast.LENGTH_SHORT).show();
        }
        if (success) {
            service.onPublishStart();
            // Only a new thread is recorded, using the id read under the key set in the
            // constructor; edits skip this.
            if (!service.isEdit) {
                NewThreadPublishService.saveTopicRecord(service.topicApi.getResultId(), service.subject, service.label);
            }
        }
        if (service.callback != null) {
            service.callback.onPublishComplete(success);
        }
        Intent finishIntent = new Intent("com.vivo.space.action.ACTION_PUBLISH_FINISH");
        finishIntent.putExtra("com.vivo.space.spkey.PUBLISH_COMMIT_OK", success);
        finishIntent.putExtra("com.vivo.space.spkey.PUBLISH_TIME", publishTime);
        Intent notifyIntent = new Intent(success ? "action_success" : "action_failed");
        notifyIntent.putExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY", service.inputRequest);
        notifyIntent.putExtra("com.vivo.space.spkey.PUBLISH_IS_EDIT", service.isEdit);
        // The subject is passed only on success; a failure passes null.
        service.finishPublish(finishIntent, notifyIntent, success ? service.subject : null);
        service.publishing = false;
        service.stopSelf();
    }
}
