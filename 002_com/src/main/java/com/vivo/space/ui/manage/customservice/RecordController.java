package com.vivo.space.ui.manage.customservice;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.ic.VLog;
import com.vivo.space.jsonparser.customservice.CtsDataItem;
import com.vivo.space.jsonparser.customservice.CtsPictureItem;
import com.vivo.space.jsonparser.customservice.CtsSendItem;
import com.vivo.space.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.jsonparser.customservice.PeopleEvalItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.service.customservice.ChatRecordHelper;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.widget.customservice.CtsListView;
import com.vivo.space.widget.customservice.CtsMessageAdapter;

import java.util.ArrayList;
import java.util.Locale;

import space.db.CustomServiceRecord;

/**
 * The chat's stored records (the custom_service_record table): the newest page when the screen
 * opens, earlier pages when the user pulls the list's top, the rows that arrived while the screen
 * was away, and each new message written as it is shown. Record types are the table's: 101 to 104
 * what the user sent (text, order, commodity, picture), 6 a text answer, 9 a picture, 10 and 11
 * the agent's begin and evaluation cards, 12 the waiting row, 13 a tip.
 */
public final class RecordController {
    private static final String TAG = "RecordController";
    /** Records loaded per page. */
    static final int PAGE_SIZE = 20;

    private final Context context;
    private final CtsListView listView;
    private final CtsMessageAdapter adapter;
    private final CommonEntryInfo commonEntry;
    /** How many records the list shows, so the next history page starts after them. */
    private int loadedCount;
    /** Row id of the newest record shown; later rows are the ones that arrived meanwhile. */
    private long lastRecordId = -1;
    private boolean loading;
    private boolean destroyed;

    public RecordController(Context context, CtsListView listView, CtsMessageAdapter adapter, CommonEntryInfo commonEntry) {
        this.context = context;
        this.listView = listView;
        this.adapter = adapter;
        this.commonEntry = commonEntry;
    }

    /**
     * Reads records newest first from offset (limit of them) and returns them oldest first, as
     * chat rows. Runs on a worker thread.
     */
    final ArrayList<Item> queryRecords(int offset, int limit) {
        String order = String.format(Locale.US, " _id desc limit %d,%d", offset, limit);
        return query(null, null, order);
    }

    /** The records stored after afterId, oldest first. Runs on a worker thread. */
    final ArrayList<Item> queryRecordsAfter(long afterId) {
        return query(" _id > ? ", new String[] { String.valueOf(afterId) }, " _id desc");
    }

    private ArrayList<Item> query(String selection, String[] args, String order) {
        ArrayList<Item> result = new ArrayList<Item>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CustomServiceRecord.contentUri, null, selection, args, order);
            // Rows come newest first; walking from the last returns them oldest first. Columns:
            // _id, user_id, record_type, record_time, record_content, record_iseval,
            // record_send_state, record_remark.
            if (cursor != null && cursor.moveToLast()) {
                do {
                    Item item = toItem(cursor.getLong(0), cursor.getInt(2), cursor.getLong(3), cursor.getString(4),
                            cursor.getInt(5), cursor.getInt(6));
                    if (item != null) {
                        result.add(item);
                    }
                } while (cursor.moveToPrevious());
            }
        } catch (Exception e) {
            VLog.e(TAG, "query records failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /** One stored record as its chat row; null for a type the chat does not show. */
    static Item toItem(long id, int type, long time, String content, int eval, int sendState) {
        CtsDataItem item;
        if (type > 100) {
            CtsSendItem sendItem = new CtsSendItem();
            // Only a stored success stays a success; anything else shows as failed.
            sendItem.setSendState(sendState == CtsSendItem.SEND_SUCCESSED ? CtsSendItem.SEND_SUCCESSED : CtsSendItem.SEND_FAILED);
            if (type == 104) {
                CtsPictureItem picture = new CtsPictureItem();
                picture.initFromString(content);
                sendItem.setPictureItem(picture);
                sendItem.setItemViewType(Item.SERVICE_SEND_PICTURE);
            } else {
                sendItem.setMsgInfo(content);
                sendItem.setItemViewType(Item.SERVICE_SEND_INFO);
            }
            item = sendItem;
        } else if (type == 9) {
            CtsPictureItem picture = new CtsPictureItem();
            picture.initFromString(content);
            picture.setItemViewType(Item.SERVICE_GET_PICTURE);
            item = picture;
        } else if (type == 10 || type == 11) {
            PeopleEvalItem evalItem = new PeopleEvalItem();
            if (!evalItem.initFromString(content)) {
                return null;
            }
            evalItem.setItemViewType(type == 10 ? Item.SERVICE_PEOPLE_BEGIN : Item.SERVICE_GET_INFO_EVALUATE);
            evalItem.setEvaluationValue(eval);
            item = evalItem;
        } else if (type == 12) {
            item = new CtsDataItem();
            item.setMsgInfo(content);
            item.setItemViewType(Item.SERVICE_PEOPLE_WAITING);
        } else if (type == 6 || type == 13) {
            item = new CustomServiceItem();
            item.setMsgInfo(content);
            item.setItemViewType(type == 6 ? Item.SERVICE_GET_INFO : Item.SERVICE_PEOPLE_FINISH_TIP);
        } else {
            return null;
        }
        item.setDbId(id);
        item.setDbUri(ContentUris.withAppendedId(CustomServiceRecord.contentUri, id));
        item.setMsgTime(time);
        item.setIsHistroy(true);
        return item;
    }

    /** The newest page, shown when the screen opens. Runs on a worker thread. */
    final void loadFirstPage(int count) {
        final ArrayList<Item> items = queryRecords(0, count);
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                adapter.setData(true, items);
                loadedCount = items.size();
                lastRecordId = newestId(items, lastRecordId);
                listView.setNoMoreHistory(items.size() < PAGE_SIZE);
                listView.setSelection(adapter.getCount() - 1);
            }
        });
    }

    /** The page before the rows shown, put above them; the pull on the list's top asks for it. */
    final void loadHistory() {
        if (loading || destroyed) {
            return;
        }
        loading = true;
        listView.setLoadingState(true, false);
        final int offset = loadedCount;
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Item> items = queryRecords(offset, PAGE_SIZE);
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (destroyed) {
                            return;
                        }
                        adapter.insertItemsAtTop(items);
                        loadedCount += items.size();
                        boolean noMore = items.size() < PAGE_SIZE;
                        listView.setLoadingState(false, noMore);
                        listView.setNoMoreHistory(noMore);
                        // Keeps the row the user was looking at in place.
                        listView.setSelection(items.size());
                    }
                });
            }
        });
    }

    /**
     * The records stored while the screen was away (agent messages written by CtsMessageManager
     * with no screen listening), added at the end. Runs on a worker thread.
     */
    final void loadNewRecords() {
        if (lastRecordId < 0) {
            return;
        }
        final ArrayList<Item> items = queryRecordsAfter(lastRecordId);
        if (items.isEmpty()) {
            return;
        }
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                adapter.addItems(items);
                loadedCount += items.size();
                lastRecordId = newestId(items, lastRecordId);
                listView.setSelection(adapter.getCount() - 1);
            }
        });
    }

    private static long newestId(ArrayList<Item> items, long current) {
        for (Item item : items) {
            if (item instanceof CtsDataItem && ((CtsDataItem) item).getDbId() > current) {
                current = ((CtsDataItem) item).getDbId();
            }
        }
        return current;
    }

    /**
     * Stores a row the chat shows now (recordType and content as the table keeps them) on a worker
     * thread; the row learns its id.
     */
    final void saveRecord(final CtsDataItem item, final int recordType, final String content, final int sendState) {
        loadedCount++;
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                ContentValues values = ChatRecordHelper.buildRecordValues(AccountManager2.getInstance().getOpenId(),
                        recordType, item.getMsgTime(), content, sendState, "");
                try {
                    Uri row = context.getContentResolver().insert(CustomServiceRecord.contentUri, values);
                    if (row != null) {
                        long id = ContentUris.parseId(row);
                        item.setDbUri(row);
                        item.setDbId(id);
                        if (id > lastRecordId) {
                            lastRecordId = id;
                        }
                    }
                } catch (Exception e) {
                    VLog.e(TAG, "save record failed", e);
                }
            }
        });
    }

    /** Stores a sent row's new state (sending, sent, failed) once its id is known. */
    final void updateSendState(final CtsDataItem item, final int sendState) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (item.getDbId() < 0) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("record_send_state", sendState);
                try {
                    context.getContentResolver().update(CustomServiceRecord.contentUri, values, " _id = ? ",
                            new String[] { String.valueOf(item.getDbId()) });
                } catch (Exception e) {
                    VLog.e(TAG, "update record failed", e);
                }
            }
        });
    }

    public final void destroy() {
        destroyed = true;
    }
}
