/*
 * Reads and writes a protocol buffer lite message with a repeated string field 1 and an int32
 * field 2; the integer is required. The list lives in a ProtobufList that starts as the library's
 * shared empty list. A write that meets an unmodifiable list first swaps it for a mutable copy,
 * both in the builder's addAllStringList and during parsing. Builder methods call copyOnWrite
 * first and then the static or private mutators, so changes land on the builder's own instance.
 * MAKE_IMMUTABLE freezes the list, which is why any later write must copy it first.
 */
package com.vivo.im.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * 包含一个字符串列表和一个整数字段的消息类型。
 */
public final class RepeatedStringMessage extends
        GeneratedMessageLite<RepeatedStringMessage, RepeatedStringMessage.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Begins with the shared, unmodifiable empty list; the first addition replaces it with a
     * mutable copy.
     */
    public RepeatedStringMessage() {
        stringList_ = emptyProtobufList();
    }

    /**
     * Only bit 0x1 is used, for numberValue_. The list has no presence bit, and an empty list
     * simply writes nothing.
     */
    public int bitField0_;
    public Internal.ProtobufList<String> stringList_;
    /**
     * <pre>
     * 字符串列表
     * </pre>
     */
    public java.util.List<String> getStringListList() {
        // Returns the live list, not a copy. Once the message is frozen, attempts to change the
        // list through this view fail.
        return stringList_;
    }
    private void ensureStringListIsMutable() {
        Internal.ProtobufList<String> tmp = stringList_;
        // The list may be the shared empty list or one frozen by makeImmutable; either must be
        // copied before anything is added.
        if (!tmp.isModifiable()) {
            stringList_ =
                GeneratedMessageLite.mutableCopy(tmp);
         }
    }
    /**
     * <pre>
     * 向字符串列表追加全部元素
     * </pre>
     */
    public static void addAllStringList(
            RepeatedStringMessage message, Iterable<String> values) {
        // This call must come first, because AbstractMessageLite.addAll writes into whatever list
        // it is given.
        message.ensureStringListIsMutable();
        AbstractMessageLite.addAll(
            values, message.stringList_);
    }

    public int numberValue_;
    /**
     * <pre>
     * 整数字段
     * </pre>
     */
    public boolean hasNumberValue() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Sets the presence bit as well as the value, so even 0 is written and satisfies the
     * required-field check.
     */
    private void setNumberValue(int value) {
        bitField0_ |= 0x00000001;
        numberValue_ = value;
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Each element is written under its own tag 10, in list order. Duplicates are written as
        // many times as they occur.
        for (int index = 0; index < stringList_.size(); index++) {
            output.writeString(1, stringList_.get(index));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(2, numberValue_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            // Example: for the list ["ab", ""], the tagless sizes are 3 (a length byte plus two
            // bytes) and 1 (a length byte only), so dataSize is 4.
            int dataSize = 0;
            for (int i = 0; i < stringList_.size(); i++) {
                dataSize += CodedOutputStream
                    .computeStringSizeNoTag(stringList_.get(i));
            }
            size += dataSize;
            // Adds one tag byte per element, because tag 10 for field 1 fits in a single varint
            // byte. The example list then totals 6 bytes.
            size += 1 * getStringListList().size();
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                .computeInt32Size(2, numberValue_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * <pre>
     * 包含一个字符串列表和一个整数字段的消息类型。
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                RepeatedStringMessage, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final void addAllStringList(
                Iterable<String> values) {
            // Gives the builder its own instance before the list is changed, so messages already
            // built from it are unaffected.
            copyOnWrite();
            RepeatedStringMessage.addAllStringList(instance, values);
        }

        public final void setNumberValue(int value) {
            copyOnWrite();
            instance.setNumberValue(value);
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RepeatedStringMessage();
            }
            // numberValue_ is required and the strings are not, so an empty list with the integer
            // set is complete.
            case IS_INITIALIZED: {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return DEFAULT_INSTANCE;
                if (isInitialized == 0) return null;

                boolean shouldMemoize = (Boolean) arg0;
                if (!hasNumberValue()) {
                    if (shouldMemoize) {
                        memoizedIsInitialized = 0;
                    }
                    return null;
                }
                if (shouldMemoize) memoizedIsInitialized = 1;
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list so that the default instance and finished messages cannot be
                // extended in place. Later additions copy the list first.
                stringList_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RepeatedStringMessage other = (RepeatedStringMessage) arg1;
                // The visitor combines the two lists, and its result replaces stringList_,
                // possibly with a different list object.
                stringList_= visitor.visitList(stringList_, other.stringList_);
                numberValue_ = visitor.visitInt(
                        hasNumberValue(), numberValue_,
                        other.hasNumberValue(), other.numberValue_);
                // Presence bits are ORed in only during a merge; other visitors leave bitField0_
                // unchanged.
                if (visitor == MergeFromVisitor
                    .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags other than 10 and 16, including either field with the wrong
                                // wire type, are stored as unknown fields. A false return ends
                                // parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1, length-delimited. Each occurrence appends one
                            // string, so order and duplicates from the input are kept.
                            case 10: {
                                String s = input.readString();
                                // Copies the list before the first add, because it may still be
                                // the shared empty list or a frozen one.
                                if (!stringList_.isModifiable()) {
                                    stringList_ =
                                        GeneratedMessageLite.mutableCopy(stringList_);
                                }
                                stringList_.add(s);
                                break;
                            }
                            // Tag 16 is field 2 as a varint; a later occurrence overwrites an
                            // earlier one.
                            case 16: {
                                bitField0_ |= 0x00000001;
                                numberValue_ = input.readInt32();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The checked parse error is carried out inside a RuntimeException along with
                    // the partly built message, since dynamicMethod declares no checked
                    // exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // After parsing completes, MERGE_FROM_STREAM falls through into this case and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Lazily creates the parser: the second read of PARSER under the class lock stops
                // two threads from each storing their own parser.
                DefaultInstanceBasedParser<RepeatedStringMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RepeatedStringMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<RepeatedStringMessage>(
                                DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }


    public static volatile DefaultInstanceBasedParser<RepeatedStringMessage> PARSER;
    public static final RepeatedStringMessage DEFAULT_INSTANCE;

    /**
     * Returns the same frozen instance that builders start from and that parsers use as their
     * prototype.
     */
    public static RepeatedStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    static {
        RepeatedStringMessage defaultInstance = new RepeatedStringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // makeImmutable reaches MAKE_IMMUTABLE, which freezes the default's empty list.
        defaultInstance.makeImmutable();
    }
}
