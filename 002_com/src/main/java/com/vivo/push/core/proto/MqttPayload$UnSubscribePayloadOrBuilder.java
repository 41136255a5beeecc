/*
 * Read-only access to the unsubscribe topics for message and builder: full list, indexed topic,
 * count, and the same data through each topic's read-only interface.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface MqttPayload$UnSubscribePayloadOrBuilder extends MessageOrBuilder {
    MqttPayload$UnSubscribeTopic getTopics(int i);

    int getTopicsCount();

    List<MqttPayload$UnSubscribeTopic> getTopicsList();

    MqttPayload$UnSubscribeTopicOrBuilder getTopicsOrBuilder(int i);

    List<? extends MqttPayload$UnSubscribeTopicOrBuilder> getTopicsOrBuilderList();
}
