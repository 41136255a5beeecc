/*
 * Binds a titled grid floor of the service page. The constructor looks up the floor, container,
 * title and content list, and gives the list a non-scrolling grid with three columns under a large
 * font or four otherwise. onBind accepts only GridModel data. It resets the container padding and
 * the floor's top margin, picks the day or night background and title colour, and writes the
 * title. The nested factory inflates the floor layout and declares GridModel as its payload class.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bean.GridModel;
import app.display.FontSizeUtil;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.utils.ServiceStartHelper;

public class ServicePageGridViewHolder extends SmartRecyclerViewBaseViewHolder {

    private Resources resources;
    private TextView floorTitle;
    private SpaceLinearLayout container;
    private RelativeLayout floorLayout;

    public ServicePageGridViewHolder(View view) {
        super(view);

        floorLayout = view.findViewById(com.vivo.space.service.R.id.service_floor);
        container = view.findViewById(com.vivo.space.service.R.id.layout);
        floorTitle = view.findViewById(com.vivo.space.service.R.id.service_floor_title);
        RecyclerView recyclerView = view.findViewById(com.vivo.space.service.R.id.service_floor_content);
        // The column count is fixed when the holder is built, so a font-size change only reaches
        // holders created afterwards.
        recyclerView.setLayoutManager(new NonScrollGridLayoutManager(getContext(),
                FontSizeUtil.isLargeFontLevel(getContext()) ? 3 : 4));
        new ServiceStartHelper(context);
        // Resources are cached once here and reused for the dimension lookups in every bind.
        resources = context.getResources();
    }

    @Override
    public void onBind(int position, Object data) {
        if (!(data instanceof GridModel)) {
            return;
        }
        GridModel model = (GridModel) data;
        if (model == null) {
            return;
        }

        // Both casts require the floor and the container to sit inside a LinearLayout; with any
        // other parent type the cast throws ClassCastException.
        LinearLayout.LayoutParams floorParams = (LinearLayout.LayoutParams) floorLayout.getLayoutParams();
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) container.getLayoutParams();

        // Padding and top margin are set on every bind rather than once, so each bind leaves the
        // same spacing: no padding and a dp24 top margin in pixels.
        container.setPadding(0, 0, 0, 0);
        floorParams.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24);
        if (LibExtendHelper.isContextNightMode(context)) {
            container.setCornerRadius(com.vivo.space.service.R.drawable.space_service_grid_top_recentage_bg_night);
        } else {
            container.setCornerRadius(com.vivo.space.service.R.drawable.space_service_grid_top_recentage_bg);
        }

        // The params objects were edited in place; passing them back through setLayoutParams is
        // what requests a new layout with the changed margin.
        floorLayout.setLayoutParams(floorParams);
        container.setLayoutParams(containerParams);

        String title = model.getTitle();
        floorTitle.setText(title);
        boolean nightMode = LibExtendHelper.isContextNightMode(context);
        floorTitle.setTextColor(context.getResources()
                .getColor(nightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
    }

    public static final class GridViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because the RecyclerView attaches item views itself; the
            // parent is passed only so the XML layout params are resolved against it.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(com.vivo.space.service.R.layout.space_service_page_grid_layout, parent, false);
            return new ServicePageGridViewHolder(itemView);
        }

        @Override
        public Class getPayloadClass() {
            return GridModel.class;
        }
    }


}
