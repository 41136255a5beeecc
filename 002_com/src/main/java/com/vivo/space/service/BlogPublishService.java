/*
 * Publishes a blog post and reports the outcome. onStartCommand keeps the subject from the start
 * intent. onPublishData merges attachments into the content, filters it and posts it with that
 * subject through a NetConnectTask whose FriendParser is keyed on "blogid". onResult turns the
 * parsed reply into a toast, a callback call and a delayed finish broadcast, then stops the
 * service. doPublish saves subject and content as a draft, which onResult clears only on success,
 * and the request field holds the task in flight so a new publish or onDestroy can cancel it.
 */
package com.vivo.space.service;

import android.app.Service;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.PublishResult;
import app.obveto.NetConnectTask;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.web.AttachmentHelper;
import com.vivo.space.web.HtmlFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class BlogPublishService extends PublishService implements NetConnectTask.ResultListener {
    private FriendParser blogApi;
    private NetConnectTask request;
    String subject;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The subject is read before the superclass handles the start; if the intent is null,
            // the previous subject is kept.
            this.subject = intent.getStringExtra("com.vivo.space.ikey.SUBJECT");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected final void onPublishData(HashMap hashMap, ArrayList arrayList) {
        // An unfinished earlier request is cancelled before this field is overwritten.
        if (!(this.request == null || this.request.isDone())) {
            this.request.cancel();
        }
        // The parser is created once and reused, because onResult reads this same parser's error
        // info and result id.
        if (this.blogApi == null) {
            this.blogApi = new FriendParser();
            this.blogApi.setIdKey("blogid");
        }
        String text = (String) hashMap.get("content");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("op", "edit");
        // The URL is built while the map holds only op=edit. The map is then cleared and reused as
        // the form body, so op goes in the query and the body holds blogsubmit, message and
        // subject.
        String url = NetworkUtils.buildUrl(UrlConstants.BLOG_PUBLISH_URL, linkedHashMap);
        linkedHashMap.clear();
        linkedHashMap.put("blogsubmit", "true");
        if (!(arrayList == null || arrayList.isEmpty())) {
            AttachmentHelper.getInstance();
            text = AttachmentHelper.insertAttachments(arrayList, text);
        }
        // The check runs on the text after attachments are merged, not on the raw content.
        if (TextUtils.isEmpty(text)) {
            onContentEmpty();
        }
        HtmlFilter.getInstance();
        String message = HtmlFilter.filter(text, true);
        VLog.d("BlogPublishService", "inputContent " + message);
        linkedHashMap.put("message", message);
        linkedHashMap.put("subject", this.subject);
        this.request = new NetConnectTask(this, url, linkedHashMap, 1);
        this.request.setParser(this.blogApi);
        this.request.setCallback(this);
        this.request.execute();
    }

    @Override
    protected final void doPublish() {
        // Shows the progress notification with the subject formatted into its text, then saves the
        // draft through onPublishEnd.
        showPublishNotification(getString(2131558492), getString(2131558491, new Object[]{this.subject}), new Intent("action_progress"));
        onPublishEnd();
    }

    @Override
    protected final void onPublishError() {
        Intent intent = new Intent("com.vivo.space.action.ACTION_BLOG_PUBLISH_FINISH");
        intent.putExtra("com.vivo.space.spkey.PUBLISH_COMMIT_OK", false);
        // The failure is broadcast one second later through BlogFinishRunnable, with
        // PUBLISH_COMMIT_OK set to false.
        this.handler.postDelayed(new BlogFinishRunnable(this, intent), 1000);
    }

    /**
     * Clears the saved draft. onResult calls this only on success.
     */
    @Override
    protected final void onPublishStart() {
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        preferences.remove("com.vivo.space.spkey.BLOG_TITLE");
        preferences.remove("com.vivo.space.spkey.BLOG_CONTENT");
        preferences.remove("com.vivo.space.spkey.BLOG_CONTENT_IMAGE");
    }

    @Override
    protected final void onPublishEnd() {
        // Writes the keys that onPublishStart removes, so the draft remains unless a successful
        // reply clears it.
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        preferences.putString("com.vivo.space.spkey.BLOG_TITLE", this.subject);
        preferences.putString("com.vivo.space.spkey.BLOG_CONTENT", this.content);
    }

    @Override
    public final void onResult(boolean canceled, String response, int code, Object result) {
        VLog.d("BlogPublishService", "onParse:" + code);
        onRequestFinished();
        // A cancelled request stops after onRequestFinished, with no toast, callback, broadcast or
        // stopSelf.
        if (!canceled) {
            boolean success;
            if (result != null) {
                PublishResult publishResult = (PublishResult) result;
                String status = publishResult.getStatus();
                Toast.makeText(this, publishResult.getMessage(), 0).show();
                // Any status containing "succe", such as "success", counts as success; a null,
                // empty or other status is a failure. The server message is shown as a toast in
                // either case.
                if (!TextUtils.isEmpty(status) && status.contains("succe")) {
                    success = true;
                    onPublishStart();
                } else {
                    success = false;
                }
            } else {
                // With no parsed result, the code picks the toast. For 300 it shows the parser's
                // error message when there is one; 202 and 203 have their own strings, and any
                // other code gets a generic one.
                if (code == 300 && result == null) {
                    ParseError errorInfo = this.blogApi.getErrorInfo();
                    if (errorInfo != null) {
                        Toast.makeText(this, errorInfo.getMessage(), 0).show();
                    } else {
                        Toast.makeText(this, 2131559146, 0).show();
                    }
                } else if (code == 202) {
                    Toast.makeText(this, 2131559112, 0).show();
                } else if (code == 203) {
                    Toast.makeText(this, 2131559113, 0).show();
                } else {
                    Toast.makeText(this, 2131559182, 0).show();
                }
                success = false;
            }
            // The callback is told first. The broadcast, which carries the parser's result id,
            // goes out one second later through the success or fail runnable.
            if (this.callback != null) {
                this.callback.onPublishComplete(success);
            }
            Intent intent = new Intent("com.vivo.space.action.ACTION_BLOG_PUBLISH_FINISH");
            intent.putExtra("com.vivo.space.spkey.PUBLISH_COMMIT_OK", success);
            intent.putExtra("com.vivo.space.spkey.BLOG_ID", this.blogApi.getResultId());
            if (success) {
                this.handler.postDelayed(new BlogSuccessRunnable(this, intent), 1000);
            } else {
                this.handler.postDelayed(new BlogFailRunnable(this, intent), 1000);
            }
            // Each non-cancelled reply ends the publish and stops the service.
            this.publishing = false;
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        VLog.d("BlogPublishService", getClass().getName() + ",onDestroy");
        this.publishing = false;
        // Stops any unfinished request before the superclass tears down.
        if (!(this.request == null || this.request.isDone())) {
            this.request.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final Service getService() {
        return this;
    }

    @Override
    protected final void showPublishNotification(String title, String text, Intent intent) {
        // Tags the intent as coming from the blog flow before the superclass shows it.
        intent.putExtra("com.vivo.space.spkey.PUBLISH_FROM", "com.vivo.space.spkey.PUBLISH_FROM_BLOG");
        super.showPublishNotification(title, text, intent);
    }
}
