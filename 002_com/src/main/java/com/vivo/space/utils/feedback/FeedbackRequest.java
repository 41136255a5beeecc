package com.vivo.space.utils.feedback;

import com.vivo.space.jsonparser.data.FaqItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.utils.UrlConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * The feedback server's requests of the quick feedback screen: the feedback module of an app (by
 * its package, with the module's frequent questions) and sending a feedback, which is then kept on
 * the phone for the user's feedback list.
 */
public final class FeedbackRequest {

    private FeedbackRequest() {
    }

    /**
     * Asks which feedback module serves packageName; the callback gets the module id, and the
     * module's frequent questions are then at FeedbackManager.getFaqList.
     */
    public static void queryByPackage(String packageName, final FeedbackCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", packageName);
        NetConnectTask task = new NetConnectTask(BaseApplication.getInstance(), new NetConnectTask.ResultListener() {
            @Override
            public void onResult(boolean busy, String data, int code, Object result) {
                JSONObject body = result instanceof JSONObject ? ((JSONObject) result).optJSONObject("data") : null;
                if (body == null) {
                    callback.onResult(false, null);
                    return;
                }
                int moduleId = body.optInt("moduleId", -1);
                JSONArray faqs = body.optJSONArray("faqs");
                ArrayList<FaqItem> items = new ArrayList<>();
                for (int i = 0; faqs != null && i < faqs.length(); i++) {
                    JSONObject faq = faqs.optJSONObject(i);
                    if (faq != null) {
                        items.add(new FaqItem(faq.optInt("id", -1), faq.optString("title")));
                    }
                }
                FeedbackManager.getInstance().putFaqList(moduleId, items);
                callback.onResult(moduleId > 0, moduleId);
            }
        }, new FeedbackJsonParser(), UrlConstants.FEEDBACK_PACKAGE_URL, params);
        task.execute();
    }

    /**
     * Sends a feedback: the frequent question picked (-1: another question, told in content), the
     * contacts, and the module or package it is about. The callback gets the feedback's id.
     */
    public static void submit(int questionId, final String content, String phone, String qq, String mail,
            int moduleId, String packageName, final FeedbackCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", String.valueOf(questionId));
        params.put("content", content);
        params.put("phone", phone);
        params.put("qq", qq);
        params.put("mail", mail);
        params.put("moduleId", String.valueOf(moduleId));
        params.put("packageName", packageName == null ? "" : packageName);
        NetConnectTask task = new NetConnectTask(BaseApplication.getInstance(), new NetConnectTask.ResultListener() {
            @Override
            public void onResult(boolean busy, String data, int code, Object result) {
                JSONObject body = result instanceof JSONObject ? ((JSONObject) result).optJSONObject("data") : null;
                int id = body == null ? 0 : body.optInt("id", 0);
                if (id == 0) {
                    callback.onResult(false, null);
                    return;
                }
                FeedbackReplyDao.Feedback feedback = new FeedbackReplyDao.Feedback();
                feedback.id = id;
                feedback.content = content;
                feedback.time = System.currentTimeMillis();
                new FeedbackReplyDao().saveFeedback(feedback);
                callback.onResult(true, id);
            }
        }, new FeedbackJsonParser(), UrlConstants.FEEDBACK_SUBMIT_URL, params);
        task.setRequestMethod(1);
        task.execute();
    }
}
