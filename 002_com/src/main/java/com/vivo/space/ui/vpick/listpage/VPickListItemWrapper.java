package com.vivo.space.ui.vpick.listpage;

/**
 * A v-pick list row's data: the article it shows. Each row type (video, one picture, three
 * pictures) has its own subclass, by which the list's factories pick the row's view holder.
 */
public class VPickListItemWrapper {
    private VPickListItem item;

    public VPickListItem getItem() {
        return item;
    }

    public void setItem(VPickListItem item) {
        this.item = item;
    }
}
