/*
 * Callback contract between the picker's media views and their host for selection state: per-item
 * check requests and changes, whole-list updates, the original-size toggle, and queries on whether
 * a media is selected.
 */
package com.vivo.space.imagepicker.picker.fragments;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;

import java.util.ArrayList;

public interface PickerSelectionListener {

    boolean onMediaCheckRequested(PickedMedia media, SpaceVCheckBox cb);

    void onMediaCheckChanged(SpaceVCheckBox cb, boolean selected, PickedMedia media);

    void onSelectedListChanged(ArrayList<PickedMedia> medias, boolean isCommit);

    void onOriginChecked(boolean isOrigin);

    void onSelectionChanged();

    boolean isMediaSelected(PickedMedia media);

}
