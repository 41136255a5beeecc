/*
 * Read access to every NotificationInfo field: a get method each, a has method reporting whether
 * the field was set, and Bytes variants for the five text fields. Implemented by
 * MqttPublishPayload$NotificationInfo; that class's two clear methods are not part of this
 * interface.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

public interface MqttPublishPayload$NotificationInfoOrBuilder extends MessageOrBuilder {
    String getContent();

    ByteString getContentBytes();

    String getCoverUrl();

    ByteString getCoverUrlBytes();

    long getDelayTime();

    String getIconUrl();

    ByteString getIconUrlBytes();

    int getNetworkShow();

    MqttPublishPayload$NotificationInfo$NotifyType getNotifyType();

    String getPurePicUrl();

    ByteString getPurePicUrlBytes();

    boolean getShowTime();

    ByteString getSkipContent();

    MqttPublishPayload$NotificationInfo$SkipType getSkipType();

    String getTitle();

    ByteString getTitleBytes();

    boolean hasContent();

    boolean hasCoverUrl();

    boolean hasDelayTime();

    boolean hasIconUrl();

    boolean hasNetworkShow();

    boolean hasNotifyType();

    boolean hasPurePicUrl();

    boolean hasShowTime();

    boolean hasSkipContent();

    boolean hasSkipType();

    boolean hasTitle();
}
