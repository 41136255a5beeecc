package com.vivo.push.core.proto;

import com.google.protobuf.et;
import com.google.protobuf.i;

public interface MqttPublishPayload$MessageInfoOrBuilder extends et {
    int getAppId();

    String getAppVersion();

    i getAppVersionBytes();

    MqttPublishPayload$MessageInfo$MessageType getMessageType();

    i getPushMessage();

    String getSdkVersion();

    i getSdkVersionBytes();

    String getSignature();

    i getSignatureBytes();

    String getTargetContent();

    i getTargetContentBytes();

    MqttPublishPayload$MessageInfo$TargetType getTargetType();

    long getTimeOut();

    boolean hasAppId();

    boolean hasAppVersion();

    boolean hasMessageType();

    boolean hasPushMessage();

    boolean hasSdkVersion();

    boolean hasSignature();

    boolean hasTargetContent();

    boolean hasTargetType();

    boolean hasTimeOut();
}
