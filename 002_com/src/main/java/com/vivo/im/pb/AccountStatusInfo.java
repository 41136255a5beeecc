/*
 * Holds one protobuf-lite message with three fields, each marked present by a bit in bitField: an
 * account string (field 1), an enum status (field 2) and a note string (field 3). The protobuf
 * runtime drives everything through dynamicMethod. It reads wire data with MERGE_FROM_STREAM,
 * merges or compares instances through VISIT, and checks the required bits through IS_INITIALIZED.
 * getSerializedSize and writeTo walk the same three bits in field order, so the reported size
 * matches the bytes written, followed by any unknown fields kept from parsing.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class AccountStatusInfo extends GeneratedMessageLite<AccountStatusInfo, AccountStatusInfo.AccountStatusInfoBuilder> implements MessageLiteOrBuilder
{
    /**
     * Shared immutable empty message. The builder starts from it, GET_PARSER wraps it, and several
     * dynamicMethod branches return it as a plain non-null marker.
     */
    public static final AccountStatusInfo DEFAULT_INSTANCE = new AccountStatusInfo();
    /**
     * Created lazily by GET_PARSER; it is volatile so the double-checked lock there publishes a
     * fully built parser.
     */
    public static volatile DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits are 1 for account, 2 for status and 4 for note. A field counts as set only
     * when its bit is on, whatever its value.
     */
    public int bitField;
    // -1 = not yet computed, 0 = missing required fields, 1 = initialized
    public byte memoizedIsInitialized = -1;
    public String account = "";
    /**
     * Default enum number used while status is absent; writeTo still omits it unless bit 2 is set.
     */
    public int status = 1;
    public String note = "";

    static
    {
        // Freezes the shared default in the static block, before any builder or parser can reach
        // it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Declares no setters of its own, so anything it builds starts as a copy of DEFAULT_INSTANCE.
     */
    public static final class AccountStatusInfoBuilder extends Builder<AccountStatusInfo, AccountStatusInfoBuilder> implements MessageLiteOrBuilder
    {
        public AccountStatusInfoBuilder()
        {
            super(AccountStatusInfo.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        boolean done = false;
        switch (method) {
	        case NEW_MUTABLE_INSTANCE:
	            return new AccountStatusInfo();
	        case IS_INITIALIZED:
	            byte isInitialized = this.memoizedIsInitialized;
	            // A cached 1 or 0 answers at once. A non-null return means initialized and null
	            // means required fields are missing.
	            if (isInitialized == (byte) 1) {
	                return DEFAULT_INSTANCE;
	            }
	            if (isInitialized == (byte) 0) {
	                return null;
	            }
	            // arg0 says whether to cache the verdict. When it is false the bits are checked on
	            // every call and memoizedIsInitialized stays -1.
	            boolean shouldMemoize = ((Boolean) arg0).booleanValue();
	            // Only account and status are required; note (bit 4) is never checked, so bitField
	            // 3 passes.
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
	            return new AccountStatusInfoBuilder();
	        case VISIT:
	            Visitor visitor = (Visitor) arg0;
	            AccountStatusInfo other = (AccountStatusInfo) arg1;
	            // Each visit gets both values with their presence bits. Under the merge visitor a
	            // field present in other replaces this one, e.g. other with bit 1 and account "b"
	            // overwrites account.
	            this.account = visitor.visitString((this.bitField & 1) == 1, this.account, (other.bitField & 1) == 1, other.account);
	            this.status = visitor.visitInt((this.bitField & 2) == 2, this.status, (other.bitField & 2) == 2, other.status);
	            this.note = visitor.visitString((this.bitField & 4) == 4, this.note, (other.bitField & 4) == 4, other.note);
	            // Only a merge unions the presence bits; any other visitor returns without
	            // touching bitField.
	            if (visitor != MergeFromVisitor.INSTANCE) {
	                return this;
	            }
	            this.bitField |= other.bitField;
	            return this;
	        case MERGE_FROM_STREAM:
	            CodedInputStream input = (CodedInputStream) arg0;
	            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
	            // Reads tag by tag until readTag returns 0 at end of input or parseUnknownField
	            // reports an end-group tag.
	            while (!done) {
	                try {
	                    int tag = input.readTag();
	                    if (tag != 0) {
	                        // Tag 10 is field 1 with wire type 2 (1<<3|2), a length-delimited
	                        // string.
	                        if (tag == 10) {
	                            String readString = input.readString();
	                            this.bitField |= 1;
	                            this.account = readString;
	                        } else if (tag == 16) {
	                            // Tag 16 is field 2 as a varint (2<<3|0).
	                            int value = input.readEnum();
	                            // unknown enum values are kept as unknown varint fields
	                            if (ImBase$ENM_ACCOUNT_STATUS.forNumber(value) == null) {
	                                // An unrecognized number leaves bit 2 and status as they were,
	                                // so IS_INITIALIZED fails unless an earlier valid status
	                                // already set the bit.
	                                super.mergeVarintField(2, value);
	                            } else {
	                                this.bitField |= 2;
	                                this.status = value;
	                            }
	                        } else if (tag == 26) {
	                            // Tag 26 is field 3 as a length-delimited string (3<<3|2).
	                            String readString2 = input.readString();
	                            this.bitField |= 4;
	                            this.note = readString2;
	                        } else if (!super.parseUnknownField(tag, input)) {
	                            done = true;
	                        }
	                    } else {
	                        done = true;
	                    }
	                } catch (InvalidProtocolBufferException e) {
	                    // Parse errors leave as unchecked exceptions that carry this partly filled
	                    // message as the unfinished message.
	                    throw new RuntimeException(e.setUnfinishedMessage(this));
	                } catch (IOException e2) {
	                    // Plain I/O failures are first turned into InvalidProtocolBufferException
	                    // so both failure kinds reach the caller in the same shape.
	                    throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
	                } catch (Throwable th) {
	                    throw th;
	                }
	            }
	            break;
	        case GET_DEFAULT_INSTANCE:
	            break;
	        case GET_PARSER:
	            // The unsynchronized read keeps the common path lock-free. The second read inside
	            // the lock stops two threads from each creating a parser.
	            if (PARSER == null) {
	                synchronized (AccountStatusInfo.class) {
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
            // E.g. account "abc" costs 5 bytes: one tag byte, one length byte and three
            // characters. A status of 1 adds 2 more, for 7 before unknown fields.
            size2 = CodedOutputStream.computeStringSize(1, this.account) + 0;
        } else {
            size2 = 0;
        }
        if ((this.bitField & 2) == 2) {
            size2 += CodedOutputStream.computeEnumSize(2, this.status);
        }
        if ((this.bitField & 4) == 4) {
            size2 += CodedOutputStream.computeStringSize(3, this.note);
        }
        // Unknown fields, including out-of-range status numbers saved while parsing, count toward
        // the size so it matches writeTo.
        size = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException
    {
        if ((this.bitField & 1) == 1) {
            output.writeString(1, this.account);
        }
        if ((this.bitField & 2) == 2) {
            output.writeEnum(2, this.status);
        }
        if ((this.bitField & 4) == 4) {
            output.writeString(3, this.note);
        }
        // Unknown fields go last, after the known fields in number order.
        this.unknownFields.writeTo(output);
    }
}
