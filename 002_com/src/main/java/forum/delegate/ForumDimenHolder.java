/*
 * Holds one immutable dimension resource id set at construction; the no-argument constructor
 * stores 0.
 */
package forum.delegate;

import androidx.annotation.DimenRes;

/* 保存一个尺寸资源 id，默认为 0。 */
public final class ForumDimenHolder {
    private final int dimenRes;

    public ForumDimenHolder() { this(0); }

    public ForumDimenHolder(@DimenRes int dimenRes) {
        this.dimenRes = dimenRes;
    }

    public final int getDimenRes() { return dimenRes; }
}
