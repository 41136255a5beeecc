package com.evmerel.account.oauth.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.oauth.util.ResourceHelper;

/**
 * Common header view with a title and left and right buttons.
 */
public class HeaderView extends RelativeLayout {

	private TextView titleView;
	private TextView subtitleView;

	private Button leftButton;
	private Button rightButton;

	private View headerRoot;
	private ResourceHelper resourceHelper;
	private Resources resources = getResources();

	public HeaderView(Context context) {
		this(context, null);
	}

	public HeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public HeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.resourceHelper = new ResourceHelper(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.leftButton = ((Button) findViewById(getIdResId("left_button")));
		this.rightButton = ((Button) findViewById(getIdResId("right_button")));

		this.titleView = ((TextView) findViewById(getIdResId("middle_title")));
		this.subtitleView = ((TextView) findViewById(getIdResId("small_title")));

		this.headerRoot = this;
	}

	public final Button getLeftButton() {
		return this.leftButton;
	}

	public final void setTitle(int resId) {
		this.titleView.setVisibility(View.VISIBLE);
		if (this.titleView != null)
			this.titleView.setText(resId);
	}

	public final void resetTitleColor() {
		if (this.titleView != null)
			this.titleView.setTextColor(Color.BLACK);
	}

	public final void setLeftButtonBackground(int resId) {
		showLeftButton();
		if (this.leftButton != null) {
			this.leftButton.setText(null);
			this.leftButton.setBackgroundResource(resId);
		}
	}

	public final void showLeftButton() {
		this.leftButton.setVisibility(View.VISIBLE);
	}

	private int getIdResId(String name) {
		return this.resourceHelper.getId(name);
	}

}
