/*
 * Radio button for dialogs that keeps a text color from the global theme in place. When a global
 * theme is applied, each constructor looks up the theme's dialog_text_color resource; a result of
 * 0 leaves the default text color. A found id is applied again after a uiMode change and after any
 * text appearance change.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import app.screen.DialogUtils;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.widget.selection.VRadioButton;

public class VDialogCustomRadioButton extends VRadioButton {
	private int uiMode = 0;
	private int textColorRes = 0;

	public VDialogCustomRadioButton(Context context) {
		super(context, -1);
		uiMode = context.getResources().getConfiguration().uiMode;
		if (DialogUtils.isGlobalThemeApplied(context)) {
			textColorRes = VGlobalThemeUtils.getGlobalIdentifier(context, "dialog_text_color", "color", "vivo");
			if (textColorRes != 0) {
				setTextColor(context.getResources().getColor(textColorRes));
			}
		}
	}

	public VDialogCustomRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VDialogCustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, 0);
		uiMode = context.getResources().getConfiguration().uiMode;
		if (DialogUtils.isGlobalThemeApplied(context)) {
			textColorRes = VGlobalThemeUtils.getGlobalIdentifier(context, "dialog_text_color", "color", "vivo");
			if (textColorRes != 0) {
				setTextColor(context.getResources().getColor(textColorRes));
			}
		}
	}


	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (DialogUtils.isCustomFlagSet()) {
			if (uiMode != newConfig.uiMode) {
				uiMode = newConfig.uiMode;
				// The theme color is set after refreshColor, so it is the color left in place.
				refreshColor(getContext());

				if (textColorRes != 0) {
					setTextColor(getResources().getColor(textColorRes));
				}
			}
		}
	}

	@Override
	public void setTextAppearance(android.content.Context context, int resid) {
		// A text appearance can carry its own text color, so the theme color is set again after
		// it.
		super.setTextAppearance(context, resid);
		if (textColorRes != 0) {
			setTextColor(context.getResources().getColor(textColorRes));
		}
	}
}
