/*
 * Binds the rows of a top block in the zone list. Each row gets margins from its position and the
 * count returned by target, day or night text colors, and a click listener built from the row's
 * data. The lead icon's right margin is set once, when a holder is created.
 */
package com.vivo.space.forum.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dimen.ResourceUtils;
import com.vivo.space.ewarranty.activity.ActionClickListener;
import com.vivo.space.forum.activity.ForumInvokeFunction0;
import com.vivo.space.forum.db.ZoneListDto;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;

public final class ZoneListTopItemDelegate extends AbsZoneListItemDelegate {

    /**
     * Invoked on each bind; its result is read as a Number that gives the row count used to find
     * the last row.
     */
    private final ForumInvokeFunction0 target;

    public ZoneListTopItemDelegate(ForumInvokeFunction0 target) {
        this.target = target;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ZoneListDto dto) {
        super.onBindViewHolder(holder, dto);

        Context context = holder.itemView.getContext();
        ViewGroup.LayoutParams layoutParams = holder.getRootView().getLayoutParams();
        ViewGroup.MarginLayoutParams margin;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            margin = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            margin = null;
        }

        // Rows whose layout params do not support margins keep their spacing unchanged.
        if (margin != null) {
            int layoutPosition = holder.getLayoutPosition();
            // The first row gets top spacing, and bottom spacing too if it is also the last row.
            // With three rows, row 0 gets 10dp top and 0 bottom, row 1 gets none, and row 2 gets
            // 10dp bottom. With one row, row 0 gets 10dp on both sides.
            if (layoutPosition == 0) {
                margin.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp10, context);
                margin.bottomMargin = layoutPosition == ((Number) target.invoke()).intValue() - 1
                        ? ResourceUtils.getDimensionPixelSize(R.dimen.dp10, context) : 0;
            } else if (layoutPosition == ((Number) target.invoke()).intValue() - 1) {
                margin.topMargin = 0;
                margin.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp10, context);
            } else {
                // Middle rows reset both margins, since a recycled holder may still carry an edge
                // row's margins.
                margin.topMargin = 0;
                margin.bottomMargin = 0;
            }
        }

        LibExtendHelper.setViewNightMode(0, holder.getNameView());
        // Uses the same color choice as the zone picker rows, redone on each bind.
        if (LibExtendHelper.isContextNightMode(context)) {
            holder.getNameView().setTextColor(ResourceUtils.getColor2(R.color.color_e6ffffff));
            holder.getLivesCountView().setTextColor(ResourceUtils.getColor2(R.color.color_80ffffff));
            holder.getPostCountView().setTextColor(ResourceUtils.getColor2(R.color.color_80ffffff));
        } else {
            holder.getNameView().setTextColor(ResourceUtils.getColor2(com.vivo.space.forum.R.color.space_forum_color_ff000000));
            holder.getLivesCountView().setTextColor(ResourceUtils.getColor2(R.color.color_999999));
            holder.getPostCountView().setTextColor(ResourceUtils.getColor2(R.color.color_999999));
        }
        holder.getRootView().setOnClickListener(new ActionClickListener(dto, 4));
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context,ViewGroup viewGroup) {
        // Done at creation rather than at bind, since this margin does not depend on the row.
        ViewHolder holder = super.onCreateViewHolder(context, viewGroup);
        ViewGroup.LayoutParams layoutParams = holder.getLeadIconView().getLayoutParams();
        ViewGroup.MarginLayoutParams margin;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            margin = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            margin = null;
        }
        if (margin != null) {
            margin.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context);
        }
        return holder;
    }
}
