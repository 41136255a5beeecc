/*
 * Keeps a window of weighted float samples whose total weight is capped at 2000 and reports their
 * weighted median. addSample keeps the list in arrival order so it can trim the oldest weight, and
 * getPercentile re-sorts it by value to find the median. sortOrder records the current order, so
 * repeated calls of the same kind skip sorting. Removed Sample objects go to a small pool for
 * reuse.
 */
package bandwidth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 滑动百分比
 */
public final class SlidingPercentile {

    private final static int MAX_SAMPLE_COUNT = 5;
    private final static int SORT_ORDER_NONE = -1;
    private final static int SORT_ORDER_BY_INDEX = 1;
    private final static int SORT_ORDER_BY_VALUE = 0;

    private final static Comparator<Sample> indexComparator =
            (a, b) -> a.index - b.index;
    private final static Comparator<Sample> weightComparator =
            (a, b) -> a.value < b.value ? -1 : b.value < a.value ? 1 : 0;

    private final ArrayList<Sample> samples;
    /**
     * A pool of at most MAX_SAMPLE_COUNT removed samples; further removed samples are simply
     * dropped.
     */
    private final Sample[] recycledSamples;

    private int sortOrder;
    private int recycledCount;

    private int totalWeight;
    private int nextSampleIndex;

    public SlidingPercentile() {
        recycledSamples = new Sample[MAX_SAMPLE_COUNT];
        samples = new ArrayList<>();
        sortOrder = SORT_ORDER_NONE;
    }

    /**
     * 获取百分比
     *
     * @return 百分比
     */
    public float getPercentile() {
        if (sortOrder != SORT_ORDER_BY_VALUE) {
            Collections.sort(samples, weightComparator);
            sortOrder = SORT_ORDER_BY_VALUE;
        }
        int currentWeight = 0;
        // Walks the value-sorted samples until the accumulated weight reaches half the total.
        // Example: values 1, 5, 9 with weights 300, 300, 600 give target 600; the running weight
        // reaches 600 at value 5, which is returned. With no samples the result is NaN.
        float targetWeight = 0.5f * totalWeight;
        for (int i = 0, size = samples.size(); i < size; i++) {
            Sample currentSample = samples.get(i);
            currentWeight += currentSample.weight;
            if (currentWeight >= targetWeight) {
                return currentSample.value;
            }
        }
        return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
    }

    /**
     * 插入样例
     *
     * @param weight 权重
     * @param value 值
     */
    public void addSample(int weight, float value) {
        if (sortOrder != SORT_ORDER_BY_INDEX) {
            Collections.sort(samples, indexComparator);
            sortOrder = SORT_ORDER_BY_INDEX;
        }
        Sample newSample;
        if (recycledCount > 0) {
            newSample = recycledSamples[--recycledCount];
        } else {
            newSample = new Sample();
        }
        newSample.index = nextSampleIndex++;
        newSample.weight = weight;
        newSample.value = value;
        samples.add(newSample);
        totalWeight += weight;
        // Trimming takes weight from the oldest sample first: it is removed whole when its weight
        // fits within the excess, otherwise only the excess is subtracted from it. Example:
        // weights 1500 then 800 give total 2300 and excess 300, so the oldest drops to 1200 and
        // the total returns to 2000.
        while (totalWeight > 2000) {
            int excessWeight = totalWeight - 2000;
            Sample oldestSample = samples.get(0);
            if (oldestSample.weight <= excessWeight) {
                totalWeight -= oldestSample.weight;
                samples.remove(0);
                if (recycledCount < MAX_SAMPLE_COUNT) {
                    recycledSamples[recycledCount++] = oldestSample;
                }
            } else {
                oldestSample.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    private static final class Sample {

        /**
         * Arrival counter used to restore oldest-first order after the list was sorted by value.
         */
        public int index;
        public int weight;
        public float value;
    }
}
