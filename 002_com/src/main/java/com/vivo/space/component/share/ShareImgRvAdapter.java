/*
 * RecyclerView adapter for share items. Each row is inflated from space_component_share_list_item
 * with a container, an icon and a name, and the name's font size is restricted once at creation.
 * Binding paints the row background dark in night mode and white otherwise. The adapter also
 * declares an EventBus subscriber for ShareParams that runs on the main thread and has an empty
 * body.
 */
package com.vivo.space.component.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LibExtendHelper;

import app.display.FontSizeUtil;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ShareImgRvAdapter extends RecyclerView.Adapter {
    @Override
    public final int getItemCount() {
        throw null;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ShareImgHolder shareImgHolder = (ShareImgHolder) holder;
        View itemView = shareImgHolder.itemView;
        // The colour is picked on every bind from the row's own context, so a recycled row is
        // repainted to match the mode current at that bind.
        itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                LibExtendHelper.isContextNightMode(itemView.getContext()) ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.white));
        throw null;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false lets the row get the parent's layout
        // params while RecyclerView attaches it itself.
        ShareImgHolder shareImgHolder =
                new ShareImgHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.vivo.space.component.R.layout.space_component_share_list_item, viewGroup, false));
        View view = shareImgHolder.itemView;
        RelativeLayout relativeLayout = view.findViewById(com.vivo.space.component.R.id.layout);
        ImageView image = view.findViewById(com.vivo.space.component.R.id.icon);
        TextView textView = view.findViewById(com.vivo.space.component.R.id.name);
        // This runs only at creation, so the restriction stays with the holder through every later
        // reuse and rebind.
        FontSizeUtil.restrictViewFontSize(textView, 5);
        return shareImgHolder;
    }

    /**
     * ThreadMode.MAIN means a posted ShareParams reaches this method on the main thread, where it
     * is received and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareParams shareParams) {
    }

    /**
     * The holder keeps only the inflated row. Child views are looked up by id from itemView.
     */
    public static class ShareImgHolder extends RecyclerView.ViewHolder {
        public ShareImgHolder(View view) {
            super(view);
        }
    }

}
