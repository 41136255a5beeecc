/*
 * Read-only view shared by a subscribe topic message and its builder: five string fields, each
 * readable as a String or as its UTF-8 bytes, plus a presence check for each.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface MqttPayload$SubscribeTopicOrBuilder extends MessageOrBuilder {
    String getAppKey();

    ByteString getAppKeyBytes();

    String getAppPkgname();

    ByteString getAppPkgnameBytes();

    String getAppVersion();

    ByteString getAppVersionBytes();

    String getSdkVersion();

    ByteString getSdkVersionBytes();

    String getTopicName();

    ByteString getTopicNameBytes();

    boolean hasAppKey();

    boolean hasAppPkgname();

    boolean hasAppVersion();

    boolean hasSdkVersion();

    boolean hasTopicName();
}
