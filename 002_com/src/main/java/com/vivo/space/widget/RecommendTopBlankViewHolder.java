/*
 * Sets the height of a blank placeholder row from the status bar height plus fixed dimensions,
 * adding more when the recommend floor is visible or a large font level is active.
 */
package com.vivo.space.widget;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecommendTopBlankItem;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import app.display.FontSizeUtil;

/**
 * 占位图.<br> 以及对应的ItemView.
 *
 */
public class RecommendTopBlankViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final View blankView;

    public RecommendTopBlankViewHolder(View itemView) {
        super(itemView);
        blankView = itemView;
    }

    @Override
    public final void onBind(int position, Object data) {
        // Other data hides the row, and its height is left as it was.
        if (!(data instanceof RecommendTopBlankItem)) {
            blankView.setVisibility(View.GONE);
            return;
        }
        blankView.setVisibility(View.VISIBLE);

        // Height in pixels is the status bar plus dp49, plus dp42 when the floor is visible, plus
        // dp12 at a large font level. Each extra is added independently, so both can apply.
        int height = 0;
        height += AppInfoUtils.getStatusBarHeight(context);
        height += context.getResources().getDimensionPixelOffset(
                R.dimen.dp49);
        if (RecommendFloorInfoUtils.getInstance().isRecFloorVisible()) {
            height += context.getResources().getDimensionPixelOffset(
                    R.dimen.dp42);
        }
        if (FontSizeUtil.isLargeFontLevel(context)) {
            height += context.getResources().getDimensionPixelOffset(
                    R.dimen.dp12);
        }

        LogUtils.debug("RecommendTopBlankViewHolder", "height = " + height);
        ViewGroup.LayoutParams params = blankView
                .getLayoutParams();
        // Without layout params the computed height is only logged, not applied.
        if (params != null) {
            params.height = height;
        }
    }
}
