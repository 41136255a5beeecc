/*
 * Mutable list item for a header, holding a title, a selected province and city, and a has-data
 * flag. The view type is fixed when the item is built and stored in the inherited mItemViewType
 * field.
 */
package com.vivo.space.forum.offline.data;

import com.vivo.space.component.citypicker.CityPicker;
import com.vivo.space.core.jsonparser.data.BaseItem;

public class OfflineActivityHeaderItem extends BaseItem {

    private CityPicker.City mCity;
    /**
     * Starts true, so callers see data present until setHasData(false) is called.
     */
    private boolean mHasData = true;
    private CityPicker.Province mProvince;
    private String mTitle;

    public OfflineActivityHeaderItem(int itemViewType) {
        this.mItemViewType = itemViewType;
    }

    public CityPicker.City getCity() {
        return this.mCity;
    }

    public CityPicker.Province getProvince() {
        return this.mProvince;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public boolean isHasData() {
        return this.mHasData;
    }

    public void setCity(CityPicker.City city) {
        this.mCity = city;
    }

    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
    }

    public void setProvince(CityPicker.Province province) {
        this.mProvince = province;
    }

    public void setTitle(String str) {
        this.mTitle = str;
    }
}
