/*
 * Province and city selector built from two ScrollCityPicker wheels inflated from a layout. The
 * constructor gives both wheels the same item height and an empty suffix and attaches a scroll
 * listener to each. setData fills the wheels from a CityData, and getProvince and getCity read
 * back the current selections.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vivo.space.R;

public class CityPicker extends FrameLayout {

	ScrollCityPicker provinceWheel;
	ScrollCityPicker cityWheel;

	CityData cityData;

	public CityPicker(Context context) {
		this(context, null);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CityPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.aty_forum_publish_city, this, true);

		provinceWheel = (ScrollCityPicker) findViewById(R.id.province);
		// The same margin dimension is used as a horizontal offset on the province wheel and as a
		// vertical offset on the city wheel.
		provinceWheel.setHorizontalOffset(this.getResources().getDimension(R.dimen.city_scroller_margin));

		cityWheel = (ScrollCityPicker) findViewById(R.id.city);
		cityWheel.setVerticalOffset(this.getResources().getDimension(R.dimen.city_scroller_margin));

        int itemHeight = getResources().getDimensionPixelSize(R.dimen.aty_forum_city_item_height);
        cityWheel.setItemHeight(itemHeight);
        provinceWheel.setItemHeight(itemHeight);
        cityWheel.setSuffix("");
        provinceWheel.setSuffix("");

        provinceWheel.setListener(new ProvinceScrollListener(this));
        cityWheel.setListener(new CityScrollListener(this));

	}

	/**
	 * An empty province, or one missing from the map, falls back to the first province; that
	 * province's cities are loaded, and the city falls back to the first one in the same way.
	 * Example: (data, "", null) selects the first province and its first city. Any exception is
	 * printed and not rethrown.
	 */
	public final void setData(CityData data, String province, String city) {
		cityData = data;

		try {
			provinceWheel.setItems(data.getProvinces());
			String p = province;
			if (TextUtils.isEmpty(p) || !data.getProvinceMap().containsKey(p)) {
				p = (String) data.getProvinces().get(0);
			}
			ProvinceData provinceData = (ProvinceData) data.getProvinceMap().get(p);
			cityWheel.setItems(provinceData.getCities());

			String c = city;
			if(TextUtils.isEmpty(c) || !provinceData.getCityMap().containsKey(c)) {
				c = (String) provinceData.getCities().get(0);
			}

			provinceWheel.setSelectedItem(p);
			cityWheel.setSelectedItem(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final String getProvince() {
		return provinceWheel.getSelectedItem();
	}

	public final String getCity() {
		return cityWheel.getSelectedItem();
	}
}
