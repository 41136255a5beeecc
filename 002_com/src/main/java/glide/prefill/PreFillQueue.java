package glide.prefill;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tracks the prioritization and the number of bitmaps needed for each key.
 */
final class PreFillQueue {
    private final HashMap<PreFillSize, Integer> bitmapsPerKey;
    private final ArrayList<PreFillSize> keyList;
    private int totalBitmaps;
    private int index;

    /**
     * The map is used and changed in place. Every count must be at least 1, because a key is
     * removed only when its count is exactly 1.
     */
    public PreFillQueue(
            HashMap<PreFillSize, Integer> sizes) {
        this.bitmapsPerKey = sizes;
        this.keyList = new ArrayList<>(sizes.keySet());
        for (Integer size : sizes.values()) {
            totalBitmaps += size;
        }
    }

    /**
     * Returns true if bitmaps need to be allocated for any keys represented by this object.
     */
    public boolean isEmpty() {
        // nextKey must be called only while this returns false; on an empty key list, get throws.
        return totalBitmaps == 0;
    }

    /**
     * Returns the next size to allocate a fresh {@link android.graphics.Bitmap} for and
     * decrements the number of bitmaps needed for that key.
     */
    public PreFillSize nextKey() {
        // Keys are served in turn. With keyList [A, B] and counts A=2, B=1, the calls return A, B,
        // A.
        PreFillSize result = keyList.get(index);
        Integer bitmapsNeeded = bitmapsPerKey.get(result);
        if (bitmapsNeeded == 1) {
            bitmapsPerKey.remove(result);
            keyList.remove(index);
        } else {
            bitmapsPerKey.put(result, bitmapsNeeded - 1);
        }

        totalBitmaps--;
        // The modulo wraps the index back to 0, and an emptied list resets it to 0.
        index = keyList.isEmpty() ? 0 : (index + 1) % keyList.size();
        return result;
    }

}
