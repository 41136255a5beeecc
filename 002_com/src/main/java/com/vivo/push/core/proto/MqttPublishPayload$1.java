package com.vivo.push.core.proto;

import com.google.protobuf.ce;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cs;
import com.google.protobuf.dm;

final class MqttPublishPayload$1 implements ck {
        public final cs assignDescriptors(cj root) {
            MqttPublishPayload.descriptor = root;
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor = (ce) MqttPublishPayload.getDescriptor().g().get(0);
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable = new dm(MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor, new String[]{"MessageType", "PushMessage", "TimeOut", "AppVersion", "SdkVersion", "Signature", "TargetType", "TargetContent", "AppId"});
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor = (ce) MqttPublishPayload.getDescriptor().g().get(1);
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable = new dm(MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor, new String[]{"Code", "Content"});
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor = (ce) MqttPublishPayload.getDescriptor().g().get(2);
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable = new dm(MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor, new String[]{"Title", "Content", "IconUrl", "CoverUrl", "NotifyType", "SkipType", "SkipContent", "ShowTime", "DelayTime", "NetworkShow", "PurePicUrl"});
            return null;
        }
    }
