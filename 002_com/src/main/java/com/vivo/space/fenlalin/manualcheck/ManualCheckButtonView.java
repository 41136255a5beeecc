/*
 * A row of three sound-result buttons: a click on normal, noise or too-quiet sends result 1, -2 or
 * -3 to the callback fragment. The top margin of the normal button depends on the screen height.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.b_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public class ManualCheckButtonView extends LinearLayout implements View.OnClickListener {

	private SpaceVButton successButton;
	private Fragment callbackFragment;

	public ManualCheckButtonView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * 初始化回调
	 */
	public final void setCallback(ManualCheckResultListener callback) {
		// The callback must also be a Fragment; otherwise this cast throws ClassCastException.
		callbackFragment = (Fragment) callback;
	}

	/**
	 * 不同分辨率下按钮的上间隔不同
	 */
	public final void adjustButtonMargin(FragmentActivity activity) {
		if(activity!=null)
		{
			WindowManager wm = activity.getWindowManager();
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			int height = dm.heightPixels;
			b_2.b(height, "heightPixels", "ManualCheckButtonView");
			LinearLayout.LayoutParams linearLayoutParams = (LayoutParams) successButton.getLayoutParams();
			// Example: a height of 2152 pixels gets the dp15 margin; 2400 gets no margin.
			if (height <= 2153) {
				linearLayoutParams.topMargin = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp15);
			} else {
				linearLayoutParams.topMargin = 0;
			}
			successButton.setLayoutParams(linearLayoutParams);
		}
	}

	@Override
	public final void onClick(View view) {
		// Clicks before setCallback are logged and ignored, and ids other than the three buttons
		// send nothing.
		if (callbackFragment == null) {
			LogUtils.e("ManualCheckButtonView", "mManualCheckButtonCallBack is null");
			return;
		}
		//正常
		if (view.getId() == R.id.sound_suc) {
			((ManualCheckResultListener) callbackFragment).onResultCode(1);
		}else if (view.getId() == R.id.sound_noise) {
			((ManualCheckResultListener) callbackFragment).onResultCode(-2);
		} else if (view.getId() == R.id.sound_small) {
			((ManualCheckResultListener) callbackFragment).onResultCode(-3);
		}
	}

	@Override
	protected final void onFinishInflate() {
		// All three child ids must exist in the inflated layout, or the font and listener calls
		// below fail.
		successButton = findViewById(R.id.sound_suc);
		SpaceVButton errorButton1 = findViewById(R.id.sound_noise);
		SpaceVButton errorButton2 = findViewById(R.id.sound_small);

		successButton.resetTextFont70();
		errorButton1.resetTextFont70();
		errorButton2.resetTextFont70();

		successButton.setOnClickListener(this);
		errorButton1.setOnClickListener(this);
		errorButton2.setOnClickListener(this);
		super.onFinishInflate();
	}

	public ManualCheckButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
