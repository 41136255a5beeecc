package com.vivo.space.web.widget.mutiselection;

/**
 * Told by a {@link MultiSelectionGridView} when a pick was refused because the limit is reached.
 */
public interface SelectionLimitListener {
    void onSelectionLimitReached();
}
