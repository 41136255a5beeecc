/*
 * Keeps a capped, process-wide history of transfer samples and turns it into an average speed.
 * Samplers push intervals in through addSample. getSpeed and getSpeedByTag copy the history and
 * keep only samples on the current network type. They split those into samples started within the
 * last seconds and older ones, then pass one group to computeSpeed; getSpeed first folds
 * overlapping neighbours together with mergeSamples. Every public method that reads or writes
 * samples is synchronized on the single instance.
 */
package net.melnovio;

import network3.NetInfoHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class SpeedRecorder {
    // volatile 修饰符 可以保证双重检查锁定下单例的正确性
    private static volatile SpeedRecorder instance;

    /**
     * Kept in insertion order, oldest first; addSample holds it at 100 entries or fewer.
     */
    private LinkedList<SpeedSample> samples = new LinkedList<>();

    /**
     * 计算速度的方法，创建了SpeedResult结构体,totalTime是总时间(毫秒)
     * 速度 = 总字节数 / 1024 / 总秒数
     */
    private static SpeedResult computeSpeed(Long currentTime, ArrayList<SpeedSample> sampleList) {
        // Adds up each sample's own duration, so gaps between samples are not counted as time.
        // Example: two samples of 500 ms carrying 51200 bytes in total give 51200 / 1024 / 1.0 =
        // 50 KB/s.
        SpeedResult speedResult = new SpeedResult();
        long totalTime = 0;
        long totalBytes = 0;
        for (int i = sampleList.size() - 1; i >= 0; i--) {
            SpeedSample speedSample = sampleList.get(i);
            totalTime += speedSample.endTime - speedSample.startTime;
            totalBytes += speedSample.bytes;
        }
        // Zero total time, as with an empty list or samples whose start equals their end, keeps
        // the -1 set by the no-arg constructor, so callers can tell that nothing was measurable.
        if (totalTime > 0 && totalBytes >= 0) {
            float speed = totalBytes / 1024.0f / (totalTime / 1000.0f);
            speedResult.speed = speed;//速度，KB/s
        }
        long starttime = 0;
        if (sampleList.size() > 0) {
            starttime = sampleList.get(0).startTime;
        }

        return speedResult;
    }

    // 获取SpeedRecorder单例的方法（双重检查锁定）
    public static SpeedRecorder getInstance() {
        if (instance == null) {
            synchronized (SpeedRecorder.class) {
                if (instance == null) {
                    instance = new SpeedRecorder();
                }
            }
        }
        return instance;
    }

    // 合并时间上重叠的相邻采样
    private static void mergeSamples(ArrayList<SpeedSample> sampleList) {
        // Walks backward, so the removals at i and i-1 never shift indices still to be visited.
        // The merged sample goes back in at i-1, where the next pass compares it with its left
        // neighbour, so a chain of overlaps collapses into one sample. Two samples overlap when
        // the later one starts no later than the earlier one ends.
        for (int i = sampleList.size() - 1; i >= 1; i--) {
            SpeedSample sample = sampleList.get(i);
            SpeedSample sample2 = sampleList.get(i - 1);
            if ((sample.startTime - sample2.endTime) <= 0) {
                sampleList.remove(i);
                sampleList.remove(i - 1);

                long endTime = sample.endTime;
                long startTime = sample.startTime;
                long bytes = sample.bytes;
                long prevStartTime = sample2.startTime;
                long bytes2 = sample2.bytes;
                // The merged sample runs from the smaller start to the later-indexed sample's end
                // and carries both byte counts, with zero network fields and an empty tag.
                // Example: [0,1000] and [800,1500] become [0,1500], so 1500 ms is counted instead
                // of 1800.
                if (startTime - prevStartTime <= 0) {
                    sampleList.add(i - 1, new SpeedSample(startTime, endTime, 0, 0, "", bytes + bytes2));
                } else {
                    sampleList.add(i - 1, new SpeedSample(prevStartTime, endTime, 0, 0, "", bytes + bytes2));
                }
            }

        }
    }

    /**
     * 记录一次采样，最多保留100条。
     */

    public synchronized void addSample(int netType, int subType, String tag, Long startTime, Long endTime, long bytes) {
        if (this.samples.size() == 100) {//如果当前队列的数目为100，就移除队首
            this.samples.remove(0);
        }
        //将新的sample加入samples链表的尾部
        if (startTime > 0 && startTime <= endTime) {
            // Only intervals with a positive start that is not after the end are stored. A sampler
            // whose lastTime was reset to 0 therefore adds nothing. A null time throws
            // NullPointerException when it is unboxed in the check above.
            SpeedSample speedSample = new SpeedSample(startTime.longValue(), endTime.longValue(), netType, subType, tag, bytes);
            this.samples.add(speedSample);
        }

    }

    /**
     * 按标签计算当前网络下最近seconds秒内的平均速度；
     * 若该时间段内没有样本，则使用更早的样本计算
     */
    public synchronized SpeedResult getSpeedByTag(int seconds, String tag) {
        // The int constructor leaves speed at 0, so -1 is set here to report no data for an empty
        // history.
        SpeedResult speedResult = new SpeedResult(0);
        speedResult.speed = -1.0f;
        //判断samples是否为空或没有样本
        LinkedList<SpeedSample> currentSamples = this.samples;
        if (currentSamples == null || currentSamples.size() == 0) {
            return speedResult;
        }

        //获取当前使用的什么网络
        int netType = NetInfoHelper.getInstance().getNetType();
        ArrayList sampleCopy = new ArrayList<>();
        //复制一份samples中的样本
        sampleCopy.addAll(this.samples);
        // One clock reading is used for every sample's age, so all samples are judged against the
        // same moment.
        Long now = System.currentTimeMillis();

        ArrayList recentSamples = new ArrayList<>();
        ArrayList olderSamples = new ArrayList<>();
        // Stays true until the first recent sample is seen; after that, older samples are no
        // longer collected and only the recent group is used.
        boolean isTimeOut = true;
        for (Iterator it = sampleCopy.iterator(); it.hasNext(); ) {
            SpeedSample speedSample = (SpeedSample) it.next();
            long elapsed = now - speedSample.startTime;
            if (netType == speedSample.netType && speedSample.tag.equals(tag)) {
                if (elapsed >= 0) {
                    // Example with seconds = 5: a sample started 4 s ago is recent, and one
                    // started 6 s ago is older.
                    if (elapsed <= seconds * 1000) {
                        recentSamples.add(speedSample);
                        isTimeOut = false;
                    } else if (isTimeOut) {
                        olderSamples.add(speedSample);
                    }
                }
            }
        }

        // When nothing fell inside the window, every matching sample older than it is used, which
        // here is the whole matching history.
        SpeedResult speedResult2 = isTimeOut ? computeSpeed(now, olderSamples) : computeSpeed(now, recentSamples);
        return speedResult2;
    }

    /**
     * 计算当前网络下最近seconds秒内的平均速度（合并重叠采样）；
     * 若该时间段内没有样本，则使用更早的样本计算
     */
    public synchronized SpeedResult getSpeed(int seconds) {
        // This constructor already sets -1, which is returned for an empty history.
        SpeedResult speedResult = new SpeedResult();
        //判断samples是否为空或没有样本
        LinkedList<SpeedSample> currentSamples = this.samples;
        if (currentSamples == null || currentSamples.size() == 0) {
            return speedResult;
        }

        //获取当前使用的什么网络
        int netType = NetInfoHelper.getInstance().getNetType();
        ArrayList sampleCopy = new ArrayList<>();
        //复制一份samples中的样本
        sampleCopy.addAll(this.samples);
        ArrayList recentSubTypes = new ArrayList<>();
        ArrayList recentTags = new ArrayList<>();
        ArrayList olderSubTypes = new ArrayList<>();
        ArrayList olderTags = new ArrayList<>();
        ArrayList recentSamples = new ArrayList<>();
        ArrayList olderSamples = new ArrayList<>();
        Long now = System.currentTimeMillis();

        boolean isTimeOut = true;
        for (Iterator it = sampleCopy.iterator(); it.hasNext(); ) {
            SpeedSample speedSample = (SpeedSample) it.next();
            long elapsed = now - speedSample.startTime;


            // Samples recorded under a different network type are ignored, so speeds from an
            // earlier network are not mixed in.
            if (netType != speedSample.netType) {
                continue;
            }

            // A start time later than now gives a negative age, and such a sample is skipped.
            if (elapsed < 0) {
                continue;
            }

            int subType = speedSample.subType;
            String tag = speedSample.tag;
            // Uses the same window rule as getSpeedByTag, but samples of every tag count.
            if (elapsed <= seconds * 1000) {
                recentSamples.add(speedSample);
                if (subType != 0 && !recentSubTypes.contains(subType)) {
                    recentSubTypes.add(subType);
                }
                if (subType != 0 && !tag.isEmpty() && !recentTags.contains(tag)) {
                    recentTags.add(tag);
                }
                if (subType == 0 && !tag.isEmpty() && !recentTags.contains(tag)) {
                    recentSubTypes.add(subType);
                    recentTags.add(tag);
                }

                isTimeOut = false;
            } else if (isTimeOut) {
                olderSamples.add(speedSample);
                if (subType != 0 && !olderSubTypes.contains(subType)) {
                    olderSubTypes.add(subType);
                }
                if (subType != 0 && !tag.isEmpty() && !olderTags.contains(tag)) {
                    olderTags.add(tag);
                }
                if (subType == 0 && !tag.isEmpty() && !olderTags.contains(tag)) {
                    olderSubTypes.add(subType);
                    olderTags.add(tag);
                }
            }
        }

        SpeedResult speedResult2;
        if (!isTimeOut) {
            // Overlapping samples, such as two transfers recorded at the same time, are merged
            // first so their shared time is counted once. Neighbours are taken in list order,
            // which is insertion order.
            mergeSamples(recentSamples);
            speedResult2 = computeSpeed(now, recentSamples);
            recentSubTypes.size();
            recentTags.size();
        } else {
            mergeSamples(olderSamples);
            speedResult2 = computeSpeed(now, olderSamples);
            olderSubTypes.size();
            olderTags.size();
        }

        return speedResult2;
    }
}
