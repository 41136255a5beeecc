/*
 * Share helper that receives permission results and lists share targets through ShareListAdapter.
 * That adapter's rows are held by ShareHolder, and binding checks the row's context for night
 * mode.
 */
package com.vivo.space.component.share;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LibExtendHelper;

import permission3.PermissionManager;

public final class ShareHelper implements PermissionManager.PermissionResultListener {
    public class ShareListAdapter extends RecyclerView.Adapter {
        @Override
        public final int getItemCount() {
            throw null;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Night mode is read from the holder's own view context, so it follows that context's
            // configuration.
            if (LibExtendHelper.isContextNightMode(((ShareHolder) holder).itemView.getContext())) {
                throw null;
            }
            throw null;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            throw null;
        }
    }

    private static final class ShareHolder extends RecyclerView.ViewHolder {
        protected ShareHolder() {
            super(null);
        }
    }
}
