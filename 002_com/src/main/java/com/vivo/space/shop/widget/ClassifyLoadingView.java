/*
 * Layout holding a loading animation area and a SmartLoadView for empty, error and result states.
 * updateLoadingState chooses which of the two is visible for a LoadState and then passes the state
 * on to the SmartLoadView. setLoadingType picks the loading image and records that a type was set.
 * setReloadListener attaches the retry action.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.shop.R;
import loaderror.ErrorCallback;
import loaderror.ErrorHandler;

public class ClassifyLoadingView extends LinearLayout {

    private View loadingLayout;
    private SmartLoadView loadErrorLayout;
    private ImageView loadingImage;
    /**
     * Set to true by setLoadingType and never reset, so callers can tell whether an image was
     * chosen.
     */
    private boolean typeApplied = false;

    public ClassifyLoadingView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public ClassifyLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view, so the children found below are direct parts of it.
        inflate(getContext(), R.layout.vivoshop_classify_loading_view, this);
        loadErrorLayout = (SmartLoadView) findViewById(R.id.load_error_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingImage = (ImageView) findViewById(R.id.loading_image);
    }

    public final boolean isTypeApplied() {
        return typeApplied;
    }

    public final void setReloadListener(OnClickListener listener) {
        // Guarded because the error layout may not be found in the inflated layout.
        if (loadErrorLayout != null) {
            loadErrorLayout.setRetryClickListener(listener);
        }
    }

    public final void setLoadingType(LoadingType type) {
        // loadingImage is used without a null check, so the layout must contain loading_image.
        typeApplied = true;
        loadingImage.setImageResource(type.getResourceId());
    }

	public final void updateLoadingState(LoadState state) {
        AppLogger.d("ClassifyLoadingView", "updateLoadingState:" + state);
        if (state == LoadState.LOADING) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadErrorLayout.setVisibility(View.GONE);
        } else if (state == LoadState.EMPTY) {
            loadingLayout.setVisibility(View.GONE);
            loadErrorLayout.setVisibility(View.VISIBLE);
            // The empty state shows the no-data text and removes the retry listener. A listener
            // from setReloadListener must be set again to be used after this.
            loadErrorLayout.setEmptyText(com.vivo.space.lib.R.string.space_lib_no_server_data);
            loadErrorLayout.setRetryClickListener(null);
        } else if (state == LoadState.SUCCESS) {
            // On success the error layout stays visible, and the call to setLoadState at the end
            // decides its content.
            loadingLayout.setVisibility(View.GONE);
            loadErrorLayout.setVisibility(View.VISIBLE);
        } else if (state == LoadState.FAILED) {
            loadingLayout.setVisibility(View.GONE);
            loadErrorLayout.setVisibility(View.VISIBLE);
            // ErrorHandler supplies the error type. Type 0 shows the network-error view, and any
            // other type shows the server-error view, both with the reload text and the given
            // message.
            ErrorHandler.resolveError(new ErrorCallback() {
                @Override
                public void onError(int type, String msg) {
                    if (type == 0) {
                        loadErrorLayout.showNetworkError(com.vivo.space.lib.R.string.space_lib_click_reload, msg);
                    } else {
                        loadErrorLayout.showServerError(com.vivo.space.lib.R.string.space_lib_click_reload, msg);
                    }
                }
            });
        }

        // Runs for every state, including states not handled above, which leave visibility
        // unchanged.
        loadErrorLayout.setLoadState(state);
    }

    /**
     * Maps each loading type to the drawable shown in loadingImage.
     */
    public enum LoadingType {
        RECOMMEND(R.drawable.vivoshop_recommend_loading),
        PART(R.drawable.vivoshop_accessory_loading),
        PHONE(R.drawable.vivoshop_phone_loading),
        STORE(R.drawable.vivoshop_classify_frame_store);
        private int mResourceId;

        LoadingType(int resId) {
            this.mResourceId = resId;
        }

        public int getResourceId() {
            return mResourceId;
        }
    }
}
