package com.vivo.popcorn.cache;

import com.vivo.popcorn.base.seg.Segment;

import java.io.Closeable;
import java.io.IOException;

/**
 * 缓存段读取器
 * 用于实现缓存数据的读取操作
 */
public interface SegmentReader extends Closeable {
    /**
     * 获取缓存段
     * @return 缓存段详情
     */
    Segment getSegment();

    /**
     * 绑定缓存段
     * @param segment 缓存段详情
     */
    default void attachSegment(Segment segment) {}
    /**
     * 根据buffer进行文件读取
     * @param buffer 缓存数组
     * @return 读取的字节数，无数据时为-1
     */
    int read(byte[] buffer);

    /**
     * 放入拓展参数
     * @param key 关键字
     * @param value 参数值
     */
    void putExtra(String key, Object value);

    /**
     * 从当前位置重新开始获取
     * 
     */
    default void reset() {}

    /**
     * 获取当前位置
     * @return 位置
     */
    long getPosition();

    /**
     * 跳转到对应偏移量所在的位置
     * @param offset 偏移量
     * @param total 总长度
     * @return 偏移后的定位
     */
    default long seekTo(long offset, long total) throws IOException {
        // -1 is the default for readers that do not support seeking.
        return -1;
    }

    /**
     * 根据buffer，offset，length进行文件读取
     * @param buffer 缓存数组
     * @param offset 偏移量
     * @param length 长度
     * @return 读取的字节数，无数据时为-1
     */
    default int read(byte[] buffer, int offset, int length) {
        // By default this read reports -1, the same value as no data.
        return -1;
    }
}
