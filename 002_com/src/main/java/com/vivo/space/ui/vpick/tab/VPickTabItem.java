package com.vivo.space.ui.vpick.tab;

/**
 * One tab of the v-pick page as the recommend floor's "tabs" list gives it (title, id, sort order
 * and type; type 4700 is the shared recommend page), plus the position the pager gave it.
 */
public class VPickTabItem {
    private final String title;
    private final int id;
    private final int sortOrder;
    private final int type;
    private int position;

    public VPickTabItem(String title, int id, int sortOrder, int type) {
        this.title = title;
        this.id = id;
        this.sortOrder = sortOrder;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
