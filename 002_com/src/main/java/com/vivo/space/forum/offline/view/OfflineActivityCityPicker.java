/*
 * Shows a province wheel next to a city wheel, inflated into this frame. selectCity loads both
 * wheels from province data and selects the requested names, falling back to the first entry when
 * a name is empty or unknown. Afterwards the getters read whatever each wheel currently holds.
 * Both wheels get select listeners that are constructed with this view.
 */
package com.vivo.space.forum.offline.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.amap.api.col._2sl.p1;
import com.vivo.space.component.citypicker.CityPicker;
import com.vivo.space.component.citypicker.ScrollCityPicker;
import com.vivo.space.forum.R;

public class OfflineActivityCityPicker extends FrameLayout {
    ScrollCityPicker provincePicker;
    ScrollCityPicker cityPicker;
    /**
     * Holds the data passed to the latest selectCity call and is null before that call.
     */
    CityPicker.ProvinceData cityData;

    public OfflineActivityCityPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfflineActivityCityPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.space_forum_offline_activity_city_picker, this, true);
        provincePicker = (ScrollCityPicker) findViewById(R.id.picker_province);
        cityPicker = (ScrollCityPicker) findViewById(R.id.picker_city);
        // Both wheels use the same item height from the dp38 dimension, so their rows line up.
        int scrollDis = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp38);
        cityPicker.setItemHeight(scrollDis);
        provincePicker.setItemHeight(scrollDis);
        cityPicker.initView();
        provincePicker.initView();
        provincePicker.setOnSelectListener(new ProvinceListener(this));
        cityPicker.setOnSelectListener(new CityListener(this));
    }

    public final void selectCity(CityPicker.ProvinceData data, String province, String city) {
        cityData = data;
        try {
            provincePicker.setData(data.getProvinceList());
            // If the province is empty or missing from the map, the first listed province is used.
            // The city is then checked only against that province's own city map.
            if (TextUtils.isEmpty(province) || !data.getProvinceMap().containsKey(province)) {
                province = (String) data.getProvinceList().get(0);
            }
            // This local shadows the field of the same name and holds only the chosen province's
            // cities.
            CityPicker.CityData cityData = (CityPicker.CityData) data.getProvinceMap().get(province);
            cityPicker.setData(cityData.getCityList());
            if (TextUtils.isEmpty(city) || !cityData.getCityMap().containsKey(city)) {
                city = (String) cityData.getCityList().get(0);
            }
            provincePicker.setSelected(province);
            cityPicker.setSelected(city);
        } catch (Exception e) {
            p1.g("OfflineActivityCityPicker", "ex", e);
        }
    }

    public final String getSelectedCity() {
        return cityPicker.getSelected();
    }

    public final String getSelectedProvince() {
        return provincePicker.getSelected();
    }

}
