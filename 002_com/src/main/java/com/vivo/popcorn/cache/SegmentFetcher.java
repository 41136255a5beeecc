package com.vivo.popcorn.cache;

import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.io.http.HttpDataSource;

import java.io.IOException;
import java.util.HashMap;

import stream.DataSink;

/**
 * 缓存段获取器
 */
public interface SegmentFetcher {
    /**
     * 获取要获取的缓存段
     * @return 缓存段详情
     */
    Segment getSegment();

    /**
     * 设置要获取的缓存段与数据管道
     * @param segment 缓存段详情
     * @param sink 数据流管道
     */
    void prepare(Segment segment, DataSink sink);

    /**
     * 存入额外参数对
     * @param key 对应关键字
     * @param value 对应值
     */
    void putExtra(String key, Object value);

    /**
     * 存入额外参数表
     * @param extras 表
     */
    void putExtras(HashMap extras);

    /**
     * 设置监听器
     * @param listener 监听器对象
     */
    void setListener(FetchListener listener);

    /**
     * 获取监听器
     * @return 监听器对象
     */
    FetchListener getListener();

    /**
     * 等待连接打开或获取结束
     * @throws IOException 等待被中断时抛出
     */
    void awaitCompletion() throws IOException;

    /**
     * 判断是否获取中
     * @return true为正在获取，false为停止获取
     */
    boolean isFetching();

    /**
     * 获取获取中下所用时间
     * @return 时间（单位为ms）
     */
    long getElapsedTime();

    /**
     * 获取额外参数表
     * @return 额外参数表
     */
    HashMap extras();

    /**
     * 获取已获取的范围
     * @return 缓存段详情
     */
    Segment getFetched();

    /**
     * 获取HttpDataSource
     * @return HttpDataSource对象
     */
    HttpDataSource getHttpSource();

    /**
     * 判断是否停止
     * @return true为是，false为否
     */
    boolean isStopped();

    /**
     * 开始获取
     */
    void start();

    /**
     * 停止获取
     */
    void stop();
}
