/*
 * A header-and-footer RecyclerView that, on each scroll, caps the vertical scroll offset at a
 * threshold dimension and turns it into a 0 to 1 alpha. The call on the last line runs while the
 * offset is below the threshold, and once more when it reaches the threshold.
 */
package com.vivo.space.fenlalin.result.viewholder;

import com.vivo.space.lib.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;

public class CheckResultRecyclerView extends HeaderAndFooterRecyclerView {

    private int scrollThreshold = 0;
    /**
     * Set while below the threshold. It lets exactly one call through on reaching the threshold,
     * after which the method returns early until the offset drops again.
     */
    private boolean wasAtThreshold = false;

    public CheckResultRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CheckResultRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollThreshold = (int) getResources().getDimensionPixelSize(R.dimen.dp99_5);
    }
    @Override
    public final void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Any layout manager other than a LinearLayoutManager gives 0.
        int totalScroll = (getLayoutManager() instanceof LinearLayoutManager) ?
                ((computeVerticalScrollOffset() > scrollThreshold) ? scrollThreshold : computeVerticalScrollOffset()) : 0;
        // Offsets of 10 or less give alpha 0. Example: with a threshold of 200, an offset of 50
        // gives alpha 0.25, and an offset of 300 is capped to 200, giving 1.0.
        float alpha = (totalScroll > 10 && scrollThreshold != 0) ? ((float) totalScroll / (float) scrollThreshold) : 0;
        if (totalScroll < scrollThreshold) {
            wasAtThreshold = true;
        } else if (totalScroll == scrollThreshold && wasAtThreshold) {
            wasAtThreshold = false;
        } else {
            return;
        }
        androidx.appcompat.app.d_2.d("setTitleAlphaColor  alpha = ", alpha, "CheckResultRecyclerView");
    }

}
