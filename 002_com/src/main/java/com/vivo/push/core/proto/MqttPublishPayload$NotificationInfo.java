/*
 * Holds an eleven-field message of five text fields, two enums, a byte payload, a boolean, an
 * int64 and an int32, and moves it to and from the protobuf wire format. The stream constructor
 * decodes tags into fields and sets one presence bit per field, and the has methods, writeTo and
 * getSerializedSize test the same bits. Text fields switch lazily between String and ByteString on
 * access. Two clear methods also edit a built message in place and drop its size cache, and the
 * descriptors come from static fields of MqttPublishPayload.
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

public final class MqttPublishPayload$NotificationInfo extends GeneratedMessage implements MqttPublishPayload$NotificationInfoOrBuilder {
        public static final int CONTENT_FIELD_NUMBER = 2;
        public static final int COVERURL_FIELD_NUMBER = 4;
        public static final int DELAYTIME_FIELD_NUMBER = 9;
        public static final int ICONURL_FIELD_NUMBER = 3;
        public static final int NETWORKSHOW_FIELD_NUMBER = 10;
        public static final int NOTIFYTYPE_FIELD_NUMBER = 5;
        /**
         * Single parser that every static parse method below delegates to.
         */
        public static final Parser PARSER = new MqttPublishPayload$NotificationInfo$1();
        public static final int PUREPICURL_FIELD_NUMBER = 11;
        public static final int SHOWTIME_FIELD_NUMBER = 8;
        public static final int SKIPCONTENT_FIELD_NUMBER = 7;
        public static final int SKIPTYPE_FIELD_NUMBER = 6;
        public static final int TITLE_FIELD_NUMBER = 1;
        /**
         * Shared default with no presence bits set; its values come from initFields in the static
         * block.
         */
        private static final MqttPublishPayload$NotificationInfo defaultInstance = new MqttPublishPayload$NotificationInfo(true);
        private static final long serialVersionUID = 0;
        /**
         * Presence mask by field number: 1 title, 2 content, 4 iconUrl, 8 coverUrl, 16 notifyType,
         * 32 skipType, 64 skipContent, 128 showTime, 256 delayTime, 512 networkShow, 1024
         * purePicUrl.
         */
        int bitField0_;
        /**
         * Holds a String or a ByteString, swapped lazily by the getters; title_, iconUrl_,
         * coverUrl_ and purePicUrl_ work the same way.
         */
        Object content_;
        Object coverUrl_;
        long delayTime_;
        Object iconUrl_;
        int networkShow_;
        MqttPublishPayload$NotificationInfo$NotifyType notifyType_;
        Object purePicUrl_;
        /**
         * isInitialized cache: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized;
        /**
         * getSerializedSize cache, -1 when unknown; the two clear methods reset it.
         */
        private int memoizedSerializedSize;
        boolean showTime_;
        /**
         * Kept as raw bytes with no String view, unlike the text fields.
         */
        ByteString skipContent_;
        MqttPublishPayload$NotificationInfo$SkipType skipType_;
        Object title_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        /**
         * Takes only the unknown fields from the builder; both caches start unset.
         */
        MqttPublishPayload$NotificationInfo(GeneratedMessage.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Its one use is the shared default instance, whose field values the static block fills
         * in.
         */
        private MqttPublishPayload$NotificationInfo(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static MqttPublishPayload$NotificationInfo getDefaultInstance() {
            return defaultInstance;
        }

        public final MqttPublishPayload$NotificationInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this class and its builder on first use,
            // resolving accessors by the names listed in MqttPublishPayload$1.
            return MqttPublishPayload.internal_static_com_vivo_push_core_proto_NotificationInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MqttPublishPayload$NotificationInfo.class, MqttPublishPayload$NotificationInfo$Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public final Parser getParserForType() {
            return PARSER;
        }

        /**
         * Reads from the initFields defaults until input ends; a repeated tag overwrites the
         * earlier value, and an unrecognised tag is saved rather than rejected.
         */
        MqttPublishPayload$NotificationInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Length-delimited fields 1, 2, 3, 4, 7 and 11 arrive as tags 10, 18, 26, 34,
                    // 58 and 90, and varint fields 5, 6, 8, 9 and 10 as 40, 48, 64, 72 and 80,
                    // each being (field << 3) | wire type.
                    int tag = input.readTag();
                    int rawValue;
                    MqttPublishPayload$NotificationInfo$NotifyType notifyType;
                    MqttPublishPayload$NotificationInfo$SkipType skipType;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            // Stored as bytes; UTF-8 decoding waits for getTitle, so invalid text
                            // does not fail the parse.
                            this.title_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.content_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.iconUrl_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.coverUrl_ = input.readBytes();
                            break;
                        case 40:
                            rawValue = input.readEnum();
                            // Example: a raw 9 has no NotifyType, so bit 16 stays clear,
                            // getNotifyType keeps UNDEFINED, and the 9 is re-emitted later from
                            // the unknown fields.
                            notifyType = MqttPublishPayload$NotificationInfo$NotifyType.valueOf(rawValue);
                            // Unknown enum numbers are kept as unknown varint fields.
                            if (notifyType == null) {
                                unknownFields.mergeVarintField(5, rawValue);
                            } else {
                                this.bitField0_ |= 16;
                                this.notifyType_ = notifyType;
                            }
                            break;
                        case 48:
                            rawValue = input.readEnum();
                            // Same for skipType: numbers outside 0 to 3 go to unknown field 6, and
                            // getSkipType keeps UNKNOWN.
                            skipType = MqttPublishPayload$NotificationInfo$SkipType.valueOf(rawValue);
                            if (skipType == null) {
                                unknownFields.mergeVarintField(6, rawValue);
                            } else {
                                this.bitField0_ |= 32;
                                this.skipType_ = skipType;
                            }
                            break;
                        case 58:
                            this.bitField0_ |= 64;
                            this.skipContent_ = input.readBytes();
                            break;
                        case 64:
                            this.bitField0_ |= 128;
                            // readBool treats any nonzero varint as true.
                            this.showTime_ = input.readBool();
                            break;
                        case 72:
                            this.bitField0_ |= 256;
                            this.delayTime_ = input.readInt64();
                            break;
                        case 80:
                            this.bitField0_ |= 512;
                            this.networkShow_ = input.readInt32();
                            break;
                        case 90:
                            this.bitField0_ |= 1024;
                            this.purePicUrl_ = input.readBytes();
                            break;
                        default:
                            // False means an end-group tag, which ends this message.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly decoded message so callers can see what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // I/O errors are rewrapped as the protobuf exception with the partial message
                // attached.
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit, so even a failed parse holds the unknown fields gathered so
                // far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static MqttPublishPayload$NotificationInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseFrom(data);
        }

        public static MqttPublishPayload$NotificationInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MqttPublishPayload$NotificationInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseFrom(data);
        }

        public static MqttPublishPayload$NotificationInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MqttPublishPayload$NotificationInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseFrom(input);
        }

        public static MqttPublishPayload$NotificationInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length and then one message of that many bytes; returns null if the
         * stream is already at its end.
         */
        public static MqttPublishPayload$NotificationInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseDelimitedFrom(input);
        }

        public static MqttPublishPayload$NotificationInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MqttPublishPayload$NotificationInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseFrom(input);
        }

        public static MqttPublishPayload$NotificationInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MqttPublishPayload$NotificationInfo) PARSER.parseFrom(input, extensionRegistry);
        }

        public static MqttPublishPayload$NotificationInfo$Builder newBuilder() {
            return MqttPublishPayload$NotificationInfo$Builder.create();
        }

        public final MqttPublishPayload$NotificationInfo$Builder newBuilderForType() {
            return newBuilder();
        }

        public static MqttPublishPayload$NotificationInfo$Builder newBuilder(MqttPublishPayload$NotificationInfo prototype) {
            // Fresh builder merged with prototype; toBuilder passes this message.
            return newBuilder().mergeFrom(prototype);
        }

        public final MqttPublishPayload$NotificationInfo$Builder toBuilder() {
            return newBuilder(this);
        }

        protected final MqttPublishPayload$NotificationInfo$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            // Builder tied to a parent builder, for editing this message within an enclosing one.
            return new MqttPublishPayload$NotificationInfo$Builder(parent);
        }

        public final boolean hasTitle() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Returns the cached String, or decodes the stored bytes as UTF-8 and caches the String
         * only if they are valid, so invalid bytes are decoded again on each call and stay intact
         * for writeTo.
         */
        public final String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.title_ = s;
            }
            return s;
        }

        /**
         * Returns the stored bytes, or encodes the String once and stores the bytes for writeTo
         * and getSerializedSize to reuse.
         */
        public final ByteString getTitleBytes() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title_ = b;
            return b;
        }

        public final boolean hasContent() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Same lazy scheme as getTitle; absent content reads as an empty String.
         */
        public final String getContent() {
            Object ref = this.content_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.content_ = s;
            }
            return s;
        }

        public final ByteString getContentBytes() {
            Object ref = this.content_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.content_ = b;
            return b;
        }

        public final boolean hasIconUrl() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Same lazy scheme as getTitle, over iconUrl_.
         */
        public final String getIconUrl() {
            Object ref = this.iconUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.iconUrl_ = s;
            }
            return s;
        }

        public final ByteString getIconUrlBytes() {
            Object ref = this.iconUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.iconUrl_ = b;
            return b;
        }

        public final boolean hasCoverUrl() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Same lazy scheme as getTitle, over coverUrl_.
         */
        public final String getCoverUrl() {
            Object ref = this.coverUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.coverUrl_ = s;
            }
            return s;
        }

        /**
         * Edits this message in place. Clears presence bit 8, resets the value and drops the size
         * cache, so the next getSerializedSize recounts without field 4. The isInitialized cache
         * can stay, since coverUrl is not one of the fields it checks.
         */
        public final void clearCoverUrl() {
            this.bitField0_ &= ~8;
            this.coverUrl_ = "";
            this.memoizedSerializedSize = -1;
        }

        public final ByteString getCoverUrlBytes() {
            Object ref = this.coverUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.coverUrl_ = b;
            return b;
        }

        public final boolean hasNotifyType() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * UNDEFINED when absent or when the input held an unknown number.
         */
        public final MqttPublishPayload$NotificationInfo$NotifyType getNotifyType() {
            return this.notifyType_;
        }

        public final boolean hasSkipType() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * UNKNOWN when absent or when the input held a number outside 0 to 3.
         */
        public final MqttPublishPayload$NotificationInfo$SkipType getSkipType() {
            return this.skipType_;
        }

        public final boolean hasSkipContent() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Empty ByteString when absent.
         */
        public final ByteString getSkipContent() {
            return this.skipContent_;
        }

        public final boolean hasShowTime() {
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * false when absent; hasShowTime tells that apart from an explicit false.
         */
        public final boolean getShowTime() {
            return this.showTime_;
        }

        public final boolean hasDelayTime() {
            return (this.bitField0_ & 256) == 256;
        }

        /**
         * 0 when absent; pair with hasDelayTime to tell a real 0.
         */
        public final long getDelayTime() {
            return this.delayTime_;
        }

        public final boolean hasNetworkShow() {
            return (this.bitField0_ & 512) == 512;
        }

        /**
         * 0 when absent; hasNetworkShow reports whether it was set.
         */
        public final int getNetworkShow() {
            return this.networkShow_;
        }

        public final boolean hasPurePicUrl() {
            return (this.bitField0_ & 1024) == 1024;
        }

        /**
         * Same lazy scheme as getTitle, over purePicUrl_.
         */
        public final String getPurePicUrl() {
            Object ref = this.purePicUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.purePicUrl_ = s;
            }
            return s;
        }

        /**
         * Same in-place clear as clearCoverUrl, for field 11 and presence bit 1024; the
         * isInitialized cache again stays valid.
         */
        public final void clearPurePicUrl() {
            this.bitField0_ &= ~1024;
            this.purePicUrl_ = "";
            this.memoizedSerializedSize = -1;
        }

        public final ByteString getPurePicUrlBytes() {
            Object ref = this.purePicUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.purePicUrl_ = b;
            return b;
        }

        /**
         * Defaults for parsing and for the shared instance: empty text and bytes, the number-0
         * enum constants, false and 0, with presence bits left alone.
         */
        private void initFields() {
            this.title_ = "";
            this.content_ = "";
            this.iconUrl_ = "";
            this.coverUrl_ = "";
            this.notifyType_ = MqttPublishPayload$NotificationInfo$NotifyType.UNDEFINED;
            this.skipType_ = MqttPublishPayload$NotificationInfo$SkipType.UNKNOWN;
            this.skipContent_ = ByteString.EMPTY;
            this.showTime_ = false;
            this.delayTime_ = 0;
            this.networkShow_ = 0;
            this.purePicUrl_ = "";
        }

        /**
         * Requires title and content and caches the result after the first call; neither clear
         * method touches those two fields, so the cache stays correct.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                return isInitialized == (byte) 1;
            } else {
                if (!hasTitle()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (hasContent()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing; the returned count is unused here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                // Text fields go through their Bytes getters, which may switch the stored form to
                // ByteString.
                output.writeBytes(1, getTitleBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getContentBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getIconUrlBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getCoverUrlBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                // Enums are written by wire number.
                output.writeEnum(5, this.notifyType_.getNumber());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeEnum(6, this.skipType_.getNumber());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(7, this.skipContent_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBool(8, this.showTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeInt64(9, this.delayTime_);
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeInt32(10, this.networkShow_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeBytes(11, getPurePicUrlBytes());
            }
            // Unknown fields, including unmatched enum numbers, follow all known fields.
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Worked example: title "Hi" costs 4 bytes (tag, length, two data bytes), content
            // "Hello" costs 7, and showTime true costs 2 (tag plus one varint byte), 13 in all
            // before unknown fields.
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getTitleBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getContentBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getIconUrlBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getCoverUrlBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeEnumSize(5, this.notifyType_.getNumber());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeEnumSize(6, this.skipType_.getNumber());
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(7, this.skipContent_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBoolSize(8, this.showTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeInt64Size(9, this.delayTime_);
            }
            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeInt32Size(10, this.networkShow_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeBytesSize(11, getPurePicUrlBytes());
            }
            // Cached until a clear method resets it; writeTo reuses it.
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
