/*
 * ViewHolder whose item view is a LinearLayout holding a group of fixed views supplied by a
 * HeaderAndFooterRecyclerView. fillViews replaces the whole group, moving each view out of any
 * previous parent, while applyUpdate adds or removes a single view described by a FixedViewUpdate.
 * Both first call applyLayoutParams, which sizes the container and sets its orientation from the
 * RecyclerView's layout manager, so the fixed views stack along the scroll axis. Instances are
 * built only through create, and fromHolder casts a generic holder back.
 */
package com.vivo.space.core.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vivo.space.lib.base.BaseApplication;

import java.util.List;

/**
 * 固定View的ViewHolder
 */
public final class FixedViewHolder extends RecyclerView.ViewHolder {
    /**
     * The holder's item view; fixed views are added directly to it.
     */
    @NonNull
    private final LinearLayout container;

    private FixedViewHolder(@NonNull LinearLayout container) {
        super(container);
        this.container = container;
    }

    /**
     * Each call builds a new empty container for the given context.
     */
    public static FixedViewHolder create(@NonNull Context context) {
        return new FixedViewHolder(new LinearLayout(context));
    }

    /**
     * Returns the same holder when it is a FixedViewHolder. For any other holder it throws
     * AssertionError when BaseApplication.enabled is set and otherwise returns null, so callers
     * must handle null.
     */
    public static FixedViewHolder fromHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FixedViewHolder) {
            return (FixedViewHolder) viewHolder;
        }

        if (BaseApplication.enabled) {
            throw new AssertionError("Impossible fixed view holder type.");
        }

        return null;
    }

    @NonNull
    final LinearLayout getContainer() {
        return container;
    }

    /**
     * 填充要显示的views
     */
    public final void fillViews(@NonNull HeaderAndFooterRecyclerView rv, @NonNull List<View> fixedViews) {
        // Clearing first makes the container hold exactly the given list, in list order.
        container.removeAllViews();
        applyLayoutParams(rv);
        for (View view : fixedViews) {
            // A view can have only one parent, and addView throws if it still has one, so each
            // view is first detached from wherever it was.
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
            container.addView(view);
        }
    }

    /**
     * 更新view
     */
    public final void applyUpdate(@NonNull HeaderAndFooterRecyclerView rv, @NonNull FixedViewUpdate fixedViewUpdate) {
        // Layout params are refreshed on every update, so the container follows the layout
        // manager's current type and orientation.
        applyLayoutParams(rv);
        switch (fixedViewUpdate.getAction()) {
            // Action 0 adds the view at the given index, or at the end when no position is given.
            case 0: { // 添加
                Integer position = fixedViewUpdate.getPosition();
                if (position == null) {
                    container.addView(fixedViewUpdate.getView());
                } else {
                    container.addView(fixedViewUpdate.getView(), position);
                }
                break;
            }
            // Action 1 removes by index when a position is given, otherwise by the view itself.
            case 1: { // 移除
                Integer position = fixedViewUpdate.getPosition();
                if (position == null) {
                    container.removeView(fixedViewUpdate.getView());
                } else {
                    container.removeViewAt(position);
                }
                break;
            }
            // Unknown actions throw only when BaseApplication.enabled is set; otherwise they are
            // ignored.
            default: {
                if (BaseApplication.enabled) {
                    throw new AssertionError("Impossible update info action.");
                }
                break;
            }
        }
    }

    /**
     * 设置layout params
     */
    private void applyLayoutParams(@NonNull HeaderAndFooterRecyclerView rv) {
        // 根据recyclerview的情况
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass and
        // would otherwise take the linear branch. Any other kind of layout manager leaves the
        // container's params and orientation untouched.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) layoutManager;

            final GridLayoutManager.LayoutParams containerLayoutParams;
            final int containerOrientation;
            // An existing params object of the right type is updated in place; otherwise a new one
            // is created.
            if (container.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                containerLayoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                // Horizontal scrolling gets a wrapped width, full height and horizontal stacking.
                // Vertical scrolling gets full width, a wrapped height and vertical stacking.
                if (glm.getOrientation() != GridLayoutManager.VERTICAL) {
                    containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    containerOrientation = LinearLayout.HORIZONTAL;
                } else {
                    containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerOrientation = LinearLayout.VERTICAL;
                }
            } else {
                if (glm.getOrientation() != GridLayoutManager.VERTICAL) {
                    containerLayoutParams = new GridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    containerOrientation = LinearLayout.HORIZONTAL;
                } else {
                    containerLayoutParams = new GridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    containerOrientation = LinearLayout.VERTICAL;
                }
            }
            container.setLayoutParams(containerLayoutParams);
            container.setOrientation(containerOrientation);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager)layoutManager;

            final RecyclerView.LayoutParams containerLayoutParams;
            final int containerOrientation;
            if (container.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                containerLayoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
                if (llm.getOrientation() != LinearLayoutManager.VERTICAL) {
                    containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    containerOrientation = LinearLayout.HORIZONTAL;
                } else {
                    containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerOrientation = LinearLayout.VERTICAL;
                }
            } else {
                if (llm.getOrientation() != LinearLayoutManager.VERTICAL) {
                    containerLayoutParams = new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    containerOrientation = LinearLayout.HORIZONTAL;
                } else {
                    containerLayoutParams = new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    containerOrientation = LinearLayout.VERTICAL;
                }
            }

            container.setLayoutParams(containerLayoutParams);
            container.setOrientation(containerOrientation);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;

            final StaggeredGridLayoutManager.LayoutParams containerLayoutParams;
            final int containerOrientation;
            if (container.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                containerLayoutParams = (StaggeredGridLayoutManager.LayoutParams) container.getLayoutParams();
                if (sglm.getOrientation() != StaggeredGridLayoutManager.VERTICAL) {
                    containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    containerOrientation = LinearLayout.HORIZONTAL;
                } else {
                    containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerOrientation = LinearLayout.VERTICAL;
                }
            } else {
                if (sglm.getOrientation() != StaggeredGridLayoutManager.VERTICAL) {
                    containerLayoutParams = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    containerOrientation = LinearLayout.HORIZONTAL;
                } else {
                    containerLayoutParams = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    containerOrientation = LinearLayout.VERTICAL;
                }
            }
            // Staggered grid的header和footer是占满一行的
            containerLayoutParams.setFullSpan(true);
            container.setLayoutParams(containerLayoutParams);
            container.setOrientation(containerOrientation);
        }
    }
}
