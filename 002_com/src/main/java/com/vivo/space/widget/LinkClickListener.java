package com.vivo.space.widget;

/**
 * Told which link of a screen was tapped, by the id of the TextView holding it.
 */
public interface LinkClickListener {
    void onLinkClick(int id);
}
