package com.vivo.space.widget.itemview;

/**
 * The listener a screen hands to its list rows through ItemView.bindItem; each row casts it to
 * the listener type whose methods it calls.
 */
public interface ItemCallback {
}
