/*
 * Builds the view holder for the remedy-buy service process floor. It stores the context on the
 * base delegate and inflates the remedy-buy layout. It loads a how-to-use picture matching the
 * current night mode into the holder's process image, and gives the floor-content list a
 * LinearLayoutManager.
 */
package com.vivo.space.branotro.ui.delegate.process;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.branotro.imageloader.BranotroGlideOption;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.image.ForumImageLoader;

public final class RemedyBuyServiceProcessDelegate extends ServiceProcessDelegate {
    @Override
    // com.vivo.space.branotro.ui.delegate.process.ServiceProcessDelegate
    public final ServiceProcessDelegate.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        // Must come before any click can happen, because ServiceProcessClickListener navigates
        // only when getMContext is non-null.
        setMContext(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_remedy_buy_service_process_layout, viewGroup, false);
        ServiceProcessDelegate.ViewHolder viewHolder = new ServiceProcessDelegate.ViewHolder(inflate);
        // The dark picture is chosen when the context is in night mode, and the regular one
        // otherwise. The choice is made once, when the holder is created, and is not redone if the
        // mode changes while the holder lives.
        ForumImageLoader.getInstance().displayImage(context, LibExtendHelper.isContextNightMode(context) ? "https://files.example/client/file/get/ew_service_process_how_to_use_dark" : "https://files.example/client/file/get/ew_service_process_how_to_use_v2", viewHolder.getProcessImage(), BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY);
        // Without a layout manager the floor list would lay out no rows.
        viewHolder.getFloorContent().setLayoutManager(new LinearLayoutManager(context));
        return viewHolder;
    }
}
