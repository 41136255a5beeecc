package com.vivo.space.web.widget.mutiselection;

import com.vivo.space.func.mediaupload.data.LocalMedia;

/**
 * Told about each pick or unpick of a media of the type it was registered for (see
 * MultiSelectionGridView.setOnItemSelectListener).
 */
public interface OnItemSelectListener {
    void onItemSelected(LocalMedia media, boolean selected);
}
