/*
 * Holds one protobuf-lite session message with three fields, each marked present by a bit in
 * bitField: an unsigned 64-bit sessionId (field 1) and two strings, sessionName (2) and
 * sessionToken (3). fromBytes parses raw bytes through the protobuf runtime, which drives
 * MERGE_FROM_STREAM and then the IS_INITIALIZED check, so input missing any of the three fields is
 * rejected. VISIT merges or compares instances. getSerializedSize and writeTo emit the present
 * fields in number order, followed by unknown fields.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class SessionInfo extends GeneratedMessageLite<SessionInfo, SessionInfo.SessionInfoBuilder> implements MessageLiteOrBuilder {
    public static final SessionInfo DEFAULT_INSTANCE = new SessionInfo();
    public static volatile DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits are 1 for sessionId, 2 for sessionName and 4 for sessionToken.
     */
    public int bitField;
    /**
     * Read with readUInt64, so wire values above Long.MAX_VALUE appear here as negative longs.
     */
    public long sessionId;
    // -1 = not yet computed, 0 = missing required fields, 1 = initialized
    public byte memoizedIsInitialized = -1;
    public String sessionName = "";
    public String sessionToken = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Parses the whole array as one message. It throws InvalidProtocolBufferException on malformed
     * bytes and also when any of the three bits is missing after parsing; an empty array yields no
     * fields and so fails that check.
     */
    public static SessionInfo fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    /**
     * Declares no setters, so anything it builds starts as a copy of DEFAULT_INSTANCE.
     */
    public static final class SessionInfoBuilder extends Builder<SessionInfo, SessionInfoBuilder> implements MessageLiteOrBuilder {
        public SessionInfoBuilder() {
            super(SessionInfo.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionInfo();
            case IS_INITIALIZED:
                boolean z;
                byte isInitialized = this.memoizedIsInitialized;
                // A cached 1 or 0 answers at once. A non-null return means initialized and null
                // means a required field is missing.
                if (isInitialized == (byte) 1) {
                    return DEFAULT_INSTANCE;
                }
                if (isInitialized == (byte) 0) {
                    return null;
                }
                // With caching requested, each missing bit stores 0 before returning null and full
                // success stores 1. z only holds the result of the current bit test.
                if (((Boolean) arg0).booleanValue()) {
                    if ((this.bitField & 1) != 1) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (!z) {
                        this.memoizedIsInitialized = (byte) 0;
                        return null;
                    } else if ((this.bitField & 2) != 2) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (!z) {
                        this.memoizedIsInitialized = (byte) 0;
                        return null;
                    } else if ((this.bitField & 4) != 4) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (!z) {
                        this.memoizedIsInitialized = (byte) 0;
                        return null;
                    } else {
                        this.memoizedIsInitialized = (byte) 1;
                        return DEFAULT_INSTANCE;
                    }
                } else if ((this.bitField & 1) != 1) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    return null;
                }
                if ((this.bitField & 2) != 2) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    return null;
                }
                if ((this.bitField & 4) != 4) {
                    z = false;
                } else {
                    z = true;
                }
                // All three bits set (bitField 7) is the only passing case.
                if (z) {
                    return DEFAULT_INSTANCE;
                }
                return null;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SessionInfoBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                SessionInfo other = (SessionInfo) arg1;
                // Under the merge visitor a value present in other replaces this one; absent
                // fields keep their current value.
                this.sessionId = visitor.visitLong((this.bitField & 1) == 1, this.sessionId, (other.bitField & 1) == 1, other.sessionId);
                this.sessionName = visitor.visitString((this.bitField & 2) == 2, this.sessionName, (other.bitField & 2) == 2, other.sessionName);
                this.sessionToken = visitor.visitString((this.bitField & 4) == 4, this.sessionToken, (other.bitField & 4) == 4, other.sessionToken);
                if (visitor != MergeFromVisitor.INSTANCE) {
                    return this;
                }
                // Only a merge ORs in other's presence bits; other visitors return before this
                // line.
                this.bitField |= other.bitField;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 as a varint (1<<3|0). Tags 18 and 26 are fields 2
                            // and 3 as length-delimited strings.
                            if (tag == 8) {
                                this.bitField |= 1;
                                this.sessionId = input.readUInt64();
                            } else if (tag == 18) {
                                String readString = input.readString();
                                this.bitField |= 2;
                                this.sessionName = readString;
                            } else if (tag == 26) {
                                String readString2 = input.readString();
                                this.bitField |= 4;
                                this.sessionToken = readString2;
                            } else if (!super.parseUnknownField(tag, input)) {
                                // An end-group tag makes parseUnknownField return false and ends
                                // this message. Other unknown tags are stored and reading goes on.
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions carrying this partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // I/O failures are rewrapped as InvalidProtocolBufferException so callers
                        // see one exception shape.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER builds at most one parser even
                // under concurrent calls.
                if (PARSER == null) {
                    synchronized (SessionInfo.class) {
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

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in number order, and only when their bit is set, matching
        // getSerializedSize.
        if ((this.bitField & 1) == 1) {
            output.writeUInt64(1, this.sessionId);
        }
        if ((this.bitField & 2) == 2) {
            output.writeString(2, this.sessionName);
        }
        if ((this.bitField & 4) == 4) {
            output.writeString(3, this.sessionToken);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; once stored, the size is reused.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Starting at zero means a message with no bits set and no unknown fields has size 0.
        size = 0;
        if ((this.bitField & 1) == 1) {
            // E.g. sessionId 300 needs a two-byte varint, so with its tag byte it costs 3 bytes.
            size = CodedOutputStream.computeUInt64Size(1, this.sessionId) + 0;
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, this.sessionName);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeStringSize(3, this.sessionToken);
        }
        // Unknown fields kept from parsing are counted so the size matches what writeTo emits.
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
