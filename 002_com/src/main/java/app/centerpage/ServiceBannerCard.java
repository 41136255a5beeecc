/*
 * Holds one banner card: a title and a type code fixed at construction, plus banners and items
 * that are set later and are null until then. getCode returns the type passed to the constructor.
 */
package app.centerpage;

import com.vivo.space.service.centerpage.center.Banner;
import com.vivo.space.service.centerpage.center.Item;

import app.response.ResponseCode;

import java.util.List;

public final class ServiceBannerCard implements ResponseCode {
    /**
     * Null until setBanners runs; the list reference is stored as given.
     */
    private List<Banner> banners;
    private List<Item> items;
    private String title;
    private int type;

    public ServiceBannerCard(String s, int i) {
        this.title = s;
        this.type = i;
    }

    @Override
    public final int getCode() {
        return this.type;
    }

    public final List<Banner> getBanners() {
        return this.banners;
    }


    public final String getTitle() {
        return this.title;
    }

    public final List<Item> getItems() {
        return this.items;
    }

    public final void setBanners(List<Banner> list) {
        this.banners = list;
    }

    public final void setItems(List<Item> list) {
        this.items = list;
    }
}
