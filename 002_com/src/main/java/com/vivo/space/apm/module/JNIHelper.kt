package com.vivo.space.apm.module

class JNIHelper {
    /**
     * 调用native方法绑定进程/线程至最大频率核
     * @param maxFreqCpuIndex 索引
    */
    external fun bindThreadToCpu(maxFreqCpuIndex: Int)
    /**
     * 调用native方法绑定进程/线程至最大频率核
     * @param maxFreqCpuIndex 索引
     * @param tid 线程id
     */
    external fun bindThreadToCpuByTid(maxFreqCpuIndex: Int, tid: Int)

    companion object {
        // The native library loads once, when the class is initialised, before any external method
        // can run.
        init {
            System.loadLibrary("apm-lib")
        }
    }
}
