/*
 * Callbacks a post screen exposes for messages, text view binding, page selection and refresh.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public interface ForumPostActionListener {
    void showMessage(String str);

    void bindTextView(SpaceTextView spaceTextView, View view);

    void onPageSelected(int i);

    void onRefresh();
}
