/*
 * Runs once the file descriptor has been built. It stores that descriptor in the static fields of
 * MqttPublishPayload that the message classes read. For each of the three messages it also stores
 * the descriptor found at its position in the file and a field accessor table.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.ExtensionRegistry;


final class MqttPublishPayload$1 implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
        public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            MqttPublishPayload.descriptor = root;
            // Position 0 is MessageInfo only because that message is added to the file first;
            // changing the add order in MqttPublishPayload would bind the wrong descriptor here,
            // and likewise for positions 1 and 2.
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor = (Descriptors.Descriptor) MqttPublishPayload.getDescriptor().getMessageTypes().get(0);
            // Each name is the camel-case form the accessor table uses to find the matching get
            // and has methods, so it must follow any renamed accessor.
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor, new String[]{"MessageType", "PushMessage", "TimeOut", "AppVersion", "SdkVersion", "Signature", "TargetType", "TargetContent", "AppId"});
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor = (Descriptors.Descriptor) MqttPublishPayload.getDescriptor().getMessageTypes().get(1);
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor, new String[]{"Code", "Content"});
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor = (Descriptors.Descriptor) MqttPublishPayload.getDescriptor().getMessageTypes().get(2);
            MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor, new String[]{"Title", "Content", "IconUrl", "CoverUrl", "NotifyType", "SkipType", "SkipContent", "ShowTime", "DelayTime", "NetworkShow", "PurePicUrl"});
            // No extensions are declared, so no registry is handed back.
            return null;
        }
    }
