/*
 * Measures one stream's throughput by collecting bytes and flushing them to SpeedRecorder as timed
 * samples. addTraffic adds bytes, pauses and cancels the timer. startTiming or startWithOffset
 * then resumes and schedules a new Timer that, each second while not paused, records the bytes
 * since lastTime and starts a new interval. suspend, stopSampling, restart and finishSession
 * pause, cancel the timer, and save or reset the pending interval.
 */
package net.melnovio;

import network3.NetInfoHelper;

import java.util.Timer;
import java.util.TimerTask;

public final class SpeedSampler {


    Timer timer;
    int subType;
    String tag = "";
    /**
     * Read only by finishSession, which compares it with the sum of its two arguments; it is not
     * where a sample starts.
     */
    long startTime = 0;
    long byteCount = 0;
    /**
     * Start in ms of the pending interval; 0 means no interval, and addSample rejects such a
     * sample.
     */
    long lastTime = 0;
    /**
     * Set by startWithOffset and added into byteCount by finishSession.
     */
    long extraBytes = 0;
    boolean paused = false;
    /**
     * When true, the next start method stamps lastTime with the current time and clears this flag.
     */
    boolean firstFlag = true;
    int netType = -1;
    /**
     * Guards the count, lastTime and paused state that the timer thread also uses.
     */
    final Object lock = new Object();


    public SpeedSampler(String tag) {
        this.tag = tag;
        this.subType = 0;
        this.netType = NetInfoHelper.getInstance().getNetType();
    }

    public SpeedSampler(String tag, int subType, long startTime) {
        this.tag = tag;
        this.subType = subType;
        this.startTime = startTime;
        this.netType = NetInfoHelper.getInstance().getNetType();
    }

    /**
     * Records byteCount over lastTime to now, under the network type captured when the sampler was
     * built.
     */
    private void saveSample() {
        SpeedRecorder.getInstance().addSample(this.netType, this.subType, this.tag, Long.valueOf(this.lastTime), Long.valueOf(System.currentTimeMillis()), this.byteCount);
    }

    public final void stopSampling() {
        synchronized (this.lock) {
            // paused is set first, so a timer tick already waiting on the lock skips its save, and
            // the interval is not recorded twice.
            this.paused = true;
            saveSample();
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer.purge();
            }
        }
    }

    /**
     * Unlike stopSampling, this also clears the count and lastTime and sets firstFlag, so the next
     * start opens a fresh interval.
     */
    public final void restart() {
        synchronized (this.lock) {
            this.paused = true;
            saveSample();
            this.byteCount = 0L;
            this.lastTime = 0L;
            this.firstFlag = true;
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer.purge();
            }
        }
    }

    /**
     * 暂停方法：保存当前采样，标记暂停并关闭timer
     */
    public final void suspend() {
        synchronized (this.lock) {
            this.paused = true;
            saveSample();
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer.purge();
            }
        }
    }

    /**
     * 添加流量方法
     * 累加流量，标记暂停并关闭timer
     */
    public final void addTraffic(long byteLength) {
        // A zero or negative length adds nothing but still pauses and cancels the timer, so the
        // bytes wait until a stop or a later tick saves them.
        synchronized (this.lock) {
            if (byteLength > 0) {
                this.byteCount = byteLength + this.byteCount;//记录的流量
            }
            this.paused = true;//标记暂停
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer.purge();
            }
        }
    }

    /**
     * 开始计时方法：
     * 必要时先保存上一段采样，然后每秒保存一次采样
     */

    public final void startTiming(long byteLength) {
        // byteLength is compared with the current time in ms, so it serves as a timestamp here.
        this.timer = new Timer();
        final long currentTimeMillis = System.currentTimeMillis();
        this.paused = false;//取消暂停

        // A value of 0 skips both checks. Example: a mark 30 ms old keeps the count, while one 80
        // ms old drops it.
        if (byteLength != 0 && currentTimeMillis - byteLength >= 50) {//如果byteLength（标记时间）与currentTime相差大于50ms，则字节数恢复0
            this.byteCount = 0;
            this.firstFlag = true;//重新开始计时
        }

        // Only for a mark under 50 ms old: a pending interval at least 1 s old is saved, and a new
        // one begins before timing resumes.
        if (currentTimeMillis - byteLength < 50 && this.lastTime != 0 && currentTimeMillis - this.lastTime >= 1000) {
            saveSample();//保存的对象byteCount currentTime
            this.byteCount = 0;
            this.lastTime = 0;
            this.firstFlag = true;
        }

        if (this.firstFlag) {
            this.lastTime = System.currentTimeMillis();
            this.firstFlag = false;
        }

        // The first tick comes after 1 s, then one every 1 s. Each unpaused tick records that
        // second's bytes and restarts the interval at the tick time.
        this.timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                synchronized (SpeedSampler.this.lock) {
                    if (!SpeedSampler.this.paused) {
                        SpeedSampler.this.saveSample();
                        SpeedSampler.this.byteCount = 0;
                        SpeedSampler.this.lastTime = System.currentTimeMillis();
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Adds extraBytes to the count while holding the lock. Example: a sampler built with startTime
     * 4096 saves and resets on finishSession(4000, 96), but keeps its count for any other pair.
     */
    public final void finishSession(long byteLength, long length) {
        synchronized (this.lock) {
            this.paused = true;
            this.byteCount = this.extraBytes + this.byteCount;
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer.purge();
            }
        }
        if (byteLength + length == this.startTime) {//两者之和等于startTime时，保存采样并重置
            saveSample();
            this.byteCount = 0;
            this.lastTime = 0;
            this.firstFlag = true;
        }


    }

    /**
     * Works like startTiming without the 50 ms mark check: a pending interval at least 1 s old is
     * saved first. length is held in extraBytes until finishSession.
     */
    public final void startWithOffset(long length) {
        this.timer = new Timer();
        final long currentTimeMillis = System.currentTimeMillis();
        this.paused = false;
        this.extraBytes = length;
        if (this.lastTime != 0 && currentTimeMillis - this.lastTime >= 1000) {
            saveSample();
            this.byteCount = 0;
            this.lastTime = 0;
            this.firstFlag = true;
        }

        if (this.firstFlag) {
            this.lastTime = System.currentTimeMillis();
            this.firstFlag = false;
        }

        this.timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                synchronized (SpeedSampler.this.lock) {
                    if (!SpeedSampler.this.paused) {
                        SpeedSampler.this.saveSample();
                        SpeedSampler.this.byteCount = 0;
                        SpeedSampler.this.lastTime = System.currentTimeMillis();
                    }
                }
            }
        }, 1000, 1000);
    }

}
