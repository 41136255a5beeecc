/*
 * Holds one message body for the protobuf lite runtime: a required int32 at field 1, an optional
 * uint32 at field 2, and one payload chosen among fields 3 to 10. The payload sits in message_,
 * and messageCase names its field; getters cast it only when the case matches and otherwise return
 * that type's default. bitField0_ tracks which ints are present. dynamicMethod is the entry point
 * the runtime uses to create, parse, merge, validate and obtain the parser. getSerializedSize and
 * writeTo emit the bytes, and the Builder edits a copied instance.
 */
package com.vivo.im.pb;

/**
 * <pre>
 * 复杂消息结构
 * </pre>
 */
public final class ImBase$ImMsgBody extends
        com.google.protobuf.GeneratedMessageLite<
                ImBase$ImMsgBody, ImBase$ImMsgBody.Builder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Created on the first GET_PARSER request under a class lock. It is volatile so a thread that
     * sees a non-null value also sees the fully built parser.
     */
    public static volatile com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * <code>optional uint32 uint32_value = 2;</code>
     */
    public int uint32Value;

    /**
     * Presence bits: 0x1 means int32_value was set or parsed, and 0x2 means uint32_value was. An
     * explicitly set 0 is therefore written out, while an untouched 0 is not.
     */
    public int bitField0_;
    /**
     * <code>required int32 int32_value = 1;</code>
     */
    public int int32Value;
    /**
     * <pre>
     * 音频消息内容
     * </pre>
     *
     * <code>optional ThreeStringMessage2 voice_message = 4;</code>
     */

    public final ThreeStringMessage2 getVoiceMessage() {
        // Returns the stored payload only when messageCase is 4. In any other case it returns the
        // shared default, so callers get an empty, non-null message instead of a
        // ClassCastException.
        return messageCase == 4 ?
                (ThreeStringMessage2) message_ : ThreeStringMessage2.DEFAULT_INSTANCE;
    }
    /**
     * Assigned once in the static block and made immutable there. It serves as the parser
     * template, the builder seed and the result of GET_DEFAULT_INSTANCE.
     */
    public static final ImBase$ImMsgBody DEFAULT_INSTANCE;

    public static ImBase$ImMsgBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * 0 means no payload. Otherwise it holds the field number, 3 to 10, of the object in message_.
     * Reads cast message_ according to this value, so the two must always change together.
     */
    public int messageCase = 0;
    /**
     * Single slot shared by all payload fields. Storing a payload of another kind replaces the
     * previous one instead of keeping both.
     */
    public java.lang.Object message_;
    /**
     * Cached result of IS_INITIALIZED: -1 unknown, 0 checked and incomplete, 1 checked and
     * complete.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * <pre>
     * 图片消息内容
     * </pre>
     *
     * <code>optional ImageMessage image_message = 6;</code>
     */

    public final ImageMessage getImageMessage() {
        return messageCase == 6 ?
                (ImageMessage) message_ : ImageMessage.DEFAULT_INSTANCE;
    }
    /**
     * <pre>
     * 视频消息内容
     * </pre>
     *
     * <code>optional FourStringMessage video_message = 7;</code>
     */

    public final FourStringMessage getVideoMessage() {
        return messageCase == 7 ?
                (FourStringMessage) message_ : FourStringMessage.DEFAULT_INSTANCE;
    }
    /**
     * <pre>
     * 二进制文件类型消息
     * </pre>
     *
     * <code>optional ThreeStringMessage file_message = 8;</code>
     */

    public final ThreeStringMessage getFileMessage() {
        return messageCase == 8 ?
                (ThreeStringMessage) message_ : ThreeStringMessage.DEFAULT_INSTANCE;
    }
    /**
     * <pre>
     * H5扩展消息
     * </pre>
     *
     * <code>optional H5Message h5_message = 10;</code>
     */

    public final H5Message getH5Message() {
        // Same pattern for field 10: a non-matching messageCase yields H5Message.DEFAULT_INSTANCE,
        // not null.
        return messageCase == 10 ?
                (H5Message) message_ : H5Message.DEFAULT_INSTANCE;
    }

    /** The text payload (messageCase 3), or the shared default. */
    public final TokenMessage getTextMessage() {
        return messageCase == 3 ?
                (TokenMessage) message_ : TokenMessage.DEFAULT_INSTANCE;
    }

    /** The app payload (messageCase 5), or the shared default. */
    public final TextMessage getAppMessage() {
        return messageCase == 5 ?
                (TextMessage) message_ : TextMessage.DEFAULT_INSTANCE;
    }

    /**
     * Names the payload field numbers so VISIT can switch on them. forNumber maps 0 to
     * REALMESSAGE_NOT_SET and any number other than 0 or 3 to 10 to null.
     */
    public enum RealMessageCase
            implements com.google.protobuf.Internal.EnumLite {
        TEXT_MESSAGE(3),
        VOICE_MESSAGE(4),
        APP_MESSAGE(5),
        IMAGE_MESSAGE(6),
        VIDEO_MESSAGE(7),
        FILE_MESSAGE(8),
        LOCATE_MESSAGE(9),
        H5_MESSAGE(10),
        /**
         * Declared last although its number is 0, so ordinal() does not match getNumber() in this
         * enum. Only getNumber corresponds to messageCase.
         */
        REALMESSAGE_NOT_SET(0);
        private final int value;
        private RealMessageCase(int value) {
            this.value = value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static RealMessageCase valueOf(int value) {
            return forNumber(value);
        }

        public static RealMessageCase forNumber(int value) {
            switch (value) {
                case 3: return TEXT_MESSAGE;
                case 4: return VOICE_MESSAGE;
                case 5: return APP_MESSAGE;
                case 6: return IMAGE_MESSAGE;
                case 7: return VIDEO_MESSAGE;
                case 8: return FILE_MESSAGE;
                case 9: return LOCATE_MESSAGE;
                case 10: return H5_MESSAGE;
                case 0: return REALMESSAGE_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    /**
     * Starts from the immutable default, so a new builder begins with no presence bits set and no
     * payload.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @java.lang.Override
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        // Dispatches on the runtime's request. Cases that return leave at once, and anything not
        // handled reaches the UnsupportedOperationException at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ImBase$ImMsgBody();
            }
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                // Hands back the cached -1, 0 or 1 so a full check can be skipped.
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // A null argument records not initialized (0); any non-null argument records
                // initialized (1).
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED: {
                byte isInitialized = memoizedIsInitialized;
                // A non-null result means initialized and null means not, matching the final
                // returns below. A cached 1 short-circuits to DEFAULT_INSTANCE, and a cached 0 to
                // null.
                if (isInitialized == 1) return DEFAULT_INSTANCE;
                if (isInitialized == 0) return null;

                // Says whether this check may store its outcome in memoizedIsInitialized. When it
                // is false, each failure returns null without caching.
                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                // int32_value is required; the set oneof message must be initialized as well
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    // Each oneof branch checks only the payload actually stored. For example,
                    // messageCase 3 with a TokenMessage that lacks its own required fields makes
                    // the whole body uninitialized, even though int32_value is set.
                    if (messageCase == 3 && !(messageCase == 3
                            ? (TokenMessage) (message_)
                            : TokenMessage.DEFAULT_INSTANCE)
                            .isInitialized()) {
                        if (!shouldMemoize) {
                            return null;
                        } else {
                            memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    if (messageCase == 4 && ! getVoiceMessage().isInitialized()) {
                        if (!shouldMemoize) {
                            return null;
                        } else {
                            memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    if (messageCase == 5 && !(messageCase == 5
                            ? (TextMessage) (message_)
                            : TextMessage.DEFAULT_INSTANCE)
                            .isInitialized()) {
                        if (!shouldMemoize) {
                            return null;
                        } else {
                            memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    if (messageCase == 6 && ! getImageMessage().isInitialized()) {
                        if (!shouldMemoize) {
                            return null;
                        } else {
                            memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    if (messageCase == 7 && ! getVideoMessage().isInitialized()) {
                        if (!shouldMemoize) {
                            return null;
                        } else {
                            memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    if (messageCase == 8 && ! getFileMessage().isInitialized()) {
                        if (!shouldMemoize) {
                            return null;
                        } else {
                            memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    // The location payload at case 9 is cast straight from message_ and checked
                    // like the others.
                    if (messageCase == 9 && !(messageCase == 9
                            ? (ImLocation) (message_)
                            : ImLocation.DEFAULT_INSTANCE)
                            .isInitialized()) {
                        if (!shouldMemoize) {
                            return null;
                        } else {
                            memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    if (messageCase == 10 && ! getH5Message().isInitialized()) {
                        if (!shouldMemoize) {
                            return null;
                        } else {
                            memoizedIsInitialized = 0;
                            return null;
                        }
                    }
                    // Reached only when int32_value is set and the stored payload, if any, is
                    // initialized.
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // int32_value is absent, so the body is uninitialized whatever its payload holds.
                if (shouldMemoize) {
                    memoizedIsInitialized = 0;
                }
                return null;
            }
            case MAKE_IMMUTABLE: {
                // Returns null without changing any field of this instance.
                return null;
            }
            case NEW_BUILDER: {
                // The returned Builder wraps DEFAULT_INSTANCE and copies it on its first write.
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor, and arg1 is the message being compared with or merged into
                // this one.
                Visitor visitor = (Visitor) arg0;
                ImBase$ImMsgBody other = (ImBase$ImMsgBody) arg1;
                // Each scalar is passed with both presence flags, and the visitor picks the
                // result. On a merge, for example, a field set in other overwrites this value.
                int32Value = visitor.visitInt(
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        int32Value,
                        ((other.bitField0_ & 0x00000001) == 0x00000001),
                        other.int32Value);
                uint32Value = visitor.visitInt(
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        uint32Value,
                        ((other.bitField0_ & 0x00000002) == 0x00000002),
                        other.uint32Value);
                // Only the case of other is switched on. The test this.messageCase == n tells the
                // visitor whether this side already holds a payload of the same field.
                switch (RealMessageCase.forNumber(other.messageCase)) {
                    case TEXT_MESSAGE: {
                        message_ = visitor.visitOneofMessage(
                                this.messageCase == 3,
                                message_, other.message_);
                        break;
                    }
                    case VOICE_MESSAGE: {
                        message_ = visitor.visitOneofMessage(
                                this.messageCase == 4,
                                message_, other.message_);
                        break;
                    }
                    case APP_MESSAGE: {
                        message_ = visitor.visitOneofMessage(
                                this.messageCase == 5,
                                message_, other.message_);
                        break;
                    }
                    case IMAGE_MESSAGE: {
                        message_ = visitor.visitOneofMessage(
                                this.messageCase == 6,
                                message_, other.message_);
                        break;
                    }
                    case VIDEO_MESSAGE: {
                        message_ = visitor.visitOneofMessage(
                                this.messageCase == 7,
                                message_, other.message_);
                        break;
                    }
                    case FILE_MESSAGE: {
                        message_ = visitor.visitOneofMessage(
                                this.messageCase == 8,
                                message_, other.message_);
                        break;
                    }
                    case LOCATE_MESSAGE: {
                        message_ = visitor.visitOneofMessage(
                                this.messageCase == 9,
                                message_, other.message_);
                        break;
                    }
                    case H5_MESSAGE: {
                        message_ = visitor.visitOneofMessage(
                                this.messageCase == 10,
                                message_, other.message_);
                        break;
                    }
                    case REALMESSAGE_NOT_SET: {
                        // other has no payload. The visitor is told whether this side has one, and
                        // message_ is left as it is.
                        visitor.visitOneofNotSet(this.messageCase != 0);
                        break;
                    }
                }

                // Only a merge updates the bookkeeping: a non-zero case from other replaces
                // this.messageCase, and the presence bits are OR-ed, so 0x1 here and 0x2 there
                // give 0x3.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    int value = other.messageCase;
                    if (value != 0) {
                        this.messageCase = value;
                    }
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag after tag until end of input (tag 0) or until parseUnknownField
                // returns false.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // parseUnknownField stores unknown tags in unknownFields.
                            // getSerializedSize and writeTo include those later, so such fields
                            // survive a parse and reserialize.
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with varint wire type (1 << 3 | 0). The presence
                            // bit is set before the value is read.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                int32Value = input.readInt32();


                                break;
                            }
                            // Tag 16 is field 2 as a varint. readUInt32 keeps the 32 bits in a
                            // Java int, so values above 2147483647 read back negative here, while
                            // computeUInt32Size and writeUInt32 still treat them as unsigned.
                            case 16: {
                                bitField0_ |= 0x00000002;
                                uint32Value = input.readUInt32();


                                break;
                            }
                            // Tag 26 is field 3, length-delimited (3 << 3 | 2). If a text payload
                            // is already stored, its builder merges in the newly read one, so two
                            // occurrences of field 3 combine instead of the second replacing the
                            // first.
                            case 26: {
                                com.google.protobuf.GeneratedMessageLite.Builder subBuilder =
                                        null;
                                if (messageCase == 3) {
                                    subBuilder = ((TokenMessage) message_).toBuilder();
                                }
                                message_ =
                                        input.readMessage(TokenMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((TokenMessage) message_);
                                    message_ = subBuilder.buildPartial();
                                }
                                messageCase = 3;
                                break;
                            }
                            // Tags 34 through 82 repeat this for fields 4 to 10 (n << 3 | 2). A
                            // payload of a different case is simply replaced, because subBuilder
                            // stays null unless messageCase already matches.
                            case 34: {
                                com.google.protobuf.GeneratedMessageLite.Builder subBuilder =
                                        null;
                                if (messageCase == 4) {
                                    subBuilder = ((ThreeStringMessage2) message_).toBuilder();
                                }
                                message_ =
                                        input.readMessage(ThreeStringMessage2.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ThreeStringMessage2) message_);
                                    message_ = subBuilder.buildPartial();
                                }
                                messageCase = 4;
                                break;
                            }
                            case 42: {
                                com.google.protobuf.GeneratedMessageLite.Builder subBuilder =
                                        null;
                                if (messageCase == 5) {
                                    subBuilder = ((TextMessage) message_).toBuilder();
                                }
                                message_ =
                                        input.readMessage(TextMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((TextMessage) message_);
                                    message_ = subBuilder.buildPartial();
                                }
                                messageCase = 5;
                                break;
                            }
                            case 50: {
                                com.google.protobuf.GeneratedMessageLite.Builder subBuilder =
                                        null;
                                if (messageCase == 6) {
                                    subBuilder = ((ImageMessage) message_).toBuilder();
                                }
                                message_ =
                                        input.readMessage(ImageMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ImageMessage) message_);
                                    message_ = subBuilder.buildPartial();
                                }
                                messageCase = 6;
                                break;
                            }
                            case 58: {
                                com.google.protobuf.GeneratedMessageLite.Builder subBuilder =
                                        null;
                                if (messageCase == 7) {
                                    subBuilder = ((FourStringMessage) message_).toBuilder();
                                }
                                message_ =
                                        input.readMessage(FourStringMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((FourStringMessage) message_);
                                    message_ = subBuilder.buildPartial();
                                }
                                messageCase = 7;
                                break;
                            }
                            case 66: {
                                com.google.protobuf.GeneratedMessageLite.Builder subBuilder =
                                        null;
                                if (messageCase == 8) {
                                    subBuilder = ((ThreeStringMessage) message_).toBuilder();
                                }
                                message_ =
                                        input.readMessage(ThreeStringMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ThreeStringMessage) message_);
                                    message_ = subBuilder.buildPartial();
                                }
                                messageCase = 8;
                                break;
                            }
                            case 74: {
                                com.google.protobuf.GeneratedMessageLite.Builder subBuilder =
                                        null;
                                if (messageCase == 9) {
                                    subBuilder = ((ImLocation) message_).toBuilder();
                                }
                                message_ =
                                        input.readMessage(ImLocation.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ImLocation) message_);
                                    message_ = subBuilder.buildPartial();
                                }
                                messageCase = 9;
                                break;
                            }
                            case 82: {
                                com.google.protobuf.GeneratedMessageLite.Builder subBuilder =
                                        null;
                                if (messageCase == 10) {
                                    subBuilder = ((H5Message) message_).toBuilder();
                                }
                                message_ =
                                        input.readMessage(H5Message.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((H5Message) message_);
                                    message_ = subBuilder.buildPartial();
                                }
                                messageCase = 10;
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors escape as a RuntimeException carrying the half-filled
                        // message. An InvalidProtocolBufferException is wrapped as it is; other
                        // I/O failures are first converted into one.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }

            }
            // Besides direct requests, MERGE_FROM_STREAM falls through to here after its loop, so
            // it also returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the outer test skips the lock once PARSER exists, and
                // the inner test stops two threads that both saw null from creating two parsers.
                if (PARSER == null) {    synchronized (ImBase$ImMsgBody.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<ImBase$ImMsgBody>(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Reached for any request the switch does not return from.
        throw new UnsupportedOperationException();
    }

    @java.lang.Override
    public final int getSerializedSize() {
        // -1 means the size is not computed yet. Later calls reuse the stored size, which relies
        // on the instance not changing after sizing.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // For example, an int32Value of 150 costs one tag byte plus a two-byte varint, 3 bytes
            // in all. A negative int32 is sign-extended and takes a ten-byte varint.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, int32Value);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(2, uint32Value);
        }
        // At most one of the following branches runs, since messageCase holds a single field
        // number. Each adds the tag, the length prefix and the payload's own size.
        if (messageCase == 3) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, (TokenMessage) message_);
        }
        if (messageCase == 4) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, (ThreeStringMessage2) message_);
        }
        if (messageCase == 5) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, (TextMessage) message_);
        }
        if (messageCase == 6) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(6, (ImageMessage) message_);
        }
        if (messageCase == 7) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(7, (FourStringMessage) message_);
        }
        if (messageCase == 8) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(8, (ThreeStringMessage) message_);
        }
        if (messageCase == 9) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(9, (ImLocation) message_);
        }
        if (messageCase == 10) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(10, (H5Message) message_);
        }
        // Unknown fields kept from parsing are counted too, keeping the size in step with writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fields are written in the order 1, 2, then the payload, mirroring the checks in
        // getSerializedSize. The bytes written must match the memoized size.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeInt32(1, int32Value);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeUInt32(2, uint32Value);
        }
        if (messageCase == 3) {
            output.writeMessage(3, (TokenMessage) message_);
        }
        if (messageCase == 4) {
            output.writeMessage(4, (ThreeStringMessage2) message_);
        }
        if (messageCase == 5) {
            output.writeMessage(5, (TextMessage) message_);
        }
        if (messageCase == 6) {
            output.writeMessage(6, (ImageMessage) message_);
        }
        if (messageCase == 7) {
            output.writeMessage(7, (FourStringMessage) message_);
        }
        if (messageCase == 8) {
            output.writeMessage(8, (ThreeStringMessage) message_);
        }
        if (messageCase == 9) {
            output.writeMessage(9, (ImLocation) message_);
        }
        if (messageCase == 10) {
            output.writeMessage(10, (H5Message) message_);
        }
        // Unknown fields are written last, after all known fields.
        unknownFields.writeTo(output);
    }

    static {
        // Builds the default once at class load. makeImmutable marks it so builders copy it
        // instead of modifying it.
        DEFAULT_INSTANCE = new ImBase$ImMsgBody();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * <pre>
     * 复杂消息结构
     * </pre>
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ImBase$ImMsgBody, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Each builder starts from DEFAULT_INSTANCE. copyOnWrite in each setter swaps in a private
         * copy before the first change.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>required int32 int32_value = 1;</code>
         */
        public void setInt32Value(int value) {
            // Copies first, then sets bit 0x1, the flag IS_INITIALIZED requires before it accepts
            // the body.
            copyOnWrite();
            instance.bitField0_ |= 0x00000001;
            instance.int32Value = value;
        }
        /**
         * <pre>
         * 文本消息内容
         * </pre>
         *
         * <code>optional TokenMessage text_message = 3;</code>
         */
        public void setTextMessage(TokenMessage value) {
            // copyOnWrite runs before the null check, so a null argument throws
            // NullPointerException after the copy but leaves message_ and messageCase unchanged.
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.message_ = value;
            // Setting case 3 discards a payload of any other case held in message_. After
            // setVoiceMessage and then setTextMessage, only the text remains.
            instance.messageCase = 3;
        }
        /**
         * <pre>
         * 音频消息内容
         * </pre>
         *
         * <code>optional ThreeStringMessage2 voice_message = 4;</code>
         */
        public void setVoiceMessage(ThreeStringMessage2 value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.message_ = value;
            instance.messageCase = 4;
        }

        /**
         * <pre>
         * APP扩展消息
         * </pre>
         *
         * <code>optional TextMessage app_message = 5;</code>
         */
        public void setAppMessage(TextMessage value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.message_ = value;
            instance.messageCase = 5;
        }
        /**
         * <pre>
         * 图片消息内容
         * </pre>
         *
         * <code>optional ImageMessage image_message = 6;</code>
         */
        public void setImageMessage(ImageMessage value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.message_ = value;
            instance.messageCase = 6;
        }

        /**
         * <pre>
         * 视频消息内容
         * </pre>
         *
         * <code>optional FourStringMessage video_message = 7;</code>
         */
        public void setVideoMessage(FourStringMessage value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.message_ = value;
            instance.messageCase = 7;
        }
        /**
         * <pre>
         * 二进制文件类型消息
         * </pre>
         *
         * <code>optional ThreeStringMessage file_message = 8;</code>
         */
        public void setFileMessage(ThreeStringMessage value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.message_ = value;
            instance.messageCase = 8;
        }


        /**
         * <pre>
         * H5扩展消息
         * </pre>
         *
         * <code>optional H5Message h5_message = 10;</code>
         */
        public void setH5Message(H5Message value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.message_ = value;
            // Like the other payload setters, this replaces any earlier payload and switches
            // messageCase to 10.
            instance.messageCase = 10;
        }

    }
}
