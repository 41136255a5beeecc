/*
 * Specializes the base button helper by adjusting click-animation alpha, accessibility, pad sizing
 * and the reset to default colors. During the click animation, Button views of draw type 3 with
 * white text store the animated alpha in mButtonAnimColorAlpha instead of fading the whole view.
 * Accessibility info is chosen by state: download in progress, download finished, state button, or
 * default. Below ROM 13 with the default fillet, pad setup rounds corners to 12dp and caps the
 * minimum height at 40dp; otherwise XL buttons with no layout minHeight take one from dimension
 * resources.
 */
package com.torviria.widget.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;

public class ButtonHelper extends BaseButtonHelper {
	private static final String TAG = "vbutton_6.1.0.1";

	//样式属性
	@Deprecated
	public static final int STYLE_ID_VBUTTON = R.style.VButton;
	@Deprecated
	public static final int STYLE_ID_VBUTTON_S = R.style.VButton_S;
	@Deprecated
	public static final int STYLE_ID_VBUTTON_L = R.style.VButton_L;
	@Deprecated
	public static final int STYLE_ID_VBUTTON_M = R.style.VButton_M;
	@Deprecated
	public static final int STYLE_ID_VBUTTON_XL = R.style.VButton_XL;
	@Deprecated
	public static final int STYLE_ID_AnimLayout_Small = R.style.AnimLayout_Small;
	@Deprecated
	public static final int STYLE_ID_AnimLayout_Scale_Small = R.style.AnimLayout_Scale_Small;
	@Deprecated
	public static final int STYLE_ID_AnimLayout_Alpha = R.style.AnimLayout_Alpha;
	@Deprecated
	public static final int STYLE_ID_AnimLayout_Shadow = R.style.AnimLayout_Shadow;
	@Deprecated
	public static final int STYLE_ID_AnimLayout_Scale_Shadow = R.style.AnimLayout_Scale_Shadow;
	@Deprecated
	public static final int STYLE_ID_AnimLayout_Scale_Stroke = R.style.AnimLayout_Scale_Stroke;
	@Deprecated
	public static final int STYLE_ID_AnimLayout_Alpha_Stroke = R.style.AnimLayout_Alpha_Stroke;
	/**
	 * Title container; when present it is kept out of focus and accessibility so that only the
	 * button itself is announced.
	 */
	private LinearLayout mTitleLayout;
	/**
	 * Draw type value for the download style; the accessibility info uses it together with
	 * mProgress.
	 */
	public static final int DRAW_DOWN = 4;
	@Override
	protected void clickAnimAlphaUpdate(ValueAnimator animation) {
		// Only Button views with draw type 3 and opaque white text keep the alpha in
		// mButtonAnimColorAlpha; every other view fades as a whole through setAlpha.
		if(mView instanceof  Button && mDrawType == 3 && mTextColor == Color.parseColor("#ffffff")) {
			mButtonAnimColorAlpha = (float) animation.getAnimatedValue("alpha");
		}else{
			mView.setAlpha((float) animation.getAnimatedValue("alpha"));
		}
	}

	@Override
	protected float clickAnimDownAlpha() {
		// Returning 1 keeps the pressed-state alpha target at full opacity.
		return 1f;
	}

	@Override
	protected void initAccessibilityDelegate() {
		super.initAccessibilityDelegate();
		if(mTitleLayout != null){
			mTitleLayout.setFocusable(false);
			mTitleLayout.setFocusableInTouchMode(false);
			mTitleLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		}
		mView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public void onInitializeAccessibilityEvent(View v, AccessibilityEvent event) {
				// The default event fields are set before the platform's own event initialization
				// runs.
				setDefaultAccessibilityEvent(event);
				super.onInitializeAccessibilityEvent(v, event);
			}

			@Override
			public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
				super.onInitializeAccessibilityNodeInfo(host, info);
				// The download style reports progress while mProgress is below 1 and a finished
				// state from 1 up. Otherwise animation type 5 gets the state-button info and
				// everything else gets the default info. The click action is added in every case.
				if (mDrawType == DRAW_DOWN && mProgress < 1) {
					setDownloadAccessibility(info);
				} else if (mDrawType == DRAW_DOWN && mProgress >= 1) {
					setDownloadFinishAccessibility(info);
				} else if (mAnimType == 5) {
					setStateButtonAccessibility(info);
				} else {
					setDefaultButtonAccessibility(info);
				}
				setButtonClickAccessibility(info);
			}
		});
	}

	@Override
	protected void initPadAttr(TypedArray array) {
		super.initPadAttr(array);
		// Below ROM 13, only a fillet still equal to the ROM 13 default is replaced by 12dp. The
		// minimum height drops to 40dp when it is larger or unset (0), so a 48dp minimum becomes
		// 40dp while 36dp is kept.
		if (VRomVersionUtils.getMergedRomVersion(mContext) < 13.0f
				&& mDefaultFillet == mDefaultFilletRom13) {//如果是 13.0 以下版本，设置 12dp 圆角，高度调整为 40dp
			mDefaultFillet = mFillet = dp2Px(mContext, 12f);
			if (mView.getMinimumHeight() > dp2Px(mContext, 40f) || mView.getMinimumHeight() == 0) {
				setMinHeight(dp2Px(mContext, 40f));
			}
		} else if (mButtonSize == 4
				&& array.getResourceId(R.styleable.VButton_android_minHeight, 0) == 0) {
			// Reached when the first branch does not apply and the layout gave a size 4 button no
			// minHeight. The dimension is chosen by pad, by domestic style 16 on pad, and by text
			// draw type 1.
			int minHeightResId;
			if (mIsPad) {
				if (VRomVersionUtils.isDomesticStyle16(mContext) && mDrawType == 1) {
					minHeightResId = R.dimen.torviria_button_xl_min_height_4_pad_text;
				} else {
					minHeightResId = R.dimen.torviria_button_xl_min_height_4_pad;
				}
			} else {
				if (mDrawType == 1) {
					minHeightResId = R.dimen.torviria_button_xl_min_height_text_rom13_0;
				} else {
					minHeightResId = R.dimen.torviria_button_xl_min_height_rom13_0;
				}
			}
			setMinHeight(VResUtils.getDimensionPixelSize(mContext, minHeightResId));
			// Guarded by the debug flag so the message, including the px-to-dp conversion, is only
			// built while debugging.
			if (VLogUtils.sIsDebugOn) {
				VLogUtils.d(TAG, "minHeightResId:" + minHeightResId
						+ " minHeight:" + VPixelUtils.px2dp(mContext, mView.getMinimumHeight())
						+ " text:" + array.getString(R.styleable.VButton_android_text));
			}
		}
	}
	/**
	 * Restores the stroke, fill and text colors to their stored defaults; the subtitle color is
	 * reapplied only when a subtitle view exists.
	 */
	@Override
	protected void updateColorAndFilletDefaultColor(){
		mStrokeColor = mDefaultStrokeColor;
		mFillColor = mDefaultFillColor;
		setTextColor(mDefaultTextColor);
		if(mVSubTitleView != null){setSubTextColor(mSubTitleColor);}
		// State buttons (animation type 5) also reset their selected and unselected colors to the
		// defaults, and initStateButton runs only after all four are restored.
		if (mAnimType == 5){
			mStateButtonUnSelectedTextColor = mStateButtonUnSelectedTextColorDef;
			mStateButtonSelectedTextColor = mStateButtonSelectedTextColorDef;
			mStateButtonUnSelectedColor = mStateButtonUnSelectedColorDef;
			mStateButtonSelectedColor = mStateButtonSelectedColorDef;
			initStateButton();
		}
	}
}
