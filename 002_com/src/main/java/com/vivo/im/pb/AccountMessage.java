/*
 * A protobuf-lite message with eleven fields: six strings and numbers (account, nickname, avatar
 * URL, signature, an account-type enum, remark), four nested messages and a boolean. Presence is
 * tracked per field in bitField0_, where field n owns bit 1<<(n-1). AccountBuilder changes a
 * copy-on-write instance and sets the matching bit. The protobuf runtime reaches parsing, merging,
 * initialization checks and parser creation through dynamicMethod. getSerializedSize and writeTo
 * walk the same bits in ascending field order, so the computed size and the written bytes agree,
 * and both end with the retained unknown fields.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class AccountMessage extends GeneratedMessageLite<AccountMessage, AccountMessage.AccountBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance, made immutable in the static block. Builders start from it and the
     * parser is built on it. IS_INITIALIZED also returns it as its non-null "initialized" answer.
     */
    public static final AccountMessage DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER under double-checked locking. volatile makes a thread that sees
     * a non-null value also see a fully constructed parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Holds the enum's wire number and starts at 1 when the field is unset. Its value is written
     * only when bit 32 is set.
     */
    public int accountType_ = 1;
    /**
     * Presence bits, one per field number: field 1 account is 1, field 6 accountType is 32, field
     * 11 flag is 1024. Serialization and VISIT consult these bits, so a value stored without its
     * bit is neither counted nor written.
     */
    public int bitField0_;
    /**
     * Cached initialization result: -1 means not yet computed, 0 means a required field is
     * missing, 1 means complete.
     */
    public byte memoizedIsInitialized = -1;
    public String account_ = "";
    public String avatarUrl_ = "";
    public boolean flag_;
    /**
     * The nested-message fields stay null until set or parsed. When a field's bit is set but the
     * value is null, serialization substitutes that type's default instance.
     */
    public NetworkConfigMessage extra_;
    public UInt64TextMessage profile_;
    public StringPairMessage options_;
    public String remark_ = "";
    public StringFieldsMessage settings_;
    public String signature_ = "";
    public String nickname_ = "";

    /**
     * Every setter calls copyOnWrite before touching instance, so an instance already returned
     * from the builder is never changed. It then stores the value and sets the field's presence
     * bit.
     */
    public static final class AccountBuilder extends Builder<AccountMessage, AccountBuilder> implements MessageLiteOrBuilder {
        /**
         * Stores false and keeps bit 1024 set, so field 11 is still counted and written
         * afterwards, with value false.
         */
        public final void clearFlag() {
            copyOnWrite();
            AccountMessage instance = this.instance;
            instance.bitField0_ |= 1024;
            instance.flag_ = false;
        }

        /**
         * Stores the enum's wire number, not the enum object. A null value throws after
         * copyOnWrite has run but before any field changes.
         */
        public final void setAccountType(ImBase$ACCOUNT_TYPE value) {
            copyOnWrite();
            AccountMessage instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField0_ |= 32;
            instance.accountType_ = value.getNumber();
        }

        /**
         * The message reference is stored as given, and bit 512 marks field 10 present.
         */
        public final void setOptions(StringPairMessage value) {
            copyOnWrite();
            AccountMessage instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.options_ = value;
            instance.bitField0_ |= 512;
        }

        public final void setSettings(StringFieldsMessage value) {
            copyOnWrite();
            AccountMessage instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.settings_ = value;
            instance.bitField0_ |= 256;
        }

        /**
         * Field 3 is one of the three fields IS_INITIALIZED requires, and its own initialization
         * is checked too.
         */
        public final void setProfile(UInt64TextMessage value) {
            copyOnWrite();
            AccountMessage instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.profile_ = value;
            instance.bitField0_ |= 4;
        }

        /**
         * This setter has no null check. With null, bit 128 stays set and serialization writes
         * NetworkConfigMessage's default instance in place of the missing value.
         */
        public final void setExtra(NetworkConfigMessage value) {
            copyOnWrite();
            AccountMessage instance = this.instance;
            instance.extra_ = value;
            instance.bitField0_ |= 128;
        }

        public final void setRemark(String value) {
            copyOnWrite();
            AccountMessage instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField0_ |= 64;
            instance.remark_ = value;
        }

        public final void setSignature(String value) {
            copyOnWrite();
            AccountMessage instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField0_ |= 16;
            instance.signature_ = value;
        }

        public final void setAvatarUrl(String value) {
            copyOnWrite();
            AccountMessage instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField0_ |= 8;
            instance.avatarUrl_ = value;
        }

        /**
         * Takes no argument. It marks field 2 present with an empty string, so a zero-length
         * string is written under field 2, which is enough to satisfy the required-field check.
         */
        public final void setNickname() {
            copyOnWrite();
            AccountMessage instance = this.instance;
            instance.bitField0_ |= 2;
            instance.nickname_ = "";
        }

        public final void setAccount(String value) {
            copyOnWrite();
            AccountMessage instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField0_ |= 1;
            instance.account_ = value;
        }

        /**
         * Starts out pointing at DEFAULT_INSTANCE. The first copyOnWrite swaps it for a mutable
         * copy before any write.
         */
        public AccountBuilder() {
            super(AccountMessage.DEFAULT_INSTANCE);
        }
    }

    /**
     * The single entry point the protobuf-lite runtime uses for generic operations. Cases that
     * break out of the switch (stream merge, default instance) fall through to the final return of
     * DEFAULT_INSTANCE.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccountMessage();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Any non-null argument is stored as 1 and null as 0. This matches IS_INITIALIZED,
                // which answers with a non-null object for true and null for false.
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case IS_INITIALIZED: {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == 0) {
                    return null;
                }
                // arg0 says whether this check may cache its verdict in memoizedIsInitialized.
                boolean shouldMemoize = (Boolean) arg0;
                int bits = this.bitField0_;
                // Fields 1, 2 and 3 are required, and field 3 must itself be initialized.
                if ((bits & 1) == 1 && (bits & 2) == 2 && (bits & 4) == 4) {
                    UInt64TextMessage profile = this.profile_;
                    // A null profile_ is checked as the default UInt64TextMessage instead.
                    if (!(profile == null ? UInt64TextMessage.DEFAULT_INSTANCE : profile).isInitialized()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                if (shouldMemoize) {
                    this.memoizedIsInitialized = 0;
                }
                return null;
            }
            // The fields are strings, ints and message references, with no lists, so there is
            // nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AccountBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                AccountMessage other = (AccountMessage) arg1;
                // Each call receives both values and both presence flags, so the visitor can
                // decide field by field which value to keep.
                this.account_ = visitor.visitString((this.bitField0_ & 1) == 1, this.account_, (other.bitField0_ & 1) == 1, other.account_);
                this.nickname_ = visitor.visitString((this.bitField0_ & 2) == 2, this.nickname_, (other.bitField0_ & 2) == 2, other.nickname_);
                // Message fields are passed without presence flags; the visitor works from the
                // references alone.
                this.profile_ = visitor.visitMessage(this.profile_, other.profile_);
                this.avatarUrl_ = visitor.visitString((this.bitField0_ & 8) == 8, this.avatarUrl_, (other.bitField0_ & 8) == 8, other.avatarUrl_);
                this.signature_ = visitor.visitString((this.bitField0_ & 16) == 16, this.signature_, (other.bitField0_ & 16) == 16, other.signature_);
                this.accountType_ = visitor.visitInt((this.bitField0_ & 32) == 32, this.accountType_, (other.bitField0_ & 32) == 32, other.accountType_);
                this.remark_ = visitor.visitString((this.bitField0_ & 64) == 64, this.remark_, (other.bitField0_ & 64) == 64, other.remark_);
                this.extra_ = visitor.visitMessage(this.extra_, other.extra_);
                this.settings_ = visitor.visitMessage(this.settings_, other.settings_);
                this.options_ = visitor.visitMessage(this.options_, other.options_);
                this.flag_ = visitor.visitBoolean((this.bitField0_ & 1024) == 1024, this.flag_, (other.bitField0_ & 1024) == 1024, other.flag_);
                // Presence bits are combined only for the merge visitor. With any other visitor,
                // this instance's bits stay as they were.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            // Reads tags until readTag returns 0 at end of input, or until parseUnknownField
            // rejects a tag. Each tag is (field << 3) | wire type: 10 = 1<<3|2 is the
            // length-delimited string of field 1, and 48 = 6<<3|0 is the varint enum of field 6.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String value = input.readString();
                                this.bitField0_ |= 1;
                                this.account_ = value;
                                break;
                            }
                            case 18: {
                                String value = input.readString();
                                this.bitField0_ |= 2;
                                this.nickname_ = value;
                                break;
                            }
                            case 26: {
                                // An already present message is merged with the one read.
                                GeneratedMessageLite.Builder builder;
                                if ((this.bitField0_ & 4) == 4) {
                                    builder = this.profile_.toBuilder();
                                } else {
                                    builder = null;
                                }
                                // The newly read message is assigned first. If field 3 was already
                                // present, it is then replaced by the earlier value merged with
                                // the new one, so repeated occurrences on the wire combine rather
                                // than overwrite.
                                UInt64TextMessage value = this.profile_ = input.readMessage(UInt64TextMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(value);
                                    this.profile_ = (UInt64TextMessage) builder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                                break;
                            }
                            case 34: {
                                String value = input.readString();
                                this.bitField0_ |= 8;
                                this.avatarUrl_ = value;
                                break;
                            }
                            case 42: {
                                String value = input.readString();
                                this.bitField0_ |= 16;
                                this.signature_ = value;
                                break;
                            }
                            case 48: {
                                int value = input.readEnum();
                                // An unrecognised enum number is kept under field 6 among the
                                // unknown fields, so it is written back out. accountType_ and bit
                                // 32 are left untouched.
                                if (ImBase$ACCOUNT_TYPE.forNumber(value) == null) {
                                    mergeVarintField(6, value);
                                    break;
                                }
                                this.bitField0_ |= 32;
                                this.accountType_ = value;
                                break;
                            }
                            case 58: {
                                String value = input.readString();
                                this.bitField0_ |= 64;
                                this.remark_ = value;
                                break;
                            }
                            case 66: {
                                GeneratedMessageLite.Builder builder;
                                if ((this.bitField0_ & 128) == 128) {
                                    builder = this.extra_.toBuilder();
                                } else {
                                    builder = null;
                                }
                                // Field 8 follows the same merge-on-repeat rule as field 3, using
                                // the saved builder of the earlier value.
                                NetworkConfigMessage value = this.extra_ = input.readMessage(NetworkConfigMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(value);
                                    this.extra_ = (NetworkConfigMessage) builder.buildPartial();
                                }
                                this.bitField0_ |= 128;
                                break;
                            }
                            case 74: {
                                GeneratedMessageLite.Builder builder;
                                if ((this.bitField0_ & 256) == 256) {
                                    builder = this.settings_.toBuilder();
                                } else {
                                    builder = null;
                                }
                                StringFieldsMessage value = this.settings_ = input.readMessage(StringFieldsMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(value);
                                    this.settings_ = (StringFieldsMessage) builder.buildPartial();
                                }
                                this.bitField0_ |= 256;
                                break;
                            }
                            case 82: {
                                GeneratedMessageLite.Builder builder;
                                if ((this.bitField0_ & 512) == 512) {
                                    builder = this.options_.toBuilder();
                                } else {
                                    builder = null;
                                }
                                StringPairMessage value = this.options_ = input.readMessage(StringPairMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(value);
                                    this.options_ = (StringPairMessage) builder.buildPartial();
                                }
                                this.bitField0_ |= 512;
                                break;
                            }
                            // 88 = 11<<3|0, the varint-encoded boolean of field 11.
                            case 88:
                                this.bitField0_ |= 1024;
                                this.flag_ = input.readBool();
                                break;
                            default:
                                // Unrecognised tags are kept in unknownFields. A false return
                                // means the tag ends this message, such as an end-group tag, so
                                // the loop stops.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException. The partly filled message is attached to
                        // them.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers see a single exception type carrying the unfinished message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check avoids locking once the parser exists. The second, inside the
                // lock, keeps two threads from each creating one.
                if (PARSER == null) {
                    synchronized (AccountMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call. After that, the cached size is
        // returned as is, so it matches the fields only while they stay unchanged.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each present field adds its tag size plus its payload. For example, account "abc" costs
        // 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
        if ((this.bitField0_ & 1) == 1) {
            i = 0 + CodedOutputStream.computeStringSize(1, this.account_);
        } else {
            i = 0;
        }
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeStringSize(2, this.nickname_);
        }
        if ((this.bitField0_ & 4) == 4) {
            UInt64TextMessage uInt64TextMessage = this.profile_;
            if (uInt64TextMessage == null) {
                uInt64TextMessage = UInt64TextMessage.DEFAULT_INSTANCE;
            }
            i += CodedOutputStream.computeMessageSize(3, uInt64TextMessage);
        }
        if ((this.bitField0_ & 8) == 8) {
            i += CodedOutputStream.computeStringSize(4, this.avatarUrl_);
        }
        if ((this.bitField0_ & 16) == 16) {
            i += CodedOutputStream.computeStringSize(5, this.signature_);
        }
        if ((this.bitField0_ & 32) == 32) {
            // The enum is sized as a varint of accountType_, so the default value 1 takes one byte
            // after the one-byte tag.
            i += CodedOutputStream.computeEnumSize(6, this.accountType_);
        }
        if ((this.bitField0_ & 64) == 64) {
            i += CodedOutputStream.computeStringSize(7, this.remark_);
        }
        if ((this.bitField0_ & 128) == 128) {
            NetworkConfigMessage networkConfigMessage = this.extra_;
            if (networkConfigMessage == null) {
                networkConfigMessage = NetworkConfigMessage.DEFAULT_INSTANCE;
            }
            i += CodedOutputStream.computeMessageSize(8, networkConfigMessage);
        }
        if ((this.bitField0_ & 256) == 256) {
            StringFieldsMessage stringFieldsMessage = this.settings_;
            if (stringFieldsMessage == null) {
                stringFieldsMessage = StringFieldsMessage.DEFAULT_INSTANCE;
            }
            i += CodedOutputStream.computeMessageSize(9, stringFieldsMessage);
        }
        if ((this.bitField0_ & 512) == 512) {
            StringPairMessage stringPairMessage = this.options_;
            if (stringPairMessage == null) {
                stringPairMessage = StringPairMessage.DEFAULT_INSTANCE;
            }
            i += CodedOutputStream.computeMessageSize(10, stringPairMessage);
        }
        if ((this.bitField0_ & 1024) == 1024) {
            i += CodedOutputStream.computeBoolSize(11, this.flag_);
        }
        // Unknown fields, including unrecognised enum numbers, are counted so the total matches
        // what writeTo emits.
        i += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 1) == 1) {
            output.writeString(1, this.account_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeString(2, this.nickname_);
        }
        if ((this.bitField0_ & 4) == 4) {
            UInt64TextMessage uInt64TextMessage = this.profile_;
            if (uInt64TextMessage == null) {
                uInt64TextMessage = UInt64TextMessage.DEFAULT_INSTANCE;
            }
            output.writeMessage(3, uInt64TextMessage);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeString(4, this.avatarUrl_);
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeString(5, this.signature_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeEnum(6, this.accountType_);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeString(7, this.remark_);
        }
        if ((this.bitField0_ & 128) == 128) {
            NetworkConfigMessage networkConfigMessage = this.extra_;
            if (networkConfigMessage == null) {
                networkConfigMessage = NetworkConfigMessage.DEFAULT_INSTANCE;
            }
            output.writeMessage(8, networkConfigMessage);
        }
        if ((this.bitField0_ & 256) == 256) {
            StringFieldsMessage stringFieldsMessage = this.settings_;
            if (stringFieldsMessage == null) {
                stringFieldsMessage = StringFieldsMessage.DEFAULT_INSTANCE;
            }
            output.writeMessage(9, stringFieldsMessage);
        }
        if ((this.bitField0_ & 512) == 512) {
            StringPairMessage stringPairMessage = this.options_;
            if (stringPairMessage == null) {
                stringPairMessage = StringPairMessage.DEFAULT_INSTANCE;
            }
            output.writeMessage(10, stringPairMessage);
        }
        if ((this.bitField0_ & 1024) == 1024) {
            output.writeBool(11, this.flag_);
        }
        this.unknownFields.writeTo(output);
    }

    static {
        // The default instance is frozen as soon as the class loads, before any builder or parser
        // can take it as a template.
        AccountMessage defaultInstance = new AccountMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
