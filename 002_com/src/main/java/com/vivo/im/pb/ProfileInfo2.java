/*
 * Holds an int32 code, two strings, nickname and avatarUrl, and an int32 flags as a protobuf-lite
 * message with field numbers 1 to 4. It is built through newBuilder and its setters or parsed from
 * a byte array by fromBytes, which uses the runtime's parser and so reaches the MERGE_FROM_STREAM
 * case of dynamicMethod. Each field has a presence bit in bitField0_ (1, 2, 4, 8), and writeTo and
 * getSerializedSize emit a field only when its bit is set. Only code decides whether the message
 * counts as initialized; the answer is cached in memoizedIsInitialized.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * Login ack (command 2): code (int32, field 1), the profile's nickname (2) and avatarUrl (3),
 * and flags (int32, field 4), which the receiver keeps in SharedState.
 */
public final class ProfileInfo2 extends GeneratedMessageLite<ProfileInfo2, ProfileInfo2.Builder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final ProfileInfo2 DEFAULT_INSTANCE = new ProfileInfo2();
    // presence bits of the fields, one per field number, in field order
    public int bitField0_;
    /**
     * -1 means not yet known, 0 not initialized and 1 initialized; IS_INITIALIZED and
     * SET_MEMOIZED_IS_INITIALIZED fill it.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * The one field whose presence makes the message count as initialized.
     */
    public int code;
    public String nickname = "";
    public String avatarUrl = "";
    public int flags;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProfileInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ProfileInfo2 fromBytes(byte[] data) throws InvalidProtocolBufferException {
        // Parses with the runtime's parser and then checks initialization, so malformed bytes or a
        // missing code both end in InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProfileInfo2, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ProfileInfo2.DEFAULT_INSTANCE);
        }

        public final Builder setCode(int value) {
            // Bit 1 is the only bit IS_INITIALIZED checks, so a message built without setCode is
            // not initialized and build() rejects it.
            copyOnWrite();
            this.instance.bitField0_ |= 1;
            this.instance.code = value;
            return this;
        }

        public final Builder setNickname(String value) {
            copyOnWrite();
            // copyOnWrite runs before the null check, so a null argument makes getClass throw
            // NullPointerException after the copy but before any field or bit changes.
            value.getClass();
            this.instance.bitField0_ |= 2;
            this.instance.nickname = value;
            return this;
        }

        public final Builder setAvatarUrl(String value) {
            copyOnWrite();
            value.getClass();
            this.instance.bitField0_ |= 4;
            this.instance.avatarUrl = value;
            return this;
        }

        public final Builder setFlags(int value) {
            copyOnWrite();
            // Bit 8 marks flags present even when it is 0, so the zero is still written.
            this.instance.bitField0_ |= 8;
            this.instance.flags = value;
            return this;
        }

    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProfileInfo2();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns the cached -1, 0 or 1 so that the runtime can skip IS_INITIALIZED when
                // the answer is already known.
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // A non-null arg0 stands for initialized and null for not initialized.
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED:
                // Answers with DEFAULT_INSTANCE for yes and null for no; a cached 1 or 0 answers
                // at once, and -1 goes on to the check of code.
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // required fields: every one of them must be present
                if ((this.bitField0_ & 1) != 1) {
                    // arg0 says whether the result may be cached; nickname, avatarUrl and flags
                    // never affect the answer.
                    if (((Boolean) arg0).booleanValue()) {
                        this.memoizedIsInitialized = 0;
                    }
                    return null;
                }
                if (((Boolean) arg0).booleanValue()) {
                    this.memoizedIsInitialized = (byte) 1;
                }
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ProfileInfo2 other = (ProfileInfo2) arg1;
                // Each visit call gets both presence flags and both values; during a merge a field
                // of other replaces this one only when other has its bit.
                this.code = visitor.visitInt((this.bitField0_ & 1) == 1, this.code, (other.bitField0_ & 1) == 1, other.code);
                this.nickname = visitor.visitString((this.bitField0_ & 2) == 2, this.nickname, (other.bitField0_ & 2) == 2, other.nickname);
                this.avatarUrl = visitor.visitString((this.bitField0_ & 4) == 4, this.avatarUrl, (other.bitField0_ & 4) == 4, other.avatarUrl);
                this.flags = visitor.visitInt((this.bitField0_ & 8) == 8, this.flags, (other.bitField0_ & 8) == 8, other.flags);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Only a merge adds other's bits, so fields taken from other become present
                    // here.
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Tags are fieldNumber << 3 | wireType: 8 = (1 << 3) | 0, 18 = (2 <<
                            // 3) | 2, 26 = (3 << 3) | 2 and 32 = (4 << 3) | 0.
                            this.bitField0_ |= 1;
                            this.code = input.readInt32();
                        } else if (tag == 18) {
                            this.bitField0_ |= 2;
                            // Each occurrence overwrites the field, so when a field appears twice
                            // the last value wins; the bit is set before the read, so a failed
                            // read still leaves it set.
                            this.nickname = input.readString();
                        } else if (tag == 26) {
                            this.bitField0_ |= 4;
                            this.avatarUrl = input.readString();
                        } else if (tag == 32) {
                            this.bitField0_ |= 8;
                            this.flags = input.readInt32();
                        } else if (!parseUnknownField(tag, input)) {
                            // parseUnknownField keeps an unrecognised field in unknownFields,
                            // which writeTo writes back; a false result ends parsing.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave as a
                        // RuntimeException around an InvalidProtocolBufferException that carries
                        // this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // parsing done: falls through to the default instance, as the other messages do
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ProfileInfo2.class) {
                        if (PARSER == null) {
                            // Double-checked creation: the volatile field and the class lock give
                            // every thread one shared parser.
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 1) == 1) {
            // int32 is written as a varint, so a negative code takes ten bytes: code -1 adds 1 +
            // 10 = 11 bytes.
            output.writeInt32(1, this.code);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeString(2, this.nickname);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeString(3, this.avatarUrl);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt32(4, this.flags);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; the cached value is never recomputed, so the fields must not
        // change after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, this.code);
        }
        if ((this.bitField0_ & 2) == 2) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes, so a
            // nickname of "abc" adds 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeStringSize(2, this.nickname);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeStringSize(3, this.avatarUrl);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.flags);
        }
        // Unknown fields kept while parsing count too, as writeTo writes them after the known
        // fields.
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
