/*
 * Header bar layout whose child views are located by resource name after inflation, through
 * ResourceHelper. Most setters skip their work when the child they touch was not found in the
 * layout. Over the children, dispatchDraw draws a one-pixel divider along the bottom edge, and its
 * color and alpha can be changed at runtime.
 */
package com.evmerel.account.oauth.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

	public Button leftButton;
	public Button rightButton;

	private View headerRoot;
	/** The small title under the main one, which a page title hides. */
	public View headerExtraView;
	private ResourceHelper resourceHelper;
	/**
	 * Resolved from the view's context at construction and used only by setLeftText(int).
	 */
	private Resources resources = getResources();
	/** Bottom divider of the bar, drawn over the children; 1px, black at 10% until set. */
	private final Paint linePaint = new Paint();

	public HeaderView(Context context) {
		this(context, null);
	}

	public HeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public HeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.resourceHelper = new ResourceHelper(context);
		this.linePaint.setColor(0x1A000000);
		// Clears the ViewGroup default of skipping its own draw pass.
		setWillNotDraw(false);
	}

	@Override
	protected void onFinishInflate() {
		// Any child whose ID is missing from the inflated layout leaves its field null.
		// showLeftButton and setLeftText dereference leftButton without a check, so the layout
		// must contain left_button.
		super.onFinishInflate();

		this.leftButton = ((Button) findViewById(getIdResId("left_button")));
		this.rightButton = ((Button) findViewById(getIdResId("right_button")));

		this.titleView = ((TextView) findViewById(getIdResId("middle_title")));
		this.subtitleView = ((TextView) findViewById(getIdResId("small_title")));
		// headerExtraView is the same view as subtitleView, just exposed publicly.
		this.headerExtraView = this.subtitleView;

		this.headerRoot = this;
	}

	public final Button getLeftButton() {
		return this.leftButton;
	}

	public final void setTitle(int resId) {
		if (this.titleView != null) {
			this.titleView.setVisibility(View.VISIBLE);
			// 0 clears the title; the passport pages reset it that way before setting their own.
			if (resId == 0)
				this.titleView.setText(null);
			else
				this.titleView.setText(resId);
		}
	}

	public final void setTitle(String title) {
		if (this.titleView != null) {
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(title);
		}
	}

	public final void setTitleColor(int color) {
		if (this.titleView != null)
			this.titleView.setTextColor(color);
	}

	public final void resetTitleColor() {
		if (this.titleView != null)
			this.titleView.setTextColor(Color.BLACK);
	}

	/**
	 * The text is cleared so the button shows only the drawable.
	 */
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

	public final void setLeftButtonVisibility(int visibility) {
		if (this.leftButton != null)
			this.leftButton.setVisibility(visibility);
	}

	public final void setLeftText(String text) {
		showLeftButton();
		this.leftButton.setText(text);
	}

	public final void setLeftText(int resId) {
		// 0 maps to null text instead of a lookup, which would otherwise throw
		// Resources.NotFoundException.
		setLeftText(resId == 0 ? null : resources.getString(resId));
	}

	public final void setLeftTextColor(int color) {
		if (this.leftButton != null)
			this.leftButton.setTextColor(color);
	}

	public final void setLeftButtonClickListener(View.OnClickListener listener) {
		if (this.leftButton != null)
			this.leftButton.setOnClickListener(listener);
	}

	/**
	 * 0 hides the right button; any other string resource shows it with that text.
	 */
	public final void setRightButtonText(int resId) {
		if (this.rightButton == null)
			return;
		if (resId == 0) {
			this.rightButton.setText(null);
			this.rightButton.setVisibility(View.GONE);
		} else {
			this.rightButton.setText(resId);
			this.rightButton.setVisibility(View.VISIBLE);
		}
	}

	public final void setRightButtonTextColor(int color) {
		if (this.rightButton != null)
			this.rightButton.setTextColor(color);
	}

	public final void setRightButtonClickListener(View.OnClickListener listener) {
		if (this.rightButton != null)
			this.rightButton.setOnClickListener(listener);
	}

	/**
	 * Paint.setColor also replaces the alpha. For example, 0x1A000000 gives alpha 26, so calling
	 * this after setLineBackgroundAlpha undoes the earlier alpha.
	 */
	public final void setLineColor(int color) {
		linePaint.setColor(color);
		invalidate();
	}

	/**
	 * 0 hides the bottom line, 255 draws it in its full color.
	 */
	public final void setLineBackgroundAlpha(int alpha) {
		linePaint.setAlpha(alpha);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after super so the line sits on top of the children. It is a rectangle from
		// height-1 to height across the full width.
		super.dispatchDraw(canvas);
		if (linePaint.getAlpha() != 0)
			canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), linePaint);
	}

	private int getIdResId(String name) {
		return this.resourceHelper.getId(name);
	}

}
