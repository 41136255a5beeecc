/*
 * A base adapter that serves rows straight from a database Cursor. Item count, stable ids and
 * binding all read the cursor, and each lookup first moves it to the requested position.
 * Subclasses implement getViewType and bindCursorViewHolder, which must read the cursor's current
 * row because the base class positions it just before calling them. A closed cursor reports zero
 * items, while id lookup and binding on a closed cursor throw IllegalStateException.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.database.Cursor
import androidx.recyclerview.widget.RecyclerView
import app.media4.MediaUtils

abstract class RecyclerViewCursorAdapter<VH: RecyclerView.ViewHolder>(
    protected val cursor: Cursor
) : RecyclerView.Adapter<VH>() {

    private val tag = "RecyclerViewCursorAdapter"
    init {
        // Stable ids come from getItemId, which reads the first cursor column.
        setHasStableIds(true)
    }

    final override fun getItemCount(): Int {
        return if (!cursor.isClosed) {
            cursor.count
        } else { 0 }
    }

    override fun getItemId(position: Int): Long {
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_ID
        }
        // Position -2 is passed through as id -2 without touching the cursor.
        if (position == -2) {
            return -2L
        }
        if (cursor.isClosed) {
            throw IllegalStateException("Cannot lookup item id when cursor is in invalid state.")
        }
        if (!cursor.moveToPosition(position)) {
            throw IllegalStateException("Could not move cursor to position $position when trying to get an item id")
        }
        // If column 0 cannot be read as a long, the failure is logged and -1 is returned instead
        // of throwing.
        return try {
            cursor.getLong(0) // id column
        } catch (e: Exception) {
            MediaUtils.log("RecyclerViewCursorAdapter getItemId getLong exception: ${e.message}", tag)
            -1
        }
    }

    final override fun getItemViewType(position: Int): Int {
        if (position == RecyclerView.NO_POSITION || position == -2) {
            // Special positions -1 and -2 need no cursor row.
            return getViewType()
        }
        if (!cursor.moveToPosition(position)) {
            throw IllegalStateException("Could not move cursor to position $position when trying to get item view type.")
        }
        return getViewType()
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        // Special positions -1 and -2 are bound without moving the cursor.
        if (position == RecyclerView.NO_POSITION ||
            position == -2) {
            // The subclass sees the cursor at whatever row the previous move left it on.
            bindCursorViewHolder(holder, cursor)
            return
        }
        if (cursor.isClosed) {
            throw IllegalStateException("Cannot bind view holder when cursor is in invalid state.")
        }
        if (!cursor.moveToPosition(position)) {
            throw IllegalStateException("Could not move cursor to position $position when trying to bind view holder")
        }
        bindCursorViewHolder(holder, cursor)
    }

    /**
     * Called right after the cursor is moved, so an implementation can read the current row to
     * choose a type.
     */
    protected abstract fun getViewType(): Int

    protected abstract fun bindCursorViewHolder(holder: VH, cursor: Cursor)

}
