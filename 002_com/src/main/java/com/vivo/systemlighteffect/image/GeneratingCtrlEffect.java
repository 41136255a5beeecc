/*
 * Light effect drawn by the base class inside a layer it manages itself, which can re-read a
 * brightness value from a debug system property when system effects are enabled.
 */
package com.vivo.systemlighteffect.image;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemProperties;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;

import app.display2.SystemEffectFlags;

public class GeneratingCtrlEffect extends BaseSurfaceLightEffect {
	private float brightness = 1f;

	public GeneratingCtrlEffect(Context context) {
		super(context);

		// The base class's own layer is switched off because draw supplies one instead.
		this.disableLayer();
	}

	@Override
	public final void draw(Canvas canvas) {
		// The layer reaches 200 px past each content edge; for example, content from 0 to 1080
		// gives a layer from -200 to 1280.
		canvas.saveLayer(getContentLeft() - 200, getContentTop() - 200, getContentRight() + 200, getContentBottom() + 200, null, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		canvas.restore();
	}

	@Override
	protected final void drawContent(Canvas canvas) {
		if (SystemEffectFlags.isEnabled()) {
			// The current value is the default, so an unset property leaves brightness as it is. A
			// non-numeric property makes Float.parseFloat throw NumberFormatException.
			String brightnessString = "" + brightness;
			brightnessString = SystemProperties.get("persist.debug.systemeffect.generatingctrl.brightness", brightnessString);
			brightness = Float.parseFloat(brightnessString);

			// Both branches call super.drawContent, so the flag only decides whether the property
			// is read.
			super.drawContent(canvas);
		} else {
			super.drawContent(canvas);
		}
	}
}
