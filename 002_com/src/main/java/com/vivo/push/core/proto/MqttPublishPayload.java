package com.vivo.push.core.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class MqttPublishPayload {
    static Descriptors.FileDescriptor descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_CustomInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_MessageInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor;

    private MqttPublishPayload() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"", "", ""};
        // The assigner fills in the message descriptors once the file descriptor is built.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new MqttPublishPayload$1();
        Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[0];
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies, assigner);
    }
}
