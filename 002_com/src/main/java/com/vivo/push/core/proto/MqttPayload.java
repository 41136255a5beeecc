/*
 * Builds, at class load, the protobuf descriptor for the connect, subscribe, unsubscribe and ack
 * payloads. The static block assembles a FileDescriptorProto with the helper methods, turns it
 * into a FileDescriptor with no dependencies, then looks up each message type and pairs it with a
 * FieldAccessorTable of camel-case field names. The builders reach those tables through
 * ensureFieldAccessorsInitialized, which is where reflection over their accessor methods happens.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Outer class of the MQTT control payloads (connect, subscribe, unsubscribe and their acks). Its
 * file descriptor is assembled from the fields the message classes read and write: field numbers
 * from their *_FIELD_NUMBER constants, labels from isInitialized, enums in the order their
 * getDescriptor() indexes them (NetType 0, SubReturnCode 1, PubAckType 2).
 */
public final class MqttPayload {
    /**
     * The built file; null until the static block assigns it, and type() depends on that
     * assignment having happened.
     */
    static Descriptors.FileDescriptor descriptor;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_ConnectPayload_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_ConnectPayload_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_SubscribeTopic_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_SubscribeTopic_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_SubscribePayload_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_SubscribePayload_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_SubAckPayload_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_SubAckPayload_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_UnSubscribeTopic_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_UnSubscribeTopic_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_UnSubscribePayload_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_UnSubscribePayload_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_UnSubAckPayload_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_UnSubAckPayload_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_vivo_push_core_proto_PubAckPayload_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_vivo_push_core_proto_PubAckPayload_fieldAccessorTable;

    /**
     * Serves both as the file's package and as the prefix field() puts on type names, so the two
     * always agree.
     */
    private static final String PACKAGE = "com.vivo.push.core.proto";

    private MqttPayload() {
    }

    /**
     * No extensions are declared in this file, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * typeName is a short message or enum name that gets made fully qualified, with a leading dot
     * and this package in front; pass null for scalar fields.
     */
    static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Label label,
            FieldDescriptorProto.Type type, String typeName) {
        FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setLabel(label).setType(type);
        if (typeName != null) {
            field.setTypeName("." + PACKAGE + "." + typeName);
        }
        return field.build();
    }

    static FieldDescriptorProto string(String name, int number, FieldDescriptorProto.Label label) {
        return field(name, number, label, FieldDescriptorProto.Type.TYPE_STRING, null);
    }

    /**
     * Values are numbered by position from 0: for NetType, NET_UNKNOWN is 0, NET_WIFI 1 and NET_4G
     * 4. Reordering the arguments renumbers them and changes what each number on the wire decodes
     * to.
     */
    static EnumDescriptorProto enumType(String name, String... values) {
        EnumDescriptorProto.Builder type = EnumDescriptorProto.newBuilder().setName(name);
        for (int i = 0; i < values.length; i++) {
            type.addValue(EnumValueDescriptorProto.newBuilder().setName(values[i]).setNumber(i));
        }
        return type.build();
    }

    /**
     * Fields are added in argument order, which is also the order a FieldAccessorTable pairs with
     * its name array.
     */
    static DescriptorProto message(String name, FieldDescriptorProto... fields) {
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto field : fields) {
            message.addField(field);
        }
        return message.build();
    }

    /**
     * Looks a message up by simple name in the built file; the library returns null for a name the
     * file does not define.
     */
    private static Descriptors.Descriptor type(String name) {
        return descriptor.findMessageTypeByName(name);
    }

    static {
        FieldDescriptorProto.Label required = FieldDescriptorProto.Label.LABEL_REQUIRED;
        FieldDescriptorProto.Label optional = FieldDescriptorProto.Label.LABEL_OPTIONAL;
        FieldDescriptorProto.Label repeated = FieldDescriptorProto.Label.LABEL_REPEATED;
        FieldDescriptorProto.Type enumField = FieldDescriptorProto.Type.TYPE_ENUM;
        FieldDescriptorProto.Type messageField = FieldDescriptorProto.Type.TYPE_MESSAGE;
        // Every field number and type here must match what the message classes read and write,
        // because descriptor-driven paths, such as the base-class mergeFrom(Message) fallback,
        // rely on this description rather than on those classes.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("MqttPayload.proto")
                .setPackage(PACKAGE)
                .addEnumType(enumType("NetType", "NET_UNKNOWN", "NET_WIFI", "NET_2G", "NET_3G", "NET_4G"))
                .addEnumType(enumType("SubReturnCode", "SUB_FAILURE", "SUB_SUCCESS"))
                .addEnumType(enumType("PubAckType", "PUB_SUCCESS", "APP_NOT_MATCH", "OPENID_NOT_MATCH",
                        "SYSTEM_VERSION_NOT_MATCH", "ALIAS_NOT_MATCH"))
                .addMessageType(message("ConnectPayload", string("client_id", 1, required),
                        string("user_name", 2, required), string("password", 3, required),
                        field("net_type", 4, optional, enumField, "NetType"), string("sdk_version", 5, optional)))
                .addMessageType(message("SubscribeTopic", string("topic_name", 1, required),
                        string("app_key", 2, optional), string("app_version", 3, optional),
                        string("sdk_version", 4, optional), string("app_pkgname", 5, optional)))
                .addMessageType(message("SubscribePayload", field("topics", 1, repeated, messageField, "SubscribeTopic")))
                .addMessageType(message("SubAckPayload", field("return_code", 1, repeated, enumField, "SubReturnCode")))
                .addMessageType(message("UnSubscribeTopic", string("topic_name", 1, required),
                        string("app_key", 2, optional)))
                .addMessageType(message("UnSubscribePayload",
                        field("topics", 1, repeated, messageField, "UnSubscribeTopic")))
                .addMessageType(message("UnSubAckPayload", field("return_code", 1, repeated, enumField, "SubReturnCode")))
                .addMessageType(message("PubAckPayload", field("ack_type", 1, optional, enumField, "PubAckType")))
                .build();
        // buildFrom validates names, numbers and type references; a failure becomes an
        // IllegalStateException, so the class fails to initialize and later uses of it fail as
        // well.
        try {
            descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        // Each lookup must come after descriptor is assigned, since type() reads it.
        internal_static_com_vivo_push_core_proto_ConnectPayload_descriptor = type("ConnectPayload");
        // One camel-case name per field in declaration order, ClientId for client_id through
        // SdkVersion for sdk_version; the table uses each name to find accessors such as
        // getClientId when ensureFieldAccessorsInitialized first runs.
        internal_static_com_vivo_push_core_proto_ConnectPayload_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_com_vivo_push_core_proto_ConnectPayload_descriptor,
                new String[]{"ClientId", "UserName", "Password", "NetType", "SdkVersion"});
        internal_static_com_vivo_push_core_proto_SubscribeTopic_descriptor = type("SubscribeTopic");
        internal_static_com_vivo_push_core_proto_SubscribeTopic_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_com_vivo_push_core_proto_SubscribeTopic_descriptor,
                new String[]{"TopicName", "AppKey", "AppVersion", "SdkVersion", "AppPkgname"});
        internal_static_com_vivo_push_core_proto_SubscribePayload_descriptor = type("SubscribePayload");
        internal_static_com_vivo_push_core_proto_SubscribePayload_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_com_vivo_push_core_proto_SubscribePayload_descriptor, new String[]{"Topics"});
        internal_static_com_vivo_push_core_proto_SubAckPayload_descriptor = type("SubAckPayload");
        internal_static_com_vivo_push_core_proto_SubAckPayload_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_com_vivo_push_core_proto_SubAckPayload_descriptor, new String[]{"ReturnCode"});
        internal_static_com_vivo_push_core_proto_UnSubscribeTopic_descriptor = type("UnSubscribeTopic");
        // Two names for UnSubscribeTopic's two fields, TopicName for topic_name and AppKey for
        // app_key; adding a field to its descriptor needs a matching name here.
        internal_static_com_vivo_push_core_proto_UnSubscribeTopic_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_com_vivo_push_core_proto_UnSubscribeTopic_descriptor, new String[]{"TopicName", "AppKey"});
        internal_static_com_vivo_push_core_proto_UnSubscribePayload_descriptor = type("UnSubscribePayload");
        internal_static_com_vivo_push_core_proto_UnSubscribePayload_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_com_vivo_push_core_proto_UnSubscribePayload_descriptor, new String[]{"Topics"});
        // UnSubAckPayload uses the same SubReturnCode enum as SubAckPayload, so both report codes
        // with the same values.
        internal_static_com_vivo_push_core_proto_UnSubAckPayload_descriptor = type("UnSubAckPayload");
        internal_static_com_vivo_push_core_proto_UnSubAckPayload_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_com_vivo_push_core_proto_UnSubAckPayload_descriptor, new String[]{"ReturnCode"});
        internal_static_com_vivo_push_core_proto_PubAckPayload_descriptor = type("PubAckPayload");
        internal_static_com_vivo_push_core_proto_PubAckPayload_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_com_vivo_push_core_proto_PubAckPayload_descriptor, new String[]{"AckType"});
    }
}
