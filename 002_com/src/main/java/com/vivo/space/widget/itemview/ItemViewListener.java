package com.vivo.space.widget.itemview;

/**
 * The listener the question-detail rows get through ItemView.bindItem; the rows cast it to the
 * screen's listener type.
 */
public interface ItemViewListener extends ItemCallback {
}
