/*
 * Binds a service grid card with a left and a right title and list as a
 * SmartRecyclerViewBaseViewHolder. The factory inflates the card, and the constructor caches its
 * views and the Resources object. Each bind of a ServiceGridItem resets margins, padding and title
 * offsets, picks a night or day background, hides both titles and both lists, and sets the right
 * title's text color by night mode. Payloads of any other type are ignored.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.R;
import com.vivo.space.service.utils.ServiceStartHelper;

import item.ServiceGridItem;

public class NexServicePageGridViewHolder extends SmartRecyclerViewBaseViewHolder {

    public static final class NexServicePageGridViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.space_service_page_grid_layout_nex, parent, false);
            return new NexServicePageGridViewHolder(v);
        }

        /**
         * Must name the type that onBind checks for; items of any other type bind as no-ops.
         */
        @Override
        public Class getPayloadClass() {
            return ServiceGridItem.class;
        }
    }

    private TextView leftTitle;
    private RecyclerView leftContent;
    private TextView rightTitle;
    private RecyclerView rightContent;
    private SpaceLinearLayout itemLayout;

    private Resources resources;

    public NexServicePageGridViewHolder(View v) {
        super(v);
        itemLayout = v.findViewById(R.id.item_layout);
        leftTitle = v.findViewById(R.id.left_service_floor_title);
        leftContent = v.findViewById(R.id.left_service_floor_content);
        rightTitle = v.findViewById(R.id.right_service_floor_title);
        rightContent = v.findViewById(R.id.right_service_floor_content);
        new ServiceStartHelper(context);
        // Cached once here so each bind can read dimensions without looking them up again.
        resources = context.getResources();
    }

    @Override
    public void onBind(int position, Object obj) {
        if (obj instanceof ServiceGridItem) {
            ServiceGridItem mItem = (ServiceGridItem) obj;
            LogUtils.d("NexServicePageGridViewHolder", "onBindData item=" + mItem);
            if (mItem == null) {
                return;
            }
            // The cast requires itemLayout to sit directly in the RecyclerView as the inflated
            // root, or it throws ClassCastException. The object is changed in place and only
            // reapplied further down.
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
            itemLayoutParams.leftMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);
            itemLayoutParams.rightMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);
            // Every value is set on each bind, not only the ones that change, because RecyclerView
            // reuses holders and a value left from an earlier item would otherwise remain.
            itemLayoutParams.bottomMargin = 0;

            // Both titles must be direct children of a LinearLayout for these casts to hold.
            LinearLayout.LayoutParams leftTitleLayoutParams = (LinearLayout.LayoutParams) leftTitle.getLayoutParams();
            LinearLayout.LayoutParams rightTitleLayoutParams = (LinearLayout.LayoutParams) rightTitle.getLayoutParams();

            itemLayout.setPadding(0, 0, 0, 0);
            leftTitleLayoutParams.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp18);
            rightTitleLayoutParams.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp18);
            if (LibExtendHelper.isContextNightMode(context)) {
                itemLayout.setCornerRadius(R.drawable.space_service_grid_top_recentage_bg_night);
            } else {
                itemLayout.setCornerRadius(R.drawable.space_service_grid_top_recentage_bg);
            }
            // Reapplying the changed parameter objects makes each view request a new layout, so
            // the new margins take effect.
            leftTitle.setLayoutParams(leftTitleLayoutParams);
            rightTitle.setLayoutParams(rightTitleLayoutParams);
            itemLayout.setLayoutParams(itemLayoutParams);

            // All four title and list views end up hidden after each bind; nothing in this holder
            // shows them again.
            leftTitle.setVisibility(View.GONE);
            leftContent.setVisibility(View.GONE);
            rightTitle.setVisibility(View.GONE);
            rightContent.setVisibility(View.GONE);

             boolean isNightMode;
            isNightMode = LibExtendHelper.isContextNightMode(context);
            if (rightTitle != null) {
                // Only the right title's color follows night mode; the left title keeps the color
                // its layout gives it.
                rightTitle.setTextColor(context.getResources().getColor(isNightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
            }
        }
    }
}
