/*
 * Holds one record of a package name, a version string and two signed 64-bit numbers, and converts
 * it to and from protobuf wire bytes as fields 1 to 4. Each field has a presence bit in bitField0.
 * Parsing and merging set those bits, and writeTo and getSerializedSize emit only fields whose bit
 * is set, so a field still at its default is left out unless it was marked present. The
 * protobuf-lite runtime drives the rest through dynamicMethod, which creates instances and
 * builders, merges, parses streams and hands out the shared parser.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ImCommonInfo extends GeneratedMessageLite<ImCommonInfo, ImCommonInfo.ImCommonInfoBuilder> implements MessageLiteOrBuilder {
    /**
     * Created lazily in the GET_PARSER branch. It is volatile so that the double-checked locking
     * there publishes a fully built parser to other threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public static final ImCommonInfo DEFAULT_INSTANCE = new ImCommonInfo();
    // presence bits: 1 pkgName_, 2 version_, 4 timeStamp_, 8 duration_
    public int bitField0;
    public String pkgName_ = "";
    public String version_ = "";
    public long timeStamp_;
    public long duration_;

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.writeString(1, this.pkgName_);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeString(2, this.version_);
        }
        if ((this.bitField0 & 4) == 4) {
            // Int64 uses plain varint encoding, so a negative value costs ten bytes: a timeStamp_
            // of -1 gives 1 tag byte + 10 = 11 bytes.
            output.writeInt64(3, this.timeStamp_);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeInt64(4, this.duration_);
        }
        // Unknown fields collected while parsing are written back here, so fields this class does
        // not know survive a parse and re-serialize.
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; after the first call the stored
        // total is returned. Example: with only pkgName_ "abc" present, the size is 1 tag byte + 1
        // length byte + 3 = 5.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeStringSize(1, this.pkgName_);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, this.version_);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(3, this.timeStamp_);
        }
        if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(4, this.duration_);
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
                return new ImCommonInfo();
            case IS_INITIALIZED:
                // No field is required, so every instance reports itself initialized; the runtime
                // reads a non-null return as true.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ImCommonInfoBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ImCommonInfo other = (ImCommonInfo) arg1;
                this.pkgName_ = visitor.visitString((this.bitField0 & 1) == 1, this.pkgName_, (other.bitField0 & 1) == 1, other.pkgName_);
                this.version_ = visitor.visitString((this.bitField0 & 2) == 2, this.version_, (other.bitField0 & 2) == 2, other.version_);
                this.timeStamp_ = visitor.visitLong((this.bitField0 & 4) == 4, this.timeStamp_, (other.bitField0 & 4) == 4, other.timeStamp_);
                this.duration_ = visitor.visitLong((this.bitField0 & 8) == 8, this.duration_, (other.bitField0 & 8) == 8, other.duration_);
                // Presence bits are unioned only for a merge. After merging, a field is present if
                // either side had it, and visitString has taken the other message's value wherever
                // the other side set it.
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
                        // A tag is (field number << 3) | wire type: 10 is field 1
                        // length-delimited, 18 is field 2 length-delimited, 24 is field 3 varint
                        // and 32 is field 4 varint. A tag of 0 marks the end of input.
                        int tag = input.readTag();
                        String s;
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            s = input.readString();
                            this.bitField0 |= 1;
                            this.pkgName_ = s;
                        } else if (tag == 18) {
                            s = input.readString();
                            this.bitField0 |= 2;
                            this.version_ = s;
                        } else if (tag == 24) {
                            this.bitField0 |= 4;
                            this.timeStamp_ = input.readInt64();
                        } else if (tag == 32) {
                            this.bitField0 |= 8;
                            this.duration_ = input.readInt64();
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so failures leave as a
                        // RuntimeException that carries the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After its read loop, MERGE_FROM_STREAM falls through to here and ends at the final
            // return of DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ImCommonInfo.class) {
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

    public static final class ImCommonInfoBuilder extends GeneratedMessageLite.Builder<ImCommonInfo, ImCommonInfoBuilder> implements MessageLiteOrBuilder {
        public ImCommonInfoBuilder() {
            super(ImCommonInfo.DEFAULT_INSTANCE);
        }
    }
}
