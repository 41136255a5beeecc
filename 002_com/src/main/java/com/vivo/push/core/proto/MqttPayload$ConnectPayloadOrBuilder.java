package com.vivo.push.core.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors for the connect fields. Each string field has a String view and a
 * com.google.protobuf.ByteString view, and has* separates a set value from its default.
 */
public abstract interface MqttPayload$ConnectPayloadOrBuilder extends MessageOrBuilder
{
    public abstract boolean hasClientId();

    public abstract String getClientId();

    public abstract com.google.protobuf.ByteString getClientIdBytes();

    public abstract boolean hasUserName();

    public abstract String getUserName();

    public abstract com.google.protobuf.ByteString getUserNameBytes();

    public abstract boolean hasPassword();

    public abstract String getPassword();

    public abstract com.google.protobuf.ByteString getPasswordBytes();

    public abstract boolean hasNetType();

    public abstract MqttPayload$NetType getNetType();

    public abstract boolean hasSdkVersion();

    public abstract String getSdkVersion();

    public abstract com.google.protobuf.ByteString getSdkVersionBytes();
}
