/*
 * A two-column picker built from one province wheel and one city wheel inflated from a layout.
 * setData fills the province wheel, chooses the requested province or falls back to the first,
 * fills the city wheel with that province's cities, chooses the requested city or the first, and
 * then selects both. The nested City, Province and CityData types hold an insertion-ordered name
 * list for display next to a name-keyed map for lookup. The getters return whatever each wheel
 * currently reports.
 */
package com.vivo.space.core.widget.citypicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vivo.space.component.share.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class CityPicker extends FrameLayout {

    ScrollCityPicker cityPicker;
    ScrollCityPicker provincePicker;
    /**
     * The last CityData passed to setData; the change listeners are constructed with this picker.
     */
    CityData selectedData;

    public CityPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout to this FrameLayout, so findViewById below searches it.
        inflater.inflate(com.vivo.space.core.R.layout.space_core_city_picker, this, true);
        provincePicker = (ScrollCityPicker)findViewById(com.vivo.space.core.R.id.picker_province);
        provincePicker.setXOffset(getResources().getDimension(com.vivo.space.lib.R.dimen.dp30));
        cityPicker = (ScrollCityPicker) findViewById(com.vivo.space.core.R.id.picker_city);
        cityPicker.setXShift(getResources().getDimension(com.vivo.space.lib.R.dimen.dp30));
        // Both wheels share the same 36dp row height, converted to pixels.
        int itemHeight = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp36);
        cityPicker.setItemHeight(itemHeight);
        provincePicker.setItemHeight(itemHeight);
        cityPicker.clearSuffix();
        provincePicker.clearSuffix();
        provincePicker.setOnCityChangedListener(new ProvinceChangedListener(this));
        cityPicker.setOnCityChangedListener(new CityChangedListener(this));
    }

    public final void setData(CityData data, String provinceName, String cityName) {
        selectedData = data;
         // An exception here, such as an empty province list hitting get(0), is logged, and the
         // steps after it are skipped, so a wheel may be left without a selection.
         try {
             provincePicker.setCities(data.getProvinceNames());
             String province = provinceName;
             // An empty name or one not in the map falls back to the first province. For example,
             // provinceName "X" missing from the map selects getProvinceNames().get(0).
             if (TextUtils.isEmpty(province) ||
                     !data.getProvinces().containsKey(province)) {
                 province = data.getProvinceNames().get(0);
             }
             // The lookup works only because addProvince stores each name in both the list and the
             // map.
             Province selectedProvince = data.getProvinces().get(province);
             cityPicker.setCities(selectedProvince.getCityNames());
             String city = cityName;
             if (TextUtils.isEmpty(city) ||
                     !selectedProvince.getCities().containsKey(city)) {
                 city = selectedProvince.getCityNames().get(0);
             }
             // Selection happens after both wheels have their lists.
             provincePicker.selectCity(province);
             cityPicker.selectCity(city);
         } catch (Exception ex) {
             AppLogger.e("CityPicker", "ex", ex);
         }
    }

    public final String getSelectedCity() {
        return cityPicker.getSelectedCity();
    }

    public final String getSelectedProvince() {
        return provincePicker.getSelectedCity();
    }

    /**
     * The code defaults to "" when only a name is given.
     */
    public static final class City {
        private String code = "";
        private String name = "";
        public City(String name) {
            this.name = name;
        }
        public City(String name, String code) {
            this.code = code;
            this.name = name;
        }

        public final String getCode() {
            return this.code;
        }
        public final String getName() {
            return this.name;
        }

    }

    public static final class Province {
        private String name = "";
        private String code = "";
        /**
         * The list keeps display order and the map serves lookups; addCity writes both. A
         * duplicate name appears twice in the list, while the map keeps only the last City.
         */
        private ArrayList<String> cityNames = new ArrayList<String>();
        private HashMap<String, City> cities = new HashMap<String, City>();

        public Province(String name) {
            this.name = name;
        }
        public Province(String name, String code) {
            this.name = name;
            this.code = code;
        }
        public final void addCity(String name, City city) {
            cityNames.add(name);
            cities.put(name, city);
        }
        public final String getCode() {
            return this.code;
        }
        public final ArrayList<String> getCityNames() {
            // Returns the live list, so a caller's changes reach the province directly.
            return this.cityNames;
        }
        public final HashMap<String, City> getCities() {
            return this.cities;
        }
        public final String getName() {
            return this.name;
        }
    }

    public static final class CityData {
        /**
         * The same list-plus-map pattern as Province, keyed by province name.
         */
        private ArrayList<String> provinceNames = new ArrayList<String>();
        private HashMap<String, Province> provinces = new HashMap<String, Province>();
        public final void addProvince(String name, Province province) {
            provinceNames.add(name);
            provinces.put(name, province);
        }
        public final ArrayList<String> getProvinceNames() {
            return this.provinceNames;
        }
        public final HashMap<String, Province> getProvinces() {
            return this.provinces;
        }
        /**
         * Emptiness is judged by the name list alone.
         */
        public final boolean isEmpty() {
            return provinceNames.isEmpty();
        }
    }

}
