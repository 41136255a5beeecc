/*
 * A LinearLayout that implements Checkable by passing the check state to a CheckHelper, which then
 * draws over the layout. setWillNotDraw(false) lets onDraw run for a ViewGroup. toggle
 * invalidates, but setChecked does not invalidate here.
 */
package com.vivo.space.widget.editcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable,CheckHelperHolder {
	private CheckHelper checkHelper;
	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		checkHelper = new CheckHelper(context, this);
		setWillNotDraw(false);
	}
	
	@Override
	public boolean isChecked() {
		return checkHelper.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		checkHelper.setChecked(checked);
	}

	@Override
	public void toggle() {
		checkHelper.toggle();
		invalidate();
	}
	
	@Override
	public final CheckHelper getCheckHelper() {
		return checkHelper;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(checkHelper != null){
			checkHelper.draw(canvas);
		}
	}

}
