/*
 * Holds a LinearLayout that carries the header or footer views of HeaderAndFooterRecyclerView as
 * one row. setViews replaces the container's children with a list, and applyUpdate applies a
 * single insert or remove taken from an UpdateInfo; both first run applyLayoutParams so the
 * container's layout params and orientation match the RecyclerView's current layout manager.
 * Instances come only from create, and fromHolder casts a plain holder back so callers can reach
 * the container.
 */
package com.vivo.space.core.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vivo.space.lib.base.BaseApplication;

import java.util.ArrayList;

/**
 * A {@link RecyclerView.ViewHolder} with a {@link LinearLayout} item view employed by header and footer views of
 * {@link HeaderAndFooterRecyclerView}. In a staggered grid layout the container spans the full width.
 *
 * @see HeaderAndFooterRecyclerView#getHeaderContainer()
 */
public final class FixedViewHolder extends RecyclerView.ViewHolder {

    /**
     * The container of fixed views.
     */
    @NonNull
    private final LinearLayout container;

    /**
     * The container is kept typed as LinearLayout because itemView is only a View.
     */
    private FixedViewHolder(@NonNull LinearLayout container) {
        super(container);

        this.container = container;
    }

    /**
     * Factory method.
     *
     * @param parent The context of the created view holder item view.
     *
     * @return A view holder.
     */
    public static FixedViewHolder create(@NonNull Context parent) {
        // The new LinearLayout has no layout params and horizontal orientation until
        // applyLayoutParams runs.
        return new FixedViewHolder(new LinearLayout(parent));
    }

    /**
     * Replace the views of the viewHolder with the given {@link ArrayList} of views.
     *
     * @param recyclerView The recycler view whose layout manager decides the layout params.
     * @param views        The view list request to add.
     */
    public final void setViews(@NonNull final HeaderAndFooterRecyclerView recyclerView, @NonNull ArrayList<View> views) {
        // Clearing first leaves exactly the given views, in list order.
        container.removeAllViews();

        // Runs before the views are added, so the params are right even for an empty list.
        applyLayoutParams(recyclerView);

        // Add views, detaching them from any previous parent
        for (View view : views) {
            // A view can have only one parent and addView throws IllegalStateException otherwise,
            // so a view still held elsewhere, e.g. by a previous container, is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }

    /**
     * Changes one child at a time, unlike setViews, which rebuilds the whole container.
     */
    public final void applyUpdate(@NonNull final HeaderAndFooterRecyclerView recyclerView, @NonNull UpdateInfo info) {
        applyLayoutParams(recyclerView);

        switch (info.getAction()) {
            // Action 0 inserts: a null index appends at the end, otherwise the view goes to that
            // child index.
            case 0: { // Insert
                if (info.getIndex() == null) {
                    container.addView(info.getView());
                } else {
                    // The index is unboxed here; addView places the view before the child now at
                    // that index.
                    container.addView(info.getView(), info.getIndex());
                }
                break;
            }
            // Action 1 removes: a null index removes the given view, otherwise the child at that
            // index is removed whatever the view is.
            case 1: { // Remove
                if (info.getIndex() == null) {
                    // removeView does nothing when the view is not a child.
                    container.removeView(info.getView());
                } else {
                    container.removeViewAt(info.getIndex());
                }
                break;
            }
            default:
                // Any other action throws only when BaseApplication.enabled is true; otherwise it is
                // ignored.
                if (BaseApplication.enabled) {
                    throw new AssertionError("Impossible update info action.");
                }
                break;
        }
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager because it extends it; in the other
     * order a grid would get plain RecyclerView.LayoutParams. Any other layout manager leaves the
     * container unchanged.
     */
    private void applyLayoutParams(@NonNull HeaderAndFooterRecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            int orientation;
            GridLayoutManager.LayoutParams layoutParams;
            // Existing params of the right type are reused, so only width and height change and
            // any other settings on them stay; otherwise new params of the manager's type are
            // made.
            if (container.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                layoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();

                // The container follows the scroll direction: vertical gives full width, wrapped
                // height and stacked children; horizontal gives full height, wrapped width and
                // children side by side.
                if (gridLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    orientation = LinearLayout.VERTICAL;
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    orientation = LinearLayout.HORIZONTAL;
                }
            } else {
                // Params of another type, or none as after create, are replaced; e.g. a container
                // moved from a linear to a grid manager gets GridLayoutManager.LayoutParams here.
                if (gridLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    orientation = LinearLayout.VERTICAL;
                } else {
                    layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    orientation = LinearLayout.HORIZONTAL;
                }
            }

            // setLayoutParams also requests a new layout of the container.
            container.setLayoutParams(layoutParams);
            container.setOrientation(orientation);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int orientation;
            RecyclerView.LayoutParams layoutParams;
            // Same rule as the grid branch, with RecyclerView.LayoutParams.
            if (container.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();

                if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    orientation = LinearLayout.VERTICAL;
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    orientation = LinearLayout.HORIZONTAL;
                }
            } else {
                if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    orientation = LinearLayout.VERTICAL;
                } else {
                    layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    orientation = LinearLayout.HORIZONTAL;
                }
            }

            container.setLayoutParams(layoutParams);
            container.setOrientation(orientation);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            int orientation;
            StaggeredGridLayoutManager.LayoutParams layoutParams;
            // Same rule again, with StaggeredGridLayoutManager.LayoutParams.
            if (container.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                layoutParams = (StaggeredGridLayoutManager.LayoutParams) container.getLayoutParams();

                if (staggeredGridLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    orientation = LinearLayout.VERTICAL;
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    orientation = LinearLayout.HORIZONTAL;
                }
            } else {
                if (staggeredGridLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    orientation = LinearLayout.VERTICAL;
                } else {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    orientation = LinearLayout.HORIZONTAL;
                }
            }

            // Full span makes the row cross every lane of the staggered grid instead of filling
            // one; in the grid branch the width in spans is left to the manager's SpanSizeLookup.
            layoutParams.setFullSpan(true);

            container.setLayoutParams(layoutParams);
            container.setOrientation(orientation);
        }
    }

    /**
     * Get container.
     *
     * @return The {@link #container} field.
     */
    @NonNull
    final LinearLayout getContainer() {
        // Package-private; HeaderAndFooterRecyclerView reads it to hand out the header or footer
        // container.
        return container;
    }

    /**
     * Cast type.
     *
     * @param holder The view holder which to be cast if possible.
     *
     * @return A {@link FixedViewHolder} or {@code null} when the holder is of another type.
     */
    public static FixedViewHolder fromHolder(@NonNull RecyclerView.ViewHolder holder) {
        // Anything else returns null unless BaseApplication.enabled makes it throw.
        if (holder instanceof FixedViewHolder) {
            return (FixedViewHolder) holder;
        }

        if (BaseApplication.enabled) {
            throw new AssertionError("Impossible fixed view holder type.");
        }

        return null;
    }

}
