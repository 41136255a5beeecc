/*
 * Lays out up to four sub-theme labels in a row and reports which one is tapped. The owner calls
 * setPositionAndCount to show the first count labels and hide the rest, fills their texts with
 * setTextAt, marks a selection with setItemSelected, and receives onThemeSelected(row position,
 * label index, label text) through the listener.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题分类
 * 
 */
public class BoardThemeItemView extends LinearLayout implements View.OnClickListener {
	/**
	 * Row index, passed back as the first argument of onThemeSelected.
	 */
	private int position = 0;
	private int count = 0;

	/**
	 * Holds the four labels in id order 0 to 3, so a list index equals the index reported to the
	 * listener and accepted by setTextAt and setItemSelected.
	 */
	private List textViews = new ArrayList();
	private BoardThemeListener listener;

	public final void setListener(BoardThemeListener listener) {
		this.listener = listener;
	}

	public BoardThemeItemView(Context context) {
		super(context);
	}

	public BoardThemeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BoardThemeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		textViews.add((TextView) findViewById(R.id.board_theme_item_0));
		textViews.add((TextView) findViewById(R.id.board_theme_item_1));
		textViews.add((TextView) findViewById(R.id.board_theme_item_2));
		textViews.add((TextView) findViewById(R.id.board_theme_item_3));
	}

	/**
	 * subThemeCount must be from 0 to 4: above four, the first loop calls textViews.get(4) and
	 * throws, and with a negative count the second loop starts at a negative index and throws.
	 */
	public final void setPositionAndCount(int position, int subThemeCount) {
		this.position = position;
		this.count = subThemeCount;

		if (this.count == 0) {
			// 没有子分类
			this.setVisibility(View.GONE);
			return;
		}
		this.setVisibility(View.VISIBLE);

		// 显示分类
		TextView itemTextView;
		for (int i = 0; i < count; i++) {
			itemTextView = (TextView) textViews.get(i);
			itemTextView.setVisibility(View.VISIBLE);
			itemTextView.setOnClickListener(this);
			itemTextView.setPressed(false);
		}
		// 隐藏多余的item
		for (int i = count; i < 4; i++) {
			itemTextView = (TextView) textViews.get(i);
			itemTextView.setVisibility(View.INVISIBLE);
			itemTextView.setOnClickListener(null);
			itemTextView.setPressed(false);
		}
	}

	public final void setTextAt(int position, String text) {
		((TextView) textViews.get(position)).setText(text);
	}
	
	/**
	 * Only the label at index changes, so clearing an earlier selection takes a separate call with
	 * selected false.
	 */
	public final void setItemSelected(int index, boolean selected) {
		TextView textView = (TextView) textViews.get(index);
		textView.setBackgroundResource(selected ? R.drawable.board_theme_item_selected
				: R.drawable.board_theme_item);
		textView.setTextColor(getResources().getColor(selected ? R.color.white
				: R.color.board_theme_item_label_color));
	}

	@Override
	public void onClick(View v) {
		// An id outside the four labels leaves index at 0 and reports label 0; only the labels
		// made visible by setPositionAndCount carry this listener.
		int index = 0;
		switch (v.getId()) {
		case R.id.board_theme_item_0:
			index = 0;
			break;
		case R.id.board_theme_item_1:
			index = 1;
			break;
		case R.id.board_theme_item_2:
			index = 2;
			break;
		case R.id.board_theme_item_3:
			index = 3;
			break;
		}

		TextView textView = (TextView) textViews.get(index);
		if (listener != null) {
			listener.onThemeSelected(this.position, index, textView.getText()
					.toString());
		}
		
	}
}
