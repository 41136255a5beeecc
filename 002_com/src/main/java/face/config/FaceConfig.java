/*
 * A mutable holder for a detector, a callback and four int settings. It exposes plain getters and
 * setters with no validation and no synchronization. References start as null and ints start as
 * zero until set.
 */
package face.config;

import com.tencent.cloud.huiyansdkface.b.g.h.a_2;
import com.tencent.cloud.huiyansdkface.b.g.h.d_2;

/** @noinspection ALL*/
public final class FaceConfig {
    private d_2 detector;
    private a_2 callback;

    /**
     * Any int is stored and returned unchanged, including negative values; these setters enforce
     * no range.
     */
    private int flags;
    private int count;
    private int level;
    private int index;

    public final int getIndex() {
        return index;
    }

    public final int getLevel() {
        return level;
    }

    public final int getCount() {
        return count;
    }

    public final a_2 getCallback() {
        return callback;
    }

    public final void setCallback(a_2 callback) {
        this.callback = callback;
    }

    public final int getFlags() {
        return flags;
    }

    public final d_2 getDetector() {
        return detector;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setDetector(d_2 detector) {
        this.detector = detector;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
