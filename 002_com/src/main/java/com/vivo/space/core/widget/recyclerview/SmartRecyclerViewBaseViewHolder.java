/*
 * Base view holder and factory contract for SmartRecyclerViewBaseAdapter. The adapter calls bind
 * on full binds and bindWithPayloads on partial ones. Both default to onBind(index, data), which
 * does nothing, so subclasses override whichever they need. A Factory builds holders for one item
 * class, and the adapter uses that class to map items to view types. DefaultFactory builds a
 * holder by inflating a layout and calling the holder class's View constructor through reflection.
 */
package com.vivo.space.core.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.base.BaseApplication;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class SmartRecyclerViewBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the item view at construction.
     */
    public final Context context;

    public Context getContext() {
        return this.context;
    }

    public void onBind(int index, Object data) {

    }

    public SmartRecyclerViewBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }


    /**
     * payloads is the adapter's PayloadProvider list and is ignored by default.
     */
    public void bind(Object data, int index, @NonNull ArrayList payloads) {
        onBind(index, data);
    }

    /**
     * By default the partial payloads are ignored and the whole item is rebound.
     */
    public void bindWithPayloads(Object data, int index, List payloads) {
        onBind(index, data);
    }


    public interface Factory {
        @NonNull
        SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        /**
         * Must differ across one adapter's factories, since it is the key that maps items to this
         * factory's view type.
         */
        Class getItemClass();
    }

    public static final class DefaultFactory implements Factory {

        private final int layoutRes;

        private Class itemClass;

        @NonNull
        private final Class<? extends SmartRecyclerViewBaseViewHolder> viewHolderClass;

        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent without attaching, so the parent's layout params apply to
            // the root view.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            try {
                // getConstructor finds only a public constructor that takes exactly one View.
                Constructor constructor = viewHolderClass.getConstructor(View.class);
                return (SmartRecyclerViewBaseViewHolder) constructor.newInstance(view);
            } catch (NoSuchMethodException e) {
                LogUtils.errorWithThrowable("DefaultFactory", "NoSuchMethodException SmartRecyclerViewBaseViewHolder onCreateViewHolder ", e);
                // With enabled on, a failure throws; otherwise the method falls through and
                // returns null.
                if (BaseApplication.enabled) {
                    throw new RuntimeException("No legal constructor found.");
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("DefaultFactory", "Exception SmartRecyclerViewBaseViewHolder onCreateViewHolder ", e);
                if (BaseApplication.enabled) {
                    throw new RuntimeException("Instance view holder failure.");
                }
            }
            return null;
        }

        public DefaultFactory(@NonNull Class<? extends SmartRecyclerViewBaseViewHolder> viewHolderClass, @LayoutRes int layoutRes, Class itemclass) {
            this.viewHolderClass = viewHolderClass;
            this.layoutRes = layoutRes;
            this.itemClass = itemclass;
        }

        @Override
        public final Class getItemClass() {
            return itemClass;
        }
    }
}
