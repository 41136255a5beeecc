/*
 * Supplies a RecyclerView with a fixed set of 20 text cells. Each cell is a quarter of the screen
 * width by a fifth of its height, so 4 by 5 cells span those dimensions. Cells whose index is in
 * the given positions list get a highlight background. Every cell gets a
 * TouchScreenItemClickListener built from this adapter, its index and its holder.
 */
package com.vivo.space.fenlalin.screencheck;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.alsavex.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.p_2;

import java.util.ArrayList;

public class TouchScreenAdapter extends RecyclerView.Adapter {
    private Context context;
    ItemListener listener;
    private int width = 0;
    private int height = 0;
    /**
     * Filled by addAll in the constructor, so later changes to the caller's list do not reach it.
     */
    ArrayList<Integer> positions = new ArrayList<>();
    private final ViewGroup.LayoutParams itemLayoutParams;

    interface ItemListener {
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.scallect_view);
        }
    }

    public TouchScreenAdapter(Context context, ArrayList<Integer> positions, int screenWidth, int screenHeight) {
        this.context = context;
        this.positions.addAll(positions);
        this.width = screenWidth;
        this.height = screenHeight;
        // For example, a 1080 by 2400 screen gives cells of 270 by 480; one params object is
        // shared by every cell.
        this.itemLayoutParams = new ViewGroup.LayoutParams(this.width / 4, this.height / 5);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The highlight is set but never cleared, so holders are kept out of recycling; a reused
        // holder would carry the highlight to a position not in the list.
        viewHolder.setIsRecyclable(false);
        viewHolder.textView.setLayoutParams(this.itemLayoutParams);
        LogUtils.debug("TouchScreenAdapter", "mPositions.contains(position) : " + this.positions.contains(Integer.valueOf(position)));
        com.vivo.push.optimize.b_2.a(new StringBuilder("!mPositions.isEmpty() : "), !this.positions.isEmpty(), "TouchScreenAdapter");
        if (!this.positions.isEmpty() && this.positions.contains(Integer.valueOf(position))) {
            p_2.c("setBackgroundResource : ", position, "TouchScreenAdapter");
            viewHolder.textView.setBackgroundResource(R.drawable.space_hardware_touch_screen_item_background);
        }
        viewHolder.textView.setOnClickListener(new TouchScreenItemClickListener(this, position, viewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the root's XML layout params are not applied; sizing comes
        // from onBindViewHolder.
        View view = LayoutInflater.from(this.context).inflate(R.layout.space_hardware_touch_screen_item, (ViewGroup) null);
        return new ItemViewHolder(view);
    }

    public final void setListener(ItemListener itemListener) {
        this.listener = itemListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Fixed at 20 whatever the positions list holds.
        return 20;
    }
}
