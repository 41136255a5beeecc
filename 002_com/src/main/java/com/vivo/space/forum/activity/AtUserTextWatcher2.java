/*
 * Keeps the post detail reply draft in step with the comment input. On each text change it copies
 * the input's real text and its current @-mentions into the activity's reply target. After the
 * change it asks the activity to re-check whether submit is enabled. When there is no reply
 * target, nothing is stored.
 */
package com.vivo.space.forum.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.detect.model.NamedDetectResult;

import com.vivo.space.forum.activity.fragment.CommentContent;
import com.vivo.space.forum.normalentity.AtUserBean;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class AtUserTextWatcher2 implements TextWatcher {
    final ForumPostDetailListActivity activity;

    AtUserTextWatcher2(ForumPostDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ForumPostDetailListActivity activity = this.activity;
        CommentContent replyTarget = ForumPostDetailListActivity.getReplyTarget(activity);
        if (replyTarget != null) {
            replyTarget.setText(activity.getBinding().inputLayout.getEditText().getRealText());
        }
        // The reply target is fetched and null-checked again before the mention map is rebuilt.
        CommentContent replyTarget2 = ForumPostDetailListActivity.getReplyTarget(activity);
        if (replyTarget2 != null) {
            NamedDetectResult[] atUsers = activity.getBinding().inputLayout.getEditText().getAtUsers();
            // The map is sized from the mention count with a floor of 16, so filling it does not
            // force a resize.
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(atUsers.length), 16);
            LinkedHashMap destination = new LinkedHashMap(capacity);
            // Each mention is keyed by its label and its name is wrapped in an AtUserBean. A
            // repeated label keeps its first position in the LinkedHashMap but takes the later
            // name.
            for (NamedDetectResult pair : atUsers) {
                Pair pairTmp = new Pair<>(pair.getLabel(), new AtUserBean(pair.getName(), null, 2, null));
                destination.put(pairTmp.getFirst(), pairTmp.getSecond());
            }
            replyTarget2.setFriendInfoMap(destination);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.updateSubmitEnabled();
    }
}
