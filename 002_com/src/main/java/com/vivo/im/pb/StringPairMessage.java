/*
 * Holds a protobuf-lite message with two string fields, numbers 1 and 2, tracked by bits 1 and 2
 * of bitField. dynamicMethod serves the runtime's create, merge, parse and parser requests. No
 * field is required, so IS_INITIALIZED always reports initialized and nothing is cached.
 * getSerializedSize and writeTo cover only the fields marked present, plus any unknown fields kept
 * from parsing.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class StringPairMessage extends GeneratedMessageLite<StringPairMessage, StringPairMessage.Builder> implements MessageLiteOrBuilder {
    public static final StringPairMessage DEFAULT_INSTANCE = new StringPairMessage();
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits: 1 for firstText, 2 for secondText.
     */
    public int bitField;
    public String firstText = "";
    public String secondText = "";

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new StringPairMessage();
            case IS_INITIALIZED:
                // A non-null return means initialized; with no required field it is returned at
                // once.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                StringPairMessage stringPairMessage = (StringPairMessage) obj2;
                // Under merge, a string the other message has set replaces this one, and an unset
                // one leaves this value alone.
                this.firstText = visitor.visitString((this.bitField & 1) == 1, this.firstText, (stringPairMessage.bitField & 1) == 1, stringPairMessage.firstText);
                this.secondText = visitor.visitString((this.bitField & 2) == 2, this.secondText, (stringPairMessage.bitField & 2) == 2, stringPairMessage.secondText);
                // Only merge ORs the bits, so copied strings count as present here.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField |= stringPairMessage.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z = false;
                while (!z) {
                    try {
                        // Tag 10 is field 1 length-delimited, 18 is field 2 length-delimited, and
                        // 0 ends the input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            String readString = codedInputStream.readString();
                            this.bitField |= 1;
                            this.firstText = readString;
                        } else if (readTag == 18) {
                            String readString2 = codedInputStream.readString();
                            this.bitField |= 2;
                            this.secondText = readString2;
                        } else if (!parseUnknownField(readTag, codedInputStream)) {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the
                        // partial message goes with the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile field builds the shared parser once.
                if (PARSER == null) {
                    synchronized (StringPairMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
        int i;
        int i2 = this.memoizedSerializedSize;
        // -1 means not yet measured; later calls reuse the cached total.
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        if ((this.bitField & 1) == 1) {
            i3 = 0 + CodedOutputStream.computeStringSize(1, this.firstText);
        }
        if ((this.bitField & 2) == 2) {
            // Example: firstText "a" costs 1 + 1 + 1 = 3, and secondText set to "" still costs 2,
            // so 5 in all.
            i = i3 + CodedOutputStream.computeStringSize(2, this.secondText);
        } else {
            i = i3;
        }
        int serializedSize = this.unknownFields.getSerializedSize() + i;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Written in field-number order, matching the sizes counted above.
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeString(1, this.firstText);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeString(2, this.secondText);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<StringPairMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(StringPairMessage.DEFAULT_INSTANCE);
        }

        /**
         * Marks bit 1, so the string is written even when it is empty.
         */
        public final void setFirstText(String firstText) {
            copyOnWrite();
            StringPairMessage instance = this.instance;
            instance.bitField |= 1;
            instance.firstText = firstText;
        }

        /**
         * Null is rejected before the bit is set, so a failed call leaves the presence bit as it
         * was.
         */
        public final void setSecondText(String secondText) {
            copyOnWrite();
            StringPairMessage instance = this.instance;
            if (secondText == null) {
                throw new NullPointerException();
            }
            instance.bitField |= 2;
            instance.secondText = secondText;
        }
    }

    static {
        // Freezes the shared template so builders copy it before any change.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
