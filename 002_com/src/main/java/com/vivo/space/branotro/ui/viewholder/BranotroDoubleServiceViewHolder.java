/*
 * Shows two service cards side by side in one recycler row. The creator's constructor stores a
 * click listener (weakly held) and two strings in static fields. Each new holder copies them into
 * BranotroServiceViewHolder's statics, then builds two child holders, strips their card padding
 * and adds them to the left and right containers. On bind, the left item of a DoubleServiceData
 * goes to the left child and the right item to the right child. Because these values are static, a
 * creator must be constructed before createViewHolder runs, and a later creator replaces them for
 * holders built after it.
 */
package com.vivo.space.branotro.ui.viewholder;

import com.vivo.space.branotro.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

import java.lang.ref.WeakReference;

import xb.DoubleServiceData;
import xb.ServiceItemData;

import com.vivo.space.lib.utils.AppLogger;

/**
 * 使用两个EwarrantyServiceViewHolder进行左|右显示
 */
public class BranotroDoubleServiceViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final BranotroServiceViewHolder leftHolder;
    private final BranotroServiceViewHolder rightHolder;
    /**
     * Held weakly so the listener's owner can be collected; if it has been, new holders hand null
     * to their children.
     */
    private static WeakReference< BranotroServiceViewHolder.OnServiceClickListener> creatorRef;
    private static String sourceTag;
    private static String sourceExtra;

    /**
     * Matched to DoubleServiceData items through getItemClass.
     */
    public static final class DoubleServiceCreator implements ViewHolderFactory {
        @Override
        public Class<?> getItemClass() {
            return DoubleServiceData.class;
        }

        /**
         * Constructing a creator overwrites the shared statics that every holder built afterwards
         * reads.
         */
        public DoubleServiceCreator(BranotroServiceViewHolder.OnServiceClickListener listener,
            String tag, String source) {
            BranotroDoubleServiceViewHolder.creatorRef = new WeakReference<>(listener);
            BranotroDoubleServiceViewHolder.sourceTag = tag;
            BranotroDoubleServiceViewHolder.sourceExtra = source;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because the recycler attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.space_branotro_service_double_item_view, parent, false);
            return new BranotroDoubleServiceViewHolder(itemView);
        }
    }

    public BranotroDoubleServiceViewHolder(View itemView) {
        super(itemView);
        // Stays null when no creator has run yet or when the weakly held listener has been
        // collected.
        BranotroServiceViewHolder.OnServiceClickListener listener= null;
        if (creatorRef != null) {
            listener = creatorRef.get();
        }
        String tag = sourceTag;
        String source = sourceExtra;
        // Copied into BranotroServiceViewHolder's statics before the children are built. All
        // service holders then share the latest creator's values.
        BranotroServiceViewHolder.serviceClickListener = listener;
        BranotroServiceViewHolder.statSource = tag;
        BranotroServiceViewHolder.source = source;
        // create double service item
        LayoutInflater inflater = LayoutInflater.from(((ViewGroup) itemView).getContext());
        // Each child is inflated against itemView only for layout params and is not attached until
        // it is added to its container below.
        View leftServiceView = inflater
            .inflate(R.layout.space_branotro_service_item_view,
            (ViewGroup) itemView, false);
        leftHolder = new BranotroServiceViewHolder(leftServiceView);
        View rightServiceView = LayoutInflater.from(
            ((ViewGroup) itemView).getContext())
            .inflate(R.layout.space_branotro_service_item_view,
            (ViewGroup) itemView, false);
        rightHolder = new BranotroServiceViewHolder(rightServiceView);
        View leftCard =
            leftHolder.itemView.findViewById(R.id.root_card_layout);
        View rightCard =
            rightHolder.itemView.findViewById(R.id.root_card_layout);
        // Padding is zeroed on both cards so each card fills its half of the row.
        leftCard.setPadding(0, 0, 0, 0);
        rightCard.setPadding(0, 0, 0, 0);
        // 设置左右 container
        ViewGroup leftContainer =
            (ViewGroup) itemView
                .findViewById(R.id.left_container);
        // The containers must exist in space_branotro_service_double_item_view, or findViewById
        // returns null and addView throws.
        leftContainer.addView(leftHolder.itemView);
        ViewGroup rightContainer =
            (ViewGroup) itemView
                .findViewById(R.id.right_container);
        rightContainer.addView(rightHolder.itemView);
    }

    @Override
    public void onBind(int prePosition, Object object) {
        AppLogger.log("BranotroDoubleServiceViewHolder", "onBindData() position=" + prePosition + ",Object=" + object);
        // Any other object is ignored, and the children keep whatever they showed before.
        if (object instanceof DoubleServiceData) {
            DoubleServiceData data = (DoubleServiceData) object;
            ServiceItemData leftItemData = data.getLeftItem();
            // The positions 0 and 1 are fixed by side, not by adapter position, and each item is
            // passed on as given, even when it is null.
            leftHolder.onBindData(0, leftItemData);
            ServiceItemData rightItemData = data.getRightItem();
            rightHolder.onBindData(1, rightItemData);
        }
    }
}
