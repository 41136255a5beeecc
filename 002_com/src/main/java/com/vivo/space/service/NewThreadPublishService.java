/*
 * Posts a forum thread, either a new one or an edit of an existing one, and saves or clears a
 * draft around it. onStartCommand loads the forum id, type, label, subject and post source from
 * the intent. setTopicEdit switches to edit mode and setContacts to contact mode, and each must
 * run before onPublishData to take effect. onPublishData builds the request URL from query fields,
 * reuses the same map as the form body, and sends it through a NetConnectTask whose reply goes to
 * a TopicPublishCallback. saveTopicRecord stores the board and theme names of a published thread
 * through PublishRecordHelper.
 */
package com.vivo.space.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.func.mediaupload.UploadItem;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.TopicEdit;
import app.obveto.NetConnectTask;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.provider.PublishRecordHelper;
import com.vivo.space.utils.DeviceInfo;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.web.AttachmentHelper;
import com.vivo.space.web.HtmlFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Publishes a new thread, or edits an existing one after setTopicEdit. Contact mode is set through
 * setContacts.
 */
public class NewThreadPublishService extends PublishService {
    private String contactEmail;
    private String contactPhone;
    private String contactQq;
    protected Context appContext = this;
    String forumId;
    /**
     * Reset on each start command, and set to true once any non-null upload item is added to the
     * body.
     */
    boolean hasAttachments;
    /**
     * Only setContacts writes this field, and only ever to true.
     */
    private boolean hasContactInfo;
    boolean isEdit;
    String label;
    private NetConnectTask publisher;
    String subject;
    FriendParser topicApi;
    TopicEdit topicEdit;
    /**
     * -1 when the start intent lacks the extra.
     */
    int topicPostFrom;
    String type;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.hasAttachments = false;
        if (intent != null) {
            this.forumId = intent.getStringExtra("com.vivo.space.ikey.FID");
            this.type = intent.getStringExtra("com.vivo.space.ikey.TID");
            this.label = intent.getStringExtra("com.vivo.space.ikey.LABLE");
            this.subject = intent.getStringExtra("com.vivo.space.ikey.SUBJECT");
            this.topicPostFrom = intent.getIntExtra("com.vivo.space.ikey.TOPIC_POST_FROM", -1);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public final void onPublishData(HashMap hashMap, ArrayList arrayList) {
        if (!(this.publisher == null || this.publisher.isDone())) {
            this.publisher.cancel();
        }
        if (this.topicApi == null) {
            this.topicApi = new FriendParser();
        }
        // The content entry must be a non-null String; each U+2005 character becomes a plain space
        // before the text is used.
        String text = ((String) hashMap.get("content")).replaceAll("\u2005", " ");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // statModule goes into the query, and only when a label is set.
        if (!TextUtils.isEmpty(this.label)) {
            linkedHashMap.put("statModule", this.label);
        }
        String url;
        if (this.isEdit) {
            // Edit mode reads topicEdit, which setTopicEdit sets together with isEdit.
            linkedHashMap.put("fid", this.topicEdit.getFid());
            linkedHashMap.put("tid", this.topicEdit.getTid());
            linkedHashMap.put("pid", this.topicEdit.getPid());
            linkedHashMap.put("statEdit", "edit");
            // The URL takes statModule, fid, tid, pid and statEdit; after clearing, the map
            // becomes the body, starting with typeid.
            url = NetworkUtils.buildUrl(UrlConstants.EDIT_THREAD_URL, linkedHashMap);
            linkedHashMap.clear();
            linkedHashMap.put("typeid", this.topicEdit.getTypeId());
        } else {
            linkedHashMap.put("statNew", "new");
            // posts with contact info go to a fixed forum and type
            linkedHashMap.put("fid", this.hasContactInfo ? "93" : this.forumId);
            // Same split as the edit branch: statNew and fid go in the query, and typeid opens the
            // body.
            url = NetworkUtils.buildUrl(UrlConstants.NEW_THREAD_URL, linkedHashMap);
            linkedHashMap.clear();
            linkedHashMap.put("typeid", this.hasContactInfo ? "131" : this.type);
        }
        // The empty check runs only inside this branch, after the attachments are merged.
        if (!(arrayList == null || arrayList.isEmpty())) {
            AttachmentHelper.getInstance();
            text = AttachmentHelper.insertAttachments(arrayList, text);
            if (TextUtils.isEmpty(text)) {
                onContentEmpty();
            }
            // Elements must be UploadItem instances. Each non-null one adds three empty fields
            // keyed by its attach id, so id 57 gives attachnew[57][description],
            // attachnew[57][readperm] and attachnew[57][price].
            for (UploadItem uploadItem : (ArrayList<UploadItem>) arrayList) {
                if (uploadItem != null) {
                    String attachId = uploadItem.getAttachId();
                    linkedHashMap.put("attachnew[" + attachId + "][description]", "");
                    linkedHashMap.put("attachnew[" + attachId + "][readperm]", "");
                    linkedHashMap.put("attachnew[" + attachId + "][price]", "");
                    this.hasAttachments = true;
                }
            }
        }
        // Contact fields, including the device IMEI, are sent only after setContacts has been
        // called.
        if (this.hasContactInfo) {
            linkedHashMap.put("typeoption[qq]", this.contactQq);
            linkedHashMap.put("typeoption[phone]", this.contactPhone);
            linkedHashMap.put("typeoption[email]", this.contactEmail);
            linkedHashMap.put("typeoption[imei]", DeviceInfo.getImei(this));
        }
        // LinkedHashMap keeps insertion order, so the body lists typeid, then the attachment and
        // contact fields, then these fixed fields with the subject and the filtered message.
        linkedHashMap.put("topicsubmit", "yes");
        linkedHashMap.put("subject", this.subject);
        HtmlFilter.getInstance();
        linkedHashMap.put("message", HtmlFilter.filter(text, true));
        linkedHashMap.put("usesig", "1");
        linkedHashMap.put("addfeed", "1");
        linkedHashMap.put("allownoticeauthor", "1");
        this.publisher = new NetConnectTask(this, url, linkedHashMap, 1);
        this.publisher.setParser(this.topicApi);
        // The callback receives the publishTime value current at send time.
        this.publisher.setCallback(new TopicPublishCallback(this, this.publishTime));
        this.publisher.execute();
    }

    @Override
    protected final void doPublish() {
        Intent intent = new Intent("action_progress");
        // The progress intent carries the input request key and the edit flag.
        intent.putExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY", this.inputRequest);
        intent.putExtra("com.vivo.space.spkey.PUBLISH_IS_EDIT", this.isEdit);
        showPublishNotification(getString(2131558501), getString(2131558500), intent);
    }

    @Override
    protected final void onPublishError() {
        VLog.d("NewThreadPublishService", "onGetUploadParamFailed");
        // Builds a failed-action intent and a finish broadcast carrying the publish time and
        // commit false, hands both to TopicFailRunnable after one second, and shows the toast at
        // once.
        Intent intent = new Intent("action_failed");
        intent.putExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY", this.inputRequest);
        intent.putExtra("com.vivo.space.spkey.PUBLISH_IS_EDIT", this.isEdit);
        Intent intent2 = new Intent("com.vivo.space.action.ACTION_PUBLISH_FINISH");
        intent2.putExtra("com.vivo.space.spkey.PUBLISH_TIME", this.publishTime);
        intent2.putExtra("com.vivo.space.spkey.PUBLISH_COMMIT_OK", false);
        this.handler.postDelayed(new TopicFailRunnable(this, intent, intent2), 1000);
        Toast.makeText(this, getString(2131559457), 0).show();
    }

    @Override
    protected final void onPublishStart() {
        // Clears every key that onPublishEnd writes, plus the content image and selected-category
        // keys.
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        preferences.remove("com.vivo.space.spkey.NEW_TOPIC_TITLE");
        preferences.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT");
        preferences.remove("com.vivo.space.spkey.NEW_TOPIC_CONTENT_IMAGE");
        preferences.remove("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_NAME");
        preferences.remove("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_ID");
        preferences.remove("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_NAME");
        preferences.remove("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_ID");
        preferences.remove("com.vivo.space.spkey.NEW_TOPIC_SELECTED_CATEGORY");
        preferences.remove("com.vivo.space.ikey.fill_contacts_qq");
        preferences.remove("com.vivo.space.ikey.fill_contacts_phone");
        preferences.remove("com.vivo.space.ikey.fill_contacts_email");
    }

    @Override
    protected final void onPublishEnd() {
        // Saves the draft fields, including the contacts, which are null if setContacts was never
        // called.
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        preferences.putString("com.vivo.space.spkey.NEW_TOPIC_TITLE", this.subject);
        preferences.putString("com.vivo.space.spkey.NEW_TOPIC_CONTENT", this.content);
        preferences.putString("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_ID", this.forumId);
        preferences.putString("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_ID", this.type);
        if (!TextUtils.isEmpty(this.label)) {
            // Category names are saved only for a label with at least two parts: "Phones-Help"
            // stores Phones and Help, while "Phones" stores neither.
            String[] split = TextUtils.split(this.label, "-");
            if (split != null && split.length >= 2) {
                preferences.putString("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_NAME", split[0]);
                preferences.putString("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_NAME", split[1]);
            }
        }
        preferences.putString("com.vivo.space.ikey.fill_contacts_qq", this.contactQq);
        preferences.putString("com.vivo.space.ikey.fill_contacts_phone", this.contactPhone);
        preferences.putString("com.vivo.space.ikey.fill_contacts_email", this.contactEmail);
    }

    public final void setContacts(String qq, String phone, String email) {
        // Makes onPublishData send new threads to the fixed forum and type and add the typeoption
        // fields.
        this.hasContactInfo = true;
        this.contactQq = qq;
        this.contactPhone = phone;
        this.contactEmail = email;
    }

    public final void setTopicEdit(TopicEdit topicEdit) {
        // Must be called before onPublishData, which then reads fid, tid, pid and typeid from this
        // object.
        this.isEdit = true;
        this.topicEdit = topicEdit;
    }

    @Override
    public void onDestroy() {
        VLog.d("NewThreadPublishService", getClass().getName() + ",onDestroy");
        this.publishing = false;
        // Stops any unfinished publisher before the superclass tears down.
        if (!(this.publisher == null || this.publisher.isDone())) {
            this.publisher.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected final void showPublishNotification(String title, String text, Intent intent) {
        // Tags the intent as coming from the thread flow before the superclass shows it.
        intent.putExtra("com.vivo.space.spkey.PUBLISH_FROM", "com.vivo.space.spkey.PUBLISH_FROM_THREAD");
        super.showPublishNotification(title, text, intent);
    }

    // the label has the form "board-theme"; a missing theme part stays empty
    static void saveTopicRecord(String tid, String subject, String label) {
        String boardName = "";
        String themeName = "";
        if (!TextUtils.isEmpty(label)) {
            String[] parts = TextUtils.split(label, "-");
            // boardName is assigned before parts[1] is read, so "Phones" keeps the board Phones,
            // while the out-of-range read is caught and themeName stays empty.
            if (parts.length != 0) {
                try {
                    boardName = parts[0];
                    themeName = parts[1];
                } catch (Exception e) {
                }
                VLog.d("NewThreadPublishService", "boardName :" + boardName + ",themeName:" + themeName);
            }
        }
        PublishRecordHelper.getInstance();
        // A record is inserted even for an empty label, with both names empty.
        PublishRecordHelper.insertRecord(boardName, tid, subject, themeName, 0);
    }

    @Override
    public final Service getService() {
        return this;
    }
}
