/*
 * Holds one protobuf-lite profile message with three strings, each marked present by a bit in
 * bitField: nickname (field 1), avatarUrl (field 2) and signature (field 3). ProfileInfoBuilder
 * sets them, and the protobuf runtime parses, merges and validates through dynamicMethod.
 * getSerializedSize and writeTo emit the present fields in number order, followed by unknown
 * fields. The cached validity byte can also be read and written directly through
 * GET_MEMOIZED_IS_INITIALIZED and SET_MEMOIZED_IS_INITIALIZED. IS_INITIALIZED requires only the
 * first two bits.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ProfileInfo extends GeneratedMessageLite<ProfileInfo, ProfileInfo.ProfileInfoBuilder> implements MessageLiteOrBuilder
{
    /**
     * Shared immutable empty message. getDefaultInstance returns it, the builder starts from it,
     * and GET_PARSER wraps it.
     */
    public static final ProfileInfo DEFAULT_INSTANCE = new ProfileInfo();

    public static ProfileInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static volatile DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits are 1 for nickname, 2 for avatarUrl and 4 for signature.
     */
    public int bitField;
    // -1 = not yet computed, 0 = missing required fields, 1 = initialized
    public byte memoizedIsInitialized = -1;
    public String nickname = "";
    public String avatarUrl = "";
    public String signature = "";

    static
    {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter copies through copyOnWrite before writing and refuses null.
     */
    public static final class ProfileInfoBuilder extends Builder<ProfileInfo, ProfileInfoBuilder> implements MessageLiteOrBuilder
    {
        public ProfileInfoBuilder()
        {
            super(ProfileInfo.DEFAULT_INSTANCE);
        }

        /**
         * A null value throws after copyOnWrite, leaving nickname and bit 1 unchanged. An empty
         * string still sets bit 1.
         */
        public final void setNickname(String value)
        {
            copyOnWrite();
            ProfileInfo instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField |= 1;
            instance.nickname = value;
        }

        /**
         * Follows the same rule for avatarUrl and bit 2.
         */
        public final void setAvatarUrl(String value)
        {
            copyOnWrite();
            ProfileInfo instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField |= 2;
            instance.avatarUrl = value;
        }

        /**
         * Bit 4 set here makes signature be written out, but IS_INITIALIZED does not check it.
         */
        public final void setSignature(String value)
        {
            copyOnWrite();
            ProfileInfo instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField |= 4;
            instance.signature = value;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        boolean done = false;
        switch (method) {
	        case NEW_MUTABLE_INSTANCE:
	            return new ProfileInfo();
	        // protobuf 3.5.1 asks for the memoized answer before IS_INITIALIZED and stores it after.
	        case GET_MEMOIZED_IS_INITIALIZED:
	            // Returns the raw byte (-1, 0 or 1) boxed, so the caller sees -1 when no verdict
	            // has been cached.
	            return memoizedIsInitialized;
	        case SET_MEMOIZED_IS_INITIALIZED:
	            // Any non-null arg0 stores 1 and null stores 0, matching the
	            // non-null-means-initialized convention of IS_INITIALIZED. -1 cannot be restored
	            // through this path.
	            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
	            return null;
	        case IS_INITIALIZED:
	            byte isInitialized = this.memoizedIsInitialized;
	            if (isInitialized == (byte) 1) {
	                return DEFAULT_INSTANCE;
	            }
	            if (isInitialized == (byte) 0) {
	                return null;
	            }
	            // When arg0 is false the bits are checked without caching.
	            boolean shouldMemoize = ((Boolean) arg0).booleanValue();
	            // Only nickname and avatarUrl are required, e.g. bitField 0b011 passes and 0b101
	            // fails at the bit 2 check.
	            if ((this.bitField & 1) != 1) {
	                if (shouldMemoize) {
	                    this.memoizedIsInitialized = (byte) 0;
	                }
	                return null;
	            } else if ((this.bitField & 2) != 2) {
	                if (shouldMemoize) {
	                    this.memoizedIsInitialized = (byte) 0;
	                }
	                return null;
	            } else {
	                if (shouldMemoize) {
	                    this.memoizedIsInitialized = (byte) 1;
	                }
	                return DEFAULT_INSTANCE;
	            }
	        case MAKE_IMMUTABLE:
	            return null;
	        case NEW_BUILDER:
	            return new ProfileInfoBuilder();
	        case VISIT:
	            Visitor visitor = (Visitor) arg0;
	            ProfileInfo other = (ProfileInfo) arg1;
	            // Under the merge visitor a string present in other replaces this one; fields
	            // absent in other keep their current value.
	            this.nickname = visitor.visitString((this.bitField & 1) == 1, this.nickname, (other.bitField & 1) == 1, other.nickname);
	            this.avatarUrl = visitor.visitString((this.bitField & 2) == 2, this.avatarUrl, (other.bitField & 2) == 2, other.avatarUrl);
	            this.signature = visitor.visitString((this.bitField & 4) == 4, this.signature, (other.bitField & 4) == 4, other.signature);
	            if (visitor != MergeFromVisitor.INSTANCE) {
	                return this;
	            }
	            // Only a merge ORs in other's presence bits.
	            this.bitField |= other.bitField;
	            return this;
	        case MERGE_FROM_STREAM:
	            CodedInputStream input = (CodedInputStream) arg0;
	            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
	            while (!done) {
	                try {
	                    int tag = input.readTag();
	                    if (tag != 0) {
	                        // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2
	                        // (field<<3|2), all length-delimited strings.
	                        if (tag == 10) {
	                            String readString = input.readString();
	                            this.bitField |= 1;
	                            this.nickname = readString;
	                        } else if (tag == 18) {
	                            String readString2 = input.readString();
	                            this.bitField |= 2;
	                            this.avatarUrl = readString2;
	                        } else if (tag == 26) {
	                            String readString3 = input.readString();
	                            this.bitField |= 4;
	                            this.signature = readString3;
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
	                    // I/O failures are rewrapped as InvalidProtocolBufferException first.
	                    throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
	                } catch (Throwable th) {
	                    throw th;
	                }
	            }
	            break;
	        case GET_DEFAULT_INSTANCE:
	            break;
	        case GET_PARSER:
	            // Double-checked locking on the volatile PARSER builds at most one parser.
	            if (PARSER == null) {
	                synchronized (ProfileInfo.class) {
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
    public final int getSerializedSize()
    {
        // -1 means not yet computed; once stored, the size is reused.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2;
        if ((this.bitField & 1) == 1) {
            // E.g. nickname "Al" costs 4 bytes (tag, length and two characters). An empty
            // avatarUrl with bit 2 set still costs 2 bytes (tag and a zero length).
            size2 = CodedOutputStream.computeStringSize(1, this.nickname) + 0;
        } else {
            size2 = 0;
        }
        if ((this.bitField & 2) == 2) {
            size2 += CodedOutputStream.computeStringSize(2, this.avatarUrl);
        }
        if ((this.bitField & 4) == 4) {
            size2 += CodedOutputStream.computeStringSize(3, this.signature);
        }
        // Unknown fields saved while parsing are counted so the size matches writeTo.
        size = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException
    {
        if ((this.bitField & 1) == 1) {
            output.writeString(1, this.nickname);
        }
        if ((this.bitField & 2) == 2) {
            output.writeString(2, this.avatarUrl);
        }
        if ((this.bitField & 4) == 4) {
            output.writeString(3, this.signature);
        }
        // Unknown fields are written last, after the known fields in number order.
        this.unknownFields.writeTo(output);
    }
}
