/*
 * Holds a protobuf-lite message with a string in field 1, an int32 in field 2 and a string in
 * field 3, read and written in the standard wire format. dynamicMethod answers the runtime's
 * requests to create, merge, parse, freeze and check the message. getSerializedSize and writeTo
 * produce output from the fields whose presence bit is set. bitField marks firstText with 1,
 * number with 2 and thirdText with 4, and the message counts as initialized only when firstText is
 * present. Builder changes run copyOnWrite before touching the builder's instance.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class StringIntStringMessage extends GeneratedMessageLite<StringIntStringMessage, StringIntStringMessage.Builder> implements MessageLiteOrBuilder {
    public static final StringIntStringMessage DEFAULT_INSTANCE = new StringIntStringMessage();

    /**
     * Returns the shared frozen empty message used as the starting template.
     */
    public static StringIntStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits: 1 for firstText, 2 for number, 4 for thirdText.
     */
    public int bitField;
    /**
     * Cached initialization answer: -1 unknown, 1 yes, 0 no.
     */
    public byte memoizedIsInitialized = -1;
    public int number;
    public String firstText = "";
    public String thirdText = "";

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new StringIntStringMessage();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                // Lets the runtime reuse a known answer instead of running IS_INITIALIZED.
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Follows the same encoding as IS_INITIALIZED: non-null stores 1, null stores 0.
                memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
            case IS_INITIALIZED:
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return DEFAULT_INSTANCE;
                }
                if (b == 0) {
                    return null;
                }
                // obj says whether the answer may be cached.
                boolean z = (Boolean) obj;
                // firstText acts as required: a message with only number and thirdText returns
                // null, meaning not initialized.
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
                StringIntStringMessage stringIntStringMessage = (StringIntStringMessage) obj2;
                // Under merge, each field the other message has set overwrites this one, and unset
                // fields are left alone.
                this.firstText = visitor.visitString((this.bitField & 1) == 1, this.firstText, (stringIntStringMessage.bitField & 1) == 1, stringIntStringMessage.firstText);
                this.number = visitor.visitInt((this.bitField & 2) == 2, this.number, (stringIntStringMessage.bitField & 2) == 2, stringIntStringMessage.number);
                this.thirdText = visitor.visitString((this.bitField & 4) == 4, this.thirdText, (stringIntStringMessage.bitField & 4) == 4, stringIntStringMessage.thirdText);
                // ORing the bits only on merge keeps copied fields marked present.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField |= stringIntStringMessage.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z2 = false;
                while (!z2) {
                    try {
                        // Tag 10 is field 1 length-delimited, 16 is field 2 varint, 26 is field 3
                        // length-delimited, and 0 is end of input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z2 = true;
                        } else if (readTag == 10) {
                            String readString = codedInputStream.readString();
                            this.bitField |= 1;
                            this.firstText = readString;
                        } else if (readTag == 16) {
                            this.bitField |= 2;
                            this.number = codedInputStream.readInt32();
                        } else if (readTag == 26) {
                            String readString2 = codedInputStream.readString();
                            this.bitField |= 4;
                            this.thirdText = readString2;
                        } else if (!parseUnknownField(readTag, codedInputStream)) {
                            z2 = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the
                        // partly filled message goes with the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile field creates the parser at most once.
                if (PARSER == null) {
                    synchronized (StringIntStringMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after the stream loop ends.
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int i;
        // -1 marks an unmeasured message; later calls return the cached total.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        if ((this.bitField & 1) == 1) {
            // Example: firstText "abc" costs 1 + 1 + 3 = 5, number 1 adds 2, and thirdText set to
            // "" still adds 2 for its tag and zero length, 9 in all.
            i3 = 0 + CodedOutputStream.computeStringSize(1, this.firstText);
        }
        if ((this.bitField & 2) == 2) {
            i3 += CodedOutputStream.computeInt32Size(2, this.number);
        }
        if ((this.bitField & 4) == 4) {
            i = i3 + CodedOutputStream.computeStringSize(3, this.thirdText);
        } else {
            i = i3;
        }
        // Unknown fields are counted so the total matches writeTo.
        int serializedSize = this.unknownFields.getSerializedSize() + i;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Written in field-number order, only for fields whose bit is set.
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeString(1, this.firstText);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeInt32(2, this.number);
        }
        if ((this.bitField & 4) == 4) {
            codedOutputStream.writeString(3, this.thirdText);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<StringIntStringMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(StringIntStringMessage.DEFAULT_INSTANCE);
        }

        public final void reset() {
            copyOnWrite();
            StringIntStringMessage stringIntStringMessage = this.instance;
            throw null;
        }

        /**
         * Null is rejected before the bit is set, so a set firstText never holds null.
         */
        public final void setFirstText(String firstText) {
            copyOnWrite();
            StringIntStringMessage instance = this.instance;
            if (firstText == null) {
                throw new NullPointerException();
            }
            instance.bitField |= 1;
            instance.firstText = firstText;
        }
    }

    static {
        // Freezes the shared template so builders copy it before changing anything.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
