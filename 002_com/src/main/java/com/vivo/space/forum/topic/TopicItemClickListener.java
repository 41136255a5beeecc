/*
 * Click listener for a topic row that reports the choice to the host activity through
 * TopicSelectCallback. In select mode it hands back the topic id and name. Otherwise it first
 * sends a trace event with the row position and topic id, then asks the host to open the topic by
 * thread type and id.
 */
package com.vivo.space.forum.topic;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.forum.entity.ForumSelectTopicListBean;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.stats.VivoDataReportUtils;

public final class TopicItemClickListener implements View.OnClickListener {
    public final ForumTopicListFragment fragment;
    public final ForumSelectTopicListBean topicBean;
    public final int position;

    public TopicItemClickListener(ForumTopicListFragment fragment, ForumSelectTopicListBean topicBean, int position) {
        this.fragment = fragment;
        this.topicBean = topicBean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (ForumTopicListFragment.isSelectMode(this.fragment)) {
            FragmentActivity activity = this.fragment.requireActivity();
            // If the host activity does not implement TopicSelectCallback, the click does nothing,
            // and requireActivity throws if the fragment is detached.
            TopicSelectCallback callback = (activity instanceof TopicSelectCallback) ? (TopicSelectCallback) activity : null;
            if (callback != null) callback.onTopicSelected(this.topicBean.getId(), this.topicBean.getTopicName());

        } else {
            // The position is the value captured when the listener was built, sent as text; for
            // example 3 becomes "3".
            VivoDataReportUtils.reportTraceImmediateEvent(1, "144|001|01|077", MapsKt.hashMapOf(TuplesKt.to("position", String.valueOf(this.position)), TuplesKt.to("topic_id", this.topicBean.getId())));

            FragmentActivity activity = this.fragment.requireActivity();
            TopicSelectCallback callback = (activity instanceof TopicSelectCallback) ? (TopicSelectCallback) activity : null;
            if (callback != null) callback.onTopicOpened(this.topicBean.getThreadType(), this.topicBean.getId());
        }
    }
}
