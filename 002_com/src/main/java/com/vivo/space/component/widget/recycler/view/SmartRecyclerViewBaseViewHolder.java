/*
 * Base holder and factory contract for the adapter: a holder keeps its item view's Context, and a
 * factory builds holders for one payload class. Full binds and payload binds both end in onBind
 * with the position and item, which does nothing here. A subclass therefore overrides onBind, or
 * overrides bind or bindPayloads when it needs the listeners or payloads. DefaultFactory inflates
 * a layout and calls the holder class's View constructor through reflection.
 */
package com.vivo.space.component.widget.recycler.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class SmartRecyclerViewBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the item view at construction; the field and getContext return the same object.
     */
    public final Context context;

    public final Context getContext() {
        return this.context;
    }

    /**
     * getPayloadClass names the item class this factory renders. Within one adapter it has to be
     * unique. Factories name it getPayloadClass or getDataClass; each reads the other, so a
     * factory overrides one of the two.
     */
    public interface ViewHolderFactory {
        @NonNull
        SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent);

        default Class getPayloadClass() {
            return getDataClass();
        }

        default Class getDataClass() {
            return getPayloadClass();
        }
    }

    public void onBind(int position, Object javaBean) {
    }

    /**
     * The listeners are ignored here; only an override can use them.
     */
    public void bind(Object javaBean, int position, @NonNull ArrayList listeners) {
        this.onBind(position, javaBean);
    }

    /**
     * The payloads are ignored, so a partial update redraws the whole item through onBind.
     */
    public void bindPayloads(List payloads, int position, Object javaBean) {
        this.onBind(position, javaBean);
    }

    public SmartRecyclerViewBaseViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public static final class DefaultFactory implements ViewHolderFactory {
        private Class payloadClass;
        private final int layoutRes;
        private final Class<? extends SmartRecyclerViewBaseViewHolder> viewClass;

        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the item view itself, while parent
            // still supplies layout params for the XML.
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes,
                    parent, false);

            try {
                // getConstructor finds only a public constructor taking exactly one View, so a
                // nested holder class must be static to match.
                Constructor constructor = this.viewClass.getConstructor(View.class);
                return (SmartRecyclerViewBaseViewHolder)constructor.newInstance(v);
            } catch (NoSuchMethodException e) {
                LogUtils.e("DefaultFactory", "NoSuchMethodException SmartRecyclerViewBaseViewHolder onCreateViewHolder ", e);
                // Throws when BaseApplication.enabled. Otherwise null is returned.
                if (BaseApplication.enabled) {
                    throw new RuntimeException("No legal constructor found.");
                }
                return null;
            } catch (Exception e) {
                LogUtils.e("DefaultFactory", "Exception SmartRecyclerViewBaseViewHolder onCreateViewHolder ", e);
                if (BaseApplication.enabled) {
                    throw new RuntimeException("Instance view holder failure.");
                }
                return null;
            }
        }

        public final Class getPayloadClass() {
            return this.payloadClass;
        }

        public DefaultFactory(Class<? extends SmartRecyclerViewBaseViewHolder> viewClass,
                              @LayoutRes int layoutRes, Class payloadClass) {
            this.viewClass = viewClass;
            this.layoutRes = layoutRes;
            this.payloadClass = payloadClass;
        }
    }
}
