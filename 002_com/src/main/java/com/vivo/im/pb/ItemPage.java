/*
 * Represents a protobuf lite message with three fields: an int32 in field 1 (presence bit 1 of
 * bitField0_), a repeated list of MixedFieldsMessage in field 2, and a string in field 3 (presence
 * bit 2). dynamicMethod is the single entry point the library uses to create instances and
 * builders, check initialization, merge, parse and fetch the parser. getSerializedSize and writeTo
 * handle the fields in number order, skipping unset single fields, then append unknown fields. The
 * list starts as the shared immutable empty list and is swapped for a mutable copy before the
 * first add, both in parsing and in addEntries.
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
import java.util.ArrayList;

public final class ItemPage extends GeneratedMessageLite<ItemPage, ItemPage.ItemPageBuilder> implements MessageLiteOrBuilder {
    /**
     * Immutable prototype that builders and the parser start from; IS_INITIALIZED and parsing also
     * return it.
     */
    public static final ItemPage DEFAULT_INSTANCE;

    public static ItemPage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Presence bits: 1 marks pageNumber_ set, 2 marks title_ set; entries_ needs no bit because an
     * empty list means absent.
     */
    public int bitField0_;
    public int pageNumber_;
    public byte memoizedIsInitialized = -1;
    /**
     * Starts as the shared immutable empty list; must be replaced by a mutable copy before adding,
     * and MAKE_IMMUTABLE freezes it again.
     */
    public Internal.ProtobufList<MixedFieldsMessage> entries_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Never null by default, and setTitle rejects null, so writeTo can encode it without a check.
     */
    public String title_ = "";
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    public ItemPage() {
    }

    /**
     * Appends every element of list to page's entries. The isModifiable check first swaps an
     * immutable list, such as the shared empty one or one frozen by MAKE_IMMUTABLE, for a mutable
     * copy, so those are never changed in place.
     */
    public static void addEntries(ItemPage page, ArrayList list) {
        if(!page.entries_.isModifiable()) {
            page.entries_ = GeneratedMessageLite.mutableCopy(page.entries_);
        }

        AbstractMessageLite.addAll(list, page.entries_);
    }

    static {
        ItemPage defaultInstance = new ItemPage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Serves as the loop index in IS_INITIALIZED and as the parse tag in MERGE_FROM_STREAM.
        int number;
        // The labelled block lets the parse loop jump past the remaining cases straight to the
        // final return DEFAULT_INSTANCE.
        parsed: {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ItemPage();
                case IS_INITIALIZED:
                    byte isInitialized = this.memoizedIsInitialized;
                    if(isInitialized == 1){
                        return DEFAULT_INSTANCE;
                    } else {
                        if(isInitialized == 0){
                            return null;
                        } else {
                            boolean shouldMemoize = ((Boolean)arg0).booleanValue();
                            // Field 1 is required. The message is initialized only when field 1 is
                            // present and every entry is initialized too, and the first
                            // uninitialized entry stops the scan.
                            if((this.bitField0_ & 1) != 1) {
                                if(shouldMemoize) {
                                    this.memoizedIsInitialized = 0;
                                }

                                return null;
                            } else {
                                for(number = 0; number < this.entries_.size(); ++number) {
                                    if(!((MixedFieldsMessage)this.entries_.get(number)).isInitialized()) {
                                        if(shouldMemoize) {
                                            this.memoizedIsInitialized = 0;
                                        }

                                        return null;
                                    }
                                }

                                if(shouldMemoize) {
                                    this.memoizedIsInitialized = 1;
                                }

                                return DEFAULT_INSTANCE;
                            }
                        }
                    }
                case MAKE_IMMUTABLE:
                    // Only the list needs freezing; the two scalar fields are plain values.
                    this.entries_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new ItemPage.ItemPageBuilder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    ItemPage other = (ItemPage)arg1;
                    boolean hasField;
                    if((this.bitField0_ & 1) == 1) {
                        hasField = true;
                    } else {
                        hasField = false;
                    }

                    boolean otherHasPageNumber;
                    if((other.bitField0_ & 1) == 1) {
                        otherHasPageNumber = true;
                    } else {
                        otherHasPageNumber = false;
                    }

                    // Merge semantics: other's page number wins when set, visitList appends
                    // other's entries after ours, and other's title wins when set. hasField is
                    // reused below for the title bit.
                    this.pageNumber_ = visitor.visitInt(hasField, this.pageNumber_, otherHasPageNumber, other.pageNumber_);
                    this.entries_ = visitor.visitList(this.entries_, other.entries_);
                    if((this.bitField0_ & 2) == 2) {
                        hasField = true;
                    } else {
                        hasField = false;
                    }

                    boolean otherHasTitle;
                    if((other.bitField0_ & 2) == 2) {
                        otherHasTitle = true;
                    } else {
                        otherHasTitle = false;
                    }

                    this.title_ = visitor.visitString(hasField, this.title_, otherHasTitle, other.title_);
                    // Only a merge changes presence bits; OR keeps a bit set on either side.
                    if(visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            // Tags are field number << 3 | wire type: 8 is field 1 varint, 18 is
                            // field 2 length-delimited and 26 is field 3 length-delimited. Tag 0
                            // marks end of input.
                            number = input.readTag();
                            if(number != 0) {
                                if(number == 8) {
                                    this.bitField0_ |= 1;
                                    this.pageNumber_ = input.readInt32();
                                    continue;
                                }

                                if(number == 18) {
                                    // Each tag 18 appends one parsed entry, so entries keep their
                                    // wire order.
                                    if(!this.entries_.isModifiable()) {
                                        this.entries_ = GeneratedMessageLite.mutableCopy(this.entries_);
                                    }

                                    this.entries_.add(input.readMessage(MixedFieldsMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                    continue;
                                }

                                if(number == 26) {
                                    // The string is read before the bit is set, so a failed read
                                    // leaves the title's presence bit unchanged.
                                    String title = input.readString();
                                    this.bitField0_ |= 2;
                                    this.title_ = title;
                                    continue;
                                }

                                // Unrecognized tags are stored as unknown fields; a false return
                                // ends parsing just as tag 0 does.
                                if(this.parseUnknownField(number, input)) {
                                    continue;
                                }
                            }

                            done = true;
                            break parsed;
                        } catch (InvalidProtocolBufferException e) {
                            // Errors are rethrown unchecked with the partly parsed message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if(PARSER == null) {
                        synchronized(ItemPage.class) {
                            if(PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        // Reached only through break parsed, once the stream is consumed.
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // Cached after the first call, -1 meaning not yet computed. Example: pageNumber_ 2, one
        // entry of 3 bytes and title "ab" give 2 + (1 tag + 1 length + 3) + (1 + 1 + 2) = 11.
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        } else {
            size = 0;
            if((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.pageNumber_);
            }

            // Each entry costs its tag, its length prefix and its own serialized size.
            for(int i = 0; i < this.entries_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(2, this.entries_.get(i));
            }

            if((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(3, this.title_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in the order 1, 2, 3, matching the size computed above; unknown fields go
        // last.
        if((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.pageNumber_);
        }

        int i;
        for(i = 0; i < this.entries_.size(); ++i) {
            output.writeMessage(2, this.entries_.get(i));
        }

        if((this.bitField0_ & 2) == 2) {
            output.writeString(3, this.title_);
        }

        this.unknownFields.writeTo(output);
    }

    public static final class ItemPageBuilder extends GeneratedMessageLite.Builder<ItemPage, ItemPage.ItemPageBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from the immutable prototype; each mutator calls copyOnWrite first, so neither
         * the prototype nor an already built message is changed.
         */
        public ItemPageBuilder() {
            super(ItemPage.DEFAULT_INSTANCE);
        }

        // Marks the page number as present and sets it to 0.
        public final void clearPageNumber() {
            this.copyOnWrite();
            ItemPage page = (ItemPage)this.instance;
            page.bitField0_ |= 1;
            page.pageNumber_ = 0;
        }

        /**
         * copyOnWrite runs before the null check, so a null title throws after the copy is made
         * but leaves the title and its bit unchanged.
         */
        public final void setTitle(String title) {
            this.copyOnWrite();
            ItemPage page = (ItemPage)this.instance;
            if(title == null) {
                throw new NullPointerException();
            }
            page.bitField0_ |= 2;
            page.title_ = title;
        }

        /**
         * Delegates to the static addEntries, applied to the builder's private copy.
         */
        public final void addEntries(ArrayList list) {
            this.copyOnWrite();
            ItemPage.addEntries((ItemPage)this.instance, list);
        }
    }
}
