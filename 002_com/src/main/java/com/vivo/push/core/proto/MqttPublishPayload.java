package com.vivo.push.core.proto;

import com.google.protobuf.ce;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cs;
import com.google.protobuf.dm;

public final class MqttPublishPayload {
    static cj descriptor;
    static dm internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable;
    static ce internal_static_com_vivo_push_core_proto_CustomInfo_descriptor;
    static dm internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable;
    static ce internal_static_com_vivo_push_core_proto_MessageInfo_descriptor;
    static dm internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable;
    static ce internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor;

    private MqttPublishPayload() {
    }

    public static void registerAllExtensions(cs registry) {
    }

    public static cj getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"", "", ""};
        // The assigner fills in the message descriptors once the file descriptor is built.
        ck assigner = new MqttPublishPayload$1();
        cj[] dependencies = new cj[0];
        cj.a(descriptorData, dependencies, assigner);
    }
}
