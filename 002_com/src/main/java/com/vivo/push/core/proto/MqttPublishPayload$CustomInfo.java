/*
 * Holds a two-field message, an int32 code and a byte payload, and moves it to and from the
 * protobuf wire format. The stream constructor decodes tags one by one and records each field it
 * reads in a presence bit mask. The has methods, writeTo and getSerializedSize all consult that
 * mask. Every static parse method delegates to PARSER, and builders come from newBuilder. The
 * descriptor and accessor table are read from static fields of MqttPublishPayload, which its
 * initializer fills.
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

public final class MqttPublishPayload$CustomInfo extends GeneratedMessage implements MqttPublishPayload$CustomInfoOrBuilder {
        /**
         * Single parser instance that every static parseFrom and parseDelimitedFrom below
         * delegates to and casts from.
         */
        public static final Parser PARSER = new MqttPublishPayload$CustomInfo$1();
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int CONTENT_FIELD_NUMBER = 2;
        /**
         * Built through the constructor that skips field setup and given its defaults by the
         * static block, so the shared instance has no presence bits set and every has method on it
         * returns false.
         */
        private static final MqttPublishPayload$CustomInfo defaultInstance = new MqttPublishPayload$CustomInfo(true);
        private static final long serialVersionUID = 0;
        /**
         * Presence bits: parsing sets 1 when code is read and 2 when content is read, and the has
         * methods, writeTo and getSerializedSize test the same bits.
         */
        int bitField0_;
        int code_;
        ByteString content_;
        /**
         * Cached isInitialized result: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized;
        /**
         * Cached byte count from getSerializedSize, -1 until first computed.
         */
        private int memoizedSerializedSize;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        /**
         * Copies only the unknown fields from the builder; both caches start at -1 so the first
         * isInitialized and getSerializedSize calls compute fresh results.
         */
        MqttPublishPayload$CustomInfo(GeneratedMessage.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * The boolean only picks this overload; its one use is the shared default instance, which
         * starts with the empty unknown-field set.
         */
        private MqttPublishPayload$CustomInfo(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static MqttPublishPayload$CustomInfo getDefaultInstance() {
            return defaultInstance;
        }

        public final MqttPublishPayload$CustomInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this class and its builder; the first call
            // resolves the accessor methods by reflection from the names listed in
            // MqttPublishPayload$1.
            return MqttPublishPayload.internal_static_com_vivo_push_core_proto_CustomInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPublishPayload$CustomInfo.class, MqttPublishPayload$CustomInfo$Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public final Parser getParserForType() {
            return PARSER;
        }

        /**
         * Starts from the initFields defaults, so absent fields read as 0 and empty bytes, then
         * decodes until the input ends; a field seen twice keeps the last value read.
         */
        MqttPublishPayload$CustomInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs field number and wire type as (number << 3) | type, so 8 is
                    // field 1 as a varint and 18 is field 2 as length-delimited bytes (2 << 3 |
                    // 2).
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at end of input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.code_ = input.readInt32();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.content_ = input.readBytes();
                            break;
                        default:
                            // Unrecognised tags are kept in unknownFields so they survive
                            // re-serialization; a false result means an end-group tag, which ends
                            // this message.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so a caller can inspect what
                // was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Plain I/O failures are rewrapped so callers deal with a single exception type
                // carrying the same partial message.
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even an unfinished message carries the
                // unknown fields gathered so far.
                this.unknownFields = unknownFields.build();
                // Base-class post-parse step, run even when parsing fails.
                makeExtensionsImmutable();
            }
        }

        public static MqttPublishPayload$CustomInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseFrom(data);
        }

        public static MqttPublishPayload$CustomInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MqttPublishPayload$CustomInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseFrom(data);
        }

        public static MqttPublishPayload$CustomInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MqttPublishPayload$CustomInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseFrom(input);
        }

        public static MqttPublishPayload$CustomInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes as one message; returns null
         * when the stream is already at its end.
         */
        public static MqttPublishPayload$CustomInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseDelimitedFrom(input);
        }

        public static MqttPublishPayload$CustomInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MqttPublishPayload$CustomInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseFrom(input);
        }

        public static MqttPublishPayload$CustomInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$CustomInfo) PARSER.parseFrom(input, extensionRegistry);
        }

        public static MqttPublishPayload$CustomInfo$Builder newBuilder() {
            return MqttPublishPayload$CustomInfo$Builder.create();
        }

        public final MqttPublishPayload$CustomInfo$Builder newBuilderForType() {
            return newBuilder();
        }

        public static MqttPublishPayload$CustomInfo$Builder newBuilder(MqttPublishPayload$CustomInfo prototype) {
            // A fresh builder seeded from prototype by mergeFrom; toBuilder passes the current
            // message.
            return newBuilder().mergeFrom(prototype);
        }

        public final MqttPublishPayload$CustomInfo$Builder toBuilder() {
            return newBuilder(this);
        }

        protected final MqttPublishPayload$CustomInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            // Builder tied to a parent builder, for editing this message as part of an enclosing
            // one.
            return new MqttPublishPayload$CustomInfo$Builder(parent);
        }

        public final boolean hasCode() {
            // True only when the code tag was parsed; otherwise getCode returns 0, the value
            // initFields sets.
            return (this.bitField0_ & 1) == 1;
        }

        public final int getCode() {
            return this.code_;
        }

        public final boolean hasContent() {
            return (this.bitField0_ & 2) == 2;
        }

        public final ByteString getContent() {
            return this.content_;
        }

        private void initFields() {
            this.code_ = 0;
            // Absent content reads as the shared empty ByteString rather than null.
            this.content_ = ByteString.EMPTY;
        }

        /**
         * Requires code to be present, so a parsed message carrying only content reports false;
         * the answer is cached after the first call.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                return isInitialized == (byte) 1;
            } else {
                if (hasCode()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                }
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before any bytes go out; the returned count itself is not used
            // here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.content_);
            }
            // Unknown fields are written after the known ones, even if they arrived earlier in the
            // input.
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Worked example: code 1 costs 2 bytes (one tag byte, one varint byte), and content of
            // 3 bytes costs 5 (tag, length, data), giving 7 plus unknown fields. A negative code
            // costs 11, because int32 values are sign-extended to 10 varint bytes.
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.content_);
            }
            // Cached for later calls, including the one at the start of writeTo.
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
