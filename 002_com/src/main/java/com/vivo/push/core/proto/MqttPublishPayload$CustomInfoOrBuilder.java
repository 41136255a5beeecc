/*
 * Read access to the code and content fields and whether each was set, implemented by
 * MqttPublishPayload$CustomInfo.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

public interface MqttPublishPayload$CustomInfoOrBuilder extends MessageOrBuilder {
    int getCode();

    ByteString getContent();

    boolean hasCode();

    boolean hasContent();
}
