/*
 * Carries a single message envelope as protobuf fields 1 to 5: a sender string, two unsigned
 * 64-bit numbers, a nested ImBase$ImMsgBody and an extra string. Fields 1 to 4 are treated as
 * required. IS_INITIALIZED reports failure unless all four presence bits are set and the body is
 * itself initialized, and it can cache the answer in memoizedIsInitialized. Bytes come in through
 * parseFrom, which parses the stream in dynamicMethod and then applies that initialization check.
 * writeTo and getSerializedSize emit only the fields whose presence bit is set.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ImMsgEnvelope extends GeneratedMessageLite<ImMsgEnvelope, ImMsgEnvelope.ImMsgEnvelopeBuilder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final ImMsgEnvelope DEFAULT_INSTANCE = new ImMsgEnvelope();
    // presence bits: 1 sender_, 2 uid_, 4 seq_, 8 body_, 16 extra_
    public int bitField0;
    /**
     * May be null when field 4 was never read, so readers should go through getBody.
     */
    public ImBase$ImMsgBody body_;
    // -1 not yet checked, 0 missing required fields, 1 initialized
    public byte memoizedIsInitialized = -1;
    /**
     * Field 5 is optional and is not part of the initialization check.
     */
    public String extra_ = "";
    public long seq_;
    public String sender_ = "";
    public long uid_;

    public final ImBase$ImMsgBody getBody() {
        // Substitutes the default body when none is stored, so serialization and the
        // initialization check never dereference null.
        return this.body_ == null ? ImBase$ImMsgBody.DEFAULT_INSTANCE : this.body_;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.writeString(1, this.sender_);
        }
        if ((this.bitField0 & 2) == 2) {
            // Unsigned varint: uid_ is held in a signed long, so values above Long.MAX_VALUE
            // appear negative in Java but still encode as their unsigned value, in up to ten
            // bytes.
            output.writeUInt64(2, this.uid_);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeUInt64(3, this.seq_);
        }
        if ((this.bitField0 & 8) == 8) {
            // The body is written with a length prefix. If bit 8 is set while body_ is null, the
            // default body is written instead.
            output.writeMessage(4, getBody());
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeString(5, this.extra_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // The size is cached after the first computation; -1 means it has not been computed yet.
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeStringSize(1, this.sender_);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeUInt64Size(2, this.uid_);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeUInt64Size(3, this.seq_);
        }
        if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeMessageSize(4, getBody());
        }
        if ((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeStringSize(5, this.extra_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ImMsgEnvelope parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // The library parse checks initialization afterwards. Bytes missing sender, uid, seq or
        // body, or carrying an uninitialized body, therefore cause an
        // InvalidProtocolBufferException.
        return (ImMsgEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImMsgEnvelope();
            case IS_INITIALIZED:
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == (byte) 0) {
                    return null;
                }
                // A result is stored only when the caller passes true; otherwise each call runs
                // the checks again.
                boolean shouldMemoize = (Boolean) arg0;
                // Checks run in field order and stop at the first missing field. For example, a
                // bitField0 of 7 (sender, uid and seq set, no body) fails at the body bit and
                // returns null.
                if ((this.bitField0 & 1) != 1) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                } else if ((this.bitField0 & 2) != 2) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                } else if ((this.bitField0 & 4) != 4) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                } else if ((this.bitField0 & 8) != 8) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                } else if (getBody().isInitialized()) {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 1;
                    }
                    return DEFAULT_INSTANCE;
                } else {
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = (byte) 0;
                    }
                    return null;
                }
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ImMsgEnvelopeBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ImMsgEnvelope other = (ImMsgEnvelope) arg1;
                this.sender_ = visitor.visitString((this.bitField0 & 1) == 1, this.sender_, (other.bitField0 & 1) == 1, other.sender_);
                this.uid_ = visitor.visitLong((this.bitField0 & 2) == 2, this.uid_, (other.bitField0 & 2) == 2, other.uid_);
                this.seq_ = visitor.visitLong((this.bitField0 & 4) == 4, this.seq_, (other.bitField0 & 4) == 4, other.seq_);
                // No presence bits are passed for the body, so visitMessage works from the two
                // references. The merge branch below then ORs in bit 8 when the other side had a
                // body.
                this.body_ = (ImBase$ImMsgBody) visitor.visitMessage(this.body_, other.body_);
                boolean hasExtra = (this.bitField0 & 16) == 16;
                String str = this.extra_;
                this.extra_ = visitor.visitString(hasExtra, str, (other.bitField0 & 16) == 16, other.extra_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        String s;
                        Builder subBuilder;
                        // Tags used here: 10 is field 1 string, 16 is field 2 varint, 24 is field
                        // 3 varint, 34 is field 4 length-delimited message and 42 is field 5
                        // string.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            s = input.readString();
                            this.bitField0 |= 1;
                            this.sender_ = s;
                        } else if (tag == 16) {
                            this.bitField0 |= 2;
                            this.uid_ = input.readUInt64();
                        } else if (tag == 24) {
                            this.bitField0 |= 4;
                            this.seq_ = input.readUInt64();
                        } else if (tag == 34) {
                            subBuilder = null;
                            // When a body was already read, the new one is merged into it rather
                            // than replacing it, so a body split across repeated field-4
                            // occurrences combines field by field.
                            if ((this.bitField0 & 8) == 8) {
                                subBuilder = (Builder) this.body_.toBuilder();
                            }
                            this.body_ = (ImBase$ImMsgBody) input.readMessage(ImBase$ImMsgBody.DEFAULT_INSTANCE.getParserForType(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.body_);
                                this.body_ = (ImBase$ImMsgBody) subBuilder.buildPartial();
                            }
                            // The bit is set after the read, so on a first occurrence no builder
                            // is made from the null body_.
                            this.bitField0 |= 8;
                        } else if (tag == 42) {
                            s = input.readString();
                            this.bitField0 |= 16;
                            this.extra_ = s;
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM falls through to here after its loop and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ImMsgEnvelope.class) {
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

    public static final class ImMsgEnvelopeBuilder extends GeneratedMessageLite.Builder<ImMsgEnvelope, ImMsgEnvelopeBuilder> implements MessageLiteOrBuilder {
        public ImMsgEnvelopeBuilder() {
            super(ImMsgEnvelope.DEFAULT_INSTANCE);
        }
    }
}
