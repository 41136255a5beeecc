/*
 * Starts a drag when an item is long-pressed. The adapter and view holder fixed at construction
 * are passed to the adapter's static startDragIfInRange.
 */
package ui.drag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.widget.draghelper.DragForMultiTypeAdapter;

public final class DragLongClickListener implements View.OnLongClickListener {
    public final DragForMultiTypeAdapter dragAdapter;
    public final RecyclerView.ViewHolder viewHolder;

    public DragLongClickListener(DragForMultiTypeAdapter adapter, RecyclerView.ViewHolder holder) {
        this.dragAdapter = adapter;
        this.viewHolder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        DragForMultiTypeAdapter.startDragIfInRange(dragAdapter, viewHolder);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
