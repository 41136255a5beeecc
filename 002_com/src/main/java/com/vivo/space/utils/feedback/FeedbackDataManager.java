package com.vivo.space.utils.feedback;

import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.utils.UrlConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * The common help: questions and answers about the phone's apps, fetched from the feedback server
 * and held for the feedback screens. The observer (the feedback main screen) and the callers of a
 * load hear when a load has ended.
 */
public final class FeedbackDataManager {

    /** One common question: the app it is about, the question and its answer. */
    public static final class Question {
        public String packageName;
        public String appName;
        public String question;
        public String answer;
    }

    private static final FeedbackDataManager INSTANCE = new FeedbackDataManager();

    private final ArrayList<Question> questions = new ArrayList<>();
    private final ArrayList<FeedbackCallback> pending = new ArrayList<>();
    private FeedbackCallback observer;
    private NetConnectTask task;
    private boolean loaded;

    private FeedbackDataManager() {
    }

    public static FeedbackDataManager getInstance() {
        return INSTANCE;
    }

    public void setObserver(FeedbackCallback observer) {
        this.observer = observer;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Fetches the common help again; a fetch already running is not started twice. */
    public void loadQuestions() {
        loadQuestions(null);
    }

    void loadQuestions(FeedbackCallback callback) {
        if (callback != null) {
            pending.add(callback);
        }
        if (task != null && !task.isDone()) {
            return;
        }
        task = new NetConnectTask(BaseApplication.getInstance(), new NetConnectTask.ResultListener() {
            @Override
            public void onResult(boolean busy, String data, int code, Object result) {
                task = null;
                JSONArray list = result instanceof JSONObject ? ((JSONObject) result).optJSONArray("data") : null;
                if (list != null) {
                    questions.clear();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject entry = list.optJSONObject(i);
                        if (entry == null) {
                            continue;
                        }
                        Question question = new Question();
                        question.packageName = entry.optString("packageName");
                        question.appName = entry.optString("appName");
                        question.question = entry.optString("question");
                        question.answer = entry.optString("answer");
                        questions.add(question);
                    }
                    loaded = true;
                }
                boolean success = list != null;
                ArrayList<FeedbackCallback> callbacks = new ArrayList<>(pending);
                pending.clear();
                for (FeedbackCallback c : callbacks) {
                    c.onResult(success, getApps());
                }
                if (observer != null) {
                    observer.onResult(success, getApps());
                }
            }
        }, new FeedbackJsonParser(), UrlConstants.FEEDBACK_COMMON_HELP_URL, new HashMap<String, String>());
        task.execute();
    }

    /** The questions about the app of packageName. */
    public ArrayList<Question> getQuestions(String packageName) {
        ArrayList<Question> list = new ArrayList<>();
        for (Question question : questions) {
            if (TextUtils.equals(packageName, question.packageName)) {
                list.add(question);
            }
        }
        return list;
    }

    /** One question of each app that has common help, in the order the server gave them: the apps. */
    public ArrayList<Question> getApps() {
        ArrayList<Question> apps = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (Question question : questions) {
            if (!seen.contains(question.packageName)) {
                seen.add(question.packageName);
                apps.add(question);
            }
        }
        return apps;
    }
}
