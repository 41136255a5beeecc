/*
 * Keeps the custom service chat list on screen and the chat records in the content provider in
 * step, using AsyncQueryHandler so that inserts and updates run in the background. Most add
 * methods build a small display list and hand it to postItems, which adds it to the adapter on the
 * RecyclerView's queue. That list is preceded by a time tip when more than five minutes have
 * passed since lastMsgTime. Many add methods also write a record built by ChatRecordHelper with
 * token -1. Records offered through insertRecord before flushPendingValues marks the database
 * ready wait in pendingValues, and reset() turns that state back off. When an insert completes,
 * its row URI is stored on the item passed as cookie, so later updateDataBase calls can find the
 * row. AI and fake-flow answers are written with a synchronous update matched on time and record
 * type, and only the first write saves the question, starts the robot evaluation and shows a
 * resolve item.
 */
package com.vivo.space.service.customservice;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import account2.UserInfoManager;
import app.customservice.CtsItemListener;
import app.customservice.CtsSendListener;
import app.customservice.RobotEvalManager;
import customservice.CustomServiceSession;
import space.db.CustomServiceRecord;
import app.exposure.ServiceReporter;
import app.push.PushRecallDialogUtils;
import app.service2.ServiceConfigResponse;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import app.threading.WorkThread;
import app.util7.DateUtils2;

import com.google.gson.Gson;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.aillm.AiLlmContentItem;
import com.vivo.space.service.customservice.aillm.AiLlmUtil;
import com.vivo.space.service.customservice.aillm.FakeFlowItem;
import com.vivo.space.service.customservice.aillm.FakeFlowUtil;
import com.vivo.space.service.customservice.aillm.FaqAnswer;
import com.vivo.space.service.jsonparser.customservice.CtsCommonQuestionsItem;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.CtsPictureItem;
import com.vivo.space.service.jsonparser.customservice.CtsQuickAccessItem;
import com.vivo.space.service.jsonparser.customservice.CtsRelativeQuestionItem;
import com.vivo.space.service.jsonparser.customservice.CtsResolveItem;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.jsonparser.customservice.PeopleConnInfo;
import com.vivo.space.service.jsonparser.customservice.QuestionPanelData;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem;
import com.vivo.space.service.utils.ServiceImageUtils;
import com.vivo.space.service.widget.customservice.CtsAdapter;
import com.vivo.space.service.widget.customservice.CtsRecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows chat items in the custom service list and keeps the chat record database in step.
 */
public final class CtsChatViewHelper extends AsyncQueryHandler {
    /**
     * Used for resource strings, the FileProvider context, scrolling above the input view and
     * starting a connection to a person.
     */
    private CustomServiceActivity activity;
    private CtsRecyclerView recyclerView;
    private CtsAdapter adapter;
    /**
     * Time of the last message that was compared for a time tip; addTimeItemIfNeeded measures the
     * five-minute gap from here, and reset() returns it to 0.
     */
    private long lastMsgTime = 0L;
    /**
     * False until the first flushPendingValues call after construction or reset(); while false,
     * insertRecord queues values and updateRecordContent edits the queue instead of the table.
     */
    private boolean dbReady = false;
    /**
     * Records held back while dbReady is false, in arrival order; updateRecordContent can still
     * change them in place before they are written.
     */
    private ArrayList<ContentValues> pendingValues = new ArrayList<>();

    private CtsItemListener itemClickListener;
    private CtsSendListener sendItemClickListener;

    /**
     * The handler uses the application's ContentResolver; AsyncQueryHandler delivers its
     * completion callbacks on the thread that built it.
     */
    public CtsChatViewHelper(CustomServiceActivity activity, CtsRecyclerView recyclerView, CtsAdapter adapter) {
        super(BaseApplication.getInstance().getContentResolver());
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * Items copy these references when they are created, so listeners set later do not reach items
     * that are already shown.
     */
    public void setListeners(CtsItemListener itemClickListener, CtsSendListener sendClickListener) {
        this.itemClickListener = itemClickListener;
        this.sendItemClickListener = sendClickListener;
    }

    /**
     * Makes the next timed item get a time tip, sends new records back to the pending queue, and
     * cancels queued operations of all four tokens; cancelOperation only drops operations not yet
     * started. pendingValues itself is kept.
     */
    public void reset() {
        lastMsgTime = 0L;
        dbReady = false;
        cancelOperation(-1);
        cancelOperation(-2);
        cancelOperation(-3);
        cancelOperation(-4);
    }

    /**
     * Returned so other code can hand out the same scroll-on-click behaviour that addOrderItem
     * attaches to orders.
     */
    public CtsItemListener getScrollListener() {
        return scrollListener;
    }

    // Scrolls the list to the given position.
    private final CtsItemListener scrollListener = new CtsItemListener() {
        @Override
        public void onItemAction(final int position, String actionType, boolean autoSpeech, CtsDataItem dataItem) {
            // getChildAt takes an index among the attached children, so the adapter position is
            // shifted by the first visible position.
            final CtsRecyclerView myRecyclerView = recyclerView;
            int moveHeight = 0;
            try {
                // When the row is not laid out, getChildAt returns null, the getHeight call
                // throws, the exception is logged, and moveHeight stays 0.
                View lastChildView = myRecyclerView.getChildAt(position - myRecyclerView.getFirstVisiblePosition());
                moveHeight = lastChildView.getHeight();
            } catch (Exception e) {
                LogUtils.debugWithThrowable("ServiceCommonUtil", "KeyBoard state change failed", e);
            } finally {
                // Each branch below makes the same scrollToPosition(position) call, so the list
                // jumps straight to the row whatever its height.
                if (moveHeight <= myRecyclerView.getHeight()) {
                    if (myRecyclerView.getHeight() < 0) {
                        myRecyclerView.scrollToPosition(position);// scrolltoposition
                    } else {
                        myRecyclerView.scrollToPosition(position);// scrolltoposition
                    }
                } else {
                    myRecyclerView.scrollToPosition(position);
                }
            }
        }
    };

    /**
     * The target is the last index at call time, clamped so that an empty list targets 0; for
     * example, 5 items give 4.
     */
    public final void smoothScrollToBottom() {
        LogUtils.debug("CtsChatViewHelper", "smoothScrollToPositionBottom");
        // Guards a helper whose list view was never set.
        if (recyclerView == null) {
            return;
        }
        final CtsRecyclerView myRecyclerView = recyclerView;
        int last = Math.max(myRecyclerView.countItems() - 1, 0);
        final int bottom = last;
        // The scroll runs 100 ms later on the UI thread, but the position it uses was fixed when
        // this method was called.
        myRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(bottom);
            }
        }, 100);
    }

    /** Redraws the chat after a row was added from outside (the robot evaluation) and shows its end. */
    public final void refreshChatList() {
        adapter.notifyDataSetChanged();
        smoothScrollToBottom();
    }

    /** A resent message stays where it was: the list moves to the bottom, where its answer comes. */
    public final void onResend() {
        smoothScrollToBottom();
    }

    /**
     * Posting keeps adapter changes on the view's thread, after whatever is already queued there;
     * because the scroll is requested inside the runnable, the bottom index counts the rows just
     * added.
     */
    private void postItems(final ArrayList<BaseItem> displayList, final boolean needScroll) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.addItems(displayList, false, false);
                if (needScroll) {
                    smoothScrollToBottom();
                }
            }
        });
    }

    /**
     * Rows of view type 1015 replace each other, so at most one stays in the list: any earlier
     * ones are removed before the new row is posted.
     */
    public final void addDataItem(CtsDataItem item) {
        int itemViewType = item.getItemViewType();
        if (itemViewType == 1015) {
            adapter.removeItemsByType(itemViewType);
        }
        final ArrayList<BaseItem> displayList = new ArrayList<>();
        addTimeTip(item.getMsgTime(), displayList);
        displayList.add(item);
        postItems(displayList, true);
    }

    /**
     * Passing -2 and 0 selects updateDataBase's leave-unchanged markers, so only the content
     * column can be written.
     */
    public final void updateDataBaseContent(Uri uri, long dbid, String content) {
        updateDataBase(uri, dbid, content, -2, 0);
    }

    /**
     * Columns are written only for given values: an empty content, a sendState of -2 and an isEval
     * of 0 each leave their column alone. For example, ("", 1, 0) writes only record_send_state =
     * 1.
     */
    public final void updateDataBase(final Uri uri, final long dbid, final String content, final int sendState, final int isEval) {
        final long lDatabaseId = parseDbId(uri, dbid);
        if (lDatabaseId < 0) {
            LogUtils.debug("CtsChatViewHelper", "updateDataBase uri and id invalid");
            return;
        }
        ContentValues newValues = new ContentValues();
        if (!TextUtils.isEmpty(content)) {
            newValues.put("record_content", content);
        }
        if (sendState != -2) {
            newValues.put("record_send_state", sendState);
        }
        if (isEval != 0) {
            newValues.put("record_iseval", isEval);
        }

        // Token -2 carries no cookie; onUpdateComplete does nothing beyond the base class.
        startUpdate(-2, null, CustomServiceRecord.contentUri, newValues, " _id = ? ", new String[]{String.valueOf(lDatabaseId)});
    }

    /**
     * An explicit dbid of 0 or more wins; otherwise the id comes from the URI's last path segment,
     * and -1 means neither source worked. For example, dbid 7 gives 7 whatever the URI, and
     * ".../42" with dbid -1 gives 42.
     */
    private static long parseDbId(Uri uri, long dbid) {
        long lDatabaseId;
        // A null URI is allowed as long as dbid is usable.
        if (uri == null && dbid < 0) {
            LogUtils.debug("CtsChatViewHelper", "getDbID uri is null");
            return -1;
        }
        if (dbid < 0) {
            try {
                lDatabaseId = ContentUris.parseId(uri);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("CtsChatViewHelper", "ex", e);
                // The URI is not null here, because the null-with-no-id case returned above.
                LogUtils.error("CtsChatViewHelper", "updateChatRecordContentAndState uri" + uri.toString() + " dbid:" + dbid);
                lDatabaseId = -1;
            }
        } else {
            lDatabaseId = dbid;
        }
        return lDatabaseId;
    }

    // Until the database is ready, the content goes into the pending person info record.
    public final void updateRecordContent(Uri uri, long dbId, String content) {
        // Once ready, the change goes to the stored row; before that, it goes into the queued
        // values, which are inserted later with the new content.
        if (dbReady) {
            updateDataBaseContent(uri, dbId, content);
        } else {
            if (pendingValues == null) {
                return;
            }
            // The walk runs newest first, so only the latest queued record of type 15 takes the
            // content; if none has that type, the content is not kept anywhere.
            for (int i = pendingValues.size() - 1; i >= 0; i--) {
                ContentValues values = pendingValues.get(i);
                if (values.containsKey("record_type")) {
                    int dbRecordType = (Integer) values.get("record_type");
                    if (dbRecordType == 15) {
                        values.put("record_content", content);
                        return;
                    }
                }
            }
        }
    }

    // Records wait in the pending list until the database is ready.
    public final void insertRecord(CustomServiceItem item, ContentValues values) {
        // The item travels as the cookie so that onInsertComplete can write the new row's URI back
        // onto it.
        if (dbReady) {
            startInsert(-1, item, CustomServiceRecord.contentUri, values);
        } else {
            pendingValues.add(values);
        }
    }

    @Override
    protected final void onInsertComplete(int token, Object cookie, Uri uri) {
        CtsMessageManager.getInstance().incrementRetryCount();

        // Temporary people notify records are remembered while in session, otherwise deleted again.
        if (token == -3 || token == -4) {
            // Passing -1 makes parseDbId take the id from the inserted row's URI.
            long lDatabaseId = parseDbId(uri, -1);
            if (CtsMessageManager.getInstance().isInSession()) {
                String key = "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_BEGIN_DB_ROWID";
                // Token -3 stores its row under the WAIT key, and token -4 under the BEGIN key.
                if (token == -3) {
                    key = "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_WAIT_DB_ROWID";
                }
                LogUtils.debug("CtsChatViewHelper", "record temp db id:" + lDatabaseId + " key:" + key);
                SettingPreferences.getInstance().putLong(key, lDatabaseId);
            } else {
                LogUtils.debug("CtsChatViewHelper", "onInsertComplete and delete db id " + lDatabaseId);
                // Outside a session the new row is not kept; a low-priority worker deletes it by
                // id.
                WorkThread.runLowPriority(new DeleteRecordTask(lDatabaseId));
            }
        }

        // Inserts started with a null cookie, such as those from addItem, addOrderItem and the
        // pending flush, leave no URI on any item.
        if (cookie != null && cookie instanceof CtsDataItem) {
            ((CtsDataItem)cookie).setDbUri(uri.toString());
            // A picture send keeps the URI on both the wrapper and its picture item, so either one
            // can later update the same row.
            if (cookie instanceof CtsSendItem) {
                CtsSendItem cis = (CtsSendItem)cookie;
                if (cis.getPictureItem() != null) {
                    cis.getPictureItem().setDbUri(uri.toString());
                }
            }
        }
    }

    @Override
    protected final void onUpdateComplete(int token, Object cookie, int result) {
        super.onUpdateComplete(token, cookie, result);
    }

    public final CtsDataItem addTimeItemIfNeeded(final long curTime, final long lastTime, final ArrayList<BaseItem> displayList) {
        // The gap is measured in both directions against five minutes. If the last message came at
        // 10:00:00, one at 10:04:59 gets no tip and one at 10:05:01 gets a 1012 date row.
        // lastMsgTime moves to curTime in both cases.
        if (Math.abs(curTime - lastTime) > 300000L) {
            CtsDataItem myDateItem = new CtsDataItem();
            // DateItemType
            myDateItem.setItemViewType(1012);
            myDateItem.setMsgTime(curTime);
            myDateItem.setMsgInfo(DateUtils2.formatRelativeTime(curTime));
            displayList.add(myDateItem);
            lastMsgTime = curTime;
            return myDateItem;
        }
        lastMsgTime = curTime;
        return null;
    }

    /**
     * The first non-empty input decides the row. Text gives view type 1000 with record type 101.
     * An order gives 1001/102, stored as toString. A product gives 1047/105, stored as Gson JSON,
     * when its tag is shown, and 1002/103, stored as toString, when it is not. With no input, an
     * empty 1000/101 message is made.
     */
    public final CtsSendItem addSendItem(String sendInfo, ShopOrder sendOrder, ShopCommodity sendProduct, boolean isSend, boolean isNeedSaveDb,
                                         boolean autoAdd) {
        CtsSendItem sendItem = new CtsSendItem();
        sendItem.setSendItemClickListener(sendItemClickListener);
        sendItem.setMsgInfo(sendInfo);
        sendItem.setShopOrder(sendOrder);
        sendItem.setShopCommodity(sendProduct);
        int contentType = 101;
        String content = sendInfo;
        if (!TextUtils.isEmpty(sendInfo)) {
            sendItem.setItemViewType(1000);
        } else if (sendOrder != null) {
            content = sendOrder.toString();
            sendItem.setItemViewType(1001);
            contentType = 102;
        } else if (sendProduct != null) {
            if (sendProduct.isShowTag()) {
                sendItem.setItemViewType(1047);
                content = new Gson().toJson(sendProduct);
                contentType = 105;
            } else {
                sendItem.setItemViewType(1002);
                content = sendProduct.toString();
                contentType = 103;
            }
        } else {
            content = "";
            sendItem.setMsgInfo("");
            sendItem.setItemViewType(1000);
        }
        sendItem.setMsgTime(System.currentTimeMillis());
        // Only isSend marks the item as sent; otherwise its send state is left as the item created
        // it, and the record stores 0.
        if (isSend) {
            sendItem.setSendState(1);
        }

        // With autoAdd false, the built item is only returned; it is neither shown nor saved here.
        if (autoAdd) {
            final ArrayList<BaseItem> displayList = new ArrayList<>();
            addTimeTip(sendItem.getMsgTime(), displayList);
            displayList.add(sendItem);
            postItems(displayList, true);

            // save
            if (isNeedSaveDb) {
                // Flushing first sets dbReady, and when CtsMessageManager is not in service it
                // also queues the held-back records ahead of this insert.
                flushPendingValues();
                ContentValues values = ChatRecordHelper.getInstance().buildRecordValues(
                        UserInfoManager.getInstance().getOpenId(),
                        contentType, sendItem.getMsgTime(),
                        content,
                        isSend ? 1 : 0,
                        "");
                startInsert(-1, sendItem, CustomServiceRecord.contentUri, values);
            }
        }
        return sendItem;
    }

    /**
     * One send wrapper is made per picked media, each with its own insert of record type 104 and
     * state 0; all rows are shown in a single post, and the wrappers are returned in pick order.
     */
    public final ArrayList<CtsSendItem> addPictureItems(ArrayList<PickedMedia> pickResult) {
        final ArrayList<BaseItem> pictureSendItems = new ArrayList<>();
        ArrayList<CtsSendItem> itemList = new ArrayList<>();
        int i = 0;
        for (PickedMedia pickedMedia : pickResult) {
            String path = pickedMedia.getPath();
            int mediaType = ServiceImageUtils.getMediaTypeCode(pickedMedia);
            // Media type code 2 keeps the plain file path; other media with a path get a content
            // URI string from the app's FileProvider authority.
            if (mediaType == 2) {
                path = pickedMedia.getPath();
            } else if (!TextUtils.isEmpty(pickedMedia.getPath())) {
                path = pickedMedia.getPath();
                try {
                    // If getUriForFile throws, the failure is reported and the plain path is kept
                    // as the image path.
                    path = FileProvider.getUriForFile(activity, "com.vivo.space.fileprovider", new File(path)).toString();
                } catch (Exception e) {
                    BaseReporter.reportBasicFunctionData(new BasicFunctionReportParams("file_provider", path));
                }
            }

            final CtsPictureItem pictureItem = new CtsPictureItem();
            // The raw file path is always kept as the local path, while the image path and URL may
            // hold the content URI string.
            pictureItem.setLocalPath(pickedMedia.getPath());
            pictureItem.setImageLocalPath(path);
            pictureItem.setImageUrl(path);
            pictureItem.setIsOrigin(pickedMedia.isOrigin());
            pictureItem.setMediaUri(pickedMedia.getUri());
            pictureItem.setMediaType(mediaType);
            pictureItem.setVideoDuration((int) pickedMedia.getVideoDuration());
            pictureItem.setItemViewType(1011);
            pictureItem.setSendItemClickListener(sendItemClickListener);
            pictureItem.setGetItemClickListener(itemClickListener);

            CtsSendItem cts = new CtsSendItem();
            cts.setSendItemClickListener(sendItemClickListener);
            cts.setPictureItem(pictureItem);
            cts.setMsgTime(System.currentTimeMillis());
            cts.setItemViewType(1003);
            // Only the first picture can be preceded by a time tip; the others are stamped within
            // the same moment.
            if (i == 0) {
                addTimeTip(cts.getMsgTime(), pictureSendItems);
            }
            pictureSendItems.add(cts);
            itemList.add(cts);

            // insert into database
            String content = pictureItem.toString();
            flushPendingValues();
            final ContentValues values = ChatRecordHelper.getInstance().buildRecordValues(
                    UserInfoManager.getInstance().getOpenId(),
                    104, cts.getMsgTime(),
                    content, 0, "");
            startInsert(-1, cts, CustomServiceRecord.contentUri, values);

            i++;
        }
        postItems(pictureSendItems, true);
        return itemList;
    }

    /**
     * Builds and saves a send record the same way as addSendItem but never shows it. It always
     * stores the sent state 1 at the caller's time and does not flush the pending queue first.
     */
    public final void saveSendItem(String sendInfo, ShopOrder sendOrder, ShopCommodity sendProduct, long time) {
        CtsSendItem sendItem = new CtsSendItem();
        sendItem.setSendItemClickListener(sendItemClickListener);
        String content = sendInfo;
        sendItem.setMsgInfo(sendInfo);
        sendItem.setShopOrder(sendOrder);
        sendItem.setShopCommodity(sendProduct);
        int contentType = 101;
        if (!TextUtils.isEmpty(sendInfo)) {
            sendItem.setItemViewType(1000);
            contentType = 101;
        } else if (sendOrder != null) {
            content = sendOrder.toString();
            sendItem.setItemViewType(1001);
            contentType = 102;
        } else if (sendProduct != null) {
            if (sendProduct.isShowTag()) {
                sendItem.setItemViewType(1047);
                content = new Gson().toJson(sendProduct);
                contentType = 105;
            } else {
                sendItem.setItemViewType(1002);
                content = sendProduct.toString();
                contentType = 103;
            }
        } else {
            content = "";
            sendItem.setMsgInfo("");
            sendItem.setItemViewType(1000);
        }
        sendItem.setMsgTime(time);
        sendItem.setSendState(1);

        // save
        ContentValues values = ChatRecordHelper.getInstance().buildRecordValues(
                UserInfoManager.getInstance().getOpenId(),
                contentType, sendItem.getMsgTime(), content,
                1,
                "");
        startInsert(-1, sendItem, CustomServiceRecord.contentUri, values);
    }

    /**
     * Saved as record type 13, with the connection info's string form as tag content; no time tip
     * is added, and the message time is left as the new item holds it.
     */
    public final void addEvaluationItem(String content, PeopleConnInfo peopleConnInfo) {
        CustomServiceItem recvData = new CustomServiceItem();
        recvData.setMsgInfo(content);
        recvData.setEvaluationValue(0);
        recvData.setItemViewType(1018);
        recvData.setGetItemClickListener(itemClickListener);

        // Without connection info, the tag content stays empty and no func info or tag is set.
        String tagContent = "";
        if (peopleConnInfo != null) {
            tagContent = peopleConnInfo.toString();
            recvData.setFuncInfo(peopleConnInfo.getFuncInfo());
            recvData.setTag(peopleConnInfo);
        }
        final ArrayList<BaseItem> displayList = new ArrayList<>();
        displayList.add(recvData);
        postItems(displayList, true);

        // insert into database
        ContentValues recordValues = ChatRecordHelper.getInstance().buildRecordValues(
                UserInfoManager.getInstance().getOpenId(),
                13, recvData.getMsgTime(),
                recvData.getMsgInfo(),
                1, tagContent);
        startInsert(-1, recvData, CustomServiceRecord.contentUri, recordValues);
    }

    /**
     * Shows a failed connection to a person in the chat: the message with its func info (the
     * entry the user can take instead), saved like the other people-service notices.
     */
    public final void notifyConnectFailed(String errorMsg, PeopleConnInfo connInfo) {
        addEvaluationItem(errorMsg, connInfo);
    }

    /**
     * Display only: the 1026 row is never saved. It appears only on a phone that AppInfoUtils
     * accepts, when push permission is off and the recall dialog may still be shown.
     */
    public final void addSystemNotifyTips() {
        LogUtils.debug("CtsChatViewHelper", "addSystemNotifyTips");

        if(!AppInfoUtils.isVivoPhone()) {
            return;
        }
        if (!PushRecallDialogUtils.Companion.isPermissionAllowed(false) && PushRecallDialogUtils.Companion.shouldShowDialog(false)) {
            CtsDataItem item = new CtsDataItem();
            item.setItemViewType(1026);

            final ArrayList<BaseItem> displayList = new ArrayList<>();
            displayList.add(item);
            postItems(displayList, true);
        }

    }

    public final void addCommonQuestions(CtsCommonQuestionsItem item) {
        item.setMsgTime(System.currentTimeMillis());
        item.setGetItemClickListener(itemClickListener);

        final ArrayList<BaseItem> displayList = new ArrayList<>();
        // View type 1020 gets no time tip, but it still moves lastMsgTime forward, so the next
        // item's five-minute gap is measured from it.
        if (item.getItemViewType() != 1020) {
            addTimeTip(item.getMsgTime(), displayList);
        } else {
            if (item.getMsgTime() > 0) {
                lastMsgTime = item.getMsgTime();
            }
        }

        displayList.add(item);
        // Before any insert has completed, the retry count is 0 and the list is left where it is;
        // afterwards, the new row is scrolled into view.
        if (CtsMessageManager.getInstance().getRetryCount() > 0) {
            postItems(displayList, true);
        } else {
            postItems(displayList, false);
        }
    }

    public final void showListDelayed(final ArrayList<BaseItem> items) {

        // The items are handed to ListUpdateRunnable with this helper and run 300 ms later on the
        // list view's queue.
        ListUpdateRunnable runnable = new ListUpdateRunnable(this, items);
        recyclerView.postDelayed(runnable, 300);
    }

    /**
     * Every call stamps the current time, shows the item with a possible time tip and scrolls.
     * Storage is optional and uses state 0 with a null cookie, so the item gets no row URI.
     */
    public final void addItem(CustomServiceItem item, boolean addtodatabase) {
        item.setMsgTime(System.currentTimeMillis());
        item.setGetItemClickListener(itemClickListener);

        final ArrayList<BaseItem> displayList = new ArrayList<>();
        addTimeTip(item.getMsgTime(), displayList);
        displayList.add(item);
        postItems(displayList, true);

        if (addtodatabase) {
            int recordType = 6;
            String funcInfo = "";

            // The view-type checks come before the class checks. For example, a card item with
            // view type 1007 is stored as type 7, not 52; anything that matches neither kind keeps
            // type 6.
            if (item.getItemViewType() == 1004) {
                recordType = 6;
                funcInfo = "";
            } else if (item.getItemViewType() == 1007) {
                funcInfo = item.convertFuncListToString();
                recordType = 7;
            } else if (item.getItemViewType() == 1008) {
                funcInfo = item.convertFuncListToString();
                recordType = 8;
            } else if (item.getItemViewType() == 1024) {
                recordType = 18;
            } else if (item instanceof CtsCardItem) {
                recordType = 52;
            } else if (item instanceof CtsResolveItem) {
                recordType = 19;
            } else if (item instanceof FakeFlowItem) {
                recordType = 54;
            }

            ContentValues recordValues = ChatRecordHelper.getInstance().buildRecordValues(
                    UserInfoManager.getInstance().getOpenId(),
                    recordType, item.getMsgTime(),
                    item.getMsgInfo(),
                    0, funcInfo);
            startInsert(-1, null, CustomServiceRecord.contentUri, recordValues);
        }
    }

    /**
     * Shows an order item and records it in the database.
     */
    public final void addOrderItem(ShopOrder order) {
        // Orders get scrollListener instead of itemClickListener, so tapping one scrolls to its
        // row; they are stored as record type 51 from toString.
        if (order == null) {
            return;
        }
        order.setItemViewType(1009);
        order.setMsgTime(System.currentTimeMillis());
        order.setGetItemClickListener(scrollListener);

        final ArrayList<BaseItem> displayList = new ArrayList<>();
        addTimeTip(order.getMsgTime(), displayList);
        displayList.add(order);
        postItems(displayList, true);

        ContentValues orderValues = ChatRecordHelper.getInstance().buildRecordValues(
                UserInfoManager.getInstance().getOpenId(),
                51, order.getMsgTime(),
                order.toString(), 0, "");
        startInsert(-1, null, CustomServiceRecord.contentUri, orderValues);
    }

    /**
     * Shown with view type 1013 and never stored; replacePeopleGuideInfoItem later removes rows of
     * this type.
     */
    public final void addChatQuickItem(boolean isOrderQuestion, String quickItems, String funcInfo, String triggerType, boolean needScroll) {
        CustomServiceItem item = new CustomServiceItem();
        item.setMsgInfo(quickItems);
        item.setFuncInfo(funcInfo);
        item.setIsShopQuestion(isOrderQuestion);
        item.setItemViewType(1013);
        item.setGetItemClickListener(itemClickListener);
        item.setTriggerType(triggerType);

        // shown only, not recorded in the database
        final ArrayList<BaseItem> displayList = new ArrayList<>();
        displayList.add(item);
        androidx.fragment.app.x_2.c("addChatQuickItem needScroll: ", "CtsChatViewHelper", needScroll);
        postItems(displayList, needScroll);
    }

    /**
     * A null item is ignored.
     */
    public final void setClickListener(CtsDataItem item) {
        if (item != null) {
            item.setGetItemClickListener(itemClickListener);
        }
    }

    /**
     * Goes through addItem as view type 1004, which stores record type 6 with no func info when
     * saving is asked for.
     */
    public final void addPlainTextItem(String content, boolean addToDatabase) {
        CustomServiceItem item = new CustomServiceItem();
        item.setItemViewType(1004);
        item.setMsgInfo(content);

        addItem(item, addToDatabase);
    }

    public final void addQuickAccessItem(QuestionPanelData panelData, CtsItemListener itemClickListener) {
        // Fewer than four entries show nothing. For example, 3 entries are dropped and 12 are cut
        // to the first 10.
        if (panelData == null || panelData.getItems() == null || panelData.getItems().isEmpty() || panelData.getItems()
                .size() < 4) {
            return;
        }

        // A missing guide does not block the row; only a guide that reports no robot interception
        // does.
        if (panelData.getGuide() != null && !panelData.getGuide().isRobotIntercept()) {
            LogUtils.debug("CtsChatViewHelper", "robot not Intercept, not show quick item");
            return;
        }
        if (panelData.getItems().size() > 10) {
            // The cut is written back into the caller's panel data as a subList view.
            panelData.setItems(panelData.getItems().subList(0, 10));
        }
        CtsQuickAccessItem item = new CtsQuickAccessItem();
        item.setMsgType(41);

        ArrayList<CtsQuickAccessItem.QuickAccessEntry> entryList = new ArrayList<>();
        for (ServiceConfigResponse.ServiceConfig.ShortCardItem data : panelData.getItems()) {
            CtsQuickAccessItem.QuickAccessEntry entry = new CtsQuickAccessItem.QuickAccessEntry();
            entry.setName(data.getShortName());
            entry.setImageUrl(data.getIconUrl());
            entry.setLinkUrl(data.getJumpUrl());
            entry.setType(data.getJumpType());
            entry.setId(data.getCardCode());
            entryList.add(entry);
        }
        item.setList(entryList);
        item.setItemViewType(1035);
        item.setMsgTime(System.currentTimeMillis());
        item.setGetItemClickListener(itemClickListener);
        final ArrayList<BaseItem> displayList = new ArrayList<>();
        // No time tip is added, but lastMsgTime moves to now, so a following item within five
        // minutes gets no tip either.
        if (item.getMsgTime() > 0) {
            lastMsgTime = item.getMsgTime();
        }

        displayList.add(item);
        postItems(displayList, true);
    }

    /**
     * Times of 0 or less add no tip and leave lastMsgTime unchanged.
     */
    public final void addTimeTip(final long time, final ArrayList<BaseItem> displayList) {
        if (time <= 0) {
            return;
        }
        addTimeItemIfNeeded(time, lastMsgTime, displayList);
    }

    /**
     * Shown only, not stored and not scrolled to; with no panel data or guide the welcome still
     * appears, and an empty text falls back to the default welcome string.
     */
    public final void addWelcome(QuestionPanelData panelData, String text) {
        if (panelData != null && panelData.getGuide() != null) {
            if (!panelData.getGuide().isRobotIntercept()) {
                LogUtils.debug("CtsChatViewHelper", "robot not Intercept, not show addWelcome");
                return;
            }
        }

        CustomServiceItem recvData = new CustomServiceItem();
        recvData.setMsgType(6);
        recvData.setMsgInfo(TextUtils.isEmpty(text) ? activity.getString(R.string.space_service_ctservice_welcome) : text);
        recvData.setItemViewType(1004);
        recvData.setMsgTime(System.currentTimeMillis());
        recvData.setWelcome(true);

        final ArrayList<BaseItem> displayList = new ArrayList<>();
        addTimeTip(recvData.getMsgTime(), displayList);
        displayList.add(recvData);
        postItems(displayList, false);
    }

    public void updateAiLlmRecord(AiLlmContentItem item, boolean needSave, boolean needScroll, ViewGroup uiReferenceGroup) {
        // Only a finished, timely, non-empty answer that the caller asks to save goes on.
        if (item == null || !item.getDone() || item.isOverTime() || TextUtils.isEmpty(item.getAiLlmText()) || !needSave) {
            return;
        }

        try {
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            String aiLlmTagContent;
            try {
                aiLlmTagContent = new Gson().toJson(item);
            } catch (Exception e) {
                LogUtils.error("AiLlmUtil", "aiLlmDataBeanToStr");
                aiLlmTagContent = "";
            }
            LogUtils.error("AiLlmUtil", "aiLlmContentItemToStr: " + aiLlmTagContent);
            ContentValues aiLlmContentValues = ChatRecordHelper.getInstance().buildRecordValues(
                    UserInfoManager.getInstance().getOpenId(),
                    53, item.getCurrentSystemTime(),
                    aiLlmTagContent,
                    -2, "");
            // The update runs synchronously on the calling thread and matches the answer by its
            // time and type 53. A count of 0 means no row exists yet, so this is the first save;
            // later calls for the same answer only rewrite its content.
            int result = resolver.update(CustomServiceRecord.contentUri, aiLlmContentValues,
                    " record_time = ? and record_type = ? ",
                    new String[]{String.valueOf(item.getCurrentSystemTime()),
                            String.valueOf(53)});

            if (result <= 0) {
                CustomServiceSession sessionReq = item.getMsgSendDataBean();
                String sendTag = "";
                if (sessionReq != null) {
                    sendTag = sessionReq.getTag();
                    // The question is stored 10 ms before the answer, so sorting by time puts it
                    // first.
                    saveSendItem(sendTag, sessionReq.order, sessionReq.commodity, item.getCurrentSystemTime() - 10);
                }

                // Insert of the answer itself; its row is found again by time and type on the next
                // update.
                startInsert(-1, null, CustomServiceRecord.contentUri, aiLlmContentValues);
                LogUtils.debug("CtsChatViewHelper", "insert db: " + item.getUserQuery());

                if (!TextUtils.isEmpty(item.getAiSessionId())) {
                    LogUtils.debug("CtsChatViewHelper", "start robt eval, sessionId: " + item.getAiSessionId());
                    RobotEvalManager.getInstance().init(activity, item.getAiSessionId(), this.recyclerView, this, this.adapter, itemClickListener);
                    RobotEvalManager.getInstance().startShowTimer();
                }

                ServiceReporter.getInstance().reportQuestionExpose(sendTag, item.getTriggerType());
                // A cancelled answer, or one of type customer_service or product_error, stops
                // after storage and reporting, with no resolve row.
                if (item.isManualCancel() || "customer_service".equals(item.getType()) || "product_error".equals(item.getType())) {
                    LogUtils.debug("CtsChatViewHelper", "isManualCancel");
                    return;
                }
                LogUtils.debug("CtsChatViewHelper", "show EvalItem");

                sendTag = item.getMsgSendDataBean() != null ? item.getMsgSendDataBean().getTag() : "";
                String queryCode = "";
                String answerCode = "";
                String faqId = "";
                String answerText = "";
                FaqAnswer faqAnswer = item.getSolveDataBean();
                // An answer with isFromBlueLLM set but no FAQ data shows no resolve row.
                if (item.isFromBlueLLM() && faqAnswer == null) {
                    LogUtils.debug("CtsChatViewHelper", "isFromBlueLLM and solveDataBean == null");
                    return;
                }
                if (faqAnswer != null) {
                    queryCode = (faqAnswer.getQuestionCode());
                    answerCode = faqAnswer.getAnswerCode();
                    faqId = faqAnswer.getFaqId();
                    answerText = faqAnswer.getAnswerPlaintext();
                } else {
                    queryCode = BaseApplication.getInstance().getResources().getString(R.string.space_service_cts_ai_recommend_report) + sendTag;
                    faqId = item.getConversationId();
                    answerText = BaseApplication.getInstance().getResources().getString(R.string.space_service_cts_ai_recommend_report) + item.getAiLlmText();
                }

                CtsDataItem resolveItem = AiLlmUtil.Companion.buildResolveItem(sendTag, queryCode, answerCode, faqId, answerText);
                final ArrayList<BaseItem> solveDisplayList = new ArrayList<>();
                addTimeTip(resolveItem.getMsgTime(), solveDisplayList);
                resolveItem.setGetItemClickListener(itemClickListener);
                resolveItem.setTriggerType(item.getTriggerType());
                solveDisplayList.add(resolveItem);
                // No scroll in postItems; when asked, the list is instead moved above the given
                // view, and that request is posted after the item, so it runs once the row is
                // added.
                postItems(solveDisplayList, false);

                if (activity != null && needScroll) {
                    recyclerView.post(() -> activity.scrollToBottomForInputView(uiReferenceGroup));
                }
            } else {
                LogUtils.debug("CtsChatViewHelper", "update db: " + item.getUserQuery());
            }
        } catch (final Exception e) {
            // Any failure in the update or insert path is logged, and the rest of the steps are
            // skipped.
            LogUtils.error("CtsChatViewHelper", "updateRecordByTime is error");
        }
    }

    /**
     * Static entry that lets code outside this helper reach the private postItems, always with
     * scrolling.
     */
    static void addItemsAndScroll(CtsChatViewHelper helper, final ArrayList<BaseItem> items) {
        helper.postItems(items, true);
    }

    /**
     * Scrolls the list above the given bottom view.
     */
    public static void showEvalView(CtsChatViewHelper obj, ViewGroup fakeBottomView) {
        // The list is moved above the given view through the activity.
        obj.activity.scrollToBottomForInputView(fakeBottomView);
    }

    public final void flushPendingValues() {
        // Runs once per ready cycle: the first call sets dbReady and writes the queued records,
        // and later calls do nothing until reset() clears the flag. Queued records are written
        // only when CtsMessageManager is not in service. Once written, the list is emptied, so a
        // later flush writes only values queued after it.
        if (!dbReady) {
            dbReady = true;
            if (!CtsMessageManager.getInstance().isInService()) {
                for (ContentValues values : pendingValues) {
                    startInsert(-1, null, CustomServiceRecord.contentUri, values);
                }
                pendingValues.clear();
            }
        }
    }

    /**
     * Acts only on CtsRelativeQuestionItem. It builds the chosen text as "business" or
     * "business-question" when the business is not the only thing shown; for example, business
     * Phone with question Battery gives "Phone-Battery".
     */
    public void replacePeopleGuideInfoItem(CtsSendItem sendItem) {
        CtsAdapter mAdapter = adapter;
        if (mAdapter == null) {
            return;
        }

        try {
            CtsSendItem curSendItem = sendItem;
            if (curSendItem instanceof CtsRelativeQuestionItem) {
                CtsRelativeQuestionItem currentRelatedQuestionItem = (CtsRelativeQuestionItem) curSendItem;
                String realCheckResult = "";
                if (!TextUtils.isEmpty(currentRelatedQuestionItem.getSelectedBusinessName())) {
                    realCheckResult = currentRelatedQuestionItem.getSelectedBusinessName();
                }

                if (!currentRelatedQuestionItem.isInOnlyShowBusiness()) {
                    realCheckResult = realCheckResult + "-" + currentRelatedQuestionItem.getSelectedQuestionName();
                }

                // With an empty result nothing changes; otherwise the 1021 and 1013 rows are
                // cleared and the choice is shown as an unsaved plain text row.
                if (!TextUtils.isEmpty(realCheckResult)) {
                    mAdapter.removeItemsByType(1021);
                    mAdapter.removeItemsByType(1013);//remove quick link items
                    String qSubTitle = activity.getResources().getString(R.string.space_service_cts_connect_select_channel_tips_pre) + realCheckResult;
                    addPlainTextItem(qSubTitle, false);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CtsChatViewHelper", "replacePeopleGuideInfoItem error: ", e);
        }
    }

    public void updateFakeFlowRecord(FakeFlowItem item, boolean needSave, boolean needScroll, ViewGroup uiReferenceGroup) {
        // Same upsert as updateAiLlmRecord, but with record type 54, matched on the item's time.
        if (TextUtils.isEmpty(item.getFakeFlowContent()) || !needSave) {
            return;
        }

        try {
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            String fakeFlowTagContent;
            try {
                fakeFlowTagContent = new Gson().toJson(item);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("FakeFlowUtil", "fakeFlowDataBeanToStr", e);
                fakeFlowTagContent = "";
            }
            ContentValues aiLlmContentValues = ChatRecordHelper.getInstance().buildRecordValues(
                    UserInfoManager.getInstance().getOpenId(),
                    54, item.getCurrentSystemTime(),
                    fakeFlowTagContent,
                    -2, "");
            int result = resolver.update(CustomServiceRecord.contentUri, aiLlmContentValues,
                    " record_time = ? and record_type = ? ",
                    new String[]{String.valueOf(item.getCurrentSystemTime()),
                            String.valueOf(54)});

            if (result <= 0) {
                CustomServiceSession sessionReq = item.getMsgSendDataBean();
                if (sessionReq != null) {
                    // The question is again stored 10 ms before the answer so that it sorts first.
                    saveSendItem(sessionReq.getTag(), sessionReq.order, sessionReq.commodity, item.getCurrentSystemTime() - 10);
                }

                startInsert(-1, null, CustomServiceRecord.contentUri, aiLlmContentValues);
                if (!TextUtils.isEmpty(item.getSessionId())) {
                    LogUtils.debug("CtsChatViewHelper", "start robt eval, sessionId: " + item.getSessionId());
                    RobotEvalManager.getInstance().init(activity, item.getSessionId(), this.recyclerView, this, this.adapter, itemClickListener);
                    RobotEvalManager.getInstance().startShowTimer();
                }

                CustomServiceSession serverReq = item.getMsgSendDataBean();
                try {
                    // When the robot does not intercept and the question came with an order or
                    // commodity, the chat goes straight to a person; a null anywhere in the config
                    // chain is caught and logged.
                    if (!CtsConfig.INSTANCE.config.getQuestionPanelData().getGuide().isRobotIntercept() && activity != null
                            && serverReq != null && (serverReq.order != null || serverReq.commodity != null)) {
                        LogUtils.debug("CtsChatViewHelper", "from shop or order, so start connect people");
                        activity.connectToPeople(null, "", false, false, false, "");
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("CtsChatViewHelper", "getRobotIntercept error", e);
                }

                if (sessionReq != null) {
                    // The exposure is reported with trigger type "2" for fake-flow answers.
                    ServiceReporter.getInstance().reportQuestionExpose(sessionReq.getTag(), "2");
                }

                if (item.isManualCancel()) {
                    return;
                }

                LogUtils.debug("CtsChatViewHelper", "solve or not solve: " + item.isNeedShowEvalItem());
                // The resolve row appears only when the item asks for evaluation, and only on the
                // first save.
                if (item.isNeedShowEvalItem()) {

                    String sendTag = serverReq != null ? serverReq.getTag() : "";
                    LogUtils.debug("CtsChatViewHelper", "show EvalItem");
                    CtsDataItem resolveItem = FakeFlowUtil.Companion.solveCustomServiceItem(sendTag, item.getQuestionID(), item.getSubmitQuestion(), item.getSubmitAnswer());
                    final ArrayList<BaseItem> solveDisplayList = new ArrayList<>();
                    addTimeTip(resolveItem.getMsgTime(), solveDisplayList);
                    resolveItem.setGetItemClickListener(itemClickListener);
                    resolveItem.setTriggerType(item.getTriggerType());
                    solveDisplayList.add(resolveItem);
                    postItems(solveDisplayList, false);

                    if (activity != null && needScroll) {
                        recyclerView.post(() -> activity.scrollToBottomForInputView(uiReferenceGroup));
                    }
                }
            } else {
                LogUtils.debug("CtsChatViewHelper", "update db: saveFakeFlowContent");
            }
        } catch (final Exception e) {
            // Any failure in the upsert or the steps after it is logged, and the remaining steps
            // are skipped.
            LogUtils.errorWithThrowable("CtsChatViewHelper", "updateRecordByTime is error", e);
        }
    }
}
