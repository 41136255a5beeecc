/*
 * Handles the result of the vote screen for the text fragment. An OK result (code -1) that carries
 * data does one of two things: it sends cancelInsertVote when isCancelVote is true, or it
 * serialises the returned ForumPostLongVoteBean with Gson and sends the JSON as insertVote. Any
 * other result code, or missing data, does nothing.
 */
package com.vivo.space.forum.share.fragment;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.gson.Gson;
import com.vivo.space.forum.entity.ForumPostLongVoteBean;

public final class ShareTextVoteResultCallback implements ActivityResultCallback {
    public final ShareTextFragment textFragment;

    public ShareTextVoteResultCallback(ShareTextFragment shareTextFragment) {
        this.textFragment = shareTextFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                boolean booleanExtra = data.getBooleanExtra("isCancelVote", false);
                ShareTextFragment shareTextFragment = this.textFragment;
                // Cancelling takes priority: when the flag is set, the vote bean is never read,
                // even if one is present.
                if (booleanExtra) {
                    shareTextFragment.callJs("cancelInsertVote", null, null);
                    return;
                }
                // Reading the parcelable, casting it and converting it with Gson all sit inside
                // the try. A failure in any of them skips the insertion and passes the message to
                // the static c helper instead of propagating.
                try {
                    ForumPostLongVoteBean forumPostLongVoteBean = (ForumPostLongVoteBean) data.getParcelableExtra("voteBean");
                    if (forumPostLongVoteBean != null) {
                        shareTextFragment.callJs("insertVote", new Gson().toJson(forumPostLongVoteBean), null);
                    }
                } catch (Exception e) {
                    com.google.android.exoplayer2.k1_2.c("GSON toJson post long vote err: ", e.getMessage(), "ShareTextFragment");
                }
            }
        }
    }
}
