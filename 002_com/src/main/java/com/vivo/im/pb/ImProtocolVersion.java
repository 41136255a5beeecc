/*
 * Wraps one optional string, field 1, as a protobuf-lite message. Its presence is tracked in
 * bitField0, parsing and merging go through dynamicMethod, and writeTo and getSerializedSize emit
 * the field only when present. The field starts at "1.2.0" rather than empty, but that starting
 * value is not written on its own. It reaches the wire only after parsing or merging sets the
 * presence bit.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ImProtocolVersion extends GeneratedMessageLite<ImProtocolVersion, ImProtocolVersion.ImProtocolVersionBuilder> implements MessageLiteOrBuilder {
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final ImProtocolVersion DEFAULT_INSTANCE = new ImProtocolVersion();
    // presence bit: 1 version_
    public int bitField0;
    /**
     * Reading an instance whose bit is clear still yields this starting value.
     */
    public String version_ = "1.2.0";

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            // Written only when present. A parsed empty string still sets the bit and is written
            // as tag 10 plus a zero length byte.
            output.writeString(1, this.version_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            // For example, "1.2.0" present gives 1 tag byte + 1 length byte + 5 = 7 bytes.
            size = 0 + CodedOutputStream.computeStringSize(1, this.version_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImProtocolVersion();
            case IS_INITIALIZED:
                // There is no required field, so every instance counts as initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ImProtocolVersionBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ImProtocolVersion other = (ImProtocolVersion) arg1;
                this.version_ = visitor.visitString((this.bitField0 & 1) == 1, this.version_, (other.bitField0 & 1) == 1, other.version_);
                // Only a merge ORs the bits, so a version present in either message stays present.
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
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            String s = input.readString();
                            this.bitField0 |= 1;
                            this.version_ = s;
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Reached by fall-through after the parse loop; the method then returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the class object; the volatile field makes the parser
                // built inside visible to later unlocked reads.
                if (PARSER == null) {
                    synchronized (ImProtocolVersion.class) {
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

    public static final class ImProtocolVersionBuilder extends GeneratedMessageLite.Builder<ImProtocolVersion, ImProtocolVersionBuilder> implements MessageLiteOrBuilder {
        public ImProtocolVersionBuilder() {
            super(ImProtocolVersion.DEFAULT_INSTANCE);
        }
    }
}
