package androidx.appcompat.widget.view;

/**
 * One item of the library toolbar's menu, as its views keep it (in the view's item-data tag or in
 * the action menu's layout params); ToolbarUtils finds items by their id.
 */
public class VMenuItemImpl {
    private final int itemId;

    public VMenuItemImpl(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
