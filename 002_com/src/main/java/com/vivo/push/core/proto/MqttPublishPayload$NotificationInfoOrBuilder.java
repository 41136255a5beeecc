package com.vivo.push.core.proto;

import com.google.protobuf.et;
import com.google.protobuf.i;

public interface MqttPublishPayload$NotificationInfoOrBuilder extends et {
    String getContent();

    i getContentBytes();

    String getCoverUrl();

    i getCoverUrlBytes();

    long getDelayTime();

    String getIconUrl();

    i getIconUrlBytes();

    int getNetworkShow();

    MqttPublishPayload$NotificationInfo$NotifyType getNotifyType();

    String getPurePicUrl();

    i getPurePicUrlBytes();

    boolean getShowTime();

    i getSkipContent();

    MqttPublishPayload$NotificationInfo$SkipType getSkipType();

    String getTitle();

    i getTitleBytes();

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
