/*
 * Holds a floor id and a banner list, both starting empty. resetToHardwareFloor sets a fixed
 * hardware floor id, and setBanners keeps the caller's list itself, not a copy.
 */
package product.floor;

import com.vivo.space.jsonparser.data.ProductBannerData;

import java.util.ArrayList;
import java.util.List;

public final class ProductFloorInfo {
    private String floorId = "";
    private List<ProductBannerData> banners = new ArrayList<>();

    public String getFloorId() {
        return floorId;
    }

    public final List<ProductBannerData> getBanners() {
        return banners;
    }

    public void resetToHardwareFloor() {
        floorId = "home_page_page_floor_id_hardware";
    }

    public void setBanners(ArrayList<ProductBannerData> items) {
        banners = items;
    }
}
