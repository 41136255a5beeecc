/*
 * Holds a thread's name and stack frames as a serializable pair; ANRError builds one for each
 * captured thread.
 */
package com.vivo.space.utils;

import java.io.Serializable;

/**
 * 用于将线程的名称和堆栈保存为可序列化的对象
 */
@SuppressWarnings("ALL")
class ThreadSnapshot implements Serializable {

    final String mName;
    final StackTraceElement[] mStackTrace;

    ThreadSnapshot(String name, StackTraceElement[] stackbuffer) {
        mName = name;
        mStackTrace = stackbuffer;
    }
}
