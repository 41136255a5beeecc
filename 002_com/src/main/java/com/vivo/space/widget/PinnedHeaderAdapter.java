package com.vivo.space.widget;

import android.view.View;

/**
 * An adapter whose rows fall into sections, for PinnedHeaderListView to pin the current
 * section's header at the top while the list scrolls.
 */
public interface PinnedHeaderAdapter {
    int getCount();

    /** The section of the row at this adapter position. */
    int getSectionForPosition(int position);

    /** Changes when the sections change, so the list builds its pinned header again. */
    int getSectionId();

    /** The pinned header of a section; convertView is the previous header, to reuse. */
    View getHeaderView(int section, View convertView);

    /** True for the row that heads a section. */
    boolean isSectionHeader(int position);
}
