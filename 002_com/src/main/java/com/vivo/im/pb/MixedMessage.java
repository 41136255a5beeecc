/*
 * Defines a protobuf-lite message with two int32 fields (numbers 1 and 2) and a string (number 3).
 * Each field has a presence bit in bitField: 0x1, 0x2 and 0x4. dynamicMethod answers the base
 * class's requests for parsing, merging, equality, builder creation and the initialization check.
 * getSerializedSize and writeTo encode exactly the fields whose bits are set. The message counts
 * as initialized only when all three bits are set, and that answer is cached in
 * memoizedIsInitialized.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class MixedMessage extends GeneratedMessageLite<MixedMessage, MixedMessage.MixedMessageBuilder>
        implements MessageLiteOrBuilder {
    public static final MixedMessage defaultInstance;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser = null;
    /**
     * Cached IS_INITIALIZED result: -1 means not yet known, 0 means not initialized, 1 means
     * initialized.
     */
    public byte memoizedIsInitialized;
    public int bitField;
    public int firstInt_;
    public int secondInt_;
    /**
     * Starts as the empty string rather than null while field 3 is absent.
     */
    public String text_;

    public MixedMessage() {
        memoizedIsInitialized = -1;
        text_ = "";
    }

    static {
        defaultInstance = new MixedMessage();
        defaultInstance.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new MixedMessage();
            }
            case IS_INITIALIZED: {
                // A cached 1 or 0 answers at once. Otherwise arg0 is a Boolean that says whether
                // to store the newly computed answer.
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1)
                    return defaultInstance;
                if (isInitialized == 0)
                    return null;

                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                // All three bits are needed. For example, bitField 0x7 is initialized, while 0x3
                // (text missing) or 0x6 (first int missing) returns null, meaning not initialized.
                if ((bitField & 0x00000001) == 0x00000001) {
                    if ((bitField & 0x00000002) == 0x00000002) {
                        if ((bitField & 0x00000004) == 0x00000004) {
                            if (shouldMemoize)
                                memoizedIsInitialized = 1;

                            return defaultInstance;
                        }
                        if (shouldMemoize)
                            memoizedIsInitialized = 0;

                        return null;
                    }
                    if (shouldMemoize)
                        memoizedIsInitialized = 0;

                    return null;
                }
                if (shouldMemoize)
                    memoizedIsInitialized = 0;

                return null;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new MixedMessageBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                MixedMessage other = (MixedMessage) arg1;
                // During a merge each visit keeps this field unless other has its bit set, in
                // which case other's value wins. visitString treats text_ the same way.
                firstInt_ = visitor.visitInt((bitField & 0x00000001) == 0x00000001, firstInt_,
                        ((other.bitField & 0x00000001) == 0x00000001), other.firstInt_);

                secondInt_ = visitor.visitInt((bitField & 0x00000002) == 0x00000002, secondInt_,
                        ((other.bitField & 0x00000002) == 0x00000002), other.secondInt_);

                text_ = visitor.visitString((bitField & 0x00000004) == 0x00000004, text_,
                        ((other.bitField & 0x00000004) == 0x00000004), other.text_);

                // Bits are combined only on merge. For example, 0x1 | 0x6 = 0x7.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE)
                    bitField |= other.bitField;

                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry=(ExtensionRegistryLite)arg1;
                boolean done;
                done = false;

                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at the end of input.
                        if (tag==0)
                            done = true;
                        else {
                            // A tag is field number << 3 | wire type. Tags 8 and 16 are varints
                            // for fields 1 and 2, and 26 is field 3 length-delimited (3 << 3 | 2).
                            if (tag == 8) {
                                bitField |= 0x00000001;
                                firstInt_ = input.readInt32();
                            }
                            else if (tag == 16) {
                                bitField |= 0x00000002;
                                secondInt_ = input.readInt32();
                            }
                            else if (tag == 26) {
                                // The string is read before the bit is set, so a failed read
                                // leaves bit 0x4 clear.
                                String value=input.readString();
                                bitField |= 0x00000004;
                                text_ = value;
                            }
                            else {
                                // Unknown tags are stored in unknownFields and written back by
                                // writeTo. A false result marks an end-group tag and ends parsing.
                                if (!parseUnknownField(tag,input)) {
                                    done = true;
                                }
                            }
                        }
                    }
                    catch(InvalidProtocolBufferException e) {
                        // Checked errors are wrapped because dynamicMethod declares none. The
                        // partly parsed message is attached to the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch(IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile parser creates it only once across
                // threads.
                if (parser == null) {
                    synchronized(MixedMessage.class) {
                        if (parser==null)
                            parser=new DefaultInstanceBasedParser(defaultInstance);
                    }
                }
                return parser;
            }
        }
        // Any MethodToInvoke without a case above ends here.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getSerializedSize() {
        // A value of -1 means not yet computed, and the first result is reused after that. For
        // example, firstInt_ = 1, secondInt_ = 300 and text_ = "hi", all present, give 2 + 3 + (1
        // tag + 1 length + 2) = 9 bytes.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeInt32Size(1, firstInt_);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt32Size(2, secondInt_);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeStringSize(3, text_);
        }
        size = size + unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same bits, order and encodings as getSerializedSize, so the bytes written match
        // the cached size.
        if ((bitField & 0x00000001) == 0x00000001) {
            output.writeInt32(1, firstInt_);
        }
        if ((bitField & 0x00000002) == 0x00000002) {
            output.writeInt32(2, secondInt_);
        }
        if ((bitField & 0x00000004) == 0x00000004) {
            output.writeString(3, text_);
        }
        unknownFields.writeTo(output);
    }

    public static final class MixedMessageBuilder extends
            GeneratedMessageLite.Builder<MixedMessage, MixedMessageBuilder> implements MessageLiteOrBuilder {

        public MixedMessageBuilder() {
            // The base builder gets its own mutable message from this prototype through
            // NEW_MUTABLE_INSTANCE.
            super(defaultInstance);
        }

    }
}
