/*
 * Loading and result panel for shop pages that switches between a loading image and a LoadView
 * showing tips or a retry action. setLoadState decides which of the two is visible. setLoadingType
 * picks the loading image and records that a type was chosen, which isLoadingTypeSet reports.
 */
package com.vivo.space.ui.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.space.R;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;

public class ClassifyLoadingView extends LinearLayout {
	private LoadView loadView;
	private View loadingView;
	private ImageView loadingImage;
	private boolean loadingTypeSet = false;

	public ClassifyLoadingView(Context context, AttributeSet attrs) {
		// Both shorter constructors chain to the three-argument one, which inflates the layout and
		// finds the child views.
		this(context, attrs, -1);
	}

	public ClassifyLoadingView(Context context) {
		this(context, null);
	}

	public final void setLoadingType(LoadingType loadingType) {
		loadingTypeSet = true;
		loadingImage.setImageResource(loadingType.getResourceId());
	}

	public final boolean isLoadingTypeSet() {
		return loadingTypeSet;
	}

	public final void setLoadState(LoadState loadState) {
		// For EMPTY the retry listener is cleared, so the panel offers no reload. The tips set
		// again after setState replace the ones set here.
		if (loadState == LoadState.EMPTY) {
			loadView.setTipsResource(R.string.tip_none, R.drawable.cloud_none);
			loadView.setReloadListener((View.OnClickListener) null);
		} else if (loadState == LoadState.FAILED) {
			
		}

		loadView.setState(loadState);

		// Only LOADING shows the loading image; EMPTY, SUCCESS and FAILED all show the LoadView
		// instead.
		if (loadState == LoadState.LOADING) {
			loadingView.setVisibility(View.VISIBLE);
			loadView.setVisibility(View.GONE);
		} else if (loadState == LoadState.EMPTY) {
			loadingView.setVisibility(View.GONE);
			loadView.setVisibility(View.VISIBLE);

			loadView.setTipsResource(R.string.space_lib_no_recommend_prod, R.drawable.cloud_none);
			loadView.setReloadListener((View.OnClickListener) null);
		} else if (loadState == LoadState.SUCCESS) {
			loadingView.setVisibility(View.GONE);
			loadView.setVisibility(View.VISIBLE);
		} else if (loadState == LoadState.FAILED) {
			loadingView.setVisibility(View.GONE);
			loadView.setVisibility(View.VISIBLE);

		}
	}

	public final void setRetryListener(View.OnClickListener reloadClickListener) {
		if (loadView != null) {
			loadView.setReloadListener(reloadClickListener);
		}
	}

	public ClassifyLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(getContext(), R.layout.space_lib_fragment_classify_loadview, this);

		loadView = (LoadView) findViewById(R.id.tali_load_view);
		loadingView = findViewById(R.id.loading_view);
		loadingImage = (ImageView) findViewById(R.id.loading_view_img);
	}

	/**
	 * Each type maps to the drawable shown while that kind of page loads.
	 */
	public enum LoadingType {
		RECOMMEND(R.drawable.shop_recommend_loading_img), PART(R.drawable.shop_part_loading_img), 
		PHONE(R.drawable.shop_phone_loading_img), STORE(R.drawable.shop_store_loading_img);
		
		private int mResourceId = 0;

		private LoadingType(int resourceId){
			this.mResourceId = resourceId;
		}
		
		public final int getResourceId(){
			return this.mResourceId;
		}
	}
}
