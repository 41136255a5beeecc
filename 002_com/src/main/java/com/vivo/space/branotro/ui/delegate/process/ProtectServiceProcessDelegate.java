/*
 * Builds the view holder for the protection-service process floor. It stores the context on the
 * base delegate, inflates the protection process layout, and gives the holder's floor-content list
 * a LinearLayoutManager.
 */
package com.vivo.space.branotro.ui.delegate.process;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


public final class ProtectServiceProcessDelegate extends ServiceProcessDelegate {
    @Override
    // com.vivo.space.branotro.ui.delegate.process.ServiceProcessDelegate
    public final ServiceProcessDelegate.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        // Stored first so that code reading getMContext later has a context.
        // ServiceProcessClickListener skips navigation while it is null.
        setMContext(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_service_process, viewGroup, false);
        ServiceProcessDelegate.ViewHolder viewHolder = new ServiceProcessDelegate.ViewHolder(inflate);
        // A RecyclerView lays out no items without a layout manager. The default
        // LinearLayoutManager stacks the floor items vertically.
        viewHolder.getFloorContent().setLayoutManager(new LinearLayoutManager(context));
        return viewHolder;
    }
}
