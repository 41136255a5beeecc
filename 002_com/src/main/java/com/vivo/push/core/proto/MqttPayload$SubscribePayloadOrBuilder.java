/*
 * Read-only view shared by a subscribe payload message and its builder: an indexed, counted list
 * of subscribe topics, either as messages or as builders.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface MqttPayload$SubscribePayloadOrBuilder extends MessageOrBuilder {
    MqttPayload$SubscribeTopic getTopics(int i);

    int getTopicsCount();

    List<MqttPayload$SubscribeTopic> getTopicsList();

    MqttPayload$SubscribeTopicOrBuilder getTopicsOrBuilder(int i);

    List<? extends MqttPayload$SubscribeTopicOrBuilder> getTopicsOrBuilderList();
}
