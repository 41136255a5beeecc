/*
 * A spacer floor whose height equals the status bar plus the title bar, so the floors after it
 * start below those bars. For any data other than BlankUiBean, the spacer is hidden. The factory
 * inflates the blank layout and links BlankUiBean to this holder.
 */
package com.vivo.space.shop.viewholder;

import com.vivo.space.shop.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.shop.uibean.BlankUiBean;

import sn.ScreenAdapter;

public class ClassifyTopBlankViewHolder extends SmartRecyclerViewBaseViewHolder {

    private final View blankView;

    public ClassifyTopBlankViewHolder(View view) {
        super(view);
        // The root view itself is the spacer, so hiding or resizing it affects the whole floor.
        blankView = view;
    }

    /**
     * 绑定编辑后的数据
     */
    @Override
    public final void bindData(int position, Object data) {

        if (!(data instanceof BlankUiBean)) {
            blankView.setVisibility(View.GONE);
            return;
        }
        blankView.setVisibility(View.VISIBLE);

        // For example, a 24px status bar and a 48px title bar give a 72px spacer.
        int statusHeight = AppUtils.getStatusBarHeight() + ScreenAdapter.getTitleBarHeight();
        AppLogger.debug("ClassifyTopBlankViewHolder", "height = " + statusHeight);
        ViewGroup.LayoutParams lp = blankView.getLayoutParams();
        // If the view has no layout params yet, its height is left unchanged.
        if (null != lp) {
            lp.height = statusHeight;
        }
    }

    public static final class ClassifyTopBlankViewHolderFactory
            implements Factory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vivoshop_classify_top_blank_floor, parent, false);
            return new ClassifyTopBlankViewHolder(view);
        }

        @Override
        public final Class getDataClass() {
            return BlankUiBean.class;
        }
    }
}
