package shop.model;

import com.vivo.space.jsonparser.data.gsonbean.TopNewProductRefreshBean;

/**
 * Pairs a category number, fixed when the object is built, with a refresh bean that starts null
 * and can be replaced at any time through the setter.
 */
public final class NewProductRefresh {
    private TopNewProductRefreshBean refreshBean;
    private final int category;

    public NewProductRefresh(int category) {
        this.category = category;
    }

    public final TopNewProductRefreshBean getRefreshBean() {
        return this.refreshBean;
    }

    public final int getCategory() {
        return this.category;
    }

    public final void setRefreshBean(TopNewProductRefreshBean refreshBean) {
        this.refreshBean = refreshBean;
    }
}
