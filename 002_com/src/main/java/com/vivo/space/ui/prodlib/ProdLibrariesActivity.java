/*
 * Hosts a two-tab product library whose tab strip and pager are kept in step through
 * TabPagerAdapter. The starting tab comes from the "arg_fragment_id" extra, default 0. A stopped
 * flag is set in onStop and onSaveInstanceState, cleared in onCreate and onStart, and exposed
 * through isStopped. Playback in the ExposureTracker singleton is paused in onPause, released on
 * Back, and resumed in onStart only when the current page is a not-yet-playing RecommendFragment
 * with page type 0.
 */
package com.vivo.space.ui.prodlib;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.res.TabWidget;
import com.vivo.space.ui.base.BaseFragmentActivity;
import com.vivo.space.utils.ExposureTracker;
import com.vivo.space.utils.StatusBarUtils;

public class ProdLibrariesActivity extends BaseFragmentActivity {
	/**
	 * Array order fixes each tab's index: 0 gets the left background and label 0 of the string
	 * array, and 1 gets the right background and label 1.
	 */
	private static Class<?>[] fragmentClasses = {RecommendFragment.class, CategoryFragment.class};
	private TabWidget tabWidget;
	private ImageView leftButton;
	private ImageView rightButton;
	private TabPagerAdapter pagerAdapter;

	FragmentManager fragmentManager;

	ExposureTracker playbackController;
	private boolean stopped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prod_tab_library);
		// 将父布局改为白色背景
		getWindow().getDecorView().setBackgroundColor(Color.WHITE);
		StatusBarUtils.setStatusBarColor(this, Color.WHITE);

		stopped = false;
		leftButton = (ImageView) findViewById(R.id.left_btn);
		rightButton = (ImageView) findViewById(R.id.right_btn);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

		playbackController = ExposureTracker.getInstance();
		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new TabPagerAdapter(this, this);
		tabWidget = (TabWidget) findViewById(R.id.tab_widget);
		tabWidget.setClickable(true);
		// The adapter listens to tab clicks, so choosing a tab moves the pager.
		tabWidget.setListener(pagerAdapter);
		final int count = fragmentClasses.length;
		for (int i = 0; i < count; i++) {
			TextView TextView = (TextView) LayoutInflater.from(this).inflate(
					R.layout.widget_tab_prod_indicator, tabWidget, false);
			// The string array is indexed by i, so it must have at least as many entries as
			// fragmentClasses.
			TextView.setText(getResources().getStringArray(
					R.array.tab_shop_recommend)[i]);
			if (i == 0) {
				TextView.setBackgroundResource(R.drawable.tab_shop_left);
			} else if (i == 1) {
				TextView.setBackgroundResource(R.drawable.tab_shop_right);
			}
			tabWidget.addTab(TextView);

			pagerAdapter.addTab(String.valueOf(i), fragmentClasses[i], i);
		}

		Intent intent = getIntent();
		int tab = intent.getIntExtra("arg_fragment_id", 0);
		this.selectTab(tab, true);
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener is already set
	 * when the buttons receive it.
	 */
	private View.OnClickListener clickListener = new TitleButtonClickListener(this);

	/**
	 * Moves the tab strip first and then the pager to the same index.
	 */
	public final void selectTab(int index, boolean smoothScroll) {
		tabWidget.setCurrentTab(index);
		pagerAdapter.selectPage(index, smoothScroll);
	}

	public final boolean isStopped() {
		return stopped;
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The flag is also raised when state is saved, not only in onStop.
		stopped = true;
	}

	@Override
	public void onBackPressed() {
		playbackController.release();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		playbackController.pause();
		super.onPause();

	}

	@Override
	public void onStart() {
		super.onStart();
		stopped = false;
		if (pagerAdapter != null) {
			// The current page and its fragment are each null-checked before the type test.
			if (pagerAdapter.getCurrentPage() != null && pagerAdapter.getCurrentPage().fragment != null) {
				if (pagerAdapter.getCurrentPage().fragment instanceof RecommendFragment) {
					if (((RecommendFragment)pagerAdapter.getCurrentPage().fragment).getPageType()
							== 0 && !playbackController.isPlaying()) {
						playbackController.resume();
					}
				}
			}
		}
	}
}
