/*
 * Pairs a store info bean with a selection flag: the bean is fixed at construction and has no
 * setter, while the flag starts false and can be set freely.
 */
package customservice;

import app.home.uibean.StoreInfoUIBean;

/**
 * 包装商店信息，可选中
 */
public final class CheckableItem {
    public CheckableItem(StoreInfoUIBean item) {
        this.item = item;
    }

    private StoreInfoUIBean item;

    public final StoreInfoUIBean getItem() {
        return item;
    }

    private boolean checked;

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
}
