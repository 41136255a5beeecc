/*
 * Read access to every MessageInfo field: a get method per field, a Bytes variant for each of the
 * four text fields, and a has method reporting presence. Implemented by
 * MqttPublishPayload$MessageInfo.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

public interface MqttPublishPayload$MessageInfoOrBuilder extends MessageOrBuilder {
    int getAppId();

    /**
     * The String and Bytes getters describe the same value; in MessageInfo each call may switch
     * which form is stored.
     */
    String getAppVersion();

    ByteString getAppVersionBytes();

    MqttPublishPayload$MessageInfo$MessageType getMessageType();

    ByteString getPushMessage();

    String getSdkVersion();

    ByteString getSdkVersionBytes();

    String getSignature();

    ByteString getSignatureBytes();

    String getTargetContent();

    ByteString getTargetContentBytes();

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
