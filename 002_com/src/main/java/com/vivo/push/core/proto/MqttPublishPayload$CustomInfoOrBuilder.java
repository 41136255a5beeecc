package com.vivo.push.core.proto;

import com.google.protobuf.et;
import com.google.protobuf.i;

public interface MqttPublishPayload$CustomInfoOrBuilder extends et {
    int getCode();

    i getContent();

    boolean hasCode();

    boolean hasContent();
}
