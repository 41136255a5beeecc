/*
 * Reads and writes a protocol buffer lite message with seven optional string fields, numbered 1 to
 * 7. Each field has one presence bit in bitField0_, from 0x1 for field 1 up to 0x40 for field 7.
 * Builder setters call copyOnWrite and then private setters that reject null and set the field's
 * bit. writeTo and getSerializedSize then emit exactly the fields whose bits are set, in
 * field-number order. Parsing runs through dynamicMethod's MERGE_FROM_STREAM case, which maps each
 * length-delimited tag to its field and bit. No field is required, so the IS_INITIALIZED case
 * reports every instance as complete.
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
 * 包含多个字符串字段的消息类型。
 */
public final class StringFieldsMessage extends
        GeneratedMessageLite<StringFieldsMessage, StringFieldsMessage.Builder> implements
        MessageLiteOrBuilder {
    public StringFieldsMessage() {
    }

    /**
     * Bit n-1 belongs to field n: 0x1, 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40 for fields 1 to 7.
     * Higher bits are unused.
     */
    public int bitField0_;
    /**
     * Every string field starts as "", so getters never return null for an unset field. Use the
     * has method to tell an unset field from an empty one.
     */
    public String stringOne_ = "";
    /**
     * <pre>
     * 第一个字符串字段
     * </pre>
     */
    public String getStringOne() {
        return stringOne_;
    }
    /**
     * <pre>
     * 第一个字符串字段
     * </pre>
     */
    public boolean hasStringOne() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    private void setStringOne(
            String value) {
        // getClass() dereferences value, so null throws NullPointerException before the bit or the
        // field is touched.
        value.getClass();
        // Once the bit is set, the field is written even when value is empty.
        bitField0_ |= 0x00000001;
        stringOne_ = value;
    }

    public String stringTwo_ = "";
    /**
     * <pre>
     * 第二个字符串字段
     * </pre>
     */
    public String getStringTwo() {
        return stringTwo_;
    }
    /**
     * <pre>
     * 第二个字符串字段
     * </pre>
     */
    public boolean hasStringTwo() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    private void setStringTwo(
            String value) {
        // Uses the same null guard as setStringOne, so a null never reaches stringTwo_. The bit is
        // set only after the check passes.
        value.getClass();
        bitField0_ |= 0x00000002;
        stringTwo_ = value;
    }

    public String stringThree_ = "";
    /**
     * <pre>
     * 第三个字符串字段
     * </pre>
     */
    public String getStringThree() {
        return stringThree_;
    }
    /**
     * <pre>
     * 第三个字符串字段
     * </pre>
     */
    public boolean hasStringThree() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    private void setStringThree(
            String value) {
        value.getClass();
        // 0x4 is field three's bit; hasStringThree, writeTo and getSerializedSize all test this
        // same mask.
        bitField0_ |= 0x00000004;
        stringThree_ = value;
    }

    public String stringFour_ = "";
    /**
     * <pre>
     * 第四个字符串字段
     * </pre>
     */
    public String getStringFour() {
        return stringFour_;
    }
    /**
     * <pre>
     * 第四个字符串字段
     * </pre>
     */
    public boolean hasStringFour() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    private void setStringFour(
            String value) {
        value.getClass();
        // 0x8 is field four's bit. Calling the setter again replaces the value, and the bit stays
        // set.
        bitField0_ |= 0x00000008;
        stringFour_ = value;
    }

    public String stringFive_ = "";
    /**
     * <pre>
     * 第五个字符串字段
     * </pre>
     */
    public String getStringFive() {
        return stringFive_;
    }
    /**
     * <pre>
     * 第五个字符串字段
     * </pre>
     */
    public boolean hasStringFive() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    private void setStringFive(
            String value) {
        value.getClass();
        // 0x10 is field five's bit, the highest one set by a private setter in this class.
        bitField0_ |= 0x00000010;
        stringFive_ = value;
    }

    public String stringSix_ = "";
    /**
     * <pre>
     * 第六个字符串字段
     * </pre>
     */
    public String getStringSix() {
        return stringSix_;
    }
    /**
     * <pre>
     * 第六个字符串字段
     * </pre>
     */
    public boolean hasStringSix() {
        // Field six becomes present only when tag 50 is parsed or when a merge through VISIT
        // brings it in. The Builder offers no setter for it.
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public String stringSeven_ = "";
    /**
     * <pre>
     * 第七个字符串字段
     * </pre>
     */
    public String getStringSeven() {
        return stringSeven_;
    }
    /**
     * <pre>
     * 第七个字符串字段
     * </pre>
     */
    public boolean hasStringSeven() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    // 将第七个字符串字段设为空字符串，并仍标记为已设置
    private void clearStringSeven() {
        bitField0_ |= 0x00000040;
        // Afterwards writeTo still emits field 7 as tag 58 with a zero length, two bytes in total.
        stringSeven_ = "";
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are emitted in ascending field-number order, and each check uses the same mask as
        // its has method.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeString(1, getStringOne());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeString(2, getStringTwo());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeString(3, getStringThree());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeString(4, getStringFour());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeString(5, getStringFive());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeString(6, getStringSix());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeString(7, getStringSeven());
        }
        // Unknown fields collected while parsing are written last, so a parse followed by writeTo
        // keeps them.
        unknownFields.writeTo(output);
    }

    public final int getSerializedSize() {
        // Cached after the first call; -1 means nothing has been cached yet, and later changes to
        // the fields do not update the cached total.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Example: stringOne "abc" costs 1 tag byte, 1 length byte and 3 bytes, 5 in all. A
            // 200-byte string costs 1 + 2 + 200 = 203, because its length needs a two-byte varint.
            size += CodedOutputStream
                .computeStringSize(1, getStringOne());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                .computeStringSize(2, getStringTwo());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                .computeStringSize(3, getStringThree());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                .computeStringSize(4, getStringFour());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                .computeStringSize(5, getStringFive());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                .computeStringSize(6, getStringSix());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                .computeStringSize(7, getStringSeven());
        }
        // Unknown fields are counted too, so the total matches what writeTo emits.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * <pre>
     * 包含多个字符串字段的消息类型。
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                StringFieldsMessage, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            // The builder starts from the frozen default and copies it before its first change.
            super(DEFAULT_INSTANCE);
        }

        public final void setStringOne(
                String value) {
            // copyOnWrite runs before the private setter, so a null value throws only after the
            // builder has taken its own copy.
            copyOnWrite();
            instance.setStringOne(value);
        }

        public final void setStringTwo(
                String value) {
            copyOnWrite();
            instance.setStringTwo(value);
        }

        public final void setStringThree(
                String value) {
            copyOnWrite();
            instance.setStringThree(value);
        }

        public final void setStringFour(
                String value) {
            copyOnWrite();
            instance.setStringFour(value);
        }

        public final void setStringFive(
                String value) {
            copyOnWrite();
            instance.setStringFive(value);
        }

        /**
         * Takes no value; field seven ends up present but empty.
         */
        public final void clearStringSeven() {
            copyOnWrite();
            instance.clearStringSeven();
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StringFieldsMessage();
            }
            case IS_INITIALIZED: {
                // No field is required, so every instance is complete and nothing is cached.
                // DEFAULT_INSTANCE serves as the non-null "initialized" answer.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Strings are immutable and there are no lists or nested messages, so freezing
                // needs no per-field work.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                StringFieldsMessage other = (StringFieldsMessage) arg1;
                // Each of the seven strings passes through the visitor with both messages'
                // presence flags, in field order.
                stringOne_ = visitor.visitString(
                        hasStringOne(), stringOne_,
                        other.hasStringOne(), other.stringOne_);
                stringTwo_ = visitor.visitString(
                        hasStringTwo(), stringTwo_,
                        other.hasStringTwo(), other.stringTwo_);
                stringThree_ = visitor.visitString(
                        hasStringThree(), stringThree_,
                        other.hasStringThree(), other.stringThree_);
                stringFour_ = visitor.visitString(
                        hasStringFour(), stringFour_,
                        other.hasStringFour(), other.stringFour_);
                stringFive_ = visitor.visitString(
                        hasStringFive(), stringFive_,
                        other.hasStringFive(), other.stringFive_);
                stringSix_ = visitor.visitString(
                        hasStringSix(), stringSix_,
                        other.hasStringSix(), other.stringSix_);
                stringSeven_ = visitor.visitString(
                        hasStringSeven(), stringSeven_,
                        other.hasStringSeven(), other.stringSeven_);
                // Under a merge the presence bits are ORed, so any field present in other is
                // present afterwards. Other visitors leave the bits unchanged.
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
                        // For strings the tag is field number times 8 plus wire type 2: 10, 18,
                        // 26, 34, 42, 50 and 58 for fields 1 to 7.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Any other tag, including a known field number with a non-string
                                // wire type, is kept in unknownFields. A false return stops the
                                // loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // The string is read first and only then marked present, so a
                                // failing read leaves the bit unset. A repeated tag overwrites the
                                // earlier string.
                                String s = input.readString();
                                bitField0_ |= 0x00000001;
                                stringOne_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readString();
                                bitField0_ |= 0x00000002;
                                stringTwo_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readString();
                                bitField0_ |= 0x00000004;
                                stringThree_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readString();
                                bitField0_ |= 0x00000008;
                                stringFour_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readString();
                                bitField0_ |= 0x00000010;
                                stringFive_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readString();
                                bitField0_ |= 0x00000020;
                                stringSix_ = s;
                                break;
                            }
                            case 58: {
                                String s = input.readString();
                                bitField0_ |= 0x00000040;
                                stringSeven_ = s;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The failure is rethrown unchecked, carrying the partly parsed message,
                    // because dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // MERGE_FROM_STREAM falls through into this case once parsing ends and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: a lock-free volatile read in the common case, then a
                // second read under the class lock so only one parser is stored.
                DefaultInstanceBasedParser<StringFieldsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (StringFieldsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<StringFieldsMessage>(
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


    public static volatile DefaultInstanceBasedParser<StringFieldsMessage> PARSER;
    public static final StringFieldsMessage DEFAULT_INSTANCE;
    static {
        StringFieldsMessage defaultInstance = new StringFieldsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes the default so that every builder and parser of this type can share it as a
        // prototype.
        defaultInstance.makeImmutable();
    }
}
