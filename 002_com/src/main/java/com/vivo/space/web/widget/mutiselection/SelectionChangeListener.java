package com.vivo.space.web.widget.mutiselection;

/**
 * Told by a {@link MultiSelectionGridView} after each change of its picked media.
 */
public interface SelectionChangeListener {
    void onSelectionChanged(SelectionSet selection);
}
