/*
 * Compound view that inflates a layout holding two ScrollCityPicker wheels, one for province and
 * one for city. The constructor gives both wheels the same row height, pulls their text toward the
 * middle with opposite offsets, clears their suffix, and attaches one listener to each. The
 * listeners reach the wheels through the static accessors and log each new choice beside the other
 * wheel's last choice.
 */
package com.vivo.space.component.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;


public class CityPicker extends FrameLayout {
    /**
     * Read by ProvinceSelectListener.
     */
    public static final int defaultIndex = 0;
    private ScrollCityPicker cityPicker;
    private ScrollCityPicker provincePicker;

    public CityPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Package-level accessors so the selection listeners can read each wheel's last choice.
     */
    static ScrollCityPicker getCityPicker(CityPicker cityPicker) {
        return cityPicker.cityPicker;
    }

    static ScrollCityPicker getProvincePicker(CityPicker cityPicker) {
        return cityPicker.provincePicker;
    }

    public CityPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(com.vivo.space.component.R.layout.space_component_city_picker, this, true);
        this.provincePicker = (ScrollCityPicker) findViewById(com.vivo.space.component.R.id.picker_province);
        // Text x is width/2 + startOffset - endOffset, so this shifts province text right by 30dp
        // and the line below shifts city text left by 30dp.
        this.provincePicker.setStartOffset(getResources().getDimension(com.vivo.space.lib.R.dimen.dp30));
        this.cityPicker = (ScrollCityPicker) findViewById(com.vivo.space.component.R.id.picker_city);
        this.cityPicker.setEndOffset(getResources().getDimension(com.vivo.space.lib.R.dimen.dp30));
        // One height for both wheels keeps their rows level; setItemHeight also resets each
        // wheel's fading-edge length.
        int dimensionPixelSize = getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp36);
        this.cityPicker.setItemHeight(dimensionPixelSize);
        this.provincePicker.setItemHeight(dimensionPixelSize);
        // The suffix field starts null and drawItems appends it to every row, so it must be
        // cleared before drawing or "null" would be shown.
        this.cityPicker.resetSuffix();
        this.provincePicker.resetSuffix();
        this.provincePicker.setOnCitySelectedListener(new ProvinceSelectListener(this));
        this.cityPicker.setOnCitySelectedListener(new CitySelectListener(this));
    }
}
