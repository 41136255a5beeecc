/*
 * Handles a web-view callback that carries a post id. It reads "tid" from the JSON payload,
 * fetches that post's detail over Retrofit and converts the result into long-text edit data
 * through the helper. It then either tells the host ActionCallback it is done or routes to the
 * long-text editor with the data as JSON. Each step stops quietly when the activity is finishing
 * or data is missing.
 */
package com.vivo.space.forum.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.api.ForumApiService;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.TidRequestBody;
import com.vivo.space.lib.utils.LogUtils;

import app.json.JsonParserUtil2;
import payment.bean.ExceptionLogger;
import route.RouterHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PostTidCallBack implements CallBack {

    final PostLongTextEditHelper helper;
    final FragmentActivity activity;
    PostTidCallBack(PostLongTextEditHelper helper, FragmentActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String extra) {
        if (TextUtils.isEmpty(data) || activity == null || activity.isFinishing()){
            return;
        }
        try {
            // Null is passed as the fallback value; a null or empty id sends no request.
            String tid = JsonParserUtil2.getStringOrDefault("tid",
                    new JSONObject(data), null);
            if (!TextUtils.isEmpty(tid)) {
                ForumApiService.Factory.create().getPostDetail(new TidRequestBody(tid)).enqueue(
                        new Callback<ForumPostDetailServerBean>() {
                            @Override
                            public void onResponse(Call<ForumPostDetailServerBean> call,
                                                   Response<ForumPostDetailServerBean> response) {
                                // The response arrives later, so the activity is checked again; it
                                // was already known to be non-null when the request was made.
                                if (activity.isFinishing()) {
                                    return;
                                }
                                if (!response.isSuccessful() || response.body() == null) {
                                    return;
                                }
                                // Only a server code of 0 counts as success; other codes are
                                // ignored without feedback.
                                if (response.body().getCode() == 0) {
                                    ForumPostDetailServerBean.DataBean data = response.body().getData();
                                    PostLongTextEditHelper.PostLongTextEditData postData = helper.trans2EditData(data);
                                    // trans2EditData may yield null, and then nothing is shown or
                                    // opened.
                                    if (postData == null) {
                                        return;
                                    }
                                    // If serialization fails, the editor still opens, but with an
                                    // empty postContent string.
                                    String contentData = "";
                                    try {
                                        contentData = new Gson().toJson(postData);
                                    } catch (Exception e) {
                                        ExceptionLogger.log(e, new StringBuilder("GSON toJson err: "), "PostLongTextEditHelper");
                                    }
                                    // This flag picks the branch: true ends the flow through
                                    // onDone, while false opens the editor, so the needUpgrade
                                    // extra sent there is always false.
                                    boolean needUpgrade = data.isShowEditToast();
                                    // A host that is not an ActionCallback gets neither outcome.
                                    if (activity instanceof ActionCallback) {
                                        if (needUpgrade) {
                                            ((ActionCallback) activity).onDone();
                                        } else {
                                            // The editor opens with source value 4 and request
                                            // code 1.
                                            RouterHelper.getInstance()
                                                    .build("/forum/postLongText")
                                                    .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 4)
                                                    .withString("postContent", contentData)
                                                    .withBoolean("needUpgrade", needUpgrade)
                                                    .navigation(activity, 1);
                                        }
                                    }
                                }
                            }

                            // Network failures reach ToastErrorCallBack, which shows the network
                            // error message as a toast.
                            @Override
                            public void onFailure(Call<ForumPostDetailServerBean> call, Throwable t) {
                                LogUtils.d("PostLongTextEditHelper", "onFailure:" + t.getMessage());
                                new ToastErrorCallBack().onError(0, ForumExtend.getString(com.vivo.space.lib.R.string.space_lib_msg_network_error));
                            }
                        });
            }
        } catch (Exception e) {
            // Invalid JSON in the payload, or anything thrown while building or queuing the
            // request, is logged here; errors inside the Retrofit callbacks run later and are not
            // caught by this block.
            LogUtils.e("PostLongTextEditHelper", "ex", e);
        }
    }
}
