/*
 * Shows a reload button row and routes reload requests to one callback. Constructing the factory
 * stores that callback in a static weak reference shared by the whole class. invokeReload reaches
 * the callback through that reference from anywhere. Each bind gives the button a fresh
 * ReloadClickListener built with the value 1.
 */
package com.vivo.space.branotro.ui.viewholder;

import com.vivo.space.branotro.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.share.ReloadClickListener;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

import java.lang.ref.WeakReference;

import ewdata.ReloadData;

public class ReloadViewHolder extends SmartRecyclerViewBaseViewHolder {

    private SpaceVButton reloadButton;
    /**
     * Static, so every holder and factory shares one slot, and each newly built factory replaces
     * the callback of the one before it. The weak reference keeps the callback's owner from being
     * held alive by this class.
     */
    private static WeakReference<ReloadCallback> listenerRef;

    public ReloadViewHolder(View containerView) {
        super(containerView);
        reloadButton = (SpaceVButton) containerView.findViewById(R.id.reload_button);
    }

    /**
     * Does nothing if no factory has been built yet or if the callback has already been garbage
     * collected.
     */
    public static void invokeReload() {
        if (listenerRef != null) {
            ReloadCallback reloadCallback = listenerRef.get();
            if (reloadCallback != null) {
                reloadCallback.onReload();
            }
        }
    }

    @Override
    public final void onBind(int position, Object o) {
        if (!(o instanceof ReloadData)) {
            return;
        }

        // The listener is replaced on each bind, and rows with another payload type keep their old
        // listener.
        reloadButton.setOnClickListener(new ReloadClickListener(1));
    }

    public static final class ReloadViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        public ReloadViewHolderFactory(ReloadCallback callback) {
            // This assignment, made as a side effect of construction, is the only place the static
            // reference is set.
            listenerRef = new WeakReference<>(callback);
        }

        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_branotro_reload_item_view, parent, false);

            return new ReloadViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            return ReloadData.class;
        }
    }

    public interface ReloadCallback {

        void onReload();
    }
}
