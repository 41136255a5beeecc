/*
 * Web-view callback that parses the JSON payload into a long-post vote bean and passes it to the
 * host's updateLongVote, provided the host implements PostEditCallback and is not finishing.
 */
package com.vivo.space.forum.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.entity.ForumPostLongVoteBean;

import payment.bean.ExceptionLogger;

public final class VoteInfoCallBack implements CallBack {

    public final FragmentActivity activity;
    public VoteInfoCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String extra) {
        // An empty payload skips parsing altogether.
        if (activity instanceof PostEditCallback
                && !TextUtils.isEmpty(data)
                && activity != null && !activity.isFinishing()) {
            try {
                ForumPostLongVoteBean voteBean = new Gson().fromJson(data,
                        ForumPostLongVoteBean.class);
                // 投票模块数据
                ((PostEditCallback) activity).updateLongVote(voteBean);
            } catch (Exception e) {
                // Parse errors or exceptions from updateLongVote are logged under the helper's tag
                // and otherwise ignored.
                ExceptionLogger.log(e, new StringBuilder("JSONException fromJson editVoteInfo err: "), "PostLongTextEditHelper");
            }
        }
    }
}
