/*
 * Builds the protobuf file descriptor for MessageInfo, CustomInfo and NotificationInfo when the
 * class is first loaded. It hands that descriptor to the MqttPublishPayload$1 assigner, which
 * stores it, plus each message's descriptor and accessor table, in the static fields here. The
 * message classes read these fields from getDescriptor and internalGetFieldAccessorTable. Reading
 * a static field of this class runs this initializer first, so the descriptors are in place before
 * any message uses them. A validation failure while building aborts class loading.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class MqttPublishPayload {
    /**
     * Null until the static block below finishes; the assigner sets it, not this class directly.
     */
    static Descriptors.FileDescriptor descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_CustomInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_MessageInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor;

    private MqttPublishPayload() {
    }

    /**
     * Does nothing, since the file declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Reading this runs the static block first if the class is not yet initialized.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Short names for the labels and types reused across the three message definitions below.
        FieldDescriptorProto.Label required = FieldDescriptorProto.Label.LABEL_REQUIRED;
        FieldDescriptorProto.Label optional = FieldDescriptorProto.Label.LABEL_OPTIONAL;
        FieldDescriptorProto.Type enumField = FieldDescriptorProto.Type.TYPE_ENUM;
        FieldDescriptorProto.Type bytesField = FieldDescriptorProto.Type.TYPE_BYTES;
        FieldDescriptorProto.Type int32Field = FieldDescriptorProto.Type.TYPE_INT32;
        FieldDescriptorProto.Type int64Field = FieldDescriptorProto.Type.TYPE_INT64;
        // Messages in the order the assigner takes them (MessageInfo 0, CustomInfo 1, NotificationInfo 2), labelled as their isInitialized checks,
        // each with its enums in the order their getDescriptor() indexes them.
        DescriptorProto messageInfo = MqttPayload.message("MessageInfo",
                MqttPayload.field("messageType", 1, required, enumField, "MessageInfo.MessageType"),
                MqttPayload.field("pushMessage", 2, required, bytesField, null),
                MqttPayload.field("timeOut", 3, required, int64Field, null),
                MqttPayload.string("appVersion", 4, optional), MqttPayload.string("sdkVersion", 5, optional),
                MqttPayload.string("signature", 6, optional),
                MqttPayload.field("targetType", 7, optional, enumField, "MessageInfo.TargetType"),
                MqttPayload.string("targetContent", 8, optional),
                MqttPayload.field("appId", 9, optional, int32Field, null)).toBuilder()
                .addEnumType(MqttPayload.enumType("MessageType", "UNDEFINED", "NOTIFICATION", "PENETRATE", "INNERPENETRATE"))
                .addEnumType(MqttPayload.enumType("TargetType", "DEFAULT", "SYSTEMVERSION", "OPENID", "ALIAS", "TAG"))
                .build();
        // CustomInfo declares no enums, so no enum types are added to it.
        DescriptorProto customInfo = MqttPayload.message("CustomInfo",
                MqttPayload.field("code", 1, optional, int32Field, null),
                MqttPayload.field("content", 2, optional, bytesField, null));
        // The fields declared through MqttPayload.string are exactly the ones NotificationInfo
        // keeps as lazily decoded text, as the appVersion, sdkVersion, signature and targetContent
        // fields are for MessageInfo.
        DescriptorProto notificationInfo = MqttPayload.message("NotificationInfo",
                MqttPayload.string("title", 1, required), MqttPayload.string("content", 2, required),
                MqttPayload.string("iconUrl", 3, optional), MqttPayload.string("coverUrl", 4, optional),
                MqttPayload.field("notifyType", 5, optional, enumField, "NotificationInfo.NotifyType"),
                MqttPayload.field("skipType", 6, optional, enumField, "NotificationInfo.SkipType"),
                MqttPayload.field("skipContent", 7, optional, bytesField, null),
                MqttPayload.field("showTime", 8, optional, FieldDescriptorProto.Type.TYPE_BOOL, null),
                MqttPayload.field("delayTime", 9, optional, int64Field, null),
                MqttPayload.field("networkShow", 10, optional, int32Field, null),
                MqttPayload.string("purePicUrl", 11, optional)).toBuilder()
                .addEnumType(MqttPayload.enumType("NotifyType", "UNDEFINED", "NOTHING", "BELL", "SHAKE", "BOTH"))
                .addEnumType(MqttPayload.enumType("SkipType", "UNKNOWN", "OPENAPP", "OPENURL", "CUSTOM"))
                .build();
        // The file lists no dependencies, matching the empty array passed to buildFrom below.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("MqttPublishPayload.proto")
                .setPackage("com.vivo.push.core.proto")
                .addMessageType(messageInfo)
                .addMessageType(customInfo)
                .addMessageType(notificationInfo)
                .build();
        // The assigner fills in the message descriptors once the file descriptor is built.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new MqttPublishPayload$1();
        try {
            // buildFrom validates the file, including cross-references such as the enum type
            // names, before the assigner stores anything.
            assigner.assignDescriptors(Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]));
        } catch (Descriptors.DescriptorValidationException e) {
            // Inside a static initializer this surfaces as ExceptionInInitializerError, and later
            // uses of the class then fail with NoClassDefFoundError.
            throw new IllegalStateException(e);
        }
    }
}
