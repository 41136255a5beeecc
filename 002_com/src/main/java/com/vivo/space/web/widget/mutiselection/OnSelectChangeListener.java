package com.vivo.space.web.widget.mutiselection;

/**
 * The selection-change callback under the name MultiSelectionGridView.setOnSelectChangeListener
 * takes: it hears the same changes as a {@link SelectionChangeListener}.
 */
public interface OnSelectChangeListener extends SelectionChangeListener {
}
