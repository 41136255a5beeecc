/*
 * Divider view for dialog buttons whose background color is set through the ISystemColorRom14
 * callbacks. A configuration change records the new uiMode and, when system color following is on,
 * asks VThemeIconUtils to call back into this view. Each callback records the uiMode it applied.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.accessibility.g_2;

import app.screen.DialogUtils;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VThemeIconUtils;

public class VDialogButtonDivider extends View implements VThemeIconUtils.ISystemColorRom14 {
	/**uiMode*/
	private int uiMode;
	private int appliedUiMode;

	public VDialogButtonDivider(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VDialogButtonDivider(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, 0);
		VReflectionUtils.setNightMode(this, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			g_2.f(this);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		VLogUtils.d("VDialogButtonDivider", "onConfigurationChanged newConfig = " + newConfig);

		uiMode = newConfig.uiMode;

		if (VThemeIconUtils.getFollowSystemColor()) {
			VThemeIconUtils.setSystemColorOS4(getContext(), VThemeIconUtils.getFollowSystemColor(), this);
		}
	}

	@Override
	public void setViewDefaultColor() {
		VLogUtils.d("VDialogButtonDivider", "setViewDefaultColor uiMode = " + appliedUiMode + ", newUiMode = " + uiMode);
		if (DialogUtils.isCustomFlagSet()) {
			// Skips repainting when this uiMode has already been applied. Both fields start at 0,
			// so before the first configuration change nothing is set here.
			if (appliedUiMode != uiMode) {
				appliedUiMode = uiMode;
				setBackgroundColor(getResources().getColor(com.torviria.widget.dialog.R.color.torviria_dialog_button_divider));
			}
		}
	}

	@Override
	public void setMyDynamicColor() {
		appliedUiMode = uiMode;
		setBackgroundColor(VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_95));
	}

	@Override
	public void setMyDynamicColorNightMode() {
		appliedUiMode = uiMode;
		// Keeps the red, green and blue of the neutral color and replaces its alpha with 0x33,
		// which is 51 out of 255.
		setBackgroundColor((VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90) & 0x00FFFFFF) | 0x33000000);
	}
}
