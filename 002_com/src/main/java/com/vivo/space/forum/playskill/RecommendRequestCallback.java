/*
 * Receives the outcome of the recommend request started by ForumPlaySkillRecommendFragment. On
 * success with a result it casts the result to ForumPlaySkillResult and passes topics, then
 * specials, to the fragment; otherwise it sets the presenter's load state to failed.
 */
package com.vivo.space.forum.playskill;

import android.annotation.SuppressLint;

import com.vivo.space.lib.widget.loadingview.LoadState;

import app.obveto.NetConnectTask;

final class RecommendRequestCallback implements NetConnectTask.ResultListener {
    final ForumPlaySkillRecommendFragment fragment;

    RecommendRequestCallback(ForumPlaySkillRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint({"LongLogTag"})
    @Override
    public final void onResult(boolean failed, String message, int code, Object result) {
        ForumPlaySkillRecommendFragment fragment = this.fragment;
        // A successful call with a null result is handled the same way as a failed request.
        if (!failed && result != null) {
            ForumPlaySkillResult playSkillResult = (ForumPlaySkillResult) result;
            fragment.onDataLoaded(playSkillResult.getTopics());
            ForumPlaySkillRecommendFragment.addHotItems(fragment, playSkillResult.getSpecials());
        } else {
            ForumPlaySkillRecommendFragment.getRecommendPresenter(fragment).setLoadState(
                    LoadState.FAILED);
        }
    }
}
