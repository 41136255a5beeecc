/*
 * Holds a lite protobuf message with a string text (field 1), an int32 level (field 2) and two
 * enum-coded ints, networkType (field 3) and compressAlgorithm (field 4), each with a presence bit
 * in bitField0 (1, 2, 4, 8). The protobuf runtime drives it through dynamicMethod. Stream parsing
 * and merging fill fields and bits, and getSerializedSize and writeTo emit only the fields whose
 * bits are set, followed by any unknown fields. Enum numbers read from the wire are checked
 * against their enum types; numbers those types don't recognize are stored as unknown fields
 * instead of in the message's own fields. The message has no required fields, so it always reports
 * itself initialized. The builder edits a copy of DEFAULT_INSTANCE and sets each value together
 * with its bit.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class NetworkConfigMessage extends GeneratedMessageLite<NetworkConfigMessage, NetworkConfigMessage.NetworkConfigMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared immutable empty message. The builder and parser start from it, and dynamicMethod
     * returns it as its non-null result.
     */
    public static final NetworkConfigMessage DEFAULT_INSTANCE = new NetworkConfigMessage();
    /**
     * Built once in GET_PARSER. It is volatile so that other threads see the finished parser.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits: 1 is text, 2 is level, 4 is networkType and 8 is compressAlgorithm.
     */
    public int bitField0;
    public int level;
    /**
     * Holds the number of an ImCs$NetworkType constant, not the constant itself. Parsing stores
     * here only numbers that the enum recognizes.
     */
    public int networkType;
    public int compressAlgorithm;
    public String text = "";

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NetworkConfigMessage();
            // protobuf 3.5.1 asks for the memoized answer first: always initialized.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            // The answer is fixed, so there is nothing to store.
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                // A non-null return means initialized; with no required fields there is nothing to
                // check.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new NetworkConfigMessageBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                NetworkConfigMessage other = (NetworkConfigMessage) arg1;
                // A merge takes other's value for each field that other has set. For example, text
                // stays this one's if other lacks bit 1.
                this.text = visitor.visitString((this.bitField0 & 1) == 1, this.text, (other.bitField0 & 1) == 1, other.text);
                this.level = visitor.visitInt((this.bitField0 & 2) == 2, this.level, (other.bitField0 & 2) == 2, other.level);
                this.networkType = visitor.visitInt((this.bitField0 & 4) == 4, this.networkType, (other.bitField0 & 4) == 4, other.networkType);
                this.compressAlgorithm = visitor.visitInt((this.bitField0 & 8) == 8, this.compressAlgorithm, (other.bitField0 & 8) == 8, other.compressAlgorithm);
                // Only a merge unions the presence bits.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // The nested tests check these tags: 10 is field 1 length-delimited
                            // (text), 16 is field 2 varint (level), 24 is field 3 varint and 32 is
                            // field 4 varint.
                            if (tag != 10) {
                                if (tag != 16) {
                                    if (tag == 24) {
                                        int rawValue = input.readEnum();
                                        // unknown enum values are kept as unknown fields
                                        if (ImCs$NetworkType.forNumber(rawValue) == null) {
                                            // Example: if forNumber rejects a raw value of 99, bit
                                            // 4 stays clear and networkType is unchanged, yet
                                            // writeTo still re-emits field 3 = 99 through
                                            // unknownFields.
                                            mergeVarintField(3, rawValue);
                                        } else {
                                            this.bitField0 |= 4;
                                            this.networkType = rawValue;
                                        }
                                    } else if (tag == 32) {
                                        int rawValue2 = input.readEnum();
                                        if (ImCs$CompressAlgorithm.forNumber(rawValue2) == null) {
                                            mergeVarintField(4, rawValue2);
                                        } else {
                                            this.bitField0 |= 8;
                                            this.compressAlgorithm = rawValue2;
                                        }
                                    } else if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                } else {
                                    this.bitField0 |= 2;
                                    this.level = input.readInt32();
                                }
                            } else {
                                // The string is read before the bit is set, so a failed read
                                // leaves bit 1 and text as they were.
                                String s = input.readString();
                                this.bitField0 |= 1;
                                this.text = s;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The error is wrapped in an unchecked exception because dynamicMethod
                        // declares no checked exceptions; the partial message travels with the
                        // error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking creates the parser only once, even when several threads
                // make the first call at the same time.
                if (PARSER == null) {
                    synchronized (NetworkConfigMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class NetworkConfigMessageBuilder extends GeneratedMessageLite.Builder<NetworkConfigMessage, NetworkConfigMessageBuilder> implements MessageLiteOrBuilder {
        public NetworkConfigMessageBuilder() {
            // Starts from the shared default. copyOnWrite in each setter gives a private mutable
            // copy before the first change.
            super(NetworkConfigMessage.DEFAULT_INSTANCE);
        }

        public final void setText(String text) {
            copyOnWrite();
            NetworkConfigMessage instance = (NetworkConfigMessage) this.instance;
            instance.getClass();
            // A null text throws before bit 1 or text change.
            if (text == null) {
                throw new NullPointerException();
            }
            instance.bitField0 |= 1;
            instance.text = text;
        }

        /**
         * Takes no argument: level is always set to 3 and marked present.
         */
        public final void setLevelThree() {
            copyOnWrite();
            NetworkConfigMessage instance = (NetworkConfigMessage) this.instance;
            instance.bitField0 |= 2;
            instance.level = 3;
        }

        public final void setNetworkType(ImCs$NetworkType value) {
            copyOnWrite();
            NetworkConfigMessage instance = (NetworkConfigMessage) this.instance;
            instance.getClass();
            instance.bitField0 |= 4;
            // Stores the enum's wire number, the same form parsing stores, so writeTo can emit it
            // directly with writeEnum.
            instance.networkType = value.getNumber();
        }

        public final void setCompressAlgorithm(ImCs$CompressAlgorithm value) {
            copyOnWrite();
            NetworkConfigMessage instance = (NetworkConfigMessage) this.instance;
            instance.getClass();
            instance.bitField0 |= 8;
            instance.compressAlgorithm = value.getNumber();
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        // Returns the cached size once it has been computed; -1 marks a size not yet computed.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int bits = this.bitField0;
        // Example: text "hi" costs 1 tag + 1 length + 2 = 4 bytes, level 3 costs 2 and networkType
        // 1 costs 2, giving 8 plus unknown fields. A negative level costs a 10-byte varint.
        if ((bits & 1) == 1) {
            size = 0 + CodedOutputStream.computeStringSize(1, this.text);
        }
        if ((bits & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.level);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeEnumSize(3, this.networkType);
        }
        if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeEnumSize(4, this.compressAlgorithm);
        }
        // Unknown fields are counted too, including enum numbers that parsing set aside.
        int serializedSize = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes the present fields in field-number order, then the unknown fields, matching the
        // byte count from getSerializedSize.
        if ((this.bitField0 & 1) == 1) {
            output.writeString(1, this.text);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(2, this.level);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeEnum(3, this.networkType);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeEnum(4, this.compressAlgorithm);
        }
        this.unknownFields.writeTo(output);
    }

    static {
        // Freezes the shared default at class load.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
