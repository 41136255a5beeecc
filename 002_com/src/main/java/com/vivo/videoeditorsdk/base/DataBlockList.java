/*
 * Keeps an ordered LinkedList of DataBlock items that share one tag, with lookup, sorted insertion
 * and cursor navigation driven by a pluggable DataFilter whose compare results are treated as bit
 * flags. Lookups and cursor searches AND the filter result with caller-supplied operation bits.
 * add, remove, clear and clone all dereference mTop, so setTop must run before them.
 * NavigateCursor objects walk the outer mBlockList through a fail-fast ListIterator, so changing
 * the list by other means than that cursor makes its next step throw
 * ConcurrentModificationException.
 */
package com.vivo.videoeditorsdk.base;

import android.support.v4.media.LogHelper;

import com.vivo.videoeditorsdk.utils.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class DataBlockList {
    private static final int NAV_OP_ADD = 1;
    private static final int NAV_OP_REMOVE = 2;
    private static final int NAV_OP_SEEK = 0;

    /**
     * Owner block: its mSize is zeroed after each tag-checked change, and its mReflector creates
     * the copies in clone.
     */
    private DataBlock                                mTop;
    public int                                       mTag;

    final LinkedList<DataBlock>                      mBlockList        = new LinkedList<>();
    public                                           DataFilter mDataFilter;

    /**
     * Results are read as bit flags: get and the cursor finds AND them with operation_bits, add
     * tests bits 1 and 4 (mask 5), and sort maps only the exact values 2 and 4.
     */
    public interface DataFilter {
        int compare(DataBlock block, long identifier, long end_identifier);

        int compare(DataBlock b1, DataBlock b2);
    }

    public DataBlockList(int tag, DataFilter filter) {
        mTag = tag;
        mDataFilter = filter;
    }

    public void setTop(DataBlock block) {
        mTop = block;
    }

    /**
     * With order 0 a block o1 goes before o2 when compare(o1, o2) is exactly 2 and after it when
     * it is 4; any other order reverses this. Every other result, including combined bits such as
     * 3, counts as equal, and Collections.sort is stable, so such blocks keep their relative
     * order.
     */
    public void sort(int order) {

        Comparator<DataBlock> comparator = new Comparator<DataBlock>() {
            @Override
            public int compare(DataBlock o1, DataBlock o2) {
                int result = mDataFilter.compare(o1, o2);
                if (0 == order) {
                    if (2 == result) {
                        return -1;
                    } else if (4 == result) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    if (2 == result) {
                        return 1;
                    } else if (4 == result) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }

        };
        Collections.sort(mBlockList, comparator);
    }

    public int getTag() {
        return mTag;
    }

    public int size() {
        return mBlockList.size();
    }

    /**
     * Defaults to end_identifier 0 and operation bit 1.
     */
    public DataBlock get(long identifier) {
        return get(identifier, 0, 1);
    }

    public DataBlock get(long identifier, int operation_bits) {
        return get(identifier, 0, operation_bits);
    }

    /**
     * Bit 4 doubles as a direction flag: it makes the scan start at the tail, and with a filter
     * the same bits are also tested against the compare result. For example bits 5 scan backwards
     * and return the first block whose result sets bit 1 or bit 4.
     */
    public DataBlock get(long identifier, long end_identifier, int operation_bits) {
        // Without a filter only an exact mIdentifyStart match counts; end_identifier and every
        // operation bit except 4 are ignored.
        if (null == mDataFilter) {
           Iterator<DataBlock> iterator;
            if ((operation_bits & 4) != 0) {
                iterator = mBlockList.descendingIterator();
            } else {
                iterator = mBlockList.listIterator();
            }
            while (iterator.hasNext()) {
                DataBlock item = iterator.next();
                if (item.mIdentifyStart == identifier) {
                    return item;
                }
            }
        } else {
           Iterator<DataBlock> iterator;
            if ((operation_bits & 4) != 0) {
                iterator = mBlockList.descendingIterator();
            } else {
                iterator = mBlockList.listIterator();
            }

            while (iterator.hasNext()) {
                DataBlock item = iterator.next();
                if ((mDataFilter.compare(item, identifier,
                        end_identifier) & operation_bits) != 0) {
                    return item;
                }
            }
        }

        return null;
    }

    public LinkedList<DataBlock> getBlockList() {
        return mBlockList;
    }

    /**
     * A negative index passes this bound check and reaches LinkedList.get, which throws
     * IndexOutOfBoundsException.
     */
    public DataBlock getByIndex(int index) {
        if (index < mBlockList.size()) {
            if (index == 0) {
                return mBlockList.getFirst();
            } else {
                return mBlockList.get(index);
            }
        }
        return null;
    }

    /**
     * Neither this nor addToEnd checks the tag or zeroes mTop.mSize.
     */
    public int addToFront(DataBlock block) {
        mBlockList.add(0, block);
        return 0;
    }

    public int addToEnd(DataBlock block) {
        mBlockList.add(block);
        return 0;
    }

    /**
     * Returns the size before insertion, both when the block is inserted and when it is rejected
     * for a different tag.
     */
    public int add(DataBlock block) {
        int ret = mBlockList.size();
        if (block.mTag != mTag)
            return ret;

        if (null != mDataFilter) {
            if (mBlockList.size() > 0) {
                // Walks back from the tail to the first block whose comparison with the new block
                // sets bit 1 or 4; next() steps back over it so the new block lands right after
                // it. Example: in [A, B, C], if C gives 2 and B gives 1, the block goes between B
                // and C. If nothing matches, the iterator ends at the head and the block goes
                // first.
                ListIterator<DataBlock> iterator = mBlockList.listIterator(mBlockList.size());
                while (iterator.hasPrevious()) {
                    DataBlock item = iterator.previous();
                    if ((mDataFilter.compare(item, block) & 5) != 0) {
                        iterator.next();
                        break;
                    }
                }
                iterator.add(block);
            } else {
                mBlockList.add(block);
            }
        } else {
            mBlockList.add(block);
        }

        mTop.mSize = 0;
        return ret;
    }

    /**
     * Removes the first element that equals the block; a tag mismatch returns -1 without touching
     * the list.
     */
    public int remove(DataBlock block) {
        if (block.mTag != mTag)
            return -1;

        mBlockList.remove(block);
        mTop.mSize = 0;
        return 0;
    }

    public void clear() {
        mBlockList.clear();
        mTop.mSize = 0;
    }

    /**
     * Copies the tag and filter, then appends a reflector-made copy of each block created under
     * to.mTop; existing entries of to are kept. The first null copy returns -1 and leaves the
     * earlier copies in place.
     */
    public int clone(DataBlockList to)
    {
        Iterator<DataBlock> it = mBlockList.iterator();
        to.mTag = mTag;
        to.mDataFilter = mDataFilter;
        while (it.hasNext()) {
            DataBlock block = it.next();
            DataBlock dest = mTop.mReflector.create(to.mTop, block.tag(), block.size());
            if (null != dest) {
                block.clone(dest);
                to.mBlockList.add(dest);
            } else {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Equal means the same size and every pair at the same index equal under help; both lists are
     * logged first. The indexed get on a LinkedList makes the loop quadratic in length.
     */
    public boolean equals(DataBlockList to, DataBlock.ItemCompare help)
    {
        Logger.i("DataBlockList", "current is " + toString());
        Logger.i("DataBlockList", "blockList is " + to.toString());
        if (mBlockList.size() != to.mBlockList.size()) {
            return false;
        }
        for (int index = 0; index < mBlockList.size(); index++) {
            if (!mBlockList.get(index).equals(to.mBlockList.get(index), help)) {
                return false;
            }
        }

        return true;
    }

    public NavigateCursor createCursor() {
        return new NavigateCursor();
    }

    @Override
    public String toString() {
        StringBuilder itemList = new StringBuilder();
        itemList.append("mBlockList.size " + mBlockList.size() + "\n");
        for (int index = 0; index < mBlockList.size(); index++) {
            itemList.append(LogHelper.viewHolderTypes(index,
                            "", "").append(mBlockList.get(index))
                    .append("\n").toString());
        }
        return itemList.toString();
    }

    /**
     * mBlock is the block last stepped onto or found, null after a seek; searches test it before
     * moving the iterator.
     */
    public class NavigateCursor {
        DataBlock                 mBlock;
        ListIterator<DataBlock>   mIterator;

        private NavigateCursor() {
            mIterator = mBlockList.listIterator(0);
        }

        public DataBlock get() {
            return mBlock;
        }

        public DataBlock next() {
            if (mIterator.hasNext()) {
                mBlock = mIterator.next();
                return mBlock;
            } else {
                return null;
            }
        }

        public DataBlock previous() {
            if (mIterator.hasPrevious()) {
                mBlock = mIterator.previous();
                return mBlock;
            } else {
                return null;
            }
        }

        /**
         * Returns 0 when no block matches and -1 when one does, leaving the cursor on that block.
         */
        public int seekTo(long identifier) {
            mBlock = null;
           
            mIterator = mBlockList.listIterator(0);
            return null == findNext(identifier) ? 0 : -1;
        }

        public int seekTo(long identifier, long end_identifier, int operation_bits) {
            mBlock = null;
    
            mIterator = mBlockList.listIterator(0);
            return null == findNext(identifier, end_identifier, operation_bits) ? 0 : -1;
        }

        public int seekTo(long identifier, int operation_bits) {
            mBlock = null;
      
            mIterator = mBlockList.listIterator(0);
            return null == findNext(identifier, operation_bits) ? 0 : -1;
        }

        public DataBlock findNext(long identifier) {
            return findNext(identifier, 0, 1);
        }
        public DataBlock findNext(long identifier, int operation_bits) {
            return findNext(identifier, 0, operation_bits);
        }
        public DataBlock findPrevious(long identifier) {
            return findPrevious(identifier, 0, 1);
        }
        public DataBlock findPrevious(long identifier, int operation_bits) {
            return findPrevious(identifier, 0, operation_bits);
        }
        /**
         * Because the current block is tested first, repeating a call without moving returns the
         * same block; call next() first to search past it. Without a filter nothing is found.
         */
        public DataBlock findNext(long identifier, long end_identifier, int operation_bits) {
            if (null == mDataFilter)
                return null;
            if (null != mBlock && (mDataFilter.compare(mBlock, identifier, end_identifier)
                    & operation_bits) != 0) {
                return mBlock;
            }
            while (mIterator.hasNext()) {
                mBlock = mIterator.next();
                if ((mDataFilter.compare(mBlock, identifier,
                        end_identifier) & operation_bits) != 0) {
                    return mBlock;
                }
            }
            return null;
        }

        /**
         * Scans toward the head, so it needs the iterator past the target, for example after
         * seekToEnd.
         */
        public DataBlock findPrevious(long identifier, long end_identifier, int operation_bits) {
            if (null == mDataFilter)
                return null;
            if (null != mBlock && (mDataFilter.compare(mBlock, identifier, end_identifier)
                    & operation_bits) != 0) {
                return mBlock;
            }
            while (mIterator.hasPrevious()) {
                mBlock = mIterator.previous();
                if ((mDataFilter.compare(mBlock, identifier,
                        end_identifier) & operation_bits) != 0) {
                    return mBlock;
                }
            }
            return null;
        }

        /**
         * The block goes in before the iterator's next element, and the following next() steps
         * over that element, not over b. Example: in [A, C] with the cursor just after A, adding B
         * gives [A, B, C] and mBlock becomes C; adding at the very end makes next() throw
         * NoSuchElementException. mTop.mSize is not zeroed here.
         */
        public int add(DataBlock b) {
            if (b.mTag != mTag)
                return -14;

            mIterator.add(b);
            mBlock = mIterator.next();

            return 0;
        }

        /**
         * Removes the element last returned by the iterator; per the ListIterator contract it
         * throws IllegalStateException if none was returned since the last seek or add.
         */
        public int remove() {
            mIterator.remove();
            mBlock = null;
            mTop.mSize = 0;
            return 0;
        }

        public int seekToFront() {
            mBlock = null;
            mIterator = mBlockList.listIterator(0);
            return 0;
        }

        /**
         * Restarts from the head only when the iterator has moved past it, then matches by
         * reference. A miss returns -1 with the iterator at the end and mBlock on the last block.
         */
        public int seekTo(DataBlock block) {
            mBlock = null;
            if (-1 != mIterator.previousIndex()) {
                mIterator = mBlockList.listIterator(0);
            }

            while (mIterator.hasNext()) {
                mBlock = mIterator.next();
                if (mBlock == block)
                    return 0;
            }
            return -1;
        }

        /**
         * Places the iterator after the last block so previous() and findPrevious walk the whole
         * list backwards.
         */
        public int seekToEnd() {
            mBlock = null;
            mIterator = mBlockList.listIterator(mBlockList.size());
            return 0;
        }
    }
}
