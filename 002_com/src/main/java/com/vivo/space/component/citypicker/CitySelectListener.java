/*
 * Listener for the city wheel; it logs the province wheel's last choice next to the new city,
 * printing null for the province until that wheel has reported once.
 */
package com.vivo.space.component.citypicker;

import com.vivo.space.lib.utils.LogUtils;

final class CitySelectListener implements ScrollCityPicker.OnCitySelectedListener {
    final CityPicker owner;

    CitySelectListener(CityPicker cityPicker) {
        this.owner = cityPicker;
    }

    @Override // com.vivo.space.component.citypicker.ScrollCityPicker.OnCitySelectedListener
    public final void onSelected(String city) {
        CityPicker cityPicker = this.owner;
        LogUtils.info("CityPicker", CityPicker.getProvincePicker(cityPicker).getLastSelected() + "  " + city + "  ");
    }
}
