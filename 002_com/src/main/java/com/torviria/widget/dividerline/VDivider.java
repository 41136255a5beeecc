/*
 * Draws a divider line whose thickness and color come from the ROM version, the device type,
 * layout attributes, colors set by callers and dynamic system colors. The constructor loads
 * defaults with applyDefaultStyle, lets the dividerColor, dividerHeight and orientation attributes
 * override them, then calls applyThemeColor. applyThemeColor passes an anonymous callback to
 * VThemeIconUtils.setSystemColorOS4, which calls one of its methods. The dynamic paths use neutral
 * palette colors; the other paths use a color set by a caller if there is one, else defaultColor.
 * A uiMode change, becoming visible and each color setter all run applyThemeColor again.
 */
package com.torviria.widget.dividerline;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import style.ViewStyler;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import app.dalromex.Colorable;

public class VDivider extends View implements Colorable {

	private final Context mContext;
	/**
	 * Chooses which branch of applyDefaultStyle supplies the color and height, and blocks the
	 * global-theme background when true.
	 */
	private boolean isOverSeas = false;
	private float romVersion;
    private int defaultColor;
	/** Divider color taken from the layout attribute, kept across theme changes. */
	private boolean hasXmlDividerColor;
	private int xmlDividerColor;
	private int currentColor;
	private int dividerHeightPx;
	private int globalBackgroundRes = 0;
	private boolean applyGlobalTheme;
	private boolean followSystemColor = true;
	private int orientation;
	/**
	 * Thickness used by onMeasure. It is set only in the constructor, so heights loaded later by
	 * applyDefaultStyle do not change the measured size.
	 */
	private int measureHeight;
	/** Color value, set directly or resolved from {@link #dividerColorRes}. */
	private int dividerColorFromRes;
	/** Color resource id set by {@link #setDividerColors(int...)}. */
	private int dividerColorRes;
	/**uiMode*/
	private int uiMode;

	public VDivider(Context context) {
		this(context, null);
	}

	public VDivider(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VDivider(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		VReflectionUtils.setNightMode(this, 0);
		mContext = context;
		isOverSeas = VReflectionUtils.isOverSeas();
		romVersion = VRomVersionUtils.getMergedRomVersion(context);

		uiMode = getResources().getConfiguration().uiMode;
		applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
		globalBackgroundRes = VGlobalThemeUtils.getGlobalIdentifier(context, 0, applyGlobalTheme, "vigour_linear_view_divider_light", "drawable", "vivo");
		applyDefaultStyle();
		// Copied before the attributes are read, so a dividerHeight attribute replaces it below.
		measureHeight = dividerHeightPx;
		orientation = LinearLayout.HORIZONTAL;

		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VDivider, defStyleAttr, 0);
		if (array.hasValue(R.styleable.VDivider_dividerColor)) {
			defaultColor = array.getColor(R.styleable.VDivider_dividerColor, defaultColor);
			xmlDividerColor = defaultColor;
			hasXmlDividerColor = true;
		}
		if (array.hasValue(R.styleable.VDivider_dividerHeight)) {
			dividerHeightPx = array.getDimensionPixelSize(R.styleable.VDivider_dividerHeight, dividerHeightPx);
			measureHeight = dividerHeightPx;
		}
		if (array.hasValue(R.styleable.VDivider_android_orientation)) {
			// Read with a default of 0, which is LinearLayout.HORIZONTAL; onMeasure treats any
			// other value as vertical.
			orientation = array.getInt(R.styleable.VDivider_android_orientation, 0);
		}
		array.recycle();

		applyThemeColor();

		VLogUtils.d("VDivider", "6.0.0.2" + "mIsVOS=" + isOverSeas + " mRomVersion=" + romVersion);
		TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.0.2");
		ViewStyler.getInstance().applyStyle(this, attrs, defStyleAttr, 0);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//监听系统更换皮肤回调
		if (uiMode != newConfig.uiMode) {
			uiMode = newConfig.uiMode;

			applyDefaultStyle();
			// applyDefaultStyle has just overwritten defaultColor with the ROM color, so the
			// attribute color is put back before the theme color is recomputed.
			if (hasXmlDividerColor) {
				defaultColor = xmlDividerColor;
			}
			applyThemeColor();
		}
	}

	public final void applyDefaultStyle() {
		if (!isOverSeas) {
			// Domestic ROMs split at version 15.0. A fold device takes the fold height, and the
			// pad check is then skipped.
			if (romVersion >= 15.0f) {
				defaultColor = mContext.getResources().getColor(R.color.torviria_divider_default_rom15_0);
				dividerHeightPx = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_divider_default_height_rom15_0);
				if (VDeviceUtils.isFold()) {
					dividerHeightPx = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_vdividerline_height_fold_rom15_0);
				} else if (VDeviceUtils.isPad()) {
					dividerHeightPx = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_vdividerline_height_pad_rom15_0);
				}
			} else {
				defaultColor = mContext.getResources().getColor(R.color.torviria_divider_default_rom13_0);
				dividerHeightPx = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_divider_default_height_rom13_0);
				if (VDeviceUtils.isFold()) {
					dividerHeightPx = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_vdividerline_height_fold_rom13_0);
				} else if (VDeviceUtils.isPad()) {
					dividerHeightPx = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_vdividerline_height_pad_rom13_0);
				}
			}
		} else {
			// Overseas ROMs are checked newest first, so the first version test that passes wins.
			if (VRomVersionUtils.isGreaterThanVos6_0(mContext)) {
				defaultColor = mContext.getResources().getColor(R.color.torviria_divider_default_rom15_0);
				dividerHeightPx = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_divider_default_height_vos7_0);
			} else if (VRomVersionUtils.isGreaterThanVos5_0(mContext)) {
				defaultColor = mContext.getResources().getColor(R.color.torviria_divider_default_vos6_0);
				dividerHeightPx = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_divider_default_height_vos6_0);
			} else {
				defaultColor = mContext.getResources().getColor(R.color.torviria_divider_default_vos5_0);
				dividerHeightPx = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_divider_default_height_vos5_0);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only the thickness is forced; the other dimension takes the full size in the parent's
		// spec, whatever its mode.
		if (orientation == LinearLayout.HORIZONTAL) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(width, measureHeight);
		} else {
			int height = MeasureSpec.getSize(heightMeasureSpec);
			setMeasuredDimension(measureHeight, height);
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Also runs when an ancestor becomes visible, so the color is recomputed each time the
		// divider is shown again.
		if (View.VISIBLE == visibility) {
			applyThemeColor();
		}
	}

	@Deprecated
	public void setDividerColor(int dividerColor) {
		// Stores a color value, not a resource id. A nonzero dividerColorRes still wins in
		// setViewDefaultColor, and 0 falls back to defaultColor: calling this with 0 after a red
		// color shows the default color.
		if (dividerColorFromRes != dividerColor) {
			dividerColorFromRes = dividerColor;
			currentColor = dividerColorFromRes;
			applyThemeColor();
		}
	}

	public void setDividerColors(int... resId) {
		// An empty call is ignored, only the first id is used, and passing the same id twice does
		// not repaint.
		if (resId.length < 1) {
			return;
		}
		if (dividerColorRes != resId[0]) {
			dividerColorRes = resId[0];
			dividerColorFromRes = mContext.getResources().getColor(resId[0]);
			currentColor = dividerColorFromRes;
			applyThemeColor();
		}
	}

	public void disableSystemColorFollow() {
		// Later theme passes hand false to setSystemColorOS4 instead of true.
		followSystemColor = false;
		applyThemeColor();
	}

	private void applyThemeColor() {
            // The three system-color callbacks all fall back to setViewDefaultColor, so only the
            // two dynamic-color paths ignore colors set by callers and by the layout.
            VThemeIconUtils.setSystemColorOS4(mContext, followSystemColor, new VThemeIconUtils.ISystemColorRom14() {
                @Override
                public void setSystemColorByDayModeRom14(int[] color) {
                    setViewDefaultColor();
                }

                @Override
                public void setSystemColorNightModeRom14(int[] color) {
                    setViewDefaultColor();
                }

                @Override
                public void setSystemColorRom13AndLess(float mRomVersion) {
                    setViewDefaultColor();
                }

                @Override
                public void setMyDynamicColor() {
					// Day mode passes neutral index 10 and 38 to VResUtils.setAlphaComponent;
					// night mode below passes index 90 and 51.
					currentColor = VResUtils.setAlphaComponent(
							VThemeIconUtils.getMyDynamicColorByType(mContext,
									VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10), 38);
					setBackgroundColor(currentColor);
                }

                @Override
                public void setMyDynamicColorNightMode() {
					currentColor = VResUtils.setAlphaComponent(
							VThemeIconUtils.getMyDynamicColorByType(getContext(),
									VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90), 51);
					setBackgroundColor(currentColor);
                }

				@Override
				public void setViewDefaultColor() {
					if (dividerColorRes != 0) {
						// Resolved again on every pass, so a new theme's value for the resource is
						// picked up.
						dividerColorFromRes = mContext.getResources().getColor(dividerColorRes);
					}
					currentColor = dividerColorFromRes != 0 ? dividerColorFromRes : defaultColor;
					setBackgroundColor(currentColor);
					// On domestic ROMs with a global theme, the theme drawable replaces the plain
					// color just set, while currentColor keeps the color.
					if(!isOverSeas && applyGlobalTheme){
						setBackground(VResUtils.getDrawable(
								mContext, globalBackgroundRes));
					}
				}
            });
    }
}
