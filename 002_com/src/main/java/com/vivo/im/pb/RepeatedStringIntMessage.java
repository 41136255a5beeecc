/*
 * Holds a protobuf-lite message with a repeated string in field 1 and an int32 in field 2;
 * dynamicMethod serves the runtime's create, merge, parse, freeze and initialization requests. The
 * string list starts as the shared empty list. Before the first add, both stream parsing and
 * addAllValues swap it for a mutable copy, and MAKE_IMMUTABLE freezes it again. Builder calls run
 * copyOnWrite first, then change the builder's own instance directly or through the static helper.
 * Bit 1 of bitField marks number as present, and that bit alone decides whether the message is
 * initialized.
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

public final class RepeatedStringIntMessage extends GeneratedMessageLite<RepeatedStringIntMessage, RepeatedStringIntMessage.Builder> implements MessageLiteOrBuilder {
    public static final RepeatedStringIntMessage DEFAULT_INSTANCE = new RepeatedStringIntMessage();

    /**
     * Returns the shared frozen empty message; changes go through a Builder instead.
     */
    public static RepeatedStringIntMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Only bit 1 is used, for number. The list has no presence bit and is written whenever it
     * holds elements.
     */
    public int bitField;
    public byte memoizedIsInitialized = -1;
    public int number;
    /**
     * Starts as the shared, non-modifiable empty list, so any code that adds to it replaces it
     * first.
     */
    public Internal.ProtobufList<String> values = GeneratedMessageLite.emptyProtobufList();

    /**
     * Swaps a non-modifiable list for a mutable copy before appending, so the shared empty list
     * and frozen lists are never written to. The message passed in needs to be a private copy,
     * which the Builder's copyOnWrite provides.
     */
    public static void addAllValues(RepeatedStringIntMessage repeatedStringIntMessage, Iterable iterable) {
        if (!repeatedStringIntMessage.values.isModifiable()) {
            repeatedStringIntMessage.values = GeneratedMessageLite.mutableCopy(repeatedStringIntMessage.values);
        }
        AbstractMessageLite.addAll(iterable, repeatedStringIntMessage.values);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        boolean z = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RepeatedStringIntMessage();
            // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
            case GET_MEMOIZED_IS_INITIALIZED:
                // Hands back the cached -1, 0 or 1 so the runtime can skip IS_INITIALIZED when the
                // answer is already known.
                return memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Matches the IS_INITIALIZED encoding: a non-null argument means initialized and
                // stores 1, null stores 0.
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
                boolean z2 = (Boolean) obj;
                // number acts as required: a message holding only strings reports not initialized.
                if ((this.bitField & 1) == 1) {
                    if (z2) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                if (z2) {
                    this.memoizedIsInitialized = 0;
                }
                return null;
            case MAKE_IMMUTABLE:
                // Freezes the list, so a finished message or the default instance cannot be
                // changed through it.
                this.values.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                RepeatedStringIntMessage repeatedStringIntMessage = (RepeatedStringIntMessage) obj2;
                // Under merge, the other message's strings are appended after this one's: [a]
                // merged with [b, c] gives [a, b, c].
                this.values = visitor.visitList(this.values, repeatedStringIntMessage.values);
                int i = this.number;
                if ((this.bitField & 1) == 1) {
                    z = true;
                }
                // z carries this message's presence flag for number, from bit 1.
                this.number = visitor.visitInt(z, i, (repeatedStringIntMessage.bitField & 1) == 1, repeatedStringIntMessage.number);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField |= repeatedStringIntMessage.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z3 = false;
                while (!z3) {
                    try {
                        // Tag 10 is field 1 length-delimited; each occurrence adds one string, so
                        // order and duplicates are kept. Tag 16 is field 2 as a varint.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z3 = true;
                        } else if (readTag == 10) {
                            String readString = codedInputStream.readString();
                            // Copy before adding, since the list may still be the shared empty one
                            // or a frozen one.
                            if (!this.values.isModifiable()) {
                                this.values = GeneratedMessageLite.mutableCopy(this.values);
                            }
                            this.values.add(readString);
                        } else if (readTag == 16) {
                            this.bitField |= 1;
                            this.number = codedInputStream.readInt32();
                        } else if (!parseUnknownField(readTag, codedInputStream)) {
                            z3 = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors are wrapped because dynamicMethod cannot throw
                        // them; the partly filled message rides along.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile field builds one shared parser lazily.
                if (PARSER == null) {
                    synchronized (RepeatedStringIntMessage.class) {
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
        // -1 means not yet measured; otherwise the cached size is returned unchanged.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.values.size(); i3++) {
            i2 += CodedOutputStream.computeStringSizeNoTag(this.values.get(i3));
        }
        // Each string pays one tag byte, since tag 10 fits in one byte. Example: ["ab", "c"] gives
        // 3 + 2 content bytes plus 2 tag bytes = 7; number 5 adds 2, for 9 in all.
        int size = 0 + i2 + (this.values.size() * 1);
        if ((this.bitField & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(2, this.number);
        }
        int serializedSize = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Each element goes out as its own field-1 entry, matching the one tag byte per element
        // counted above.
        for (int i = 0; i < this.values.size(); i++) {
            codedOutputStream.writeString(1, this.values.get(i));
        }
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt32(2, this.number);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RepeatedStringIntMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(RepeatedStringIntMessage.DEFAULT_INSTANCE);
        }

        public final void addAllValues(Iterable iterable) {
            // copyOnWrite gives the builder its own instance first, so the helper's list swap
            // never touches the default instance.
            copyOnWrite();
            RepeatedStringIntMessage.addAllValues(instance, iterable);
        }

        /**
         * Setting bit 1 means even 0 is written and satisfies the initialization check.
         */
        public final void setNumber(int number) {
            copyOnWrite();
            RepeatedStringIntMessage instance = this.instance;
            instance.bitField |= 1;
            instance.number = number;
        }
    }

    static {
        // Freezing the template also freezes its empty list.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
