/*
 * Base view holder for the smart adapter, plus the factory contract it uses: a factory names the
 * data class it handles and builds holders. The default factory inflates a layout and reflectively
 * calls the holder's single-View constructor. Binding hooks for payloads and changes fall back to
 * bindData.
 */
package com.vivo.space.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.lib.base.BaseApplication;

import java.util.List;

public class SmartRecyclerViewBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * getDataClass must be unique across one adapter's factories; onCreateViewHolder receives the
     * factory's own list index as viewType.
     */
    public interface ViewHolderFactory {
        Class getDataClass();
        @NonNull
        SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType);
    }

    public final static class DefaultViewHolderFactory implements ViewHolderFactory {

        private final int layoutRes;
        private final Class<? extends SmartRecyclerViewBaseViewHolder> holderClass;
        private Class dataClass;

        public DefaultViewHolderFactory(Class<? extends SmartRecyclerViewBaseViewHolder> holderClass, @LayoutRes int layoutRes, Class dataClass) {
            this.holderClass = holderClass;
            this.layoutRes = layoutRes;
            this.dataClass = dataClass;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            try {
                // getConstructor finds only public constructors, so the holder class needs a
                // public constructor taking one View.
                return holderClass.getConstructor(View.class).newInstance(view);
            } catch (NoSuchMethodException e) {
                AppLogger.e("DefaultFactory", "NoSuchMethodException SmartRecyclerViewBaseViewHolder onCreateViewHolder ", e);
                if (BaseApplication.enabled) {
                    throw new RuntimeException("No legal constructor found.");
                }
            } catch (Exception e) {
                AppLogger.e("DefaultFactory", "Exception SmartRecyclerViewBaseViewHolder onCreateViewHolder ", e);
                if (BaseApplication.enabled) {
                    throw new RuntimeException("Instance view holder failure.");
                }
            }
            // Reached only when construction failed and the enabled flag is unset; the caller then
            // receives null.
            return null;
        }

        @Override
        public final Class getDataClass() {
            return dataClass;
        }
    }

    public final Context context;
    public SmartRecyclerViewBaseViewHolder(View view) {
        super(view);
        // Taken once from the item view at construction.
        context = view.getContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * No-op by default; both payload hooks below end here.
     */
    public void bindData(Object data, int position) {

    }
    public void bindDataWithPayloads(Object data, int i, @NonNull List<SmartRecyclerViewBaseAdapter.Payload> payloads) {
        bindData(data, i);
    }

    /**
     * Ignores the change list and redoes a full bind, so a subclass overriding only bindData
     * handles partial updates too.
     */
    public void bindChanges(Object data, int i, List list) {
        bindData(data, i);
    }

}
