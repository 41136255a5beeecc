/*
 * Holds two pixel offsets read from dimension resources; both stay 0 until set.
 */
package app.space.ui;

import android.content.Context;

/**
 * 偏移尺寸
 */
public final class OffsetDimens {
    private int firstOffset = 0;
    private int secondOffset = 0;
    private Context context;

    public OffsetDimens(Context context) {
        this.context = context;
    }

    public final int getFirstOffset() {
            return this.firstOffset;
         }

    public final int getSecondOffset() {
            return this.secondOffset;
         }

    /**
     * With a null context the call is ignored and the previous value stays, 0 at first.
     * getDimensionPixelOffset drops the fraction, so 10.7px becomes 10.
     */
    public final void setFirstOffset(int dimensId) {
        if (context == null) {
            return;
        }
        this.firstOffset = context.getResources().getDimensionPixelOffset(dimensId);
    }

    public final void setSecondOffset(int dimensId) {
        if (context == null) {
            return;
        }
        this.secondOffset = context.getResources().getDimensionPixelOffset(dimensId);
    }
}
