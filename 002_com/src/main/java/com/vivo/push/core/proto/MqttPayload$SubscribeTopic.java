/*
 * Holds one topic subscription entry as a protobuf message with five string fields, where only the
 * topic name must be present for the message to count as initialized. Instances come either from
 * the parsing constructor, which PARSER and the static parseFrom overloads feed, or from the
 * builder constructor. The bitField0_ presence mask decides which fields hasX reports and which
 * fields writeTo and getSerializedSize emit. Each string field holds a String or a ByteString, and
 * the accessors swap between the two lazily, so reading changes the stored form but not the value.
 * The serialized size and the initialized check are memoized after their first call.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class MqttPayload$SubscribeTopic extends GeneratedMessage implements MqttPayload$SubscribeTopicOrBuilder {
    /**
     * Shared empty instance. It is built with the no-init constructor, so its string fields stay
     * null until the static block below runs initFields.
     */
    private static final MqttPayload$SubscribeTopic defaultInstance = new MqttPayload$SubscribeTopic(true);
    public static final int APP_KEY_FIELD_NUMBER = 2;
    public static final int APP_PKGNAME_FIELD_NUMBER = 5;
    public static final int APP_VERSION_FIELD_NUMBER = 3;
    /**
     * Parser behind every static parseFrom and parseDelimitedFrom overload and behind
     * getParserForType.
     */
    public static final Parser<MqttPayload$SubscribeTopic> PARSER = new MqttPayload$SubscribeTopic$1();
    public static final int SDK_VERSION_FIELD_NUMBER = 4;
    public static final int TOPIC_NAME_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Presence mask: 1 is the topic name, 2 the app key, 4 the app version, 8 the SDK version and
     * 16 the package name. A field counts as present only when its bit is set, even if its value
     * is the empty string.
     */
    int bitField0_;
    /**
     * Each of these string fields holds either a String or a ByteString, and the getters below
     * convert between the two on demand.
     */
    Object appKey_;
    Object appPkgname_;
    Object appVersion_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means the required topic name is
     * missing, and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs. The cached size stays valid because nothing in
     * this class changes a field's value after construction.
     */
    private int memoizedSerializedSize = -1;
    Object sdkVersion_;
    Object topicName_;
    /**
     * Fields read from the wire whose numbers this message does not know; they are kept so that
     * writeTo writes them back out.
     */
    private final UnknownFieldSet unknownFields;

    static {
        defaultInstance.initFields();
    }

    /**
     * Used when a builder builds the message; it keeps whatever unknown fields the builder
     * collected.
     */
    MqttPayload$SubscribeTopic(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Reads tags until the end of input. Each known field has its raw bytes stored and its
     * presence bit set, and everything else goes to the unknown field set.
     */
    MqttPayload$SubscribeTopic(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // tag 0 marks the end of the input
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // A tag is the field number shifted left three bits plus wire type 2 for
                        // length-delimited data, so 10 is field 1, and 18, 26, 34 and 42 are
                        // fields 2 to 5. The bytes are stored undecoded until a getter asks for a
                        // String.
                        this.bitField0_ |= 1;
                        this.topicName_ = input.readBytes();
                    } else if (tag == 18) {
                        this.bitField0_ |= 2;
                        this.appKey_ = input.readBytes();
                    } else if (tag == 26) {
                        this.bitField0_ |= 4;
                        this.appVersion_ = input.readBytes();
                    } else if (tag == 34) {
                        this.bitField0_ |= 8;
                        this.sdkVersion_ = input.readBytes();
                    } else if (tag == 42) {
                        this.bitField0_ |= 16;
                        this.appPkgname_ = input.readBytes();
                    } else if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // this message.
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so that a caller can see what was read
                    // before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O errors are rewrapped, so callers only ever see
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // The final unknownFields must also be assigned on the failure path, so the
                // unfinished message attached to the exception carries what was collected so far.
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFields2.build();
        makeExtensionsImmutable();
    }

    /**
     * The flag only selects this overload: the fields stay null and unknownFields stays empty
     * until the static block fills in the defaults.
     */
    private MqttPayload$SubscribeTopic(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MqttPayload$SubscribeTopic getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MqttPayload.internal_static_com_vivo_push_core_proto_SubscribeTopic_descriptor;
    }

    public static MqttPayload$SubscribeTopic parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MqttPayload$SubscribeTopic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$SubscribeTopic parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MqttPayload$SubscribeTopic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MqttPayload$SubscribeTopic parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MqttPayload$SubscribeTopic parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MqttPayload$SubscribeTopic parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MqttPayload$SubscribeTopic parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MqttPayload$SubscribeTopic parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MqttPayload$SubscribeTopic parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static MqttPayload$SubscribeTopic$Builder newBuilder() {
        return MqttPayload$SubscribeTopic$Builder.create();
    }

    public static MqttPayload$SubscribeTopic$Builder newBuilder(MqttPayload$SubscribeTopic prototype) {
        // Starts a fresh builder and merges in the prototype's fields.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final MqttPayload$SubscribeTopic getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessor table to this class and its builder on first use;
        // reflective field access relies on this.
        return MqttPayload.internal_static_com_vivo_push_core_proto_SubscribeTopic_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPayload$SubscribeTopic.class, MqttPayload$SubscribeTopic$Builder.class);
    }

    @Override
    public final Parser<MqttPayload$SubscribeTopic> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean hasTopicName() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final String getTopicName() {
        Object ref = this.topicName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The field still holds wire bytes, so they are decoded here. The String replaces the
        // bytes only when they are valid UTF-8, so invalid input keeps its exact bytes for
        // reserialization and is decoded again on every call.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.topicName_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getTopicNameBytes() {
        Object ref = this.topicName_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        // Encodes the String once and caches the ByteString in its place, so that writeTo and
        // getSerializedSize reuse it.
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.topicName_ = b;
        return b;
    }

    @Override
    public final boolean hasAppKey() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final String getAppKey() {
        // Works the same way as the topic-name getter: valid UTF-8 bytes are replaced by their
        // decoded String.
        Object ref = this.appKey_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.appKey_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getAppKeyBytes() {
        // Caches the encoded bytes in place of the String, as getTopicNameBytes does.
        Object ref = this.appKey_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appKey_ = b;
        return b;
    }

    @Override
    public final boolean hasAppVersion() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final String getAppVersion() {
        Object ref = this.appVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.appVersion_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getAppVersionBytes() {
        Object ref = this.appVersion_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appVersion_ = b;
        return b;
    }

    @Override
    public final boolean hasSdkVersion() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public final String getSdkVersion() {
        // Decodes lazily, and caches the result only for valid UTF-8.
        Object ref = this.sdkVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.sdkVersion_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getSdkVersionBytes() {
        Object ref = this.sdkVersion_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.sdkVersion_ = b;
        return b;
    }

    @Override
    public final boolean hasAppPkgname() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public final String getAppPkgname() {
        // Same lazy decoding as the other string getters; invalid UTF-8 is never cached as a
        // String.
        Object ref = this.appPkgname_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.appPkgname_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getAppPkgnameBytes() {
        Object ref = this.appPkgname_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appPkgname_ = b;
        return b;
    }

    private void initFields() {
        // Empty strings are what the getters return for absent fields; only the has methods tell
        // an absent field from an empty one.
        this.topicName_ = "";
        this.appKey_ = "";
        this.appVersion_ = "";
        this.sdkVersion_ = "";
        this.appPkgname_ = "";
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            // The topic name is the only field checked, so a message with just a topic name
            // passes, and one with every other field set but no topic name fails.
            if (!hasTopicName()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        } else if (isInitialized == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and memoizes the size first; protobuf relies on cached sizes when it writes
        // length prefixes for nested messages.
        getSerializedSize();
        // Fields are written in field-number order and only when their presence bit is set, and
        // the unknown fields follow them.
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getTopicNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getAppKeyBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getAppVersionBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getSdkVersionBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, getAppPkgnameBytes());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: a topic name of three ASCII characters costs one tag byte, one length byte
            // and three data bytes, 5 in all.
            size2 = 0 + CodedOutputStream.computeBytesSize(1, getTopicNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeBytesSize(2, getAppKeyBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeBytesSize(3, getAppVersionBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size2 += CodedOutputStream.computeBytesSize(4, getSdkVersionBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size2 += CodedOutputStream.computeBytesSize(5, getAppPkgnameBytes());
        }
        // Unknown fields count toward the size because writeTo emits them too.
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates Java serialization to the superclass's replacement object.
        return super.writeReplace();
    }

    @Override
    public final MqttPayload$SubscribeTopic$Builder newBuilderForType() {
        return newBuilder();
    }

    public final MqttPayload$SubscribeTopic$Builder toBuilder() {
        // Returns a new builder filled in from this message's fields.
        return newBuilder(this);
    }

    @Override
    protected final MqttPayload$SubscribeTopic$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent, so that its changes can notify an enclosing builder, as when
        // this topic sits in the topic list of a subscribe payload.
        return new MqttPayload$SubscribeTopic$Builder(parent);
    }

    // The builder of this message lies outside it and cannot name the protected BuilderParent.
    static GeneratedMessage.BuilderParent asBuilderParent(Object parent) {
        return (GeneratedMessage.BuilderParent) parent;
    }
}
