/*
 * Holds a protobuf-lite message with an int32 in field 1 and strings in fields 2 and 3, read and
 * written in the standard wire format. The GeneratedMessageLite runtime calls dynamicMethod with
 * an operation code to create, merge, parse, freeze and check the message. getSerializedSize and
 * writeTo produce the output. Each field has a presence bit in bitField, and only fields whose bit
 * is set are counted or written. Field 1 must be present for the message to count as initialized,
 * so parseFromBytes rejects input that lacks it.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class IntStringStringMessage extends GeneratedMessageLite<IntStringStringMessage, IntStringStringMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty template for new builders and the parser; the static block at the end freezes
     * it, so it is never filled in directly.
     */
    public static final IntStringStringMessage DEFAULT_INSTANCE = new IntStringStringMessage();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits: 1 for number, 2 for text, 4 for note. A field is written whenever its bit is
     * set, even if its value equals the default.
     */
    public int bitField;
    /**
     * Cached initialization answer: -1 not yet checked, 1 initialized, 0 not.
     */
    public byte memoizedIsInitialized = -1;
    public int number;
    public String note = "";
    public String text = "";

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new IntStringStringMessage();
            case IS_INITIALIZED:
                // The runtime reads a non-null return as true and null as false, so
                // DEFAULT_INSTANCE here only signals "initialized".
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (b == 0) {
                    return null;
                }
                // obj says whether to cache the answer; when it is false the check is repeated on
                // the next call.
                boolean z = (Boolean) obj;
                // Field 1 acts as required: a message with only text and note set returns null.
                if ((this.bitField & 1) == 1) {
                    if (z) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                if (z) {
                    this.memoizedIsInitialized = 0;
                }
                return null;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                IntStringStringMessage intStringStringMessage = (IntStringStringMessage) obj2;
                // The visitor decides each field from both presence flags. Under merge, a field
                // set in the other message overwrites this one, and an unset field leaves this
                // value alone.
                this.number = visitor.visitInt((this.bitField & 1) == 1, this.number, (intStringStringMessage.bitField & 1) == 1, intStringStringMessage.number);
                this.text = visitor.visitString((this.bitField & 2) == 2, this.text, (intStringStringMessage.bitField & 2) == 2, intStringStringMessage.text);
                this.note = visitor.visitString((this.bitField & 4) == 4, this.note, (intStringStringMessage.bitField & 4) == 4, intStringStringMessage.note);
                // Only merging ORs the presence bits, so fields taken from the other message are
                // marked present here too; other visitors leave the bits unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField |= intStringStringMessage.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z2 = false;
                while (!z2) {
                    try {
                        // A tag is the field number shifted left three bits plus the wire type. So
                        // 8 is field 1 as a varint, 18 is field 2 length-delimited, 26 is field 3
                        // length-delimited, and 0 means end of input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z2 = true;
                        } else if (readTag == 8) {
                            this.bitField |= 1;
                            this.number = codedInputStream.readInt32();
                        } else if (readTag == 18) {
                            String readString = codedInputStream.readString();
                            this.bitField |= 2;
                            this.text = readString;
                        } else if (readTag == 26) {
                            String readString2 = codedInputStream.readString();
                            this.bitField |= 4;
                            this.note = readString2;
                        } else if (!parseUnknownField(readTag, codedInputStream)) {
                            z2 = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors are wrapped in RuntimeException because
                        // dynamicMethod cannot throw them; the partly filled message travels with
                        // the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile field builds the shared parser at most
                // once, even when first calls race.
                if (PARSER == null) {
                    synchronized (IntStringStringMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM reaches here, after its loop ends.
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int i;
        // -1 marks a size not yet computed. After that the cached value is returned, which relies
        // on the message not changing once measured.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        if ((this.bitField & 1) == 1) {
            // Example: number 150 costs 1 tag byte plus 2 varint bytes, 3 in all; any negative
            // number takes 10 varint bytes.
            i3 = 0 + CodedOutputStream.computeInt32Size(1, this.number);
        }
        if ((this.bitField & 2) == 2) {
            // A string costs its tag, a length varint and its UTF-8 bytes: "hi" is 1 + 1 + 2 = 4.
            i3 += CodedOutputStream.computeStringSize(2, this.text);
        }
        if ((this.bitField & 4) == 4) {
            i = i3 + CodedOutputStream.computeStringSize(3, this.note);
        } else {
            i = i3;
        }
        // Unknown fields kept from parsing are counted so the total matches what writeTo emits.
        int serializedSize = this.unknownFields.getSerializedSize() + i;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields go out in field-number order, matching the sizes counted in getSerializedSize.
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt32(1, this.number);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeString(2, this.text);
        }
        if ((this.bitField & 4) == 4) {
            codedOutputStream.writeString(3, this.note);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IntStringStringMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(IntStringStringMessage.DEFAULT_INSTANCE);
        }
    }

    /**
     * Parses a whole byte array. The runtime also runs the initialization check, so input missing
     * field 1 throws InvalidProtocolBufferException.
     */
    public static IntStringStringMessage parseFromBytes(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    static {
        // Freezing the shared template keeps it from being changed through any reference to it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
