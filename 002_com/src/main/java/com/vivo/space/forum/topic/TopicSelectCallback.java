/*
 * Implemented by the host activity to receive topic select and open events.
 */
package com.vivo.space.forum.topic;

public interface TopicSelectCallback {
    public void onTopicSelected(String topicId, String topicName);
    public void onTopicOpened(String threadType, String topicId);
}
