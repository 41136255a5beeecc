/*
 * Holds a card's title, type code, items and two flags for selection and expansion. The
 * constructor sets the subtitle to the same string as the title, and no setter changes either one
 * afterward.
 */
package app.centerpage;

import com.vivo.space.service.centerpage.center.Item;

import app.response.ResponseCode;

import java.util.List;

public final class ServiceCenterItemCard implements ResponseCode {

    private String title;
    private String subtitle;
    private int type;

    private List<Item> items;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean selected;
    private boolean expanded;

    public ServiceCenterItemCard(String title, int type) {
        this.title = title;
        this.subtitle = title;
        this.type = type;
    }

    @Override
    public final int getCode() {
        // Returns the type passed to the constructor as the ResponseCode.
        return type;
    }

    /**
     * Null until setItems is called.
     */
    public final List<Item> getItems() {
        return items;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void setItems(List<Item> items) {
        this.items = items;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
