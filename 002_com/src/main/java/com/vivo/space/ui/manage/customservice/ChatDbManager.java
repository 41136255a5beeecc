package com.vivo.space.ui.manage.customservice;

import com.vivo.ic.VLog;
import com.vivo.space.utils.PreferenceHelper2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The chat records of the human sessions: one entry per agent message heard by push during a
 * session (who sent it, to which agent and session, when). Entries gather in memory; flushChats
 * writes them to the stored list (the newest 50 kept), clearChatCache drops what was not written
 * when a session ends.
 */
public final class ChatDbManager {
    private static final String TAG = "ChatDbManager";
    private static final String KEY_RECORDS = "com.vivo.space.spkey.CTSERVICE_PEOPLE_CHAT_RECORDS";
    private static final int MAX_STORED = 50;
    private static final ChatDbManager INSTANCE = new ChatDbManager();

    private final ArrayList<JSONObject> pending = new ArrayList<JSONObject>();

    private ChatDbManager() {
    }

    public static ChatDbManager getInstance() {
        return INSTANCE;
    }

    /** The agent of the running session: the agent picture index chosen when it connected. */
    public long getCurrentPeopleId() {
        return PreferenceHelper2.getInstance().getInt("com.vivo.space.spkey.CTSERVICE_PEOPLE_CURRENT_SERVICE", 0);
    }

    public String getCurrentSessionId() {
        return CtsMessageManager.getInstance().getSessionId();
    }

    /**
     * One record: its type, the agent, its direction, when it was sent, and the session and the
     * desk's interaction it belongs to.
     */
    public synchronized void insertChatRecord(int type, long peopleId, int direction, long time, String sessionId, String interactionId) {
        try {
            JSONObject record = new JSONObject();
            record.put("type", type);
            record.put("peopleId", peopleId);
            record.put("direction", direction);
            record.put("time", time);
            record.put("sessionId", sessionId);
            record.put("interactionId", interactionId);
            pending.add(record);
        } catch (Exception e) {
            VLog.e(TAG, "insertChatRecord failed", e);
        }
    }

    /** Writes the gathered records after the stored ones. */
    public synchronized void flushChats() {
        if (pending.isEmpty()) {
            return;
        }
        try {
            JSONArray stored = new JSONArray(PreferenceHelper2.getInstance().getString(KEY_RECORDS, "[]"));
            JSONArray result = new JSONArray();
            int total = stored.length() + pending.size();
            int skip = Math.max(0, total - MAX_STORED);
            for (int i = 0; i < stored.length(); i++) {
                if (skip > 0) {
                    skip--;
                    continue;
                }
                result.put(stored.get(i));
            }
            for (JSONObject record : pending) {
                if (skip > 0) {
                    skip--;
                    continue;
                }
                result.put(record);
            }
            PreferenceHelper2.getInstance().putString(KEY_RECORDS, result.toString());
        } catch (Exception e) {
            VLog.e(TAG, "flushChats failed", e);
        }
        pending.clear();
    }

    public synchronized void clearChatCache() {
        pending.clear();
    }
}
