/*
 * Binds check items, each cast to SecondCheckItem, into rows with a title, a status icon and, for
 * failures, a description. Dimensions, the context, night mode and the margin and fail-text
 * helpers all come from the CheckItemDetailViewHolder passed in at construction. The icon and
 * margins follow the item status, and a failed row sends a failure exposure report each time it is
 * bound.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import java.util.ArrayList;

import fenlalin.FenlaLinReportHelper;
import app.symbol.VectorUtils;

/**
 * ItemDetail列表，填充单个项目view的数据
 *
 */
final class CheckItemDetailAdapter extends RecyclerViewQuickAdapter {
    /**
     * Outer holder that supplies resources, the context and the margin and fail-text helpers used
     * by convert.
     */
    final CheckItemDetailViewHolder holder;

    CheckItemDetailAdapter(CheckItemDetailViewHolder checkItemDetailViewHolder, ArrayList data) {
        super(data);
        this.holder = checkItemDetailViewHolder;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.space_hardware_fault_result_item_reslut_item;
    }

    /**
     * The icon is first sized to a 24dp square, then the status branch replaces the drawable and,
     * while checking or waiting, the size. A status outside the four handled here keeps only the
     * title and that sizing.
     */
    @Override
    public final void convert(VH holder, Object object, int position) {
        SecondCheckItem item = (SecondCheckItem) object;
        TextView tvItemTiltle = (TextView) holder.getView(R.id.check_item_name);
        TextView tvItemDes = (TextView) holder.getView(R.id.check_item_tips);
        SpaceImageView imageView = (SpaceImageView) holder.getView(R.id.check_item_status);
        CheckItemDetailViewHolder checkItemDetailViewHolder = this.holder;
        int iconSize = CheckItemDetailViewHolder.getHolderResources(checkItemDetailViewHolder).getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24);
        VectorUtils.setViewAutoSize(imageView, iconSize, iconSize, 5);
        tvItemTiltle.setText(item.getTitle());
        if (item.getStatus() == SecondCheckItem.Status.SUC) {
            imageView.setImageResource(R.drawable.space_hardware_auto_detect_main_normal_vector);
            checkItemDetailViewHolder.applyLayoutMargins(true, tvItemTiltle, tvItemDes);
        } else if (item.getStatus() == SecondCheckItem.Status.CHECKING || item.getStatus() == SecondCheckItem.Status.WAITING) {
            // A waiting or checking row widens the icon to 36dp by 16dp. The change is skipped
            // when the view has no layout params yet.
            int layoutWidth = CheckItemDetailViewHolder.getHolderResources(checkItemDetailViewHolder).getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp36);
            int layoutHeight = CheckItemDetailViewHolder.getHolderResources(checkItemDetailViewHolder).getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = layoutWidth;
                layoutParams.height = layoutHeight;
                imageView.setLayoutParams(layoutParams);
            }
            // The placeholder drawable has separate day and night variants, picked from the
            // holder's context.
            if (LibExtendHelper.isContextNightMode(checkItemDetailViewHolder.context)) {
                imageView.setImageResource(R.drawable.space_hardware_auto_detect_main_uncheck_new_dark);
            } else {
                imageView.setImageResource(R.drawable.space_hardware_auto_detect_main_uncheck_new);
            }
            checkItemDetailViewHolder.applyLayoutMargins(true, tvItemTiltle, tvItemDes);
        } else if (item.getStatus() == SecondCheckItem.Status.FAIL) {
            imageView.setImageResource(R.drawable.space_hardware_auto_detect_main_error_vector);
            tvItemDes.setText(item.getFailDes());
            checkItemDetailViewHolder.setFailDescText(tvItemDes, item);
            checkItemDetailViewHolder.applyLayoutMargins(false, tvItemTiltle, tvItemDes);
            // This runs on every bind, so a failed row that is bound again reports again.
            FenlaLinReportHelper.reportFailExposure(item.getFailDes());
        }
    }
}
