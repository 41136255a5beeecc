/*
 * Defines a tagged, tree-shaped record that writes itself to a big-endian binary stream and
 * rebuilds itself from one. Each block keeps a value array aligned index-for-index with a DataItem
 * scheme, plus child blocks held either loosely or in tagged DataBlockList groups. A
 * BlockDataReflector creates children by tag, can supply a different read layout, handles value
 * types the block does not know, and gets start and complete callbacks. Writing emits the tag, the
 * byte count from size(), a presence mask, the present values, every child and an end marker.
 * Reading mirrors this, with the parent consuming each child's tag and size before the child reads
 * its body.
 */
package com.vivo.videoeditorsdk.base;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import androidx.annotation.NonNull;

import com.vivo.videoeditorsdk.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Subclasses supply the scheme and may override the paramChanged, getItemSize, serializeItem and
 * deserializeItem hooks; most methods walk mScheme, so a scheme must be set before values are
 * read, written or serialized.
 */
public abstract class DataBlock {
    public static final int INVALID_VALUE = 0x7fffffff;
    /**
     * Written first in every serialized block and checked against the stream when a top-level
     * block is read; the parent also uses it to route children into block lists.
     */
    protected int mTag;
    protected String mName;
    /**
     * Assigned only through setTop; the serialize and deserialize paths take their top block as a
     * parameter instead of reading this field.
     */
    protected DataBlock mTop;
    /**
     * Set to SERIALIZING or DESERIALIZING while a pass runs and back to NORMAL only when the pass
     * reaches its end, so a pass that throws leaves it unchanged.
     */
    protected int mStatus;
    /**
     * Cached byte count from size(); 0 means not yet computed, and every setter and clear in this
     * block writes 0 so the next size() call recomputes it.
     */
    protected int mSize;
    /** 该数据最小有效性分段标志 */
    protected long mIdentifyStart;
    /** 该数据最大有效性分段标志 */
    protected long mIdentifyEnd;
    /**
     * Required by serialize, deserialize and create, which call it without a null check.
     */
    protected BlockDataReflector mReflector;

    /**
     * Created lazily by addDataBlock; during reading it receives every child whose tag has no
     * registered block list.
     */
    protected ArrayList<DataBlock> mSubBlocks;
    /**
     * Keeps registration order, which is the order lists are written in after the loose children.
     */
    protected ArrayList<DataBlockList> mSubBlockList;
    /**
     * Maps a list tag to its list; a later addBlockList with the same tag replaces the entry here
     * while both lists stay in mSubBlockList.
     */
    protected HashMap<Integer, DataBlockList> mBlockListMap;

    /**
     * Slot i holds the value for mScheme[i]; null means absent, so that item is left out of the
     * mask and the byte stream.
     */
    protected Object [] mParams;
    /* DataItem  position 方式下,  mParams与mScheme必须一一对应，set会同步修改mParams*/
    protected DataItem[] mScheme;

    /**
     * Marks the end of a block's children; the reading loop stops on it, so no child may use this
     * tag.
     */
    public static final int BLOCK_TAG_END = 0x000fffff;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_SERIALIZING = 1;
    public static final int STATUS_DESERIALIZING = 2;

    /**
     * Passed as the flag argument when DataItem flags are set and checked; when the check passes,
     * a four-byte length is written ahead of the item's value.
     */
    public static final int DATA_ITEM_FLAG_SERIALIZE_DATA_SIZE = 0x00000000;

    /**
     * Orders blocks by their identify range, returning 1, 2 or 4; the meaning of each code is
     * decided by DataBlockList, which calls this filter.
     */
    protected static DataBlockList.DataFilter mDefaultFilter = new DataBlockList.DataFilter() {
        @Override
        public int compare(DataBlock dataBlock, long startPos, long duration) {
            // A block whose range is a single point equal to startPos gives 1, e.g. start = end =
            // 100 with startPos 100.
            if (dataBlock.mIdentifyEnd == dataBlock.mIdentifyStart && dataBlock.mIdentifyStart == startPos) {
                return 1; // block无区间
            }
            // Gives 4 when the block ends at or before startPos with a gap of at least duration,
            // e.g. end 50, startPos 100, duration 30: 100 - 50 = 50 >= 30.
            if (dataBlock.mIdentifyEnd <= startPos && startPos - dataBlock.mIdentifyEnd >= duration) {
                return 4;
            }
            // Gives 2 when the block starts after startPos by more than duration, e.g. start 200,
            // startPos 100, duration 50: 100 > 50; every other overlap or near case falls through
            // to 1.
            if (dataBlock.mIdentifyStart > startPos && dataBlock.mIdentifyStart - startPos > duration) {
                return 2;
            }
            return 1;
        }

        @Override
        public int compare(DataBlock dataBlock, DataBlock target) {
            // Compares only the start marks: equal gives 1, this block earlier gives 4, later
            // gives 2; end marks are ignored here.
            long dIdentify = dataBlock.mIdentifyStart;
            long tIdentify = target.mIdentifyStart;
            if (dIdentify == tIdentify) {
                return 1;
            }
            if (dIdentify < tIdentify) {
                return 4;
            }
            return 2;
        }
    };

    static int utfStrSize(String s) {
        int count = 0, len = s.length();
        for (int i = 0; i < len; ++i) {
            char ch = s.charAt(i);
            if (ch >= 0x0001 && ch <= 0x007F) {
                count++;
            } else if (ch > 0x07FF) {
                count += 3;
            } else {
                count += 2;
            }
        }
        // writeUTF cannot encode more than 65535 bytes, so longer strings return -1.
        if (count > 65535) {
            return -1;
        }
        return count;
    }

    /**
     * Reads exactly size bytes or throws; a negative size fails at once and a stream that ends
     * early throws EOFException.
     */
    private static byte[] readBytes(DataInputStream dis, int size) throws IOException {
        if (size < 0) {
            throw new IOException("invalid size:" + size);
        }
        // The starting capacity is capped at 8192, so a large length read from the stream does not
        // allocate its whole buffer before any data arrives; the output grows only as bytes are
        // actually read.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(size, 8192));
        byte[] buf = new byte[8192];
        int remaining = size;
        while (remaining > 0) {
            int n = dis.read(buf, 0, Math.min(buf.length, remaining));
            if (n < 0) {
                throw new EOFException("unexpected end of data");
            }
            bos.write(buf, 0, n);
            remaining -= n;
        }
        return bos.toByteArray();
    }

    /**
     * Every serialize and deserialize pass calls these hooks, and deserialize throws when
     * deserializedBlockField or deserializeComplete returns nonzero.
     */
    public interface BlockDataReflector {
        DataBlock create(DataBlock top, int tag, int size);
        int getStreamVersion();
        DataItem[] getScheme(int tag);
        DataItem[] getDeserializeScheme(int tag);
        int objectSize(DataBlock block, DataItem dataItem, Object object);

        /**
         * 序列化对象
         * return 返回0，成功；返回其他负值，报错
         */
        int serializeObject(DataBlock block, DataOutputStream dos, DataItem dataItem, Object object);
        /**
         * 反序列化对象
         * return 返回非null，对象已返回；返回null，不能处理该类对象
         */
        Object deserializeObject(DataBlock block, DataInputStream dis, DataItem dataItem);

        /**
         * 序列化一个block前的回调
         * return 返回0，成功；返回其他负值，报错
         */
        int serializeStart(DataBlock dataBlock);

        /**
         * 序列化一个block结束时的回调
         * return 返回0，成功；返回其他负值，报错
         */
        int serializeComplete(DataBlock dataBlock);

        /**
         * 反序列化一个block前的回调
         * return 返回0，成功；返回其他负值，报错
         */
        int deserializeStart(DataBlock dataBlock);

        /**
         * 反序列化一个block（含子模块）结束时的回调
         * return 返回0，成功；返回其他负值，报错
         */
        int deserializeComplete(DataBlock dataBlock);

        /**
         * 反序列化的同时，可以根据字段的内容改变该block的内容
         * return 返回0，成功；返回其他负值，报错
         */
        int deserializedBlockField(DataBlock dataBlock);
    }

    public interface BlockDataDeserializeListener {

        /**
         * 反序列化的同时，可以根据字段的内容改变该block的内容
         * return 返回0，成功；返回其他负值，报错
         */
        int deserializedBlockField(DataBlock dataBlock);

        /**
         * 反序列化一个block结束以后的回调
         * return 返回0，成功；返回其他负值，报错
         */
        int deserializedBlock(DataBlock dataBlock);
    }


    /**
     * Used by equals for each value slot: 0 counts the pair as equal, 1 or -1 as unequal, and any
     * other value falls back to the built-in null and equals checks.
     */
    public interface ItemCompare {
        int compare(int tag, int id, Object param1, Object param2);
    }

    /**
     * 构造数据块实例
     * @param tag    该块的标记
     * @param name   该块的名称
     * @see BlockDataReflector
     */
    public DataBlock(int tag, String name) {
        this(tag, name, null, null);
    }

    /**
     * 构造数据块实例
     * @param tag    该块的标记
     * @param name   该块的名称
     * @param scheme 该块数据对应的序列化参数项
     * @param dataReflector 该块对应的反射实例对象
     * @see BlockDataReflector
     */
    public DataBlock(int tag, String name, DataItem[] scheme, BlockDataReflector dataReflector) {
        // mSubBlocks is left null until a loose child is added; with a null scheme, setScheme must
        // be called before any value access.
        this.mTag = tag;
        this.mName = name;
        this.mSubBlockList = new ArrayList<>(3);
        this.mBlockListMap = new HashMap<>();
        this.mStatus = STATUS_NORMAL;
        this.mSize = 0;
        this.mReflector = dataReflector;
        if (Logger.getIsDebug()) {
            Logger.d(mName, "Constructor hase mReflector " + mReflector);
        }
        // Values start at each item's default, so a value set before setScheme would be lost.
        if (scheme != null) {
            setScheme(scheme);
        }
    }

    /**
     * 获取该block的tag id
     * @return 返回tag id
     */
    public int tag() {
        return mTag;
    }

    /**
     * 获取该block的名字
     * @return 返回block的名字
     */
    public String name() {
        return mName;
    }

    /**
     * 设置该block的tag id
     * @param tag tag id
     */
    public void setTag(int tag) {
        this.mTag = tag;
    }

    /**
     * 设置blockDataReflector对象
     * @param reflector BlockDataReflector接口
     * @see BlockDataReflector
     */
    public void setDataReflector(BlockDataReflector reflector) {
        this.mReflector = reflector;
        Logger.i(mName, "setDataReflector " + mDefaultFilter);
    }

    /**
     * 获取该block对应的BlockDataReflector对象
     * @return 返回BlockDataReflector接口
     * @see BlockDataReflector
     */
    public BlockDataReflector getReflector() {
        return mReflector;
    }

    /**
     * 设置顶层数据块
     * @param top block对象
     */
    public void setTop(DataBlock top) {
        // Only stores the reference; it neither adds this block to the parent's children nor
        // changes the top passed to serialize or deserialize.
        this.mTop = top;
    }

    /**
     * 设置该数据块的有效性的区间标记。时间区间的起始点检测标记
     * @param startTime 数据块最小有效性的检测标记。根据startTime判定，同一轴上是否是可替代
     * @param endTime 数据块最大有效性的检测标记。
     */
    protected void setIdentify(long startTime, long endTime) {
        mIdentifyStart = startTime;
        mIdentifyEnd = endTime;
    }

    /**
     * 设置该数据块的有效性的区间标记。时间区间的起始点检测标记
     * @param startTime 检测标记
     */
    protected void setIdentify(long startTime) {
        // Changes only the start mark; the end mark keeps its previous value, so a single-point
        // range needs the two-argument form.
        this.mIdentifyStart = startTime;
    }

    /**
     * 获取该数据块的区间标记起始点
     * @return 返回标记起始点
     */
    public long getIdentifyStart() {
        return mIdentifyStart;
    }
    public long getIdentifyEnd() {
        return mIdentifyEnd;
    }

    /**
     * 获取顶层数据块
     * @return 返回DataBlock对象
     */
    DataBlock getTop() {
        return mTop;
    }

    /**
     * 设置数据块的数据格式描述
     * @param scheme DataItem对象数组
     * @see DataItem
     */
    public void setScheme(DataItem[] scheme) {
        // Passing the array already in use keeps the current values; any other array, even one
        // with the same items, resets every slot.
        if (mScheme == scheme) {
            return;
        }
        this.mScheme = scheme;
        // Allocated to the new scheme's length so positions stay aligned; slots receive the
        // default object reference itself.
        mParams = new Object[scheme.length];
        for (int i = 0; i < scheme.length; ++i) {
            mParams[i] = scheme[i].getDefault();
        }
    }

    /**
     * 创建子数据块对象
     * @param tag 子数据对应的标记
     * @return 返回DataBlock对象
     * @see DataBlock
     */
    public DataBlock create(int tag) {
        // Passes this block as the parent and 0 as size, since no stream byte count exists yet;
        // the new block is not attached to this one.
        return mReflector.create(this, tag, 0);
    }

    /**
     * Called after a slot changes through set, clear, deserialize or clone; its return value is
     * ignored by those callers.
     */
    protected int paramChanged(DataItem param, Object value) {
        return 0;
    }

    /**
     * 清除key对应的数据
     * @param key 数据的key
     */
    public void clear(int key) {
        // Only the first item with the key is cleared; an unknown key leaves values and the cached
        // size untouched.
        for (int i = 0; i < mScheme.length; ++i) {
            if (mScheme[i].id() == key) {
                mParams[i] = null;
                paramChanged(mScheme[i], null);
                mSize = 0;
                break;
            }
        }
    }

    public void clearByPosition(int pos) {
        // Only the upper bound is checked, so pos must not be negative; paramChanged is not
        // called.
        if (pos < mScheme.length) {
            mParams[pos] = null;
            mSize = 0;
        }
    }

    /**
     * 根据key获取对应的值
     * @param key 数据的key
     * @return 返回key对应的对象
     */
    public <T> T get(int key, T def) {
        // Linear search by item id; def is returned both for an unknown key and for a key whose
        // value is null, and the cast is unchecked, so a type mismatch fails at the caller's
        // assignment.
        for (int i = 0; i < mScheme.length; ++i) {
            if (mScheme[i].id() == key) {
                if (mParams[i] != null) {
                    return (T)mParams[i];
                } else {
                    return def;
                }
            }
        }
        return def;
    }

    public <T> T getByPosition(int pos, T def) {
        // Unlike get, an in-range slot holding null returns null rather than def; pos must not be
        // negative.
        if (pos < mScheme.length) {
            return (T) mParams[pos];
        } else {
            return def;
        }
    }

    /**
     * 根据tag获取对应的数据块列表
     * @param tag 数据的key
     * @return 返回tag对应的数组块列表
     * @see DataBlockList
     */
    public DataBlockList getDataBlockList(int tag) {
        // Looks only at registered lists; loose children in mSubBlocks are not found here.
        return mBlockListMap.get(tag);
    }

    /**
     * 检测key对应的数据成员是否存在
     * @param key 数据的key
     * @return 存在返回true，不存在返回false
     */
    boolean hasValue(int key) {
        // An unknown key and a known key with a null value both give false.
        for (int i = 0; i < mScheme.length; ++i) {
            if (mScheme[i].id() == key) {
                return mParams[i] != null;
            }
        }

        return false;
    }

    /**
     * 检测key对应的数据成员在scheme中的位置pos
     * @param key 数据的key
     * @return 成功，返回>=0的位置索引；失败，返回负值
     */
    public int getPosition(int key) {
        // Returns the first matching position; deserialize uses this to decide whether a stream
        // field has any target slot.
        for (int i = 0; i < mScheme.length; ++i) {
            if (mScheme[i].id() == key) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 设置key对应的数据成员
     * @param key 数据的key
     * @param value 要设置的数据
     * @return 成功，返回0；失败，返回负值
     */
    public int set(int key, Object value) {
        // Stores into the first slot with this id, runs the paramChanged hook and drops the cached
        // size so the next serialize writes a fresh byte count.
        for (int i = 0; i < mScheme.length; ++i) {
            if (mScheme[i].id() == key) {
                mParams[i] = value;
                paramChanged(mScheme[i], value);
                mSize = 0;
                return 0;
            }
        }
        return -1;
    }

    public int setByPosition(int pos, Object value) {
        // Skips paramChanged, so subclasses that react to changes through that hook are not told;
        // pos must not be negative.
        if (pos < mScheme.length) {
            mParams[pos] = value;
            mSize = 0;
            return 0;
        } else {
            return -1;
        }
    }

    protected int getItemSize(int key, int type) {
        // The default looks up the per-type size table; subclasses override this for type 12 and
        // other types whose length depends on the value.
        return VE.PARAM_SIZE_ARRAY[type];
    }

    /**
     * Hook for type 12 items; the default writes nothing and its return value is ignored by
     * serialize.
     */
    protected int serializeItem(int id, DataOutputStream dos) throws IOException {
        return 0;
    }
    /**
     * Hook for type 12 items; returning null makes deserialize skip the item by its stored or
     * declared size.
     */
    protected Object deserializeItem(int id, DataInputStream dis) throws IOException {
        return null;
    }

    /**
     * 增加数据块列表对象
     * @param list 要对象的数据块列表对象
     */
    public void addBlockList(DataBlockList list) {
        // The list's tag is the key used while reading to send children of that tag into this list
        // instead of mSubBlocks.
        list.setTop(this);
        mSubBlockList.add(list);
        mBlockListMap.put(list.mTag, list);
    }

    /**
     * 增加数据块对象
     * @param block 要添加的数据块对象
     */
    public void addDataBlock(DataBlock block) {
        // Children added here are written before the children of any block list.
        if (mSubBlocks == null) {
            mSubBlocks = new ArrayList<>(3);
        }
        mSubBlocks.add(block);
    }

    /**
     * 根据tag查找数据块对象，若存在，则返回第一个检测到的数据块对象
     * @param tag 数据块对象的tag
     * @return 成功，返回符合tag的DataBlock的对象；失败，返回null
     */
    public DataBlock getDataBlock(int tag) {
        // Searches only loose children and returns the first tag match.
        if (mSubBlocks != null && mSubBlocks.size() != 0) {
            for (DataBlock block : mSubBlocks) {
                if (block.tag() == tag) {
                    return block;
                }
            }
        }
        return null;
    }

    public DataItem[] getScheme() {
        return mScheme;
    }

    /**
     * Describes one slot in a scheme; mType selects the encoding in serialize, deserialize and
     * size, and mSize lets the reader skip a value it cannot decode.
     */
    public static class DataItem {
        /** 该数据项的id */
        int mId;
        /** 该数据项的类型 */
        int mType;
        /** 该数据项的大小。反序列化无法解析该项时用于跳过 */
        int mSize;
        /** 该数据项的标记位。用于标记该数据项特点，比如是否序列化时存储该项的大小等 */
        int mFlags;
        Object mDefault;

        public DataItem(int id, int type, int flags, int size, Object defaultValue) {
            this.mId = id;
            this.mType = type;
            this.mSize = size;
            this.mFlags = flags;
            this.mDefault = defaultValue;

            // 自定义成员类型总是序列化其数据大小
            if (type == 12) {
                this.mFlags = VE.flagOn(this.mFlags, DataBlock.DATA_ITEM_FLAG_SERIALIZE_DATA_SIZE);
            }
        }

        public DataItem(int id, int type, Object defaultValue) {
            // The size comes from the per-type table, and flags start at 0 unless the type is 12.
            this(id, type, 0, VE.PARAM_SIZE_ARRAY[type], defaultValue);
        }

        public DataItem(int id, int type) {
            this(id, type, 0, VE.PARAM_SIZE_ARRAY[type], null);
        }

        public DataItem(int id, int type, int flags) {
            this(id, type, flags, VE.PARAM_SIZE_ARRAY[type], null);
        }
        public int id() {return mId;}
        public int size() {return mSize;}
        public int flags() {return mFlags;}
        public Object getDefault() {return mDefault;}
        public int type() {return mType;}
    }

    /**
     * 序列化数据块
     * @return 成功，返回序列化后的数据；失败，返回null
     */
    public ByteBuffer serialize() {
        // The reflector's start and complete callbacks run whether or not writing succeeds, and
        // their return values are ignored here.
        mReflector.serializeStart(this);
        // size() recurses through all children and fills their caches, and it supplies the byte
        // count written into the header.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(size());
        DataOutputStream dos = new DataOutputStream(bos);
        ByteBuffer data = null;
        try {
            this.serialize(dos);
            // The buffer wraps the whole written array with position 0, ready for reading; any
            // exception leaves the result null.
            data = ByteBuffer.wrap(bos.toByteArray());
            data.position(0);
        } catch (Exception e) {
            Logger.e(mName, "serialize exception:" + e);
            data = null;
        } finally {
            try {
                dos.close();
            } catch (IOException ioe) {
            }
        }

        // Runs after the stream is closed, even when null is about to be returned.
        mReflector.serializeComplete(this);

        return data;
    }

    public int serializeToFile(@NonNull FileOutputStream fos) {
        // Returns 0 on success, -1 for a null stream and -5 when building or writing the bytes
        // throws.
        if (fos == null) return -1;

        mReflector.serializeStart(this);
        int ret = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(size());
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            this.serialize(dos);
            // The whole block is built in memory first and copied to the file only once it is
            // complete, so a failure while building writes nothing to the file.
            bos.writeTo(fos);
        } catch (Exception e) {
            ret = -5;
            Logger.e(mName, "serialize exception:" + e);
        } finally {
            try {
                dos.close();
            } catch (IOException ioe) {
            }
        }

        mReflector.serializeComplete(this);
        return ret;
    }
    public int serialize(DataOutputStream os) throws IOException {
        return serialize(null, os);
    }
    public int serialize(DataBlock top, DataOutputStream dos) throws IOException {
        // Layout: tag, byte count, mask word count, mask words, each present value in scheme
        // order, every loose child, every list child, then BLOCK_TAG_END; children get the same
        // top argument.
        short maskLen = 0;
        int[] mask = null;

        mStatus = STATUS_SERIALIZING;
        dos.writeInt(mTag);
        // The byte count covers this block's whole encoding including its children and end marker,
        // and it comes from the mSize cache when that is nonzero.
        dos.writeInt(size());

        // Rounds up to whole 32-bit words, e.g. 40 items need (40 + 31) / 32 = 2 words; an empty
        // scheme gives 0, and then no mask count or values are written.
        maskLen = (short)((mScheme.length + 32 - 1) / 32);
        if (maskLen > 0) {
            mask = new int[maskLen];
            for (int i = 0; i < mScheme.length; ++i) {
                // Item i maps to word i / 32 and position i & 0x1f, e.g. item 33 lands in word 1
                // at position 1; the reader uses the same mapping.
                int index = i / 32;
                int pos = i & 0x1f;
                if (mParams[i] == null) {
                    mask[index] = VE.flagOff(mask[index], pos);
                } else {
                    mask[index] = VE.flagOn(mask[index], pos);
                }
            }

            // Values follow the whole mask, so the reader knows which slots are present before it
            // reads any of them.
            dos.writeShort(maskLen);
            for (int i = 0; i < maskLen; ++i) {
                dos.writeInt(mask[i]);
            }

            for (int i = 0; i < mScheme.length; ++i) {
                Object obj = mParams[i];
                if (obj == null) {
                    continue;
                }
                DataItem dataItem = mScheme[i];
                int type = dataItem.mType;
                // The length prefix comes from getItemSize, so a subclass writing a custom item
                // must report the same byte count that serializeItem writes.
                if (VE.flagIsOn(dataItem.mFlags, DataBlock.DATA_ITEM_FLAG_SERIALIZE_DATA_SIZE)) {
                    dos.writeInt(getItemSize(mScheme[i].id(), type));
                }

                if (type == 3) { // int32
                    dos.writeInt((int) obj);
                } else if (type == 5) { // int64
                    dos.writeLong((long) obj);
                } else if (type == 1) { // int8
                    dos.writeByte((byte) obj);
                } else if (type == 4) { // bool
                    dos.writeBoolean((boolean) obj);
                } else if (type == 2) { // int16
                    dos.writeShort((short) obj);
                } else if (type == 8) { // utf8 string
                    dos.writeUTF((String) obj);
                } else if (type == 6) { // float
                    dos.writeFloat((float) obj);
                }  else if (type == 7) { // double
                    dos.writeDouble((double) obj);
                } else if (type == 9) { // binary
                    // Binary and int array values carry their element count ahead of the data.
                    byte[] array = (byte[]) obj;
                    dos.writeInt(array.length);
                    dos.write(array);
                } else if (type == 13) { // int array
                    int[] array = (int[]) obj;
                    dos.writeInt(array.length);
                    for (int j = 0; j < array.length; ++j) {
                        dos.writeInt(array[j]);
                    }
                } else if (type == 12) { // custom member
                    // The subclass writes the value itself from its own state; obj is used only to
                    // decide whether the item is present.
                    serializeItem(mScheme[i].id(), dos);
                } else if (type == 10) { // rect
                    Rect rect = (Rect) obj;
                    dos.writeInt(rect.left);
                    dos.writeInt(rect.top);
                    dos.writeInt(rect.right);
                    dos.writeInt(rect.bottom);
                } else if (type == 11) { // point
                    Point point = (Point) obj;
                    dos.writeInt(point.x);
                    dos.writeInt(point.y);
                } else {
                    // Types not handled here go to the reflector; its error code is not checked.
                    mReflector.serializeObject(this, dos, mScheme[i], obj);
                }
            }
        }
        // Children are written in full, each with its own tag and byte count, so a reader can
        // rebuild the tree in this order.
        if (mSubBlocks != null && mSubBlocks.size() > 0) {
            for (DataBlock block : mSubBlocks) {
                block.serialize(top, dos);
            }
        }

        // List children follow the loose ones in registration order; a list registered twice is
        // written twice.
        for (DataBlockList blockList : mSubBlockList) {
            for (DataBlock block : blockList.getBlockList()) {
                block.serialize(top, dos);
            }
        }

        // Terminates this block's child sequence; the reader's child loop stops when it reads this
        // value.
        dos.writeInt(BLOCK_TAG_END);

        mStatus = STATUS_NORMAL;

        return 0;
    }

    /**
     * 反序列化指定的数据到本block中
     * @param data 要反序列化的数据
     * @return 成功，返回0；失败，返回负数
     */
    public int deserialize(ByteBuffer data) {
        // Reads the buffer's backing array from index 0, ignoring position and limit, so the
        // buffer must be array-backed and the block must start at the array's first byte; any
        // exception returns -1.
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data.array()));

        int result = 0;
        try {
            this.deserialize(dis);
            dis.close();
        } catch (Exception e) {
            Log.e(mName, "parse exception:" + e);
            result = -1;
        }
        return result;
    }
    public int deserialize(DataInputStream dis) throws Exception {
        return deserialize(null, dis);
    }
    public int deserialize(DataBlock top, DataInputStream dis) throws Exception {
        int tag = 0;
        int i;
        int j;
        Object obj = null;
        short maskLen = 0;
        int size = 0;
        int[] mask = null;
        int type = 0;
        int itemDesSize = 0;

        // When top is null this is a root read and the tag and byte count are consumed here; for
        // children the parent has already read them, so only the mask and body remain.
        mStatus = STATUS_DESERIALIZING;
        Logger.i(mName, "mReflector " + mReflector);
        mReflector.deserializeStart(this);
        if (top == null) {
            tag = dis.readInt();
            size = dis.readInt();
            if (mTag != tag) {
                Logger.e(mName, "tag:" + tag + " is not " + mTag);
                // A root stream whose first int differs from this block's tag is rejected before
                // anything is read into the values.
                throw new IOException("tag error");
            }
            Logger.i(mName, "start deserialize to size:" + size + " size " + Integer.toHexString(size) +
                    " mTag " + Integer.toHexString(mTag) + " tag " + Integer.toHexString(tag));
        }

        // The reflector may give the layout the stream was written with; mask bits and value order
        // follow that layout, and values are then placed into mScheme.
        DataItem[] deserializeScheme = mReflector.getDeserializeScheme(mTag);
        if (deserializeScheme == null) {
            deserializeScheme = mScheme;
        }
        // Unlike serialize, a mask count is always read here, so the stream must contain it even
        // for an empty scheme.
        maskLen = dis.readShort();
        Logger.i(mName, "maskLen " + maskLen + " mScheme " + mScheme + " mScheme.length " + mScheme.length);
        if (maskLen > 0) {
            mask = new int[maskLen];
            for (i = 0; i < mask.length; ++i) {
                mask[i] = dis.readInt();
            }

            for (i = 0; i < deserializeScheme.length; ++i) {
                // Stream items beyond the mask words or with a cleared bit are absent and consume
                // no bytes.
                if (i / 32 >= mask.length || !VE.flagIsOn(mask[i / 32], i & 0x1f)) {
                    continue;
                }
                type = deserializeScheme[i].mType;
                itemDesSize = 0;
                // The stored length is kept so an item that decodes to null can still be skipped
                // exactly.
                if (VE.flagIsOn(deserializeScheme[i].mFlags, DataBlock.DATA_ITEM_FLAG_SERIALIZE_DATA_SIZE)) {
                    itemDesSize = dis.readInt();
                }
                if (type == 3) { // int32
                    obj = dis.readInt();
                } else if (type == 1) { // int8
                    obj = dis.readByte();
                } else if (type == 2) { // int16
                    obj = dis.readShort();
                } else if (type == 5) { // int64
                    obj = dis.readLong();
                } else if (type == 8) { // utf8 string
                    obj = dis.readUTF();
                } else if (type == 6) { // float
                    obj = dis.readFloat();
                } else if (type == 7) { // double
                    obj = dis.readDouble();
                } else if (type == 4) { // bool
                    obj = dis.readBoolean();
                } else if (type == 9) { // binary
                    size = dis.readInt();
                    // The length read from the stream goes through readBytes, so a negative or
                    // truncated length throws instead of allocating that many bytes.
                    obj = readBytes(dis, size);
                } else if (type == 13) { // int array
                    size = dis.readInt();
                    // Caps the count so count * 4 cannot overflow int, e.g. 600000000 elements
                    // would need 2400000000 bytes and is rejected.
                    if (size < 0 || size > Integer.MAX_VALUE / 4) {
                        throw new IOException("invalid int array size:" + size);
                    }
                    byte[] raw = readBytes(dis, size * 4);
                    int[] tmp = new int[size];
                    // The raw bytes are decoded as big-endian ints, the order ByteBuffer uses by
                    // default and the order serialize wrote them in.
                    ByteBuffer.wrap(raw).asIntBuffer().get(tmp);
                    obj = tmp;
                } else if (type == 10) { // rect
                    Rect rect = new Rect();
                    rect.left = dis.readInt();
                    rect.top = dis.readInt();
                    rect.right = dis.readInt();
                    rect.bottom = dis.readInt();
                    obj = rect;
                } else if (type == 11) { // point
                    Point point = new Point();
                    point.x = dis.readInt();
                    point.y = dis.readInt();
                    obj = point;
                } else if (type == 12) { // custom member
                    // Must consume exactly the bytes serializeItem wrote; a null result falls into
                    // the skip path below.
                    obj = deserializeItem(deserializeScheme[i].id(), dis);
                } else {
                    obj = mReflector.deserializeObject(this, dis, deserializeScheme[i]);
                }
                Logger.i(mName, "type " + type + " value " + obj);

                if (obj == null) {
                    // Without a stored length the declared item size is used; if both are 0 the
                    // reader cannot find the next item, so the whole read fails.
                    if (itemDesSize == 0) {
                        itemDesSize = deserializeScheme[i].mSize;
                    }
                    if (itemDesSize != 0) {
                        dis.skip(itemDesSize);
                        Log.w(mName, "null item id:" + deserializeScheme[i].id());
                    } else {
                        Log.e(mName, "can't hand item type:" + type);
                        throw new IOException("item type error:" + type);
                    }
                } else {
                    // When the layouts differ, the value is placed by id. A stream field whose
                    // id does not exist in mScheme is dropped.
                    if (deserializeScheme != mScheme &&
                            (i >= mScheme.length || deserializeScheme[i].id() != mScheme[i].id())) {
                        // 字段位置不一致时，按id匹配当前scheme中的字段
                        if (getPosition(deserializeScheme[i].id()) >= 0) {
                            // Every scheme slot with this id receives the value, each followed by
                            // its paramChanged call.
                            for (j = 0; j < mScheme.length; ++j) {
                                if (mScheme[j].id() != deserializeScheme[i].id()) continue;
                                mParams[j] = obj;
                                paramChanged(mScheme[j], obj);
                            }
                        } else {
                            Log.e(mName, "bypass field:" + deserializeScheme[i].id());
                        }
                    } else {
                        // Same layout, or same id at this position, so the value goes straight
                        // into the matching slot.
                        mParams[i] = obj;
                        paramChanged(mScheme[i], obj);
                    }
                }
            }
        }

        // The reflector sees the block after its own values are set and before any child is read,
        // so it can change the block or stop the read.
        if (mReflector.deserializedBlockField(this) != 0) {
            throw new Exception("user canceled deserialize");
        }

        while(true) {
            // Reads child headers until the end marker; each child's tag and byte count are read
            // here, which is why the child is called with this block as top.
            int blockTag = dis.readInt();
            if (blockTag == BLOCK_TAG_END) {
                break;
            }
            int blockSize = dis.readInt();
            Logger.i(mName, "start deserialize to size:" + blockSize + " size " + Integer.toHexString(blockSize) +
                    " mTag " + Integer.toHexString(mTag) + " tag " + Integer.toHexString(blockTag));
            // The byte count is passed to the reflector but not used here to bound or skip the
            // child, so an unknown tag must yield a block or the read fails.
            DataBlock subBlock = mReflector.create(this, blockTag, blockSize);

            if (subBlock == null) {
                throw new IOException("no matched reflector for tag:" + blockTag);
            }
            subBlock.deserialize(this, dis);

            // Children go into the list registered for their tag, otherwise into mSubBlocks; the
            // list is appended to directly, without addBlockList.
            DataBlockList blockList = mBlockListMap.get(blockTag);
            if (blockList == null) {
                addDataBlock(subBlock);
            } else {
                blockList.getBlockList().add(subBlock);
            }
        }

        // Runs after all children are read; a nonzero result aborts, so mStatus stays
        // DESERIALIZING on that path.
        if (mReflector.deserializeComplete(this) != 0) {
            throw new Exception("user canceled deserialize");
        }

        mStatus = STATUS_NORMAL;

        return 0;
    }

    /**
     * Compares value slots by position, then block lists by position through DataBlockList.equals;
     * loose children, tags, names and identify ranges are not compared.
     */
    public boolean equals(DataBlock target, ItemCompare itemCompare) {
        Logger.i(mName, "current is " + this.toString());
        Logger.i(mName, "block is " + target.toString());
        int res = 0;
        // Blocks with different value counts differ before any value is looked at.
        if (mParams.length != target.mParams.length) {
            return false;
        }
        for (int i = 0; i < mParams.length; ++i) {
            Object obj1 = mParams[i];
            // A null slot is compared as the item's default, or failing that as the fallback value
            // indexed by its type, so an unset value equals an explicit default.
            if (obj1 == null) {
                DataItem item = mScheme[i];
                obj1 = item.mDefault;
                if (obj1 == null) {
                    obj1 = VE.PARAM_DEFAULT_VALUE_ARRAY[item.mType];
                }
            }
            Object obj2 = target.mParams[i];
            if (obj2 == null) {
                // The target's null slots are also resolved through this block's scheme, so the
                // two schemes are assumed to line up by position.
                DataItem item = mScheme[i];
                obj2 = item.mDefault;
                if (obj2 == null) {
                    obj2 = VE.PARAM_DEFAULT_VALUE_ARRAY[item.mType];
                }
            }
            if (itemCompare != null) {
                res = itemCompare.compare(mTag, mScheme[i].mId, obj1, obj2);
                // The comparer's 0 ends the check for this slot, 1 or -1 ends the whole comparison
                // with false, and other results fall through to the checks below.
                if (res == 0) {
                    continue;
                } else if (res == 1 || res == -1) {
                    return false;
                }
            }
            if (obj1 == null && obj2 != null) {
                return false;
            }
            if (obj1 != null && obj2 == null) {
                return false;
            }
            // Covers the case where both sides resolve to the same reference, including both null,
            // before equals is called.
            if (obj1 == obj2) {
                continue;
            }
            if (obj1 != null && obj1.equals(obj2) == false) {
                return false;
            }
        }
        Logger.i(mName, "current.mSubBlockList.size is " + mSubBlockList.size());
        Logger.i(mName, "block.mSubBlockList.size is is " + target.mSubBlockList.size());
        // List counts must match; each pair is then compared in registration order.
        if (mSubBlockList.size() != target.mSubBlockList.size()) {
            return false;
        }
        for (int i = 0; i < mSubBlockList.size(); ++i) {
            if (mSubBlockList.get(i).equals(target.mSubBlockList.get(i), itemCompare) == false) {
                return false;
            }
        }

        return true;
    }

    /**
     * Copies into an existing block: values, identify range and reflector, then each block list;
     * loose children, tag and name are not copied, and values are shared references.
     */
    public int clone(DataBlock block) {
        // A target with no scheme adopts this one, which makes the positional copy below apply.
        if (block.mScheme == null) {
            block.setScheme(mScheme);
        }
        // Same scheme array: copy slot by slot and run the target's paramChanged hook only for
        // non-null values.
        if (block.mScheme == mScheme) {
            for (int i = 0; i < mScheme.length; ++i) {
                block.mParams[i] = mParams[i];
                if (mParams[i] != null) {
                    block.paramChanged(block.mScheme[i], mParams[i]);
                }
            }
        } else {
            // Different schemes: each target slot looks up its id here, so ids this block lacks
            // become null in the target.
            for (int i = 0; i < block.mScheme.length; ++i) {
                block.mParams[i] = get(block.mScheme[i].id(), null);
                if (block.mParams[i] != null) {
                    block.paramChanged(block.mScheme[i], block.mParams[i]);
                }
            }
        }
        // The target's cached size is cleared because its values and lists have just changed.
        block.mIdentifyStart = mIdentifyStart;
        block.mIdentifyEnd = mIdentifyEnd;
        block.mReflector = mReflector;
        block.mSize = 0;

        DataBlockList dataBlockList;
        // Each list is copied into the target's list with the same tag, creating one with the same
        // tag and filter when the target has none.
        for (DataBlockList blockList : mSubBlockList) {
            boolean isNewCreate = false;
            dataBlockList = block.getDataBlockList(blockList.mTag);
            if (dataBlockList == null) {
                dataBlockList = new DataBlockList(blockList.mTag, blockList.mDataFilter);
                isNewCreate = true;
            }
            dataBlockList.setTop(block);
            // On failure clone returns -1 at once, leaving the values and earlier lists already
            // copied into the target.
            if (blockList.clone(dataBlockList) != 0) {
                return -1;
            }
            // A new list is registered only after its contents copy successfully, so a failed list
            // is never attached to the target.
            if (isNewCreate) {
                block.addBlockList(dataBlockList);
            }
        }
        return 0;
    }

    /**
     * Returns the byte count serialize writes for this block and all its children, e.g. 3 items
     * all null with no children give 10 + 4 + 4 = 18.
     */
    public int size() {
        int size = 10; //tag(4) + blockSize(4) + maskLen(2)
        // A nonzero cache is returned as is; only this block's setters clear it, so a change
        // inside a child is not seen until this cache is cleared.
        if (mSize != 0) {
            return mSize;
        }
        // Four bytes per mask word, the same round-up as in serialize.
        size += ((mScheme.length + 32 - 1) / 32) * 4;
        for (int j = 0; j < mScheme.length; ++j) {
            Object value = mParams[j];
            if (value != null) {
                DataItem item = mScheme[j];
                int type = item.mType;
                // A nonzero table entry is the fixed size of that type, and no length prefix is
                // counted for it.
                int itemSize = VE.PARAM_SIZE_ARRAY[type];
                if (itemSize != 0) {
                    size += itemSize;
                    continue;
                }
                // Variable-size items with the serialize-data-size flag carry a four-byte length
                // ahead of the data.
                if (VE.flagIsOn(mScheme[j].mFlags, DataBlock.DATA_ITEM_FLAG_SERIALIZE_DATA_SIZE)) {
                    size += 4;
                }
                if (type == 8) { // utf8 string
                    // Adds the two-byte length that writeUTF puts ahead of the bytes, e.g. "ab"
                    // costs 2 + 2 = 4.
                    size += (utfStrSize((String)mParams[j]) + 2);
                } else if (type == 9) { // binary
                    size += (((byte[]) mParams[j]).length + 4);
                } else if (type == 13) { // int array
                    size += (4 + ((int[]) mParams[j]).length * 4);
                } else if (type == 12) { // custom member
                    size += getItemSize(mScheme[j].id(), type);
                } else {
                    size += getItemSize(mScheme[j].id(), type);
                }
            }
        }

        // Each child's size includes its own header and end marker, and the call fills the child's
        // cache too.
        if (mSubBlocks != null && mSubBlocks.size() > 0) {
            for (DataBlock block : mSubBlocks) {
                size += block.size();
            }
        }

        for (DataBlockList blockList : mSubBlockList) {
            for (DataBlock block : blockList.getBlockList()) {
                size += block.size();
            }
        }

        // Counts the BLOCK_TAG_END int that closes the child sequence.
        size += 4; //end tag

        // Cached until a setter or clear in this block resets it to 0.
        mSize = size;
        return size;
    }

    /**
     * Shows only the values; tag, name and children are left out.
     */
    @Override
    public String toString() {
        String result = "";
        String str;

        str = "mParams:" + Arrays.toString(mParams);

        result += str;

        return result;
    }
}
