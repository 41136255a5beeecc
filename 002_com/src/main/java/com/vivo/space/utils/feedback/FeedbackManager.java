package com.vivo.space.utils.feedback;

import android.util.SparseArray;

import com.vivo.space.jsonparser.data.FaqItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.utils.UrlConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * The feedback screens' access to the feedback server: the frequent questions of each feedback
 * module, the common help, and the replies to the user's own feedback, which are kept on the
 * phone (FeedbackReplyDao).
 */
public final class FeedbackManager {
    private static final FeedbackManager INSTANCE = new FeedbackManager();

    private final SparseArray<ArrayList<FaqItem>> faqLists = new SparseArray<>();

    private FeedbackManager() {
    }

    public static FeedbackManager getInstance() {
        return INSTANCE;
    }

    /** The frequent questions of a module, as last fetched; null when none are known. */
    public ArrayList<FaqItem> getFaqList(int moduleId) {
        ArrayList<FaqItem> list = faqLists.get(moduleId);
        return list == null ? null : new ArrayList<>(list);
    }

    void putFaqList(int moduleId, ArrayList<FaqItem> list) {
        faqLists.put(moduleId, list);
    }

    /** Loads the common help; the callback gets the apps that have questions. */
    public void loadCommonQuestions(FeedbackCallback callback) {
        FeedbackDataManager.getInstance().loadQuestions(callback);
    }

    /**
     * Fetches the replies to the feedback kept on the phone, and keeps them with each feedback's
     * reply state.
     */
    public void syncFeedback() {
        final ArrayList<FeedbackReplyDao.Feedback> feedbacks = new FeedbackReplyDao().queryFeedbacks();
        if (feedbacks.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (FeedbackReplyDao.Feedback feedback : feedbacks) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(feedback.id);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids.toString());
        NetConnectTask task = new NetConnectTask(BaseApplication.getInstance(), new NetConnectTask.ResultListener() {
            @Override
            public void onResult(boolean busy, String data, int code, Object result) {
                JSONArray list = result instanceof JSONObject ? ((JSONObject) result).optJSONArray("data") : null;
                if (list == null) {
                    return;
                }
                FeedbackReplyDao dao = new FeedbackReplyDao();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject entry = list.optJSONObject(i);
                    if (entry == null) {
                        continue;
                    }
                    int id = entry.optInt("id");
                    ArrayList<String[]> replies = new ArrayList<>();
                    JSONArray replyList = entry.optJSONArray("replies");
                    for (int j = 0; replyList != null && j < replyList.length(); j++) {
                        JSONObject reply = replyList.optJSONObject(j);
                        if (reply != null) {
                            replies.add(new String[] {reply.optString("content"), reply.optString("time")});
                        }
                    }
                    dao.saveReplies(id, replies);
                    dao.updateReplyState(id, entry.optInt("replyState"));
                }
            }
        }, new FeedbackJsonParser(), UrlConstants.FEEDBACK_REPLY_URL, params);
        task.execute();
    }
}
