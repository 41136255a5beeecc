package com.vivo.space.widget.editcontrol;

import android.widget.AbsListView;

/**
 * The browse or edit mode of a list whose rows can be picked ({@link #MODE_EDIT}): in edit mode
 * the list's rows are tapped to pick them rather than to open them.
 */
public final class EditController {
    public static final int MODE_NORMAL = 4097;
    public static final int MODE_EDIT = 4098;

    private AbsListView listView;
    private int mode = MODE_NORMAL;

    public void attachTo(AbsListView listView) {
        this.listView = listView;
    }

    public void enterEditMode() {
        mode = MODE_EDIT;
        if (listView != null) {
            listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        }
    }

    public void exitEditMode() {
        mode = MODE_NORMAL;
        if (listView != null) {
            listView.clearChoices();
            listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        }
    }

    public int getMode() {
        return mode;
    }

    public boolean isEditMode() {
        return mode == MODE_EDIT;
    }
}
