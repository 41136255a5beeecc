/*
 * Read accessors shared by the message and its builder: presence checks, plus String and UTF-8
 * byte forms of both fields.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface MqttPayload$UnSubscribeTopicOrBuilder
        extends MessageOrBuilder {

    boolean hasTopicName();

    String getTopicName();

    ByteString
    getTopicNameBytes();

    boolean hasAppKey();

    String getAppKey();

    ByteString
    getAppKeyBytes();
}
