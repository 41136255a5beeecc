/*
 * Holds a nine-field message of two enums, a byte payload, an int64, four text fields and an
 * int32, and moves it to and from the protobuf wire format. The stream constructor decodes each
 * tag into its field and sets one presence bit per field, and the has methods, writeTo and
 * getSerializedSize all read those bits. Text fields hold either a String or a ByteString and
 * switch form lazily on access. The descriptor and accessor table come from static fields of
 * MqttPublishPayload, whose initializer fills them.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class MqttPublishPayload$MessageInfo extends GeneratedMessage implements MqttPublishPayload$MessageInfoOrBuilder {
        public static final int APPID_FIELD_NUMBER = 9;
        public static final int APPVERSION_FIELD_NUMBER = 4;
        public static final int MESSAGETYPE_FIELD_NUMBER = 1;
        /**
         * Single parser instance that every static parse method below delegates to.
         */
        public static final Parser PARSER = new MqttPublishPayload$MessageInfo$1();
        public static final int PUSHMESSAGE_FIELD_NUMBER = 2;
        public static final int SDKVERSION_FIELD_NUMBER = 5;
        public static final int SIGNATURE_FIELD_NUMBER = 6;
        public static final int TARGETCONTENT_FIELD_NUMBER = 8;
        public static final int TARGETTYPE_FIELD_NUMBER = 7;
        public static final int TIMEOUT_FIELD_NUMBER = 3;
        /**
         * Shared default built without field setup, then given its defaults by the static block,
         * with no presence bits set.
         */
        private static final MqttPublishPayload$MessageInfo defaultInstance = new MqttPublishPayload$MessageInfo(true);
        private static final long serialVersionUID = 0;
        int appId_;
        /**
         * Holds a String or a ByteString; the getters below convert between the two on demand and
         * cache the result here, and sdkVersion_, signature_ and targetContent_ work the same way.
         */
        Object appVersion_;
        /**
         * Presence mask in field-number order: 1 messageType, 2 pushMessage, 4 timeOut, 8
         * appVersion, 16 sdkVersion, 32 signature, 64 targetType, 128 targetContent, 256 appId.
         */
        int bitField0_;
        MqttPublishPayload$MessageInfo$MessageType messageType_;
        /**
         * isInitialized cache: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized;
        /**
         * Byte count cached by getSerializedSize, -1 until computed.
         */
        private int memoizedSerializedSize;
        ByteString pushMessage_;
        Object sdkVersion_;
        Object signature_;
        Object targetContent_;
        MqttPublishPayload$MessageInfo$TargetType targetType_;
        /**
         * Any int64; a negative value costs 11 bytes when written (one tag byte and ten varint
         * bytes).
         */
        long timeOut_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        /**
         * Takes only the unknown fields from the builder; both caches start unset, so the first
         * isInitialized and getSerializedSize calls compute afresh.
         */
        MqttPublishPayload$MessageInfo(GeneratedMessage.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Its one use is the shared default instance, whose field values the static block applies
         * afterwards.
         */
        private MqttPublishPayload$MessageInfo(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static MqttPublishPayload$MessageInfo getDefaultInstance() {
            return defaultInstance;
        }

        public final MqttPublishPayload$MessageInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this class and its builder on first use, by
            // reflection over the names listed in MqttPublishPayload$1.
            return MqttPublishPayload.internal_static_com_vivo_push_core_proto_MessageInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPublishPayload$MessageInfo.class, MqttPublishPayload$MessageInfo$Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public final Parser getParserForType() {
            return PARSER;
        }

        /**
         * Starts from the initFields defaults, then reads tags until the input ends; a field seen
         * twice keeps its last value, and an unrecognised tag is saved rather than rejected.
         */
        MqttPublishPayload$MessageInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Tags are (field << 3) | wire type: varint fields 1, 3, 7 and 9 arrive as 8,
                    // 24, 56 and 72, and length-delimited fields 2, 4, 5, 6 and 8 as 18, 34, 42,
                    // 50 and 66.
                    int tag = input.readTag();
                    int rawValue;
                    MqttPublishPayload$MessageInfo$MessageType messageType;
                    MqttPublishPayload$MessageInfo$TargetType targetType;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            rawValue = input.readEnum();
                            // Example: a raw value of 7 has no constant, so bit 1 stays clear,
                            // hasMessageType is false and isInitialized later fails, while writeTo
                            // still re-emits the 7 from the unknown fields.
                            messageType = MqttPublishPayload$MessageInfo$MessageType.valueOf(rawValue);
                            // Unknown enum numbers are kept as unknown varint fields.
                            if (messageType == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                this.bitField0_ |= 1;
                                this.messageType_ = messageType;
                            }
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.pushMessage_ = input.readBytes();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.timeOut_ = input.readInt64();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            // Text arrives as raw bytes; UTF-8 decoding waits until a String
                            // getter is called, so invalid text does not fail the parse.
                            this.appVersion_ = input.readBytes();
                            break;
                        case 42:
                            this.bitField0_ |= 16;
                            this.sdkVersion_ = input.readBytes();
                            break;
                        case 50:
                            this.bitField0_ |= 32;
                            this.signature_ = input.readBytes();
                            break;
                        case 56:
                            rawValue = input.readEnum();
                            targetType = MqttPublishPayload$MessageInfo$TargetType.valueOf(rawValue);
                            // Same handling for targetType: an out-of-range number such as 9 goes
                            // to unknown field 7, and getTargetType keeps returning DEFAULT.
                            if (targetType == null) {
                                unknownFields.mergeVarintField(7, rawValue);
                            } else {
                                this.bitField0_ |= 64;
                                this.targetType_ = targetType;
                            }
                            break;
                        case 66:
                            this.bitField0_ |= 128;
                            this.targetContent_ = input.readBytes();
                            break;
                        case 72:
                            this.bitField0_ |= 256;
                            this.appId_ = input.readInt32();
                            break;
                        default:
                            // Unknown tags are saved for re-serialization; false from
                            // parseUnknownField means an end-group tag, which ends this message.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message travels on the exception for callers that want what was
                // decoded before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // I/O errors become the protobuf exception type, with the same partial message
                // attached.
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit, so even a failed parse leaves unknownFields holding what was
                // collected.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static MqttPublishPayload$MessageInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseFrom(data);
        }

        public static MqttPublishPayload$MessageInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MqttPublishPayload$MessageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseFrom(data);
        }

        public static MqttPublishPayload$MessageInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MqttPublishPayload$MessageInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseFrom(input);
        }

        public static MqttPublishPayload$MessageInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length and then one message of that length; returns null if the stream
         * ends before any byte.
         */
        public static MqttPublishPayload$MessageInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseDelimitedFrom(input);
        }

        public static MqttPublishPayload$MessageInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MqttPublishPayload$MessageInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseFrom(input);
        }

        public static MqttPublishPayload$MessageInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$MessageInfo) PARSER.parseFrom(input, extensionRegistry);
        }

        public static MqttPublishPayload$MessageInfo$Builder newBuilder() {
            return MqttPublishPayload$MessageInfo$Builder.create();
        }

        public final MqttPublishPayload$MessageInfo$Builder newBuilderForType() {
            return newBuilder();
        }

        public static MqttPublishPayload$MessageInfo$Builder newBuilder(MqttPublishPayload$MessageInfo prototype) {
            // A fresh builder merged with prototype; toBuilder passes this message.
            return newBuilder().mergeFrom(prototype);
        }

        public final MqttPublishPayload$MessageInfo$Builder toBuilder() {
            return newBuilder(this);
        }

        protected final MqttPublishPayload$MessageInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            // Builder attached to a parent builder, for editing this message inside an enclosing
            // one.
            return new MqttPublishPayload$MessageInfo$Builder(parent);
        }

        public final boolean hasMessageType() {
            // Bit 1 is set only for a known enum number, so an unknown number read from input
            // leaves this false.
            return (this.bitField0_ & 1) == 1;
        }

        public final MqttPublishPayload$MessageInfo$MessageType getMessageType() {
            // Returns UNDEFINED when absent, never null, because initFields sets it and the parser
            // stores only non-null constants.
            return this.messageType_;
        }

        public final boolean hasPushMessage() {
            return (this.bitField0_ & 2) == 2;
        }

        public final ByteString getPushMessage() {
            // Empty ByteString when the field is absent.
            return this.pushMessage_;
        }

        public final boolean hasTimeOut() {
            return (this.bitField0_ & 4) == 4;
        }

        public final long getTimeOut() {
            // Returns 0 when absent; hasTimeOut tells that apart from a real 0.
            return this.timeOut_;
        }

        public final boolean hasAppVersion() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Returns the cached String, or decodes the stored bytes as UTF-8 and caches the String
         * only if the bytes are valid, so invalid bytes are decoded again on each call and stay
         * intact for writeTo.
         */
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

        /**
         * Returns the stored bytes, or encodes the String to UTF-8 once and stores the bytes, so
         * writeTo and getSerializedSize reuse one encoding; the String getter then decodes again
         * on its next call.
         */
        public final ByteString getAppVersionBytes() {
            Object ref = this.appVersion_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appVersion_ = b;
            return b;
        }

        public final boolean hasSdkVersion() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Same lazy String and ByteString switching as getAppVersion, over sdkVersion_.
         */
        public final String getSdkVersion() {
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

        public final ByteString getSdkVersionBytes() {
            Object ref = this.sdkVersion_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sdkVersion_ = b;
            return b;
        }

        public final boolean hasSignature() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Same scheme as getAppVersion; an absent signature reads as the empty String set by
         * initFields.
         */
        public final String getSignature() {
            Object ref = this.signature_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.signature_ = s;
            }
            return s;
        }

        public final ByteString getSignatureBytes() {
            Object ref = this.signature_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.signature_ = b;
            return b;
        }

        public final boolean hasTargetType() {
            return (this.bitField0_ & 64) == 64;
        }

        public final MqttPublishPayload$MessageInfo$TargetType getTargetType() {
            // DEFAULT when absent or when the input held an unknown number.
            return this.targetType_;
        }

        public final boolean hasTargetContent() {
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * Same lazy decoding as getAppVersion, over targetContent_.
         */
        public final String getTargetContent() {
            Object ref = this.targetContent_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.targetContent_ = s;
            }
            return s;
        }

        public final ByteString getTargetContentBytes() {
            Object ref = this.targetContent_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.targetContent_ = b;
            return b;
        }

        public final boolean hasAppId() {
            return (this.bitField0_ & 256) == 256;
        }

        /**
         * 0 when absent; hasAppId distinguishes a real 0.
         */
        public final int getAppId() {
            return this.appId_;
        }

        private void initFields() {
            // Defaults applied before parsing and to the shared instance: enums to their number-0
            // constants, bytes to empty, numbers to 0 and text to empty Strings, with no presence
            // bits touched.
            this.messageType_ = MqttPublishPayload$MessageInfo$MessageType.UNDEFINED;
            this.pushMessage_ = ByteString.EMPTY;
            this.timeOut_ = 0;
            this.appVersion_ = "";
            this.sdkVersion_ = "";
            this.signature_ = "";
            this.targetType_ = MqttPublishPayload$MessageInfo$TargetType.DEFAULT;
            this.targetContent_ = "";
            this.appId_ = 0;
        }

        /**
         * Requires messageType, pushMessage and timeOut, checked in that order; the answer is
         * cached after the first call.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                return isInitialized == (byte) 1;
            } else {
                if (!hasMessageType()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasPushMessage()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (hasTimeOut()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before any bytes go out; the returned count is not used here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                // Enums are written by wire number, not by ordinal.
                output.writeEnum(1, this.messageType_.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.pushMessage_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt64(3, this.timeOut_);
            }
            if ((this.bitField0_ & 8) == 8) {
                // Text fields go through their Bytes getters, which may switch the stored form to
                // ByteString.
                output.writeBytes(4, getAppVersionBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getSdkVersionBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getSignatureBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeEnum(7, this.targetType_.getNumber());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(8, getTargetContentBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeInt32(9, this.appId_);
            }
            // Unknown fields, including unmatched enum numbers, follow all known fields.
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Worked example: messageType NOTIFICATION costs 2 bytes, a 4-byte pushMessage costs 6
            // (tag, length, data), and timeOut 1000 costs 3 (one tag byte, two varint bytes), 11
            // in all.
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.messageType_.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.pushMessage_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, this.timeOut_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getAppVersionBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getSdkVersionBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, getSignatureBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeEnumSize(7, this.targetType_.getNumber());
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBytesSize(8, getTargetContentBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeInt32Size(9, this.appId_);
            }
            // Cached for later calls, including the one that opens writeTo.
            this.memoizedSerializedSize = getUnknownFields().getSerializedSize() + size;
            return this.memoizedSerializedSize;
        }

        protected final Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization writes the base class's replacement object instead of these
            // fields.
            return super.writeReplace();
        }
    

    // The builder of this message lies outside it and cannot name the protected BuilderParent.
    static GeneratedMessage.BuilderParent asBuilderParent(Object parent) {
        // Throws ClassCastException when parent is not a BuilderParent.
        return (GeneratedMessage.BuilderParent) parent;
    }
}
