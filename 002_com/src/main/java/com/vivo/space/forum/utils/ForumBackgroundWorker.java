/*
 * Runs image preload tasks on one shared background thread, so queued preloads run one at a time
 * in the order they were submitted; a null or empty URL is dropped before any task is created.
 */
package com.vivo.space.forum.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 论坛专用的单线程后台任务执行类
 */
public final class ForumBackgroundWorker {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(1); // 创建固定数量的线程池

    public static void execute(String imageUrl) {
        if (imageUrl == null || imageUrl.length() == 0) {
            return;
        }
        // 使用线程池执行任务
        ImagePreloadTask imagePreloadTask = new ImagePreloadTask(imageUrl);
        EXECUTOR.execute(imagePreloadTask);
    }
}
