/*
 * Header bar for a web page screen, with a left area holding back and close buttons, a title, and
 * a right area with two images. Once inflation completes, it looks up each of these children by id
 * and keeps it in a field.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;

public class WebHeaderView extends RelativeLayout {

	/**
	 * This initializer runs after the superclass constructor, so it reads the resources of the
	 * context passed to it.
	 */
	private Resources mRes = getResources();
	/**
	 * left view
	 */
	private RelativeLayout mLeftView;
	private ImageView mBackView;
	// webview关闭按钮
	private ImageView mFinishView;

	// 标题预留
	private TextView mTitleView;
	private RelativeLayout mRightView;
	private ImageView mRightImgRight;
	private ImageView mRightImgLeft;

	public WebHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public WebHeaderView(Context context, AttributeSet attrs) {
		// The two shorter constructors chain down to the three-argument one, so every creation
		// path shares it.
		this(context, attrs, -1);
	}

	public WebHeaderView(Context context) {
		this(context, null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Each id must exist in the inflated layout; an id that is not found leaves its field
		// null.
		mLeftView = (RelativeLayout) findViewById(R.id.left_view);
		mBackView = (ImageView) findViewById(R.id.back_view);
		mFinishView = (ImageView) findViewById(R.id.finish_view);

		mTitleView = (TextView) findViewById(R.id.title_view);

		mRightView = (RelativeLayout) findViewById(R.id.right_view);
		mRightImgRight = (ImageView) findViewById(R.id.right_img_right);
		mRightImgLeft = (ImageView) findViewById(R.id.right_img_left);
	}

}
