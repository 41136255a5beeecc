/*
 * Wraps a ScoresWheelView inflated from a layout. It exposes reading the selected position and
 * setting the selection by text or by range, and logs each selection change.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import logging.ExceptionLogger;
import com.vivo.space.shop.R;
import com.vivo.space.lib.utils.LogUtils;

public class ScoresChoosePicker extends FrameLayout {

    private ScoresWheelView wheelView;

    public ScoresChoosePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoresChoosePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If the inflater service is unavailable, the constructor logs and returns early, leaving
        // wheelView null.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            LogUtils.error("ScoresChoosePicker", "inflater is null");
            return;
        }
        inflater.inflate(R.layout.vivoshop_wheel_choose_picker, this, true);
        wheelView = (ScoresWheelView) findViewById(R.id.wheel_picker_view);
        wheelView.setOnSelectListener(new WheelChangeListener());
    }

    public final int getWheelPosition() {
        return wheelView.getSelectPosition();
    }

    public final void setWheelPositionByText(String text){
        LogUtils.info("ScoresChoosePicker", "setWheelPositionByText() text=".concat(text));
        wheelView.setSelectText(text);
    }


    /**
     * setRange2 receives the position first. When isDowngrade is true, the selection then moves to
     * the row before it; for example, position 5 selects 4. Any exception from the wheel is logged
     * and swallowed, so callers see no error.
     */
    public final void scrollToPosition(int position,boolean isDowngrade) {
        try {
            wheelView.setRange2(position);
            if(isDowngrade){
                wheelView.setSelectPosition(position-1);
            }
        } catch (Exception e) {
            ExceptionLogger.log("Exception=", "ScoresChoosePicker", e);
        }

    }

    /**
     * Logs each change of the selected score; the chosen row is read with getWheelPosition.
     */
    private static final class WheelChangeListener implements ScoresWheelView.ScoreSelectCallback {
        @Override
        public void onSelectChanged(int oldPosition, int newPosition, String oldValue, String newValue) {
            LogUtils.debug("ScoresChoosePicker", "onSelectChanged " + oldPosition + "->" + newPosition + " " + newValue);
        }
    }
}
