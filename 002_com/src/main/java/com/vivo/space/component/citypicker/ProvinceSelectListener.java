/*
 * Listener for the province wheel; it logs an error through the catch block, then logs the new
 * province next to the city wheel's last choice.
 */
package com.vivo.space.component.citypicker;

import com.vivo.space.lib.utils.LogUtils;

final class ProvinceSelectListener implements ScrollCityPicker.OnCitySelectedListener {
    final CityPicker owner;

    ProvinceSelectListener(CityPicker cityPicker) {
        this.owner = cityPicker;
    }

    @Override // com.vivo.space.component.citypicker.ScrollCityPicker.OnCitySelectedListener
    public final void onSelected(String province) {
        CityPicker cityPicker = this.owner;
        try {
            int index = CityPicker.defaultIndex;
            // always raises a NullPointerException, which is logged below
            throw null;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CityPicker", "ex", e);
        }
        // The city's last choice is null until the city wheel has reported once.
        LogUtils.info("CityPicker", province + "  " + CityPicker.getCityPicker(cityPicker).getLastSelected() + "  ");
    }
}
