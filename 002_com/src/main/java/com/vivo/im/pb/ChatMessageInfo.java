/*
 * Holds one protobuf-lite chat message with four fields, each tracked by a presence bit in
 * bitField: an unsigned 64-bit timestamp (field 1), an int32 sequence (field 2), and two strings,
 * chatId (3) and content (4). Callers fill it through ChatMessageInfoBuilder, whose setters copy
 * before writing. The protobuf runtime then parses, merges and validates it through dynamicMethod.
 * IS_INITIALIZED requires all four bits. getSerializedSize and writeTo emit only present fields in
 * number order, followed by unknown fields kept from parsing.
 */
package com.vivo.im.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ChatMessageInfo extends GeneratedMessageLite<ChatMessageInfo, ChatMessageInfo.ChatMessageInfoBuilder> implements MessageLiteOrBuilder
{
    /**
     * Shared immutable empty message. getDefaultInstance returns it, the builder starts from it,
     * and GET_PARSER wraps it.
     */
    public static final ChatMessageInfo DEFAULT_INSTANCE = new ChatMessageInfo();

    public static ChatMessageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static volatile DefaultInstanceBasedParser PARSER;
    /**
     * Presence bits are 1 for timestamp, 2 for sequence, 4 for chatId and 8 for content.
     */
    public int bitField;
    /**
     * Read with readUInt64 and written with writeUInt64, so wire values above Long.MAX_VALUE
     * appear here as negative longs.
     */
    public long timestamp;
    /**
     * Zero by default; only bit 2 decides whether it is sent.
     */
    public int sequence;
    // -1 = not yet computed, 0 = missing required fields, 1 = initialized
    public byte memoizedIsInitialized = -1;
    public String chatId = "";
    public String content = "";

    static
    {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every setter calls copyOnWrite before touching instance, so the shared DEFAULT_INSTANCE is
     * never written through this builder.
     */
    public static final class ChatMessageInfoBuilder extends Builder<ChatMessageInfo, ChatMessageInfoBuilder> implements MessageLiteOrBuilder
    {
        public ChatMessageInfoBuilder()
        {
            super(ChatMessageInfo.DEFAULT_INSTANCE);
        }

        /**
         * Accepts any long. A negative one goes on the wire as a ten-byte varint through
         * writeUInt64.
         */
        public final void setTimestamp(long value)
        {
            copyOnWrite();
            ChatMessageInfo instance = this.instance;
            instance.bitField |= 1;
            instance.timestamp = value;
        }

        /**
         * Sets sequence to 0 and turns bit 2 on, so the field stays present, is written as 0, and
         * counts as set for IS_INITIALIZED.
         */
        public final void clearSequence()
        {
            copyOnWrite();
            ChatMessageInfo instance = this.instance;
            instance.bitField |= 2;
            instance.sequence = 0;
        }

        /**
         * The null check runs after copyOnWrite, so a null argument throws but leaves chatId and
         * bit 4 as they were.
         */
        public final void setChatId(String value)
        {
            copyOnWrite();
            ChatMessageInfo instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField |= 4;
            instance.chatId = value;
        }

        /**
         * Follows the same null rule as setChatId. An empty string is accepted and still marks
         * content present.
         */
        public final void setContent(String value)
        {
            copyOnWrite();
            ChatMessageInfo instance = this.instance;
            if (value == null) {
                throw new NullPointerException();
            }
            instance.bitField |= 8;
            instance.content = value;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        boolean done = false;
        switch (method) {
	        case NEW_MUTABLE_INSTANCE:
	            return new ChatMessageInfo();
	        case IS_INITIALIZED:
	            byte isInitialized = this.memoizedIsInitialized;
	            if (isInitialized == (byte) 1) {
	                return DEFAULT_INSTANCE;
	            }
	            if (isInitialized == (byte) 0) {
	                return null;
	            }
	            // When arg0 is false the bits are checked but no verdict is cached.
	            boolean shouldMemoize = ((Boolean) arg0).booleanValue();
	            // The first missing bit decides, e.g. bitField 0b0111 (no content) fails only at
	            // the bit 8 check.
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
	            } else if ((this.bitField & 4) != 4) {
	                if (shouldMemoize) {
	                    this.memoizedIsInitialized = (byte) 0;
	                }
	                return null;
	            } else if ((this.bitField & 8) != 8) {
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
	            return new ChatMessageInfoBuilder();
	        case VISIT:
	            Visitor visitor = (Visitor) arg0;
	            ChatMessageInfo other = (ChatMessageInfo) arg1;
	            // Under the merge visitor a value present in other replaces this one, e.g. merging
	            // an other that holds only sequence 5 changes just sequence.
	            this.timestamp = visitor.visitLong((this.bitField & 1) == 1, this.timestamp, (other.bitField & 1) == 1, other.timestamp);
	            this.sequence = visitor.visitInt((this.bitField & 2) == 2, this.sequence, (other.bitField & 2) == 2, other.sequence);
	            this.chatId = visitor.visitString((this.bitField & 4) == 4, this.chatId, (other.bitField & 4) == 4, other.chatId);
	            this.content = visitor.visitString((this.bitField & 8) == 8, this.content, (other.bitField & 8) == 8, other.content);
	            if (visitor != MergeFromVisitor.INSTANCE) {
	                return this;
	            }
	            // Only a merge copies presence. ORing in other's bits keeps the merged fields
	            // present.
	            this.bitField |= other.bitField;
	            return this;
	        case MERGE_FROM_STREAM:
	            CodedInputStream input = (CodedInputStream) arg0;
	            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
	            while (!done) {
	                try {
	                    int tag = input.readTag();
	                    if (tag != 0) {
	                        // Tag 8 is field 1 as a varint (1<<3|0), and tag 16 is field 2 as a
	                        // varint.
	                        if (tag == 8) {
	                            this.bitField |= 1;
	                            this.timestamp = input.readUInt64();
	                        } else if (tag == 16) {
	                            this.bitField |= 2;
	                            this.sequence = input.readInt32();
	                        } else if (tag == 26) {
	                            // Tags 26 and 34 are fields 3 and 4 as length-delimited strings
	                            // (3<<3|2 and 4<<3|2).
	                            String readString = input.readString();
	                            this.bitField |= 4;
	                            this.chatId = readString;
	                        } else if (tag == 34) {
	                            String readString2 = input.readString();
	                            this.bitField |= 8;
	                            this.content = readString2;
	                        } else if (!super.parseUnknownField(tag, input)) {
	                            // parseUnknownField returns false on an end-group tag, which ends
	                            // this message. Other unknown tags are kept in unknownFields and
	                            // reading continues.
	                            done = true;
	                        }
	                    } else {
	                        done = true;
	                    }
	                } catch (InvalidProtocolBufferException e) {
	                    // The exception carries this partly filled message as the unfinished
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
	            // Double-checked locking: PARSER is volatile, and the second check inside the lock
	            // stops a second parser from being created.
	            if (PARSER == null) {
	                synchronized (ChatMessageInfo.class) {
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
            // E.g. timestamp 1 and sequence 2 each cost 2 bytes (a tag plus a one-byte varint),
            // and chatId "ab" costs 4, giving 8 before content and unknown fields.
            size2 = CodedOutputStream.computeUInt64Size(1, this.timestamp) + 0;
        } else {
            size2 = 0;
        }
        if ((this.bitField & 2) == 2) {
            // A negative sequence is sign-extended by the int32 encoding and costs 11 bytes: one
            // tag byte plus ten varint bytes.
            size2 += CodedOutputStream.computeInt32Size(2, this.sequence);
        }
        if ((this.bitField & 4) == 4) {
            size2 += CodedOutputStream.computeStringSize(3, this.chatId);
        }
        if ((this.bitField & 8) == 8) {
            size2 += CodedOutputStream.computeStringSize(4, this.content);
        }
        size = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException
    {
        if ((this.bitField & 1) == 1) {
            output.writeUInt64(1, this.timestamp);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.sequence);
        }
        if ((this.bitField & 4) == 4) {
            output.writeString(3, this.chatId);
        }
        if ((this.bitField & 8) == 8) {
            output.writeString(4, this.content);
        }
        // Unknown fields are written last so the output matches the size counted above.
        this.unknownFields.writeTo(output);
    }
}
